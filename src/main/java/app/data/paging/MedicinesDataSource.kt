package app.data.paging

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import api.request.MedicinesRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.MedicineFetcher
import app.domain.retry.Retryable
import app.domain.retry.RetryableFailure
import app.prefs.AppPreferences
import app.ui.callback.MedicineListCallback
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MedicinesDataSource(
    private val keyword: String?,
    private var isSearch: Boolean,
    private val drugsInteractor: MedicineFetcher,
    private val keyRepository: KeyNDKRepositoryImpl,
    private val settingRepository: AppPreferences,
    override val coroutineContext: CoroutineContext
) : PageKeyedDataSource<Int, Medicine>(),
    CoroutineScope {

    //region Fields
    /**
     * Gets class name.
     * @return The ClassName value.
     */
    private val tag = javaClass.simpleName

    /**
     * Gets initial state.
     * @return The InitialState value.
     */
    val initialState = MutableLiveData<UiState>()

    /**
     * Gets retry failure LiveData.
     * @return The RetryFailure value.
     */
    val retryFailure = MutableLiveData<RetryableFailure>()

    //endregion

    //region Overrides
    override fun loadInitial(
        params: LoadInitialParams<Int>,
        callback: LoadInitialCallback<Int, Medicine>
    ) {
        // A search with no keyword loads nothing and never calls the callback, so the list stays
        // empty.
        if (isSearch && keyword.isNullOrEmpty()) return
        // Retry repeats this load with the same params and callback.
        val retryable = object : Retryable {
            override fun retry() {
                Log.d(tag, "retry called!")
                loadInitial(params, callback)
            }
        }
        drugsInteractor.listener = object : MedicineListCallback {

            override fun onStart() {
                initialState.postValue(LoadingState)
            }

            override fun onFinish() {
                initialState.postValue(NoNetworkState)
                // The retry handle is published when no answer came as well as after failure.
                retryFailure.postValue(RetryableFailure(retryable))
            }

            override fun onFailure(errorCode: Int, errorMessage: String) {
                initialState.postValue(ErrorState(errorMessage))
                retryFailure.postValue(RetryableFailure(retryable))
            }

            override fun onMedicinesLoaded(
                medicineList: ArrayList<Medicine>,
                recordsTotal: Int
            ) {
                // An empty first page sets ClosedState and skips onResult, so no later pages are
                // requested.
                if (medicineList.isEmpty()) {
                    initialState.postValue(ClosedState)
                } else {
                    initialState.postValue(IdleState)
                    // The next key is the loaded count, the offset of the next page. For example,
                    // 30 of 100 records gives 30. When every record has arrived (size equals
                    // recordsTotal), the key is null and no further pages load.
                    callback.onResult(
                        medicineList,
                        null,
                        if (medicineList.size != recordsTotal) medicineList.size else null
                    )
                }
            }
        }
        // Both tokens are built again for every request from the stored keys and the server device
        // id.
        launch(coroutineContext) {
            drugsInteractor.fetch(
                model = MedicinesRequest(
                    secret = buildToken(
                        appKey = keyRepository.getAppKey(),
                        key = keyRepository.getSecretKey()
                    ),
                    token = buildSignedToken(
                        deviceId = settingRepository.getServerDeviceId(),
                        key = keyRepository.getTokenKey()
                    ),
                    limit = 30,
                    from = 0
                )
            )
        }
    }

    override fun loadBefore(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Medicine>
    ) {
        // Pages are only appended; nothing is loaded before the first page.
    }

    override fun loadAfter(
        params: LoadParams<Int>,
        callback: LoadCallback<Int, Medicine>
    ) {
        // Later pages use a callback that delivers results and, on failure or finish, posts the
        // state with a retry of this page.
        drugsInteractor.listener = PageLoadCallback(params, callback)
        launch(coroutineContext) {
            val key = params.key
            drugsInteractor.fetch(
                model = MedicinesRequest(
                    secret = buildToken(
                        appKey = keyRepository.getAppKey(),
                        key = keyRepository.getSecretKey()
                    ),
                    token = buildSignedToken(
                        deviceId = settingRepository.getServerDeviceId(),
                        key = keyRepository.getTokenKey()
                    ),
                    limit = 30,
                    from = key
                )
            )
        }
    }

    //endregion

    private inner class PageLoadCallback(
        private val params: LoadParams<Int>,
        private val callback: LoadCallback<Int, Medicine>
    ) : MedicineListCallback {
        private val retryable = object : Retryable {
            override fun retry() = loadAfter(params, callback)
        }

        override fun onStart() {}

        override fun onFinish() {
            initialState.postValue(NoNetworkState)
            retryFailure.postValue(RetryableFailure(retryable))
        }

        /**
         * A failed page posts the error state with a retry that loads the same page again.
         */
        override fun onFailure(errorCode: Int, errorMessage: String) {
            initialState.postValue(ErrorState(errorMessage))
            retryFailure.postValue(RetryableFailure(retryable))
        }

        override fun onMedicinesLoaded(
            medicineList: ArrayList<Medicine>,
            recordsTotal: Int
        ) {
            // Shows the list again after a failed page was retried.
            initialState.postValue(IdleState)
            // Each page moves the key on by 30, the request limit; key 60 yields 90.
            callback.onResult(medicineList, params.key + 30)
        }
    }
}
