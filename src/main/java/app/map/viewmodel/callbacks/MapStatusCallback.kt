package app.map.viewmodel.callbacks

import app.ui.callback.RefreshCallback
import app.ui.nav.Event
import app.ui.nav.PlainText
import app.ui.nav.ResourceText
import com.miravio.darukhane.R

/**
 * Each outcome is posted to directoryResult as a one-off Event of (success, message).
 */
class MapStatusCallback(val viewModel: MapViewModel) : RefreshCallback {
    override fun onStart() {
    }
    override fun onFinish() {
        // Reports failure with the no-internet message resource.
        viewModel.directoryResult.value = Event(
            Pair(
                false,
                ResourceText(R.string.api_error_no_internet)
            )
        )
    }
    override fun onRefresh() {
        // True with no message marks a successful refresh.
        viewModel.directoryResult.value = Event(Pair(true, null))
    }
    override fun onFailure(code: Int, msg: String) {
        viewModel.directoryResult.value = Event(
            Pair(
                false,
                PlainText(msg)
            )
        )
    }
}
