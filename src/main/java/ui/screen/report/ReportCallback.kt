package ui.screen.report

import app.ui.callback.MessageCallback
import app.ui.nav.Event

class ReportCallback(
        private val viewModel: ReportViewModel
) : MessageCallback {

    override fun onStart() {}

    /**
     * An intermediate message keeps loading true. Failure and finish both reset it to false.
     */
    override fun onMessage(message: String) {
        viewModel.messageState.value = Event(message)
        viewModel.loadingState.value = Event(true)
    }

    override fun onFailure(code: Int, message: String) {
        viewModel.messageState.value = Event(message)
        viewModel.loadingState.value = Event(false)
    }

    override fun onFinish() {
        viewModel.loadingState.value = Event(false)
    }
}
