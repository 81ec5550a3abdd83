/*
 * Retrofit callback for a directory report submission that notifies the MessageCallback held in
 * its SubmitRequest. Status 0 sends the server's message to onMessage. A nonzero status sends its
 * status and message to onFailure, as does an unsuccessful HTTP response once its error body is
 * parsed. A transport failure calls only onFinish.
 */
package app.data.api.callback

import api.response.ReportModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class SubmitCallback(val request: SubmitRequest) : Callback<ReportModel> {

    override fun onResponse(call: Call<ReportModel>, response: Response<ReportModel>) {
        if (response.body() != null && response.isSuccessful) {
            val data = response.body()
            if (data!!.directoryReport.status == 0) {
                if (request.listener != null) {
                    request.listener!!.onMessage(data.directoryReport.message)
                }
            } else {
                if (request.listener != null) {
                    request.listener!!.onFailure(data.directoryReport.status, data.directoryReport.message)
                }
            }
        } else {
            var errorResponse: ErrorResponse? = null
            // A missing or unreadable error body yields a default ErrorResponse, so errorResponse
            // is never null at the listener call.
            val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(ErrorResponse::class.java, arrayOfNulls(0))
            try {
                errorResponse = converter.convert(response.errorBody()!!)!!
            } catch (e: IOException) {
                e.printStackTrace()
                errorResponse = ErrorResponse()
            } catch (e: NullPointerException) {
                e.printStackTrace()
                errorResponse = ErrorResponse()
            }
            if (request.listener != null) {
                request.listener!!.onFailure(errorResponse!!.error.status, errorResponse.error.message)
            }
        }
    }

    override fun onFailure(call: Call<ReportModel>, t: Throwable) {
        t.printStackTrace()
        if (request.listener != null) {
            request.listener!!.onFinish()
        }
    }
}
