/*
 * Retrofit callback that turns a suggestions response into a list of Ads and notifies the listener
 * of the AdsRequest it was built with. Status 0 maps each item's source and link into an Ads. A
 * nonzero status or an unsuccessful HTTP response goes to onFailure, and a transport failure
 * reaches only onFinish.
 */
package app.data.api.callback

import api.response.SuggestionsModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import com.miravio.darukhane.domain.Ads
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class AdsCallback(val request: AdsRequest) : Callback<SuggestionsModel> {

    override fun onResponse(call: Call<SuggestionsModel>, response: Response<SuggestionsModel>) {
        if (response.body() != null && response.isSuccessful) {
            val data = response.body()
            // A missing suggestions, data, list, source or link throws through !! before the
            // listener is reached. On the failure branch, msg must be present too.
            if (data!!.suggestions!!.status == 0) {
                val ads = data.suggestions!!.data!!.list!!.map { model ->
                    Ads(
                        source = model.source!!,
                        link = model.link!!
                    )
                }

                if (request.listener != null) {
                    request.listener!!.onAdsLoaded(ads)
                }
            } else {
                if (request.listener != null) {
                    request.listener!!.onFailure(data.suggestions!!.status, data.suggestions!!.msg!!)
                }
            }
        } else {
            var errorResponse: ErrorResponse? = null
            // Error bodies are parsed with Retrofit's configured converter. A missing body, a null
            // result or unreadable JSON all become a default ErrorResponse, so errorResponse is
            // never null at the listener call.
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

    override fun onFailure(call: Call<SuggestionsModel>, t: Throwable) {
        t.printStackTrace()
        if (request.listener != null) {
            request.listener!!.onFinish()
        }
    }
}
