/*
 * Marks a medicine as bookmarked by running an insert callable on the app database through Room's
 * coroutine helper, with the transaction flag set.
 */
package app.medicinedetail

import androidx.room.CoroutinesRoom
import app.data.dao.MedicineDaoImpl
import app.data.dao.MedicineInsertCallable
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Medicine

internal class DrugBookmarkedCoroutine(private val viewModel: MedicineDetailViewModel, private val medicine: Medicine) {

    internal suspend fun bookmark() {
        //Execute database query on workerThread.
        val db = DarukhaneYab.database().medicineDao() as MedicineDaoImpl
        CoroutinesRoom.execute(db.__db, true, MedicineInsertCallable(db, medicine))
    }
}
