/*
 * Retrofit callback that unpacks a device setup response for the map and notifies the MapCallback
 * in its ZoomReportRequest. With status 0, it converts zoomData into Zoom values and reportItems
 * into Report values. It then passes them, together with device_hash and showCovid, to
 * onMapDataLoaded in a single call. Nonzero statuses and unsuccessful responses go to onFailure,
 * and transport failures reach only onFinish.
 */
package app.data.api.callback

import api.response.SetupModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ZoomReportCallback(val request: ZoomReportRequest) : Callback<SetupModel> {

    override fun onResponse(call: Call<SetupModel>, response: Response<SetupModel>) {
        if (response.body() != null && response.isSuccessful) {
            val data = response.body()
            // Every field on the success path is asserted with !!. A missing setup, data,
            // zoomData, reportItems or device_hash throws before the listener is called, so the
            // listener never receives a partial result.
            if (data!!.setup!!.status == 0) {
                // Each Zoom copies min, max and distance from its item unchanged, keeping the
                // server's order.
                val zooms = data.setup!!.data!!.zoomData!!.map { model ->
                    Zoom(
                        min = model.min,
                        max = model.max,
                        distance = model.distance
                    )
                }

                val reports = data.setup!!.data!!.reportItems!!.map { model ->
                    Report(
                        id = model.id,
                        name = model.name
                    )
                }

                if (request.listener != null) {
                    request.listener!!.onMapDataLoaded(
                        data.setup!!.data!!.device_hash!!,
                        zooms,
                        reports,
                        data.setup!!.data!!.showCovid
                    )
                }
            } else {
                if (request.listener != null) {
                    request.listener!!.onFailure(data.setup!!.status, data.setup!!.msg!!)
                }
            }
        } else {
            var errorResponse: ErrorResponse? = null
            // Error parsing falls back to a default ErrorResponse on a missing body, a null result
            // or a read failure.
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

    override fun onFailure(call: Call<SetupModel>, t: Throwable) {
        t.printStackTrace()
        if (request.listener != null) {
            request.listener!!.onFinish()
        }
    }
}
