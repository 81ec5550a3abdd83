package app.data.dao;

import java.util.concurrent.Callable;

public class DeleteAllZoomsCallable implements Callable {
    public final ZoomDaoImpl dao;

    public DeleteAllZoomsCallable(ZoomDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        androidx.sqlite.db.SupportSQLiteStatement statement = this.dao.deleteAdapter.acquire();
        this.dao.database.beginTransaction();
        kotlin.Unit result;
        try {
            statement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
            result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            this.dao.database.endTransaction();
            this.dao.deleteAdapter.release(statement);
            throw e;
        }
        // endTransaction is called here rather than in finally, so each path runs it exactly once.
        this.dao.database.endTransaction();
        // mark the shared statement as free again
        this.dao.deleteAdapter.release(statement);
        return result;
    }
}
