/*
 * Runs a one-column query and turns the first row's value into a nullable Boolean. It closes the
 * cursor and releases the query at the end of each call.
 */
package app.data.dao;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class MedicineFlagCallable implements Callable<Boolean> {
    public final MedicineDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery statement;

    public MedicineFlagCallable(MedicineDaoImpl dao, androidx.room.RoomSQLiteQuery statement) {
        this.dao = dao;
        this.statement = statement;
    }

    @Override
    public Boolean call() {
        final Cursor _cursor = androidx.room.util.DBUtil.query(dao.__db, statement, false, null);
        try {
            final Boolean _result;
            // Null is returned when there is no row or when the value is NULL. Any nonzero int
            // gives true, so 2 gives true and 0 gives false.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    _result = _tmp != 0;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query is released here, so each call needs a fresh statement.
            statement.release();
        }
    }
}
