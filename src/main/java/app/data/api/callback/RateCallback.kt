/*
 * A Retrofit callback for a rate request that passes the outcome to request.listener when one is
 * set. A successful body with status 0 calls onRefresh, and any other status calls onFailure with
 * the server's status and message. For an HTTP error, the body is parsed into ErrorResponse
 * through the shared Retrofit converter, falling back to default values when the body is missing
 * or unreadable, and onFailure is called. A request that got no response at all calls only
 * onFinish.
 */
package app.data.api.callback

import android.util.Log
import api.response.RateModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class RateCallback(val request: RateRequest) : Callback<RateModel> {

    override fun onResponse(call: Call<RateModel>, response: Response<RateModel>) {
        if (response.body() != null && response.isSuccessful) {
            val data = response.body()
            Log.d("RateInteractorImpl", data.toString())

            if (data!!.rate!!.status == 0) {
                if (request.listener != null) {
                    request.listener!!.onRefresh()
                }
            } else {
                if (request.listener != null) {
                    request.listener!!.onFailure(data.rate!!.status, data.rate!!.msg!!)
                }
            }
        } else {
            var errorResponse: ErrorResponse? = null
            // arrayOfNulls(0) is an empty annotation array, so the converter is chosen by the
            // ErrorResponse type alone.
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

    override fun onFailure(call: Call<RateModel>, t: Throwable) {
        t.printStackTrace()
        if (request.listener != null) {
            request.listener!!.onFinish()
        }
    }
}
