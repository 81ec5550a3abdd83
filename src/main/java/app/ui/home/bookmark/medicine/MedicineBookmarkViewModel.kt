package app.ui.home.bookmark.medicine

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.room.RoomSQLiteQuery
import app.data.dao.MedicineDaoImpl
import app.data.dao.MedicineListCallable
import app.data.medicine.MedicineExistenceChecker
import com.miravio.darukhane.DarukhaneYab
import com.miravio.darukhane.domain.Medicine

/**
 * Holds the checker and the bookmarked medicines, which Room reloads after each change to the
 * medicine table.
 */
class MedicineBookmarkViewModel(
    val medicineBookmarkRepository: MedicineExistenceChecker
) : ViewModel() {
    private val dao = DarukhaneYab.database().medicineDao() as MedicineDaoImpl

    @Suppress("UNCHECKED_CAST")
    val medicines = dao.__db.invalidationTracker.createLiveData(arrayOf("medicine"), false,
        MedicineListCallable(dao, RoomSQLiteQuery.acquire("SELECT * FROM medicine", 0))) as LiveData<List<Medicine>>
}
