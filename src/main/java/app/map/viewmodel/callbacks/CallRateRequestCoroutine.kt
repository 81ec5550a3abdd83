/*
 * Sends a pharmacy rating without blocking: builds a RateRequest from the app and secret keys, the
 * signed device token, the pharmacy hash, the rating and the current location, then signals the
 * listener's start, stores the call on the interactor and enqueues it.
 */
package app.map.viewmodel.callbacks

import app.common.buildSignedToken
import app.common.buildToken
import app.data.api.callback.RateCallback
import api.request.RateRequest
import com.miravio.darukhane.domain.Pharmacy

fun MapViewModel.callRateRequest(
    pharmacy: Pharmacy,
    rate: Int
) {
    // Both location reads use !!, so a null currentLocation throws here, before the listener or
    // service is touched.
    val rateRequest: RateRequest = RateRequest(
        secret = buildToken(
            keyNDKRepository.getAppKey(),
            keyNDKRepository.getSecretKey()
        ),
        token = buildSignedToken(
            settingRepository.getServerDeviceId(),
            keyNDKRepository.getTokenKey()
        ),
        hash = pharmacy.hash,
        rate = rate,
        lat = currentLocation!!.first,
        long = currentLocation!!.second
    )
    rateInteractor.listener?.onStart()
    rateInteractor.currentCall = rateInteractor.service.rateDirectory(
        rateRequest.secret,
        rateRequest.token,
        rateRequest.hash,
        rateRequest.rate,
        rateRequest.lat,
        rateRequest.long
    )
    // Runs asynchronously; RateCallback gets the response.
    rateInteractor.currentCall?.enqueue(
        RateCallback(rateInteractor)
    )
}
