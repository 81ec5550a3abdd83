package app.data.dao;

import java.util.concurrent.Callable;

public class DeleteAllZoomsCallable implements Callable {
    public final ZoomDaoImpl dao;

    public DeleteAllZoomsCallable(ZoomDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Object call() {
        p.a0.a.f.f acquire = this.dao.deleteAdapter.a();
        this.dao.database.c();
        w.j result;
        try {
            acquire.a();
            this.dao.database.j();
            result = w.j.a;
        } catch (Throwable e) {
            this.dao.database.f();
            this.dao.deleteAdapter.d(acquire);
            throw e;
        }
        // f() is called here rather than in finally, so each path runs it exactly once.
        this.dao.database.f();
        p.y.o_2 deleteAdapter = this.dao.deleteAdapter;
        // mark the shared statement as free again
        if (acquire == deleteAdapter.c) {
            deleteAdapter.a_4.set(false);
        }
        return result;
    }
}
