/*
 * Holds the Room database and two reusable statements for the Zoom table. The insert adapter
 * writes a Zoom's four fields, and the shared delete statement clears the table. The insert and
 * delete callables in this package use these fields inside their own transactions.
 */
package app.data.dao;

import com.miravio.darukhane.domain.Zoom;

public final class ZoomDaoImpl implements ZoomDao {
    public final androidx.room.RoomDatabase database;
    public final androidx.room.SharedSQLiteStatement deleteAdapter;
    public final androidx.room.EntityInsertionAdapter<Zoom> insertAdapter;

    public ZoomDaoImpl(androidx.room.RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new androidx.room.EntityInsertionAdapter<Zoom>(__db) {
            @Override
            public void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Zoom value) {
                // Parameter positions 1 to 4 follow the column order in the insert query below.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.min);
                statement.bindLong(3, value.max);
                statement.bindDouble(4, value.distance);
            }

            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL rather than 0. OR REPLACE overwrites any
                // existing row whose key matches.
                return "INSERT OR REPLACE INTO `Zoom` (`id`,`min`,`max`,`distance`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        this.deleteAdapter = new androidx.room.SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM zoom";
            }
        };
    }
}
