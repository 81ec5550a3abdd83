/*
 * Builds a MedicineViewModel on every call from new fetcher, bookmark checker, key repository and
 * preferences instances, so each view model gets its own copies of these dependencies.
 */
package app.medicine.viewmodel

import app.data.api.callback.MedicineFetcher
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

object MedicineViewModelFactory : () -> MedicineViewModel {
    override fun invoke(): MedicineViewModel {
        val drugsInteractor     = MedicineFetcher()
        val bookmarkRepository  = MedicineExistenceChecker()
        val keyNDKRepository    = KeyNDKRepositoryImpl()
        val settingRepository   = AppPreferences()
        return MedicineViewModel(drugsInteractor, bookmarkRepository, keyNDKRepository, settingRepository)
    }
}
