/*
 * Runs a Pharmacy query on the DAO's database and maps every row to a Pharmacy, returning them as
 * a List in cursor order. Column positions are looked up once by name. Each row is decoded by
 * reversing the insert adapter's conversions: the plan int becomes a PharmacyPlan, the images text
 * goes through the DAO's JSON list converter, and the boolean columns come from ints. The cursor
 * is closed after each call, but the query object is kept for later calls.
 */
package app.data.dao;

import android.database.Cursor;

import com.miravio.darukhane.domain.Pharmacy;
import com.miravio.darukhane.domain.PharmacyPlan;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class PharmacyListCallable implements Callable {
    public final PharmacyDaoImpl dao;
    /**
     * Kept across calls. call never releases it.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public PharmacyListCallable(PharmacyDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // No cancellation signal is passed, so once the query starts it runs to the end.
        final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, statement, false, null);
        try {
            // Each lookup throws if the query result lacks that column, so the query must select
            // all 19 Pharmacy columns.
            final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfTypeId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
            final int _cursorIndexOfTypeName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type_name");
            final int _cursorIndexOfTypeColor = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type_color");
            final int _cursorIndexOfTypeIcon = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type_icon");
            final int _cursorIndexOfPlan = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "plan");
            final int _cursorIndexOfImages = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "images");
            final int _cursorIndexOfWebsite = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "website");
            final int _cursorIndexOfInstagram = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "instagram");
            final int _cursorIndexOfAddress = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPhone = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfLatitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfRate = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final int _cursorIndexOfShare = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "share");
            final int _cursorIndexOfClaimable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "claimable");
            final int _cursorIndexOfReportable = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reportable");
            final int _cursorIndexOfStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            // The capacity is set to the row count. An empty result gives an empty list.
            final List<Pharmacy> _result = new ArrayList<Pharmacy>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Pharmacy _item;
                final String _tmpHash = _cursor.getString(_cursorIndexOfHash);
                final String _tmpName = _cursor.getString(_cursorIndexOfName);
                final int _tmpTypeId;
                // Primitive columns are read without a null check.
                _tmpTypeId = _cursor.getInt(_cursorIndexOfTypeId);
                final String _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
                final String _tmpTypeColor = _cursor.getString(_cursorIndexOfTypeColor);
                final String _tmpTypeIcon = _cursor.getString(_cursorIndexOfTypeIcon);
                final PharmacyPlan _tmpPlan;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPlan);
                // Only 1 maps to ONE. A stored 0, or any other int such as 5, falls back to ZERO,
                // so reading never fails on an unknown plan value.
                _tmpPlan = _tmp != 1 ? PharmacyPlan.ZERO.INSTANCE : PharmacyPlan.ONE.INSTANCE;
                final List<String> _tmpImages;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfImages);
                // This reverses the JSON encoding that the insert adapter applies to images.
                _tmpImages = dao.__jsonListConverter.fromStringList(_tmp_1);
                final String _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
                final String _tmpInstagram = _cursor.getString(_cursorIndexOfInstagram);
                final String _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                final String _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final float _tmpRate;
                // Read as a float even though the insert adapter binds rate as a double.
                _tmpRate = _cursor.getFloat(_cursorIndexOfRate);
                final String _tmpShare = _cursor.getString(_cursorIndexOfShare);
                final boolean _tmpClaimable;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfClaimable);
                // Any nonzero int counts as true, so 2 reads as true. The same rule applies to
                // reportable below.
                _tmpClaimable = _tmp_2 != 0;
                final boolean _tmpReportable;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfReportable);
                _tmpReportable = _tmp_3 != 0;
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                // The argument order must match the Pharmacy constructor and the insert adapter's
                // column order.
                _item = new Pharmacy(_tmpHash,_tmpName,_tmpTypeId,_tmpTypeName,_tmpTypeColor,_tmpTypeIcon,_tmpPlan,_tmpImages,_tmpWebsite,_tmpInstagram,_tmpAddress,_tmpPhone,_tmpLatitude,_tmpLongitude,_tmpRate,_tmpShare,_tmpClaimable,_tmpReportable,_tmpStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Only the cursor is closed here. The statement stays usable for later calls.
            _cursor.close();
        }
    }

    /**
     * The statement is released only when this object is finalized, not after each call.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
