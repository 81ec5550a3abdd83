/*
 * Maps Pharmacy objects to rows of the Pharmacy table. The insert adapter writes 19 columns with
 * INSERT OR REPLACE and converts three kinds of value on the way: the plan to 0 or 1, the images
 * list to JSON text and the two booleans to 0 or 1. The delete adapter removes the row whose hash
 * matches. PharmacyInsertCallable and PharmacyDeleteCallable wrap these adapters in transactions
 * on the shared database. PharmacyListCallable reads rows back and decodes images through the JSON
 * list converter held here.
 */
package app.data.dao;

import com.miravio.darukhane.domain.Pharmacy;
import com.miravio.darukhane.domain.PharmacyPlan;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.TypeReference;

public final class PharmacyDaoImpl implements PharmacyDao {
    /**
     * Shared with the Pharmacy callables, which open transactions and run queries on it.
     */
    public final androidx.room.RoomDatabase __db;

    public final androidx.room.EntityInsertionAdapter<Pharmacy> __insertAdapterOfPharmacy;

    public final androidx.room.EntityDeletionOrUpdateAdapter<Pharmacy> __deleteAdapterOfPharmacy;

    public final app.data.dao.PharmacyPlanConverter __pharmacyPlanConverter = new app.data.dao.PharmacyPlanConverter();

    /**
     * PharmacyListCallable uses it to turn the stored images text back into a list.
     */
    public final app.data.dao.JsonListConverter __jsonListConverter = new app.data.dao.JsonListConverter();

    public PharmacyDaoImpl(final androidx.room.RoomDatabase db) {
        this.__db = db;
        this.__insertAdapterOfPharmacy = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // A conflicting insert replaces the existing row. The 19 placeholders match the
                // column list in order.
                return "INSERT OR REPLACE INTO `Pharmacy` (`hash`,`name`,`type_id`,`type_name`,`type_color`,`type_icon`,`plan`,`images`,`website`,`instagram`,`address`,`phone`,`latitude`,`longitude`,`rate`,`share`,`claimable`,`reportable`,`status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Object o) {
                final Pharmacy entity = (Pharmacy) o;
                // A String field that is null is bound as SQL NULL. The primitive fields below are
                // bound directly, with no null branch.
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.name);
                }
                // typeId is a primitive int, so it is always bound as a number.
                statement.bindLong(3, entity.typeId);
                if (entity.typeName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.typeName);
                }
                if (entity.typeColor == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.typeColor);
                }
                if (entity.typeIcon == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.typeIcon);
                }
                final int _tmp;
                final PharmacyPlan plan = entity.plan;
                // The plan is stored as 0 for ZERO and 1 for ONE. Any other value, null included,
                // throws NoWhenBranchMatchedException and aborts the insert. A new PharmacyPlan
                // case therefore needs a branch here and one in PharmacyListCallable.
                if (Objects.equals(plan, PharmacyPlan.ZERO.INSTANCE)) {
                    _tmp = 0;
                } else if (Objects.equals(plan, PharmacyPlan.ONE.INSTANCE)) {
                    _tmp = 1;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                statement.bindLong(7, _tmp);
                // Images are stored as a JSON encoded List<String>
                final kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
                // The serializer is built from the type List<String>: a List KClass with a single
                // invariant String type argument, with neither type nullable.
                final kotlinx.serialization.modules.SerializersModule module = json.getSerializersModule();
                final kotlin.reflect.KClass stringClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(String.class);
                final List<kotlin.reflect.KTypeProjection> noArguments = Collections.emptyList();
                final TypeReference stringType = new TypeReference(stringClass, noArguments, false);
                final kotlin.reflect.KTypeProjection stringProjection = new kotlin.reflect.KTypeProjection(kotlin.reflect.KVariance.INVARIANT, stringType);
                final kotlin.reflect.KClass listClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(List.class);
                final List listArguments = Collections.singletonList(stringProjection);
                // With the default Json settings, a list holding "a" and "b" is written as
                // ["a","b"].
                final String _tmp_1 = json.encodeToString(kotlinx.serialization.SerializersKt.serializer(module, new TypeReference(listClass, listArguments, false)), entity.images);
                // Column 8 is always bound as a string, never NULL.
                statement.bindString(8, _tmp_1);
                if (entity.website == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.website);
                }
                if (entity.instagram == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.instagram);
                }
                if (entity.address == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.address);
                }
                if (entity.phone == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.phone);
                }
                // The coordinates and rate go in as doubles. PharmacyListCallable reads rate back
                // with getFloat.
                statement.bindDouble(13, entity.latitude);
                statement.bindDouble(14, entity.longitude);
                statement.bindDouble(15, entity.rate);
                if (entity.share == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.share);
                }
                final int _tmp_2;
                // The booleans are stored as 1 for true and 0 for false, matching the nonzero test
                // used when reading.
                _tmp_2 = entity.claimable ? 1 : 0;
                statement.bindLong(17, _tmp_2);
                final int _tmp_3;
                _tmp_3 = entity.reportable ? 1 : 0;
                statement.bindLong(18, _tmp_3);
                // status is a primitive and is bound as an integer.
                statement.bindLong(19, entity.status);
            }
        };
        this.__deleteAdapterOfPharmacy = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Pharmacy` WHERE `hash` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Object o) {
                final Pharmacy entity = (Pharmacy) o;
                // A null hash compares as `hash` = NULL, which SQL never treats as true, so
                // nothing is deleted.
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
            }
        };
    }
}
