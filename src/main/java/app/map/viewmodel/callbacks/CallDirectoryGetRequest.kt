/*
 * Sends a directory lookup for one hash as a MapViewModel extension. It builds credentials from
 * the view model's key and setting repositories and hands the response to DirectoryGetCallback.
 */
package app.map.viewmodel.callbacks

import api.request.GetRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.DirectoryGetCallback

/**
 * The result is not returned; it reaches directoryGetInteractor's listener through
 * DirectoryGetCallback.
 */
suspend fun MapViewModel.callDirectoryGetRequest(hash: String) {
    val request = GetRequest(
            buildToken(keyNDKRepository.getAppKey(), keyNDKRepository.getSecretKey()),
            buildSignedToken(settingRepository.getServerDeviceId(), keyNDKRepository.getTokenKey()),
            hash
    )
    directoryGetInteractor.listener?.onStart()
    val call = directoryGetInteractor.service.getDirectory(request.secret, request.token, request.hash)
    // Keeping the call on the interactor lets cancelRequests cancel it. If the service returns
    // null, nothing is enqueued, so the listener gets onStart and nothing more from here.
    directoryGetInteractor.call = call
    call?.enqueue(DirectoryGetCallback(directoryGetInteractor))
}
