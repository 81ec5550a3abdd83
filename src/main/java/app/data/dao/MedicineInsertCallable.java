package app.data.dao;

import com.miravio.darukhane.domain.Medicine;

import java.util.concurrent.Callable;

public class MedicineInsertCallable implements Callable {
    public final MedicineDaoImpl dao;
    public final Medicine medicine;

    public MedicineInsertCallable(MedicineDaoImpl dao, Medicine medicine) {
        this.dao = dao;
        this.medicine = medicine;
    }

    @Override
    public Object call() {
        // setTransactionSuccessful is reached only if the insert returns normally. endTransaction
        // runs both on success and on any exception.
        dao.__db.beginTransaction();
        try {
            dao.__insertAdapterOfMedicine.insert(medicine);
            dao.__db.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
