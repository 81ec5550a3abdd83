package app.data.dao;

import com.miravio.darukhane.domain.Pharmacy;
import com.miravio.darukhane.domain.PharmacyPlan;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import w.p.c.u_2;

/**
 * Binds Pharmacy fields to the insert and delete statements. Bind indexes 1 to 19 follow the
 * column list in the INSERT string.
 */
public final class PharmacyDaoImpl implements PharmacyDao {
    public final p.y.j __db;

    public final p.y.e<Pharmacy> __insertAdapterOfPharmacy;

    public final p.y.d<Pharmacy> __deleteAdapterOfPharmacy;

    public final app.data.dao.PharmacyPlanConverter __pharmacyPlanConverter = new app.data.dao.PharmacyPlanConverter();;

    public final app.data.dao.JsonListConverter __jsonListConverter = new app.data.dao.JsonListConverter();;

    public PharmacyDaoImpl(final p.y.j db) {
        this.__db = db;
        this.__insertAdapterOfPharmacy = new p.y.e(db) {
            @Override
            public String c() {
                return "INSERT OR REPLACE INTO `Pharmacy` (`hash`,`name`,`type_id`,`type_name`,`type_color`,`type_icon`,`plan`,`images`,`website`,`instagram`,`address`,`phone`,`latitude`,`longitude`,`rate`,`share`,`claimable`,`reportable`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void e(final p.a0.a.f.f statement,
                    final Object o) throws IllegalAccessException, InvocationTargetException {
                final Pharmacy entity = (Pharmacy) o;
                if (entity.hash == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, entity.hash);
                }
                if (entity.name == null) {
                    statement.e.bindNull(2);
                } else {
                    statement.e.bindString(2, entity.name);
                }
                statement.e.bindLong(3, entity.typeId);
                if (entity.typeName == null) {
                    statement.e.bindNull(4);
                } else {
                    statement.e.bindString(4, entity.typeName);
                }
                if (entity.typeColor == null) {
                    statement.e.bindNull(5);
                } else {
                    statement.e.bindString(5, entity.typeColor);
                }
                if (entity.typeIcon == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindString(6, entity.typeIcon);
                }
                // The plan is stored as 0 for ZERO and 1 for ONE. Any other value, including a
                // null plan, throws NoWhenBranchMatchedException and aborts this bind.
                final int _tmp;
                final PharmacyPlan plan = entity.plan;
                if (Objects.equals(plan, PharmacyPlan.ZERO.INSTANCE)) {
                    _tmp = 0;
                } else if (Objects.equals(plan, PharmacyPlan.ONE.INSTANCE)) {
                    _tmp = 1;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                statement.e.bindLong(7, _tmp);
                // Images are stored as a JSON encoded List<String>
                final x.b.k.a json = x.b.k.a.b;
                // The serializer for List<String> is rebuilt on every insert. PharmacyListCallable
                // reads this column back through JsonListConverter.fromStringList, so both sides
                // must agree on the JSON shape.
                final x.b.l.b module = json.c();
                final w.s.b stringClass = w.p.c.r_2.a(String.class);
                final List<w.s.i> noArguments = Collections.emptyList();
                final u_2 stringType = new u_2(stringClass, noArguments, false);
                final w.s.i stringProjection = new w.s.i(w.s.j.INVARIANT, stringType);
                final w.s.b listClass = w.p.c.r_2.a(List.class);
                final List listArguments = Collections.singletonList(stringProjection);
                final String _tmp_1 = json.b(s.h.a.e.l0(module, new u_2(listClass, listArguments, false)), entity.images);
                statement.e.bindString(8, _tmp_1);
                if (entity.website == null) {
                    statement.e.bindNull(9);
                } else {
                    statement.e.bindString(9, entity.website);
                }
                if (entity.instagram == null) {
                    statement.e.bindNull(10);
                } else {
                    statement.e.bindString(10, entity.instagram);
                }
                if (entity.address == null) {
                    statement.e.bindNull(11);
                } else {
                    statement.e.bindString(11, entity.address);
                }
                if (entity.phone == null) {
                    statement.e.bindNull(12);
                } else {
                    statement.e.bindString(12, entity.phone);
                }
                statement.e.bindDouble(13, entity.latitude);
                statement.e.bindDouble(14, entity.longitude);
                // The rate is written as a double but read back with getFloat in
                // PharmacyListCallable.
                statement.e.bindDouble(15, entity.rate);
                if (entity.share == null) {
                    statement.e.bindNull(16);
                } else {
                    statement.e.bindString(16, entity.share);
                }
                // Booleans are stored as 1 or 0. The reader treats any nonzero value as true.
                final int _tmp_2;
                _tmp_2 = entity.claimable ? 1 : 0;
                statement.e.bindLong(17, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.reportable ? 1 : 0;
                statement.e.bindLong(18, _tmp_3);
                statement.e.bindLong(19, entity.status);
            }
        };
        // The delete matches on hash only. A null hash binds NULL, which matches no row.
        this.__deleteAdapterOfPharmacy = new p.y.d(db) {
            @Override
            public String c() {
                return "DELETE FROM `Pharmacy` WHERE `hash` = ?";
            }

            @Override
            public void e(final p.a0.a.f.f statement,
                    final Object o) {
                final Pharmacy entity = (Pharmacy) o;
                if (entity.hash == null) {
                    statement.e.bindNull(1);
                } else {
                    statement.e.bindString(1, entity.hash);
                }
            }
        };
    }
}
