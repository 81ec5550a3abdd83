/*
 * Holds everything a report submission reads, including the pharmacy, coordinates, request object
 * and key and settings stores. It exposes loading results and messages as one-shot Events through
 * LiveData.
 */
package ui.screen.report

import app.common.AnalyticsLogger
import app.data.api.callback.SubmitRequest
import app.prefs.AppPreferences
import app.ui.nav.Event
import app.ui.nav.NavViewModel
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import androidx.lifecycle.MutableLiveData

class ReportViewModel(
        val pharmacy: Pharmacy,
        val latitude: Double,
        val longitude: Double,
        val reportInteractor: SubmitRequest,
        val logEventsUtils: AnalyticsLogger,
        val keyRepository: KeyNDKRepositoryImpl,
        val settingRepository: AppPreferences
) : NavViewModel() {
    /**
     * Gets true when the server returns a message and false on failure or finish.
     */
    val loadingState = MutableLiveData<Event<Boolean>>()
    val messageState = MutableLiveData<Event<String>>()

    // Cancels the pending report call and drops the listener.
    override fun onCleared() {
        reportInteractor.currentCall?.cancel()
        reportInteractor.listener = null
    }
}
