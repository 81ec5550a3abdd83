/*
 * Turns each UiState from the pharmacy search into visibility settings for the fragment's loading
 * indicator, results list, empty text, result container, city suggestions, ads list and error
 * snackbar. Every branch sets its views explicitly, so the screen depends only on the latest state
 * and not on the order in which states arrive. The branches differ in which error message the
 * snackbar shows and whether the list and the empty text appear.
 */
package app.dorlanix.ui

import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment
import app.ui.nav.ClosedState
import app.ui.nav.ErrorState
import app.ui.nav.IdleState
import app.ui.nav.LoadingState
import app.ui.nav.NoNetworkState
import app.ui.nav.UiState

class DorlaNixUiStateObserver(private val fragment: DorlaNixFragment) :
    Observer<UiState> {
    override fun onChanged(uiState: UiState) {
        Log.d(fragment.TAG, "getUiStateLiveData -> $uiState")
        // Ads are hidden on every state change before the branch runs; an empty result shows
        // them again.
        fragment.adsRecyclerView.visibility = View.GONE
        when (uiState) {
            is LoadingState -> {
                fragment.loading.visibility = View.VISIBLE
                fragment.recyclerView.visibility = View.GONE
                fragment.tvEmpty.visibility = View.GONE
                fragment.llResult.visibility = View.GONE
                // Every branch hides the city suggestions. DorlaNixChipsObserver shows them
                // again when it receives a non-empty list.
                fragment.llCitySuggestion.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
            is ErrorState -> {
                fragment.loading.visibility = View.GONE
                fragment.recyclerView.visibility = View.GONE
                fragment.tvEmpty.visibility = View.GONE
                fragment.llCitySuggestion.visibility = View.GONE
                fragment.errorSnackBarView.show(R.string.api_error_communicate)
            }
            is NoNetworkState -> {
                fragment.loading.visibility = View.GONE
                fragment.recyclerView.visibility = View.GONE
                fragment.tvEmpty.visibility = View.GONE
                fragment.llResult.visibility = View.GONE
                fragment.llCitySuggestion.visibility = View.GONE
                fragment.errorSnackBarView.show(R.string.api_error_no_internet)
            }
            is IdleState -> {
                fragment.loading.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
                fragment.tvEmpty.visibility = View.GONE
                fragment.llResult.visibility = View.VISIBLE
                fragment.llCitySuggestion.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
            is ClosedState -> {
                fragment.adsRecyclerView.visibility = View.VISIBLE
                fragment.loading.visibility = View.GONE
                fragment.recyclerView.visibility = View.VISIBLE
                fragment.tvEmpty.visibility = View.VISIBLE
                fragment.llResult.visibility = View.VISIBLE
                fragment.llCitySuggestion.visibility = View.GONE
                fragment.errorSnackBarView.hide()
            }
        }
    }
}
