/*
 * Removes a pharmacy bookmark by running the delete callable through Room's coroutine executor
 * inside a transaction on the DAO's database.
 */
package app.map.viewmodel.callbacks

import androidx.room.CoroutinesRoom
import app.data.dao.PharmacyDaoImpl
import app.data.dao.PharmacyDeleteCallable
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Pharmacy

suspend fun MapViewModel.pharmacyUnBookmarked(pharmacy: Pharmacy) {
    val pharmacyDao = DarukhaneYab.database().pharmacyDao() as PharmacyDaoImpl
    CoroutinesRoom.execute(pharmacyDao.__db, true, PharmacyDeleteCallable(pharmacyDao, pharmacy))
}
