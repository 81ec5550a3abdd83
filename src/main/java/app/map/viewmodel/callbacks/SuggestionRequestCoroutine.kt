/*
 * Requests suggestions without blocking: builds a SuggestionsRequest from the app and secret keys
 * and the signed device token, signals the listener's start, stores the call on the interactor and
 * enqueues it with AdsCallback.
 */
package app.map.viewmodel.callbacks

import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.AdsCallback
import api.request.SuggestionsRequest

fun MapViewModel.callSuggestionRequest() {
    val interactor = suggestionsInteractor
    val suggestionsRequest: SuggestionsRequest = SuggestionsRequest(
        secret = buildToken(
            keyNDKRepository.getAppKey(),
            keyNDKRepository.getSecretKey()
        ),
        token = buildSignedToken(
            settingRepository.getServerDeviceId(),
            keyNDKRepository.getTokenKey()
        )
    )
    interactor.listener?.onStart()
    // If the service returns a null call, nothing is enqueued and no callback follows onStart.
    interactor.currentCall =
        interactor.service.getSuggestions(suggestionsRequest.secret, suggestionsRequest.token)
    // AdsCallback handles the response once it arrives.
    interactor.currentCall?.enqueue(AdsCallback(interactor))
}
