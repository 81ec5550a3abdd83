/*
 * Stores each non-null failure on the fragment's view model so a later retry can use it; a null
 * update keeps the previous failure.
 */
package app.medicine.viewmodel

import androidx.lifecycle.Observer
import app.domain.retry.RetryableFailure
import com.miravio.darukhane.ui.screen.home.medicine.MedicineFragment

class RetryableFailureObserver(private val fragment: MedicineFragment) :
        Observer<RetryableFailure?> {

    override fun onChanged(retryableFailure: RetryableFailure?) {
        retryableFailure?.let { fragment.viewModel.retryableFailure = it }
    }

}
