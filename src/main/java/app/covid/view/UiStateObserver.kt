/*
 * Maps each UiState to the fragment's loading view and error bar. Loading shows the spinner and
 * hides the bar. No network and error states hide the spinner and show a fixed message. Any other
 * state hides both.
 */
package app.covid.view

import android.util.Log
import android.view.View
import com.miravio.darukhane.R
import app.ui.nav.ErrorState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState
import com.miravio.darukhane.ui.screen.covid.CovidFragment
import androidx.lifecycle.Observer

class UiStateObserver(private val fragment: CovidFragment) : Observer<UiState> {

    override fun onChanged(uiState: UiState) {
        // Logs each state under the fragment's tag before handling it.
        Log.d(fragment.TAG, "getUiStateLiveData -> $uiState")
        when (uiState) {
            LoadingState -> {
                fragment.mLoading.visibility = View.VISIBLE
                fragment.errorSnackBarView.apply {
                    hide()
                }
            }

            NoNetworkState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.errorSnackBarView.apply {
                    show(R.string.api_error_no_internet)
                }
            }

            is ErrorState -> {
                fragment.mLoading.visibility = View.GONE
                fragment.errorSnackBarView.apply {
                    show(R.string.api_error_communicate)
                }
            }

            else -> {
                fragment.mLoading.visibility = View.GONE
                fragment.errorSnackBarView.hide()

            }
        }
    }
}
