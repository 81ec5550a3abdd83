/*
 * Turns the outcome of a rate request into values on the view model's rateResult, each wrapped in
 * an Event. A failure carries text to show: a string resource when the request ended without an
 * answer, or the server's own message as plain text. onStart posts nothing, so rateResult changes
 * only when a request ends.
 */
package app.map.viewmodel.callbacks

import app.ui.callback.RefreshCallback
import app.ui.nav.Event
import app.ui.nav.PlainText
import app.ui.nav.ResourceText
import com.miravio.darukhane.R

/**
 * Each outcome is posted to rateResult as a one-off Event of (success, message).
 */
class RateResultCallback(val viewModel: MapViewModel) : RefreshCallback {
    override fun onStart() {
    }
    override fun onFinish() {
        // Reports failure with the no-internet message resource.
        viewModel.rateResult.value = Event(
            Pair(
                false,
                ResourceText(R.string.api_error_no_internet)
            )
        )
    }
    override fun onRefresh() {
        // True with no message marks a successful refresh.
        viewModel.rateResult.value = Event(Pair(true, null))
    }
    override fun onFailure(code: Int, msg: String) {
        viewModel.rateResult.value = Event(
            Pair(
                false,
                PlainText(msg)
            )
        )
    }
}
