/*
 * State read by ZoomReportCallback: the device setup service, the MapCallback listener it
 * notifies, and the current setup call.
 */
package app.data.api.callback

import api.response.SetupModel
import app.network.ApiClient
import app.remote.api.DeviceSetupService
import app.ui.callback.MapCallback
import retrofit2.Call

class ZoomReportRequest {

    val service: DeviceSetupService = ApiClient.createService(DeviceSetupService::class.java)
    var listener: MapCallback? = null

    var currentCall: Call<SetupModel>? = null

}
