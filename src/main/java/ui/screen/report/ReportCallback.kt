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
        viewModel.messageState.j(Event(message))
        viewModel.loadingState.j(Event(true))
    }

    override fun onFailure(code: Int, message: String) {
        viewModel.messageState.j(Event(message))
        viewModel.loadingState.j(Event(false))
    }

    override fun onFinish() {
        viewModel.loadingState.j(Event(false))
    }
}
