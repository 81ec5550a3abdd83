package app.data.dao;

import com.miravio.darukhane.domain.Zoom;

import java.util.concurrent.Callable;

public class InsertZoomCallable implements Callable {
    public final ZoomDaoImpl dao;
    public final Zoom zoom;

    public InsertZoomCallable(ZoomDaoImpl dao, Zoom zoom) {
        this.dao = dao;
        this.zoom = zoom;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only when the insert did not throw.
            this.dao.insertAdapter.insert(this.zoom);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on both success and failure, so every beginTransaction is matched by one
            // endTransaction.
            this.dao.database.endTransaction();
        }
    }
}
