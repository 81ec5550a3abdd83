package app.medicinedetail

import api.request.ViewRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.UpdateCallback
import com.miravio.darukhane.domain.Medicine

internal class CallDrugViewRequestCoroutine(private val viewModel: MedicineDetailViewModel, private val medicine: Medicine) {

    internal fun callDrugViewRequest() {
        val holder = viewModel.medicineViewInteractorImpl
        val builder = ViewRequest.Builder(
            buildToken(viewModel.keyNDKRepositoryImpl.appKey, viewModel.keyNDKRepositoryImpl.secretKey),
            buildSignedToken(viewModel.settingRepositoryImpl.serverDeviceId, viewModel.keyNDKRepositoryImpl.tokenKey),
            medicine.hash)

        holder.listener?.onStart()
        // The call is stored on the holder so onCleared can cancel it. If getMedicineView returns
        // null, onStart has already fired but nothing is sent.
        holder.service
            .getMedicineView(
                builder.secret,
                builder.token,
                builder.hash)
            .also { holder.call = it }
            ?.s(UpdateCallback(holder))
    }
}
