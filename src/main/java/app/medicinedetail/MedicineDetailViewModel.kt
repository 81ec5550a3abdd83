/*
 * Holds the dependencies that the medicine detail helpers read from it: the update holder,
 * bookmark checker, analytics logger, key repository and preferences. When cleared, it cancels any
 * stored view call and sets the listener to null.
 */
package app.medicinedetail

import androidx.lifecycle.ViewModel
import app.common.AnalyticsLogger
import app.data.api.callback.UpdateHolder
import app.data.medicine.MedicineExistenceChecker
import app.prefs.AppPreferences
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class MedicineDetailViewModel(
        val medicineViewInteractorImpl: UpdateHolder,
        val medicineBookmarkRepository: MedicineExistenceChecker,
        val logEventsUtils: AnalyticsLogger,
        val keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
        val settingRepositoryImpl: AppPreferences
) : ViewModel() {

    override fun onCleared() {
        medicineViewInteractorImpl.run {
            call?.run { cancel() }
            listener = null
        }
    }

}
