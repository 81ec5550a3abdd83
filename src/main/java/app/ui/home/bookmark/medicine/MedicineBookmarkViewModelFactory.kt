/*
 * Builds a new MedicineBookmarkViewModel, holding a new MedicineExistenceChecker, each time it is
 * invoked.
 */
package app.ui.home.bookmark.medicine

import app.data.medicine.MedicineExistenceChecker

object MedicineBookmarkViewModelFactory : () -> MedicineBookmarkViewModel {
    override fun invoke(): MedicineBookmarkViewModel {
        return MedicineBookmarkViewModel(medicineBookmarkRepository = MedicineExistenceChecker())
    }
}
