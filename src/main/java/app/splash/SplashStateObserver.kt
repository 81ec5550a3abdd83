/*
 * Maps each UiState emission onto the splash screen's progress bar and error snackbar.
 */
package app.splash

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.splashscreen.SplashScreenFragment
import app.ui.nav.ErrorState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState

class SplashStateObserver(private val fragment: SplashScreenFragment) : Observer<UiState> {

    override fun onChanged(uiState: UiState?) {
        Log.d(fragment.TAG, "getUiStateLiveData -> $uiState")
        // LoadingState shows only the spinner. NoNetworkState and ErrorState hide the spinner and
        // show different fixed messages, so ErrorState's own text is not displayed.
        when (uiState) {
            LoadingState -> {
                fragment.progressBar.visibility = View.VISIBLE
                fragment.errorSnackBarView.hide()
            }
            NoNetworkState -> {
                fragment.progressBar.visibility = View.GONE
                fragment.errorSnackBarView.show(
                    stringRes = R.string.api_error_no_internet
                )
            }
            is ErrorState -> {
                fragment.progressBar.visibility = View.GONE
                fragment.errorSnackBarView.show(
                    stringRes = R.string.api_error_communicate
                )
            }
            else -> {
                // Every other state, including null and ClosedState, hides both the spinner and
                // the snackbar.
                fragment.progressBar.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
        }
    }
}
