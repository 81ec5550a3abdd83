/*
 * Runs a Medicine query on the DAO's database and maps every row to a Medicine, returning them as
 * a List in cursor order. Column positions are looked up once by name. Each row is then read with
 * getString for all 19 columns and passed to the Medicine constructor in the insert adapter's
 * column order. The cursor is closed after each call, but the query object is kept, so the same
 * instance can run again.
 */
package app.data.dao;

import android.database.Cursor;

import com.miravio.darukhane.domain.Medicine;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MedicineListCallable implements Callable {
    public final MedicineDaoImpl dao;
    /**
     * Kept across calls. Unlike MedicineFlagCallable, call does not release it.
     */
    public final androidx.room.RoomSQLiteQuery statement;

    public MedicineListCallable(MedicineDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Object call() {
        // No cancellation signal is passed, so once the query starts it runs to the end.
        final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, statement, false, null);
        try {
            // getColumnIndexOrThrow throws if the result lacks a column. The query must therefore
            // select every one of these 19 columns, and this check happens before any row is read.
            final int _cursorIndexOfHash = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            final int _cursorIndexOfNameFa = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name_fa");
            final int _cursorIndexOfNameEn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name_en");
            final int _cursorIndexOfBrandFa = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand_fa");
            final int _cursorIndexOfBrandEn = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "brand_en");
            final int _cursorIndexOfNameList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "name_list");
            final int _cursorIndexOfMedicinalForms = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "medicinal_forms");
            final int _cursorIndexOfMedicineGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "medicine_group");
            final int _cursorIndexOfTreatmentGroup = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "treatment_group");
            final int _cursorIndexOfIndication = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "indication");
            final int _cursorIndexOfActionMechanism = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "action_mechanism");
            final int _cursorIndexOfInterferences = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "interferences");
            final int _cursorIndexOfContraindications = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "contraindications");
            final int _cursorIndexOfPopularSideEffects = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "popular_side_effects");
            final int _cursorIndexOfMainSideEffects = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "main_side_effects");
            final int _cursorIndexOfBreastfeedingConditions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "breastfeeding_conditions");
            final int _cursorIndexOfPregnancyConditions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "pregnancy_conditions");
            final int _cursorIndexOfNotes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
            final int _cursorIndexOfStorageConditions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "storage_conditions");
            // The capacity is set to the row count. An empty result gives an empty list, never
            // null.
            final List<Medicine> _result = new ArrayList<Medicine>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once
            // and stops after the last.
            while (_cursor.moveToNext()) {
                final Medicine _item;
                // getString returns null for a NULL cell, so a field stored as NULL comes back as
                // null.
                final String _tmpHash = _cursor.getString(_cursorIndexOfHash);
                final String _tmpNameFa = _cursor.getString(_cursorIndexOfNameFa);
                final String _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
                final String _tmpBrandFa = _cursor.getString(_cursorIndexOfBrandFa);
                final String _tmpBrandEn = _cursor.getString(_cursorIndexOfBrandEn);
                final String _tmpNameList = _cursor.getString(_cursorIndexOfNameList);
                final String _tmpMedicinalForms = _cursor.getString(_cursorIndexOfMedicinalForms);
                final String _tmpMedicineGroup = _cursor.getString(_cursorIndexOfMedicineGroup);
                final String _tmpTreatmentGroup = _cursor.getString(_cursorIndexOfTreatmentGroup);
                final String _tmpIndication = _cursor.getString(_cursorIndexOfIndication);
                final String _tmpActionMechanism = _cursor.getString(_cursorIndexOfActionMechanism);
                final String _tmpInterferences = _cursor.getString(_cursorIndexOfInterferences);
                final String _tmpContraindications = _cursor.getString(_cursorIndexOfContraindications);
                final String _tmpPopularSideEffects = _cursor.getString(_cursorIndexOfPopularSideEffects);
                final String _tmpMainSideEffects = _cursor.getString(_cursorIndexOfMainSideEffects);
                final String _tmpBreastfeedingConditions = _cursor.getString(_cursorIndexOfBreastfeedingConditions);
                final String _tmpPregnancyConditions = _cursor.getString(_cursorIndexOfPregnancyConditions);
                final String _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
                final String _tmpStorageConditions = _cursor.getString(_cursorIndexOfStorageConditions);
                // The argument order must match the Medicine constructor and the insert adapter's
                // column order. Swapping two would silently exchange fields, because every value
                // is a String.
                _item = new Medicine(_tmpHash,_tmpNameFa,_tmpNameEn,_tmpBrandFa,_tmpBrandEn,_tmpNameList,_tmpMedicinalForms,_tmpMedicineGroup,_tmpTreatmentGroup,_tmpIndication,_tmpActionMechanism,_tmpInterferences,_tmpContraindications,_tmpPopularSideEffects,_tmpMainSideEffects,_tmpBreastfeedingConditions,_tmpPregnancyConditions,_tmpNotes,_tmpStorageConditions);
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
     * MedicineFlagCallable releases it in its finally block instead.
     */
    @Override
    public void finalize() {
        statement.release();
    }
}
