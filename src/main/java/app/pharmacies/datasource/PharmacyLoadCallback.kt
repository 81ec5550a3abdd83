package app.pharmacies.datasource

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.ui.callback.DorlaNixCallback
import com.miravio.darukhane.domain.Pharmacy

/**
 * Listener for one loadAfter call. It passes the page to the paging callback and ignores start,
 * finish, failure and suggestions.
 */
class PharmacyLoadCallback(
    private val params: LoadParams<Int>,
    private val callback: LoadCallback<Int, Pharmacy>
) : DorlaNixCallback {
    override fun onFailure(code: Int, msg: String) {
    }

    override fun onPharmacySearched(
        list: ArrayList<Pharmacy>,
        suggestions: List<String>,
        total: Int
    ) {
        // The key advances by the page size regardless of the list size or total, e.g. 60 becomes
        // 90.
        val nextPageKey = params.key + 30
        callback.onResult(list, nextPageKey)
    }

    override fun onStart() {
    }

    override fun onFinish() {
    }
}
