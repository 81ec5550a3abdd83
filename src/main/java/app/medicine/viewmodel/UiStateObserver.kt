/*
 * Maps each load state of the medicine list to the fragment's loading indicator, list and error
 * snack bar, with at most one of them visible. Loading shows the indicator, idle shows the list,
 * and a missing network or another error shows the snack bar with its own message.
 */
package app.medicine.viewmodel

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.home.medicine.MedicineFragment

class UiStateObserver(private val fragment: MedicineFragment) : Observer<UiState> {

    override fun onChanged(uiState: UiState?) {
        Log.d(fragment.TAG, "getUiStateLiveData -> $uiState")
        when (uiState) {
            LoadingState -> {
                // loading top State
                fragment.mLoading.visibility = View.VISIBLE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
            IdleState -> {
                // stop loading top State
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.VISIBLE
                fragment.errorSnackBarView.hide()
            }
            NoNetworkState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.errorSnackBarView.show(R.string.api_error_no_internet)
            }
            is ErrorState -> {
                fragment.apply {
                    mLoading.visibility = View.GONE
                    mRecyclerView.visibility = View.GONE
                    errorSnackBarView.show(R.string.api_error_communicate)
                }
            }
            else -> {
                // A null state or any state not matched above hides all three views and leaves the
                // area blank.
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
        }
    }
}
