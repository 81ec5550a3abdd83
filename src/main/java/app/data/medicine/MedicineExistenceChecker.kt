/*
 * Checks whether a medicine row with a given hash exists. It runs a raw Room query through the
 * generated DAO implementation's database inside a coroutine.
 */
package app.data.medicine

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.MedicineDao
import app.data.dao.MedicineDaoImpl
import app.data.dao.MedicineFlagCallable
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Medicine

class MedicineExistenceChecker {
    suspend fun hasMedicine(medicine: Medicine): Boolean {
        val dao: MedicineDao = DarukhaneYab.database().medicineDao()
        val hash = medicine.hash
        // The cast throws if the database returns a different DAO implementation.
        val daoImpl = dao as MedicineDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM medicine WHERE hash = ?)", 1)
        // A null hash binds SQL NULL, and since NULL = NULL is never true, the query then matches
        // no rows.
        if (hash == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, hash)
        }
        return CoroutinesRoom.execute(daoImpl.__db, false, MedicineFlagCallable(daoImpl, query))
    }
}
