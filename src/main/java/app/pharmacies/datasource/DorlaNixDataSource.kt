/*
 * Pages pharmacy search results for one suggestion, 30 a request, and also publishes the total
 * count and the suggested keywords. Both loads set a result listener on the shared interactor and
 * then launch the fetch. The first-page listener is written inline, while loadAfter uses
 * PharmacyLoadCallback. Each listener posts networkState, and on failure or finish it also posts a
 * retry that repeats the same load. The request's type and position come from the suggestion, and
 * paging only goes forward.
 */
package app.pharmacies.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import api.request.Position
import api.request.SearchRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.PharmacyInteractor
import app.domain.retry.Retryable
import app.domain.retry.RetryableFailure
import app.prefs.AppPreferences
import app.ui.callback.DorlaNixCallback
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacySuggestion
import com.miravio.darukhane.domain.PharmacySuggestionType
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DorlaNixDataSource(
    private val suggestion: PharmacySuggestion?,
    private val pharmacyInteractor: PharmacyInteractor,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    override val coroutineContext: CoroutineContext
) : PageKeyedDataSource<Int, Pharmacy>(), CoroutineScope {

    private val tag = DorlaNixDataSource::class.java.simpleName

    val networkState = MutableLiveData<UiState>()
    val retryEvent = MutableLiveData<RetryableFailure>()
    /**
     * The first-page listener posts this: the server's total, or 0 when the first page is empty.
     */
    val totalCount = MutableLiveData<Int>()
    /**
     * Posted by the first page whether or not it held results; PharmacyLoadCallback leaves it
     * alone.
     */
    val suggestions = MutableLiveData<List<String>>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Pharmacy>
    ) {
        // With no suggestion, or with a null or empty value, no request is sent and the callback
        // is never invoked, so nothing loads.
        if (suggestion == null) {
            return
        }

        if (suggestion.value.isNullOrEmpty()) {
            return
        }

        // Re-runs loadInitial with the same params and callback, so the retried first page goes to
        // the same paging callback.
        val retry = object : Retryable {
            override fun retry() {
                Log.d(tag, "retry called!")
                this@DorlaNixDataSource.loadInitial(params, callback)
            }
        }

        // Replaces any listener set by an earlier load; it is assigned before the fetch is
        // launched.
        pharmacyInteractor.listener = object : DorlaNixCallback {
            override fun onStart() {
                networkState.postValue(LoadingState)
            }

            override fun onFinish() {
                networkState.postValue(NoNetworkState)
                // A retry handle is posted when no answer came as well as after a failure.
                retryEvent.postValue(RetryableFailure(retry))
            }

            override fun onFailure(code: Int, msg: String) {
                networkState.postValue(ErrorState(msg))
                retryEvent.postValue(RetryableFailure(retry))
            }

            override fun onPharmacySearched(
                list: ArrayList<Pharmacy>,
                suggestions: List<String>,
                total: Int
            ) {
                Log.d(tag, "suggestions-> $suggestions")

                // An empty first page posts ClosedState and a total of 0, and it never calls
                // onResult.
                if (list.isEmpty()) {
                    networkState.postValue(ClosedState)
                    totalCount.postValue(0)
                } else {
                    networkState.postValue(IdleState)
                    totalCount.postValue(total)

                    // No next key when the first page already holds all results. Otherwise, with
                    // 30 of 100 results the next key is 30.
                    val nextPageKey = if (list.size == total) null else list.size
                    callback.onResult(list, null, nextPageKey)
                }
                // The qualifier is needed because the parameter named suggestions hides the
                // property of the same name.
                this@DorlaNixDataSource.suggestions.postValue(suggestions)
            }
        }

        // The credentials are built inside the coroutine, so a retry builds them again.
        launch(coroutineContext) {
            pharmacyInteractor.fetchPharmacies(
                SearchRequest(
                    secret = buildToken(keyRepository.getAppKey(), keyRepository.getSecretKey()),
                    token = buildSignedToken(
                        settingRepository.getServerDeviceId(),
                        keyRepository.getTokenKey()
                    ),
                    from = 0,
                    limit = 30,
                    keyword = suggestion.value!!,
                    type = when (suggestion.type) {
                        // The when needs no else because, as an expression, it covers both
                        // suggestion types, and each maps to the numeric type the request carries.
                        PharmacySuggestionType.InPharmacies -> 1
                        PharmacySuggestionType.InCities -> 2
                    },
                    position = suggestion.position?.let {
                        Position(
                            it.first,
                            it.second,
                            it.third
                        )
                    }
                )
            )
        }
    }

    /**
     * Left empty because loadInitial gives a null previous key, so no earlier page is requested.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Pharmacy>
    ) {
    }

    /**
     * The assertions on suggestion and its value hold for two reasons. A next key only exists
     * after loadInitial fetched, which it does only once both checks passed, and suggestion is a
     * val. The offsets step by 30 with PharmacyLoadCallback, which matches the limit.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Pharmacy>) {
        pharmacyInteractor.listener = PharmacyLoadCallback(params, callback, this)

        launch(coroutineContext) {
            pharmacyInteractor.fetchPharmacies(
                SearchRequest(
                    secret = buildToken(keyRepository.getAppKey(), keyRepository.getSecretKey()),
                    token = buildSignedToken(
                        settingRepository.getServerDeviceId(),
                        keyRepository.getTokenKey()
                    ),
                    from = params.key,
                    limit = 30,
                    keyword = suggestion!!.value!!,
                    type = when (suggestion.type) {
                        PharmacySuggestionType.InPharmacies -> 1
                        PharmacySuggestionType.InCities -> 2
                    },
                    position = suggestion.position?.let {
                        Position(
                            it.first,
                            it.second,
                            it.third
                        )
                    }
                )
            )
        }
    }
}
