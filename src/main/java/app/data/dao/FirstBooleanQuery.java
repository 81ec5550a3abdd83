package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class FirstBooleanQuery implements Callable<Boolean> {
    public final PharmacyDaoImpl database;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstBooleanQuery(PharmacyDaoImpl database, androidx.room.RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public Boolean call() {
        // Closing the cursor and calling B() sit in finally, so both run even when reading the row
        // throws.
        Cursor r = androidx.room.util.DBUtil.query(this.database.__db, this.query, false, null);
        // Stays null when there are no rows or the first column is NULL, so the result has three
        // states: true, false or no value.
        Boolean resultFit = null;
        try {
            if (r.moveToFirst()) {
                Integer temp = null;
                if (!r.isNull(0)) {
                    temp = r.getInt(0);
                }
                if (temp != null) {
                    // Any nonzero integer counts as true; only 0 is false.
                    resultFit = temp.intValue() != 0;
                }
            }
            return resultFit;
        } finally {
            r.close();
            this.query.release();
        }
    }
}
