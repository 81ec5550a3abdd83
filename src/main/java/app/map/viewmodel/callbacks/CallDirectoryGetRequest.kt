package app.map.viewmodel.callbacks

import api.request.GetRequest
import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.CovidDetailCallback

/**
 * The result is not returned; it reaches directoryGetInteractor's listener through
 * CovidDetailCallback.
 */
suspend fun MapViewModel.callDirectoryGetRequest(query: String) {
    val request = GetRequest(
            buildToken(keyNDKRepository.appKey, keyNDKRepository.secretKey),
            buildSignedToken(settingRepository.serverDeviceId, keyNDKRepository.tokenKey),
            query
    )
    directoryGetInteractor.listener?.onStart()
    // The argument order differs from GetRequest's: signed token first, token last.
    val call = directoryGetInteractor.apiService.getDirectory(request.signedToken, request.query, request.token)
    // Kept so cancelRequests can cancel it.
    directoryGetInteractor.call = call
    call?.enqueue(CovidDetailCallback(directoryGetInteractor))
}
