package ui.screen.report

import com.miravio.darukhane.common.buildSignedToken
import com.miravio.darukhane.common.buildToken
import com.miravio.darukhane.data.api.interactor.ReportResponseCallback
import api.request.ReportRequest

class CallReportRequestContinuation(
        private val viewModel: ReportViewModel,
        private val pageIndex: Int,
        private val reportText: String
) {
    operator fun invoke() {
        // Signs the request with the current key values and server device id, then sends the
        // pharmacy hash, selected index and text.
        val request = ReportRequest(buildToken(viewModel.keyRepository.appKey, viewModel.keyRepository.secretKey), buildSignedToken(viewModel.settingRepository.serverDeviceId, viewModel.keyRepository.tokenKey), viewModel.pharmacy.hash, pageIndex, reportText, viewModel.latitude, viewModel.longitude)
        with(viewModel.reportInteractor) {
            this.listener?.onStart()
            // The call is stored on the interactor so onCleared can cancel it.
            this.currentCall = service.submitReport(request.secret, request.token, request.hash, request.reason, request.description, request.lat, request.lng)
            this.currentCall?.s(ReportResponseCallback(this))
        }
    }
}
