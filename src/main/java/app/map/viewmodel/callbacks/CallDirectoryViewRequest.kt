/*
 * Reports a view of one pharmacy's directory entry. It builds a ViewRequest from the pharmacy's
 * hash and the view model's keys, then enqueues it with an ActionCallback on
 * directoryViewInteractor.
 */
package app.map.viewmodel.callbacks

import api.request.ViewRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.ActionCallback
import com.miravio.darukhane.domain.Pharmacy

suspend fun MapViewModel.callDirectoryViewRequest(pharmacy: Pharmacy) {
    val request = ViewRequest(
            buildToken(keyNDKRepository.getAppKey(), keyNDKRepository.getSecretKey()),
            buildSignedToken(settingRepository.getServerDeviceId(), keyNDKRepository.getTokenKey()),
            pharmacy.hash
    )
    // onStart fires before the call is built, so the listener sees it even when the service
    // returns no call.
    directoryViewInteractor.listener?.onStart()
    val call = directoryViewInteractor.service.viewDirectory(request.secret, request.token, request.hash)
    directoryViewInteractor.call = call
    call?.enqueue(ActionCallback(directoryViewInteractor))
}
