package app.data.dao;

import com.miravio.darukhane.domain.Pharmacy;

import java.util.concurrent.Callable;

public class PharmacyInsertCallable implements Callable {
    public final PharmacyDaoImpl dao;
    public final Pharmacy pharmacy;

    public PharmacyInsertCallable(PharmacyDaoImpl dao, Pharmacy pharmacy) {
        this.dao = dao;
        this.pharmacy = pharmacy;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // runs both on success and on any exception.
        dao.__db.beginTransaction();
        try {
            dao.__insertAdapterOfPharmacy.insert(pharmacy);
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
