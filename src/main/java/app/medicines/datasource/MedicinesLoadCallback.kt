package app.medicines.datasource

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.domain.retry.Retryable
import app.domain.retry.RetryableFailure
import app.ui.callback.MedicineResultCallback
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.NoNetworkState
import com.miravio.darukhane.domain.Medicine

/**
 * Listener for one loadAfter call. It hands results to the paging callback; a failure or finish
 * posts the source's state with a retry that loads the same page again, as loadInitial does.
 */
class MedicinesLoadCallback(
    private val params: LoadParams<Int>,
    private val callback: LoadCallback<Int, Medicine>,
    private val dataSource: MedicinesSearchDataSource
) : MedicineResultCallback {
    private val retry = object : Retryable {
        override fun retry() = dataSource.loadAfter(params, callback)
    }

    override fun onFailure(code: Int, msg: String) {
        dataSource.networkState.postValue(ErrorState(msg))
        dataSource.retryEvent.postValue(RetryableFailure(retry))
    }

    override fun onMedicineResultsLoaded(list: ArrayList<Medicine>, total: Int) {
        // Shows the list again after a failed page was retried.
        dataSource.networkState.postValue(IdleState)
        // The key advances by the page size whatever the size of the list, e.g. 60 becomes 90.
        val nextPageKey = params.key + 30
        callback.onResult(list, nextPageKey)
    }

    override fun onStart() {
    }

    override fun onFinish() {
        dataSource.networkState.postValue(NoNetworkState)
        dataSource.retryEvent.postValue(RetryableFailure(retry))
    }
}
