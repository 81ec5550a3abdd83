package app.medicines.datasource

import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadParams
import app.ui.callback.MedicineResultCallback
import com.miravio.darukhane.domain.Medicine

/**
 * Listener for one loadAfter call. It hands results to the paging callback and ignores start,
 * finish and failure.
 */
class MedicinesLoadCallback(
    private val params: LoadParams<Int>,
    private val callback: LoadCallback<Int, Medicine>
) : MedicineResultCallback {
    override fun onFailure(code: Int, msg: String) {
    }

    override fun onMedicineResultsLoaded(list: ArrayList<Medicine>, total: Int) {
        // The key advances by the page size whatever the size of the list, e.g. 60 becomes 90.
        val nextPageKey = params.key + 30
        callback.onResult(list, nextPageKey)
    }

    override fun onStart() {
    }

    override fun onFinish() {
    }
}
