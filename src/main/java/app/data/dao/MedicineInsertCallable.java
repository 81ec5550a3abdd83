package app.data.dao;

import com.miravio.darukhane.domain.Medicine;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Callable;

public class MedicineInsertCallable implements Callable {
    public final MedicineDaoImpl dao;
    public final Medicine medicine;

    public MedicineInsertCallable(MedicineDaoImpl dao, Medicine medicine) {
        this.dao = dao;
        this.medicine = medicine;
    }

    @Override
    public Object call() throws IllegalAccessException, InvocationTargetException {
        // j() is reached only if the insert returns normally. f() runs both on success and on any
        // exception.
        dao.__db.c();
        try {
            dao.__insertAdapterOfMedicine.f(medicine);
            dao.__db.j();
            return w.j.a;
        } finally {
            dao.__db.f();
        }
    }
}
