/*
 * Stores each non-null RetryableFailure on the fragment's view model. A null value is skipped, so
 * the last failure stays stored.
 */
package app.ui.medicinesearch

import androidx.lifecycle.Observer
import app.domain.retry.RetryableFailure
import com.miravio.darukhane.ui.screen.medicinesearch.MedicineSearchFragment

class MedicineSearchFailureObserver(private val fragment: MedicineSearchFragment) :
    Observer<RetryableFailure> {
    override fun onChanged(failure: RetryableFailure?) {
        failure?.let {
            fragment.viewModel.retryableFailure = it
        }
    }
}
