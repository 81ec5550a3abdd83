/*
 * Starts the network request for one medicine's details. It builds the request from key-repository
 * values, the server device id and the medicine hash, then tells the holder's listener the request
 * has started. It enqueues the call with a callback made from that same holder.
 */
package app.medicinedetail

import api.request.ViewRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.UpdateCallback
import com.miravio.darukhane.domain.Medicine

internal class CallDrugViewRequestCoroutine(private val viewModel: MedicineDetailViewModel, private val medicine: Medicine) {

    internal fun callDrugViewRequest() {
        val holder = viewModel.medicineViewInteractorImpl
        val request = ViewRequest(
            buildToken(viewModel.keyNDKRepositoryImpl.getAppKey(), viewModel.keyNDKRepositoryImpl.getSecretKey()),
            buildSignedToken(viewModel.settingRepositoryImpl.getServerDeviceId(), viewModel.keyNDKRepositoryImpl.getTokenKey()),
            medicine.hash)

        // The listener is nullable and onCleared sets it to null, so onStart is skipped once the
        // view model is cleared.
        holder.listener?.onStart()
        // The call is stored on the holder so onCleared can cancel it.
        holder.service
            .viewMedicine(
                request.secret,
                request.token,
                request.hash)
            .also { holder.call = it }
            .enqueue(UpdateCallback(holder))
    }
}
