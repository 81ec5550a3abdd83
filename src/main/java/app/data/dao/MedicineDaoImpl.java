/*
 * Maps Medicine objects to rows of the Medicine table through two Room adapters that share one
 * database. The insert adapter writes all 19 columns with INSERT OR REPLACE. The delete adapter
 * removes the row whose hash matches. Neither adapter opens a transaction itself.
 * MedicineInsertCallable and MedicineDeleteCallable call them on this object's database between
 * beginTransaction and endTransaction, and the query callables run their statements on that same
 * database.
 */
package app.data.dao;

import com.miravio.darukhane.domain.Medicine;

public final class MedicineDaoImpl implements MedicineDao {
    /**
     * The database shared by both adapters and by the callables in this package, which use it to
     * open transactions and run queries.
     */
    public final androidx.room.RoomDatabase __db;

    /**
     * Writes a whole Medicine row. MedicineInsertCallable calls its insert inside a transaction.
     */
    public final androidx.room.EntityInsertionAdapter<Medicine> __insertAdapterOfMedicine;

    /**
     * Deletes by hash alone. The other fields of the Medicine passed in are never read, so they
     * may differ from the stored row.
     */
    public final androidx.room.EntityDeletionOrUpdateAdapter<Medicine> __deleteAdapterOfMedicine;

    public MedicineDaoImpl(final androidx.room.RoomDatabase db) {
        this.__db = db;
        // Each adapter compiles its statement from createQuery, so the bind order below must stay
        // in step with that column list.
        this.__insertAdapterOfMedicine = new androidx.room.EntityInsertionAdapter(db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes an insert that conflicts with an existing row overwrite
                // it instead of failing. The 19 placeholders match the column list one to one, in
                // order.
                return "INSERT OR REPLACE INTO `Medicine` (`hash`,`name_fa`,`name_en`,`brand_fa`,`brand_en`,`name_list`,`medicinal_forms`,`medicine_group`,`treatment_group`,`indication`,`action_mechanism`,`interferences`,`contraindications`,`popular_side_effects`,`main_side_effects`,`breastfeeding_conditions`,`pregnancy_conditions`,`notes`,`storage_conditions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Object o) {
                // Placeholder indexes start at 1: index 1 is hash, 2 is name_fa, and so on up to
                // 19, storage_conditions. Adding a column means adding it to the query and adding
                // a bind here at the same position.
                final Medicine entity = (Medicine) o;
                // Every field is a String. A null field is bound as SQL NULL rather than passed to
                // bindString.
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
                if (entity.nameFa == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.nameFa);
                }
                if (entity.nameEn == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.nameEn);
                }
                if (entity.brandFa == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.brandFa);
                }
                if (entity.brandEn == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.brandEn);
                }
                if (entity.nameList == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.nameList);
                }
                if (entity.medicinalForms == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.medicinalForms);
                }
                if (entity.medicineGroup == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.medicineGroup);
                }
                if (entity.treatmentGroup == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.treatmentGroup);
                }
                if (entity.indication == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.indication);
                }
                if (entity.actionMechanism == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.actionMechanism);
                }
                if (entity.interferences == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.interferences);
                }
                if (entity.contraindications == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.contraindications);
                }
                if (entity.popularSideEffects == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.popularSideEffects);
                }
                if (entity.mainSideEffects == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.mainSideEffects);
                }
                if (entity.breastfeedingConditions == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.breastfeedingConditions);
                }
                if (entity.pregnancyConditions == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, entity.pregnancyConditions);
                }
                if (entity.notes == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, entity.notes);
                }
                if (entity.storageConditions == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, entity.storageConditions);
                }
            }
        };
        this.__deleteAdapterOfMedicine = new androidx.room.EntityDeletionOrUpdateAdapter(db) {
            @Override
            public String createQuery() {
                // Only the first placeholder is used, and bind fills it from the entity's hash.
                return "DELETE FROM `Medicine` WHERE `hash` = ?";
            }

            @Override
            public void bind(final androidx.sqlite.db.SupportSQLiteStatement statement,
                    final Object o) {
                final Medicine entity = (Medicine) o;
                // With a null hash the condition `hash` = NULL is never true in SQL, so the delete
                // matches no row.
                if (entity.hash == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.hash);
                }
            }
        };
    }
}
