package app.ui.medicinesearch

import androidx.fragment.app.Fragment
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import app.common.AnalyticsLogger
import app.data.api.callback.MedicineInteractor
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences

class MedicineSearchViewModelFactory(private val fragment: Fragment) :
    () -> MedicineSearchViewModel {
    /**
     * Each call creates new dependencies. It must run while the fragment is attached, since
     * requireContext throws otherwise.
     */
    override fun invoke(): MedicineSearchViewModel {
        return MedicineSearchViewModel(
            MedicineInteractor(),
            MedicineExistenceChecker(),
            AnalyticsLogger(fragment.requireContext()),
            KeyNDKRepositoryImpl(),
            AppPreferences()
        )
    }
}
