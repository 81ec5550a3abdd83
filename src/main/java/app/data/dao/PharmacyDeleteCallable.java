package app.data.dao;

import com.miravio.darukhane.domain.Pharmacy;

import java.util.concurrent.Callable;

public class PharmacyDeleteCallable implements Callable {
    public final PharmacyDaoImpl dao;
    public final Pharmacy pharmacy;

    public PharmacyDeleteCallable(PharmacyDaoImpl dao, Pharmacy pharmacy) {
        this.dao = dao;
        this.pharmacy = pharmacy;
    }

    @Override
    public Object call() {
        // Same ordering as the insert: setTransactionSuccessful runs only after a normal delete, and
        // endTransaction always runs.
        dao.__db.beginTransaction();
        try {
            dao.__deleteAdapterOfPharmacy.handle(pharmacy);
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
