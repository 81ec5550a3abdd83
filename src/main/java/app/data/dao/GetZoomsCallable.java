package app.data.dao;

import android.database.Cursor;

import com.miravio.darukhane.domain.Zoom;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class GetZoomsCallable implements Callable<ArrayList<Zoom>> {
    public final ZoomDaoImpl dao;
    public final androidx.room.RoomSQLiteQuery query;

    public GetZoomsCallable(ZoomDaoImpl dao, androidx.room.RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public ArrayList<Zoom> call() {
        Cursor r = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Columns are resolved by name once, before the loop, so the SELECT may list them in
            // any order.
            int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(r, "id");
            int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(r, "min");
            int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(r, "max");
            int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(r, "distance");
            // Presized to the row count; a query with no rows returns an empty list, never null.
            ArrayList<Zoom> _result = new ArrayList<>(r.getCount());
            while (r.moveToNext()) {
                _result.add(new Zoom(r.getInt(columnIndexOrThrow), r.getInt(columnIndexOrThrow2), r.getInt(columnIndexOrThrow3), r.getFloat(columnIndexOrThrow4)));
            }
            return _result;
        } finally {
            // Runs even if a row read throws, so the cursor is closed and B() called on every
            // path.
            r.close();
            this.query.release();
        }
    }
}
