/*
 * Reads the pharmacy table with raw Room queries run directly on the generated DAO
 * implementation's database. A suspend check tests whether a row with a given hash exists. A
 * LiveData holds all rows and is queried again when Room's invalidation tracker reports changes to
 * the pharmacy table.
 */
package app.data.pharmacy

import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.FirstBooleanQuery
import app.data.dao.PharmacyDao
import app.data.dao.PharmacyDaoImpl
import app.data.dao.PharmacyListCallable
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Pharmacy

class PharmacyExistenceChecker {
    suspend fun hasPharmacy(pharmacy: Pharmacy): Boolean {
        val dao: PharmacyDao = DarukhaneYab.database().pharmacyDao()
        val hash = pharmacy.hash
        val daoImpl = dao as PharmacyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT EXISTS (SELECT 1 FROM pharmacy WHERE hash = ?)", 1)
        // Binding NULL makes hash = ? false for every row, so a pharmacy without a hash is never
        // found.
        if (hash == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, hash)
        }
        // The false argument runs the query outside a transaction.
        return CoroutinesRoom.execute(daoImpl.__db, false, FirstBooleanQuery(daoImpl, query))
    }

    /** The bookmarked pharmacies, queried again by Room whenever the pharmacy table changes. */
    @Suppress("UNCHECKED_CAST")
    fun getPharmacies(): LiveData<List<Pharmacy>> {
        val daoImpl = DarukhaneYab.database().pharmacyDao() as PharmacyDaoImpl
        val query = RoomSQLiteQuery.acquire("SELECT * FROM pharmacy", 0)
        // The arguments are the watched table list, no transaction, and the callable that maps the
        // cursor to pharmacies.
        return daoImpl.__db.invalidationTracker.createLiveData(arrayOf("pharmacy"), false,
            PharmacyListCallable(daoImpl, query)) as LiveData<List<Pharmacy>>
    }
}
