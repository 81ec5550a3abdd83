/*
 * State read by SubmitCallback: the directory service, the MessageCallback listener it notifies,
 * and the current report call.
 */
package app.data.api.callback

import api.response.ReportModel
import app.network.ApiClient
import app.remote.api.DirectoryService
import app.ui.callback.MessageCallback
import retrofit2.Call

class SubmitRequest {

    val service: DirectoryService = ApiClient.createService(DirectoryService::class.java)
    var listener: MessageCallback? = null

    var currentCall: Call<ReportModel>? = null

}
