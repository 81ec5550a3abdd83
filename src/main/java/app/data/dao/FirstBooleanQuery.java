/*
 * Runs a Room query and reads the first column of its first row as a boolean, where any nonzero
 * value is true. It returns null when there are no rows or that column is SQL NULL.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class FirstBooleanQuery implements Callable<Boolean> {
    public final PharmacyDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public FirstBooleanQuery(PharmacyDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Boolean call() {
        // Closing the cursor and releasing the query sit in finally, so both run even when reading
        // the row throws.
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.__db, this.query, false, null);
        Boolean result = null;
        try {
            if (cursor.moveToFirst()) {
                Integer value = null;
                if (!cursor.isNull(0)) {
                    value = cursor.getInt(0);
                }
                if (value != null) {
                    // For example, a stored 1 or -1 gives true and a stored 0 gives false.
                    result = value.intValue() != 0;
                }
            }
            return result;
        } finally {
            cursor.close();
            this.query.release();
        }
    }
}
