package app.data.dao;

import com.miravio.darukhane.domain.Medicine;

import java.util.concurrent.Callable;

public class MedicineDeleteCallable implements Callable {
    public final MedicineDaoImpl dao;
    public final Medicine medicine;

    public MedicineDeleteCallable(MedicineDaoImpl dao, Medicine medicine) {
        this.dao = dao;
        this.medicine = medicine;
    }

    @Override
    public Object call() {
        // Same ordering as the insert: setTransactionSuccessful runs only after a normal delete, and
        // endTransaction always runs.
        dao.__db.beginTransaction();
        try {
            dao.__deleteAdapterOfMedicine.handle(medicine);
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
