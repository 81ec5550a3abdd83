package ui.screen.report

import app.ui.callback.MessageCallback
import app.ui.nav.Event

class ReportCallback(
        private val viewModel: ReportViewModel
) : MessageCallback {

    override fun onStart() {}

    /**
     * The server's message of an accepted report posts true, which closes the screen. Failure
     * and finish both post false.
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
