package app.ui.home.bookmark.medicine

import androidx.lifecycle.ViewModel
import app.data.medicine.MedicineExistenceChecker

/**
 * Holds only the checker and keeps no other state.
 */
class MedicineBookmarkViewModel(
    val medicineBookmarkRepository: MedicineExistenceChecker
) : ViewModel()
