package app.data.dao;

import com.miravio.darukhane.domain.Zoom;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public class InsertZoomCallable implements Callable {
    public final ZoomDaoImpl dao;
    public final Zoom zoom;

    public InsertZoomCallable(ZoomDaoImpl dao, Zoom zoom) {
        this.dao = dao;
        this.zoom = zoom;
    }

    @Override
    public Object call() throws IllegalAccessException, InvocationTargetException {
        this.dao.database.beginTransaction();
        try {
            // j() is reached only when the insert did not throw.
            this.dao.insertAdapter.insert(this.zoom);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Runs on both success and failure, so every c() is matched by one f().
            this.dao.database.endTransaction();
        }
    }
}
