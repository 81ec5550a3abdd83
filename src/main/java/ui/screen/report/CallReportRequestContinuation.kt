package ui.screen.report

import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.SubmitCallback
import api.request.ReportRequest

class CallReportRequestContinuation(
        private val viewModel: ReportViewModel,
        private val reason: Int,
        private val description: String?
) {
    operator fun invoke() {
        // Signs the request with the current key values and server device id, then sends the
        // pharmacy hash, the selected reason's id and the description.
        val request = ReportRequest(buildToken(viewModel.keyRepository.getAppKey(), viewModel.keyRepository.getSecretKey()), buildSignedToken(viewModel.settingRepository.getServerDeviceId(), viewModel.keyRepository.getTokenKey()), viewModel.pharmacy.hash, reason, description, viewModel.latitude, viewModel.longitude)
        with(viewModel.reportInteractor) {
            this.listener?.onStart()
            // The call is stored on the interactor so onCleared can cancel it.
            this.currentCall = service.reportDirectory(request.secret, request.token, request.hash, request.reason, request.description, request.lat, request.long)
            this.currentCall?.enqueue(SubmitCallback(this))
        }
    }
}
