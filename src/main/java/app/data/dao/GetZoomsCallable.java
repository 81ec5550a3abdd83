/*
 * Runs a Room query and turns each cursor row into a Zoom from the id, min, max and distance
 * columns. The list keeps the cursor's row order.
 */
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
        Cursor cursor = androidx.room.util.DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Each column position is looked up by name once, before the loop. A result that lacks
            // any of the four columns throws before any row is read.
            int idIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int minIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "min");
            int maxIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "max");
            int distanceIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "distance");
            // The list is sized to the row count at the start. An empty result gives an empty
            // list, never null.
            ArrayList<Zoom> _result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // id, min and max are read as ints and distance as a float, in the order the Zoom
                // constructor takes them.
                _result.add(new Zoom(cursor.getInt(idIndex), cursor.getInt(minIndex), cursor.getInt(maxIndex), cursor.getFloat(distanceIndex)));
            }
            return _result;
        } finally {
            // Runs even if a row read throws, so the cursor is closed and the query released on
            // every path.
            cursor.close();
            this.query.release();
        }
    }
}
