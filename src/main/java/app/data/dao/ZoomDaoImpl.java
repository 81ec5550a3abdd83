package app.data.dao;

import com.miravio.darukhane.domain.Zoom;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ZoomDaoImpl implements DbEvent {
    public final p.y.j database;
    public final p.y.o_2 deleteAdapter;
    public final p.y.e<Zoom> insertAdapter;

    public ZoomDaoImpl(p.y.j __db) {
        this.database = __db;
        this.insertAdapter = new p.y.e<Zoom>(__db) {
            @Override
            public void e(p.a0.a.f.f statement, Zoom value) {
                // Bind indexes start at 1 and must follow the column order in the INSERT text.
                statement.e.bindLong(1, value.id);
                statement.e.bindLong(2, value.min);
                statement.e.bindLong(3, value.max);
                statement.e.bindDouble(4, value.distance);
            }

            @Override
            public String c() {
                // nullif(?, 0) stores a zero id as NULL, and OR REPLACE overwrites any existing
                // row with a clashing key instead of failing.
                return "INSERT OR REPLACE INTO `Zoom` (`id`,`min`,`max`,`distance`) VALUES (nullif(?, 0),?,?,?)";
            }
        };
        new AtomicBoolean(false);
        this.deleteAdapter = new p.y.o_2(__db) {
            @Override
            public String c() {
                return "DELETE FROM zoom";
            }
        };
    }
}
