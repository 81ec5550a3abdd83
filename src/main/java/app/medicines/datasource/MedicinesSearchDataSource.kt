/*
 * Pages medicine search results from the network for the paging library, 30 items a request. Each
 * load installs a result listener on the shared interactor and then launches the fetch in this
 * source's coroutine context. The listener turns the callbacks into paging results and posts to
 * networkState and retryEvent, which the screen observes. A retry re-runs the same load with the
 * same params and callback, and pages only go forward.
 */
package app.medicines.datasource

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import api.request.MedicinesSearchRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.MedicineInteractor
import app.domain.retry.Retryable
import app.domain.retry.RetryableFailure
import app.prefs.AppPreferences
import app.ui.callback.MedicineResultCallback
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MedicinesSearchDataSource(
    private val searchTerm: String?,
    private var queryRequired: Boolean,
    private val medicinesInteractor: MedicineInteractor,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    override val coroutineContext: CoroutineContext
) : PageKeyedDataSource<Int, Medicine>(), CoroutineScope {

    private val tag = MedicinesSearchDataSource::class.java.simpleName

    val networkState = MutableLiveData<UiState>()
    val retryEvent = MutableLiveData<RetryableFailure>()

    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Medicine>
    ) {
        // When a query is required and the term is null or empty, no request is sent and the
        // callback is never invoked, so nothing loads and no state is posted.
        if (queryRequired) {
            if (searchTerm.isNullOrEmpty()) {
                return
            }
        }

        // Keeps the same params and callback, so a retried first page goes to the same paging
        // callback.
        val retry = object : Retryable {
            override fun retry() {
                Log.d(tag, "retry called!")
                this@MedicinesSearchDataSource.loadInitial(params, callback)
            }
        }

        // This assignment replaces any listener set by an earlier load, and it happens before the
        // fetch is launched.
        medicinesInteractor.listener = object : MedicineResultCallback {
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

            override fun onMedicineResultsLoaded(list: ArrayList<Medicine>, total: Int) {
                // An empty first page posts ClosedState and never calls onResult.
                if (list.isEmpty()) {
                    networkState.postValue(ClosedState)
                } else {
                    networkState.postValue(IdleState)
                    // No next key when the first page already holds every result. Otherwise, with
                    // 30 items of 100 the next key is the offset 30.
                    val nextPageKey = if (list.size == total) null else list.size
                    // The previous key is null. With 12 results of a total of 12 the next key is
                    // null too, so loadAfter is never asked for.
                    callback.onResult(list, null, nextPageKey)
                }
            }
        }

        // The secret and token are built inside the coroutine, so each call builds them again, a
        // retry included. When no query is required, a null term goes out as a null keyword.
        launch(coroutineContext) {
            medicinesInteractor.fetchMedicines(
                MedicinesSearchRequest(
                    secret = buildToken(keyRepository.getAppKey(), keyRepository.getSecretKey()),
                    token = buildSignedToken(settingRepository.getServerDeviceId(), keyRepository.getTokenKey()),
                    from = 0,
                    limit = 30,
                    keyword = searchTerm
                )
            )
        }
    }

    /**
     * Left empty because loadInitial passes a null previous key, so the paging library never asks
     * for an earlier page.
     */
    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Medicine>
    ) {
    }

    /**
     * The key is the offset to fetch, for example 30 after a first page of 30.
     * MedicinesLoadCallback hands back the key plus 30, which matches the limit.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Medicine>) {
        medicinesInteractor.listener = MedicinesLoadCallback(params, callback, this)

        launch(coroutineContext) {
            medicinesInteractor.fetchMedicines(
                MedicinesSearchRequest(
                    secret = buildToken(keyRepository.getAppKey(), keyRepository.getSecretKey()),
                    token = buildSignedToken(settingRepository.getServerDeviceId(), keyRepository.getTokenKey()),
                    from = params.key,
                    limit = 30,
                    keyword = searchTerm
                )
            )
        }
    }
}
