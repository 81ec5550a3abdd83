/*
 * Holds the directory service, a RefreshCallback listener and the current rate call. Nothing here
 * starts or reads the call.
 */
package app.data.api.callback

import api.response.RateModel
import app.network.ApiClient
import app.remote.api.DirectoryService
import app.ui.callback.RefreshCallback
import retrofit2.Call

class RateRequest {

    val service: DirectoryService = ApiClient.createService(DirectoryService::class.java)
    var listener: RefreshCallback? = null

    var currentCall: Call<RateModel>? = null

}
