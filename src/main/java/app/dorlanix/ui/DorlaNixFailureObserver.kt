/*
 * Keeps the latest non-null RetryableFailure on the fragment's search view model. A null value is
 * ignored and leaves the previously stored failure in place.
 */
package app.dorlanix.ui

import androidx.lifecycle.Observer
import app.domain.retry.RetryableFailure
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class DorlaNixFailureObserver(private val fragment: DorlaNixFragment) :
    Observer<RetryableFailure> {
    override fun onChanged(failure: RetryableFailure?) {
        failure?.let {
            fragment.searchViewModel.retryableFailure = it
        }
    }
}
