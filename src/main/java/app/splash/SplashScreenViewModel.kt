/*
 * Holds the splash screen's collaborators and the LiveData for Play Services availability and
 * received reports. Navigation and UI state come from NavViewModel.
 */
package app.splash

import androidx.lifecycle.MutableLiveData
import app.data.api.callback.ZoomReportRequest
import app.data.zoom.ZoomRepository
import app.prefs.AppPreferences
import app.ui.nav.Event
import app.ui.nav.NavViewModel
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl

class SplashScreenViewModel(
        val setupInteractorImpl: ZoomReportRequest,
        val zoomRepository: ZoomRepository,
        val keyNDKRepositoryImpl: KeyNDKRepositoryImpl,
        val settingRepositoryImpl: AppPreferences
) : NavViewModel() {

    val playServicesState = MutableLiveData<Event<Boolean>>()
    val reportsState = MutableLiveData<Array<Report>>()

    override fun onCleared() {
        // Cancels any in-flight setup call and drops the listener, so later listener?. calls on
        // the interactor do nothing.
        setupInteractorImpl.currentCall?.cancel()
        setupInteractorImpl.listener = null
    }
}
