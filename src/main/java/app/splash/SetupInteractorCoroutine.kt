/*
 * Sends the device-setup request through the interactor held by SplashScreenViewModel. run builds
 * a SetupRequest whose secret is derived from the app key and secret key, and notifies the
 * listener. It then passes the request's fields to the service and enqueues the call with a
 * ZoomReportCallback built on the same interactor.
 */
package app.splash

import app.common.buildToken
import app.data.api.callback.ZoomReportCallback
import api.request.SetupRequest

class SetupInteractorCoroutine(
        private val viewModel: SplashScreenViewModel,
        private val identity: String,
        private val name: String,
        private val manufacture: String,
        private val resolution: String,
        private val operator: String,
        private val connection: String,
        private val aid: String?,
        private val notification: String?,
        private val root: Int?,
) {

    fun run() {
        viewModel.setupInteractorImpl.let { interactor ->
            val setupRequest = SetupRequest(
                    secret = buildToken(viewModel.keyNDKRepositoryImpl.getAppKey(), viewModel.keyNDKRepositoryImpl.getSecretKey()),
                    identity = identity,
                    name = name,
                    manufacture = manufacture,
                    resolution = resolution,
                    operator = operator,
                    connection = connection,
                    aid = aid,
                    notification = notification,
                    root = root
            )

            // The listener is notified before the call exists, even if setupDevice then returns
            // null.
            interactor.listener?.onStart()

            val call = interactor.service.setupDevice(
                    secretKey = setupRequest.secret,
                    identityKey = setupRequest.identity,
                    deviceName = setupRequest.name,
                    manufacture = setupRequest.manufacture,
                    resolution = setupRequest.resolution,
                    operatorName = setupRequest.operator,
                    connectionType = setupRequest.connection,
                    advertisingId = setupRequest.aid,
                    notificationToken = setupRequest.notification,
                    isRooted = setupRequest.root
            )

            // Keeping the call lets SplashScreenViewModel.onCleared cancel it if the view model
            // goes away while the call is in flight.
            interactor.currentCall = call
            // If setupDevice returned null, nothing is enqueued and no later callback is triggered
            // from here.
            call?.enqueue(
                    ZoomReportCallback(interactor)
            )
        }
    }
}
