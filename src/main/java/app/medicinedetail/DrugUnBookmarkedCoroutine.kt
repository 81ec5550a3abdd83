/*
 * Removes a medicine's bookmark by running a delete callable on the app database through Room's
 * coroutine helper, inside a transaction.
 */
package app.medicinedetail

import androidx.room.CoroutinesRoom
import app.data.dao.MedicineDaoImpl
import app.data.dao.MedicineDeleteCallable
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Medicine

internal class DrugUnBookmarkedCoroutine(private val viewModel: MedicineDetailViewModel, private val medicine: Medicine) {

    internal suspend fun unBookmark() {
        // This cast works the same way as in bookmark: a DAO that is not MedicineDaoImpl fails
        // with ClassCastException.
        val db = DarukhaneYab.database().medicineDao() as MedicineDaoImpl
        CoroutinesRoom.execute(db.__db, true, MedicineDeleteCallable(db, medicine))
    }
}
