package app.ui.medicinesearch

import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import app.common.AnalyticsLogger
import app.data.api.callback.MedicineInteractor
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences

class MedicineSearchViewModelFactory(private val holder: MapFragmentHolder) :
    () -> MedicineSearchViewModel {
    /**
     * Each call creates new dependencies. It must run while holder.fragment is attached, since
     * requireContext throws otherwise.
     */
    override fun invoke(): MedicineSearchViewModel {
        return MedicineSearchViewModel(
            MedicineInteractor(),
            MedicineExistenceChecker(),
            AnalyticsLogger(holder.fragment.requireContext()),
            KeyNDKRepositoryImpl(),
            AppPreferences()
        )
    }
}
