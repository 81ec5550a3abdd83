/*
 * Turns each UiState from the medicine search into visibility settings for the loading indicator,
 * results list, empty text and error snackbar. Loading shows only the spinner. ErrorState and
 * NoNetworkState hide the list and show different messages. Idle shows the list, and ClosedState
 * shows the list together with the empty text.
 */
package app.ui.medicinesearch

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.medicinesearch.MedicineSearchFragment
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState

class MedicineSearchUiStateObserver(private val fragment: MedicineSearchFragment) :
    Observer<UiState> {
    override fun onChanged(uiState: UiState) {
        Log.d(fragment.TAG, "getUiStateLiveData -> $uiState")
        when (uiState) {
            is LoadingState -> {
                // The snackbar is hidden when a new load begins, which clears an earlier error
                // message.
                fragment.mLoading.visibility = View.VISIBLE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.mTvEmpty.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
            is ErrorState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.mTvEmpty.visibility = View.GONE
                fragment.errorSnackBarView.show(R.string.api_error_communicate)
            }
            is NoNetworkState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.GONE
                fragment.errorSnackBarView.show(R.string.api_error_no_internet)
            }
            is IdleState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.VISIBLE
                fragment.mTvEmpty.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
            is ClosedState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.mRecyclerView.visibility = View.VISIBLE
                fragment.mTvEmpty.visibility = View.VISIBLE
                fragment.errorSnackBarView.hide()
            }
        }
    }
}
