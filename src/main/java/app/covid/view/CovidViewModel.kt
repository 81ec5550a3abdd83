/*
 * Loads the COVID stats and list for the screen and exposes them as LiveData plus the NavViewModel
 * UI state. Creating the model starts a request at once. The request's signed credentials come
 * from the key repository and stored device id. The call is stored on CovidStatsHolder and
 * enqueued with a CovidStatsCallback built around that holder. The listener attached to the holder
 * turns its callbacks into postValue updates and UI states. onCleared cancels the stored call and
 * drops the listener.
 */
package app.covid.view

import androidx.lifecycle.viewModelScope
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.CovidStatsCallback
import app.data.api.callback.CovidStatsHolder
import api.request.CovidRequest
import app.prefs.AppPreferences
import app.ui.callback.CovidCallback
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NavViewModel
import app.ui.nav.NoNetworkState
import com.miravio.darukhane.domain.Covid
import com.miravio.darukhane.domain.CovidStats
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlinx.coroutines.launch
import androidx.lifecycle.MutableLiveData

class CovidViewModel(
    private val covidInteractorImpl : CovidStatsHolder,
    private val keyNDKRepositoryImpl : KeyNDKRepositoryImpl,
    private val settingRepositoryImpl: AppPreferences)
    : NavViewModel() {

    internal val statsLiveData = MutableLiveData<CovidStats>()
    internal val listLiveData = MutableLiveData<List<Covid>>()

    /**
     * The request starts once, when the model is created; later requests come only from retry.
     */
    init {
        callCovidRequest()
    }

    /**
     * Cancelling the call and clearing the listener keeps late responses from touching this
     * model's LiveData after it is gone.
     */
    override fun onCleared() {
        covidInteractorImpl.apply {
            call?.cancel()
            listener = null
        }
    }

    /** Error bar tap: asks the server again with the same listener. */
    fun retry() = callCovidRequest()

    /** Close button: leaves the screen. */
    fun close() = navigateUp()

    private fun callCovidRequest() {
        // Attach the UI callback only if no request has been made yet
        if (covidInteractorImpl.call == null) {
            covidInteractorImpl.listener = object : CovidCallback {
                override fun onStart() {
                    setUiState(LoadingState)
                }

                override fun onCovidStatsLoaded(
                    stats: CovidStats,
                    list: List<Covid>
                ) {
                    // postValue works from any thread; both values are posted before the state
                    // turns idle.
                    statsLiveData.postValue(stats)
                    listLiveData.postValue(list)
                    setUiState(IdleState)
                }

                override fun onFailure(code: Int, msg: String) {
                    setUiState(ErrorState(msg))
                }

                override fun onFinish() {
                    setUiState(NoNetworkState)
                }
            }
        }
        // Runs in viewModelScope, so this coroutine is cancelled when the model is cleared.
        viewModelScope.launch {
            CovidRequest(
                secret = buildToken(keyNDKRepositoryImpl.getAppKey(), keyNDKRepositoryImpl.getSecretKey()),
                token = buildSignedToken(settingRepositoryImpl.getServerDeviceId(), keyNDKRepositoryImpl.getTokenKey())
            ).run {
                covidInteractorImpl.apply {
                    listener?.onStart()
                    // The call is kept on the holder; because it is then non-null, a retry keeps
                    // the same listener.
                    call = service.getCovidInfo(
                        token = this@run.token,
                        secretKey = this@run.secret
                    )
                    call?.enqueue(CovidStatsCallback(this))
                }
            }
        }
    }

}
