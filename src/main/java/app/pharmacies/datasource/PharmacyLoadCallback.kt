package app.pharmacies.datasource

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.domain.retry.Retryable
import app.domain.retry.RetryableFailure
import app.ui.callback.DorlaNixCallback
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.NoNetworkState
import com.miravio.darukhane.domain.Pharmacy

/**
 * Listener for one loadAfter call. It passes the page to the paging callback and ignores start
 * and suggestions; a failure or finish posts the source's state with a retry that loads the same
 * page again, as loadInitial does.
 */
class PharmacyLoadCallback(
    private val params: LoadParams<Int>,
    private val callback: LoadCallback<Int, Pharmacy>,
    private val dataSource: DorlaNixDataSource
) : DorlaNixCallback {
    private val retry = object : Retryable {
        override fun retry() = dataSource.loadAfter(params, callback)
    }

    override fun onFailure(code: Int, msg: String) {
        dataSource.networkState.postValue(ErrorState(msg))
        dataSource.retryEvent.postValue(RetryableFailure(retry))
    }

    override fun onPharmacySearched(
        list: ArrayList<Pharmacy>,
        suggestions: List<String>,
        total: Int
    ) {
        // Shows the list again after a failed page was retried; a page after a shown list leaves
        // the views, the city chips included, as the first page set them.
        if (dataSource.networkState.value != IdleState) dataSource.networkState.postValue(IdleState)
        // The key advances by the page size regardless of the list size or total, e.g. 60 becomes
        // 90.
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
