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
        // Same ordering as the insert: j() runs only after a normal delete, and f() always runs.
        dao.__db.c();
        try {
            dao.__deleteAdapterOfPharmacy.f(pharmacy);
            dao.__db.j();
            return w.j.a;
        } finally {
            dao.__db.f();
        }
    }
}
