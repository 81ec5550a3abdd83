/*
 * Runs a pharmacy search and reports the result through the DorlaNixCallback in listener.
 * fetchPharmacies calls onStart, serializes the optional position to JSON, stores the Retrofit
 * call in currentCall and enqueues it. A status 0 response is mapped with
 * ResponseMapper.toPharmacy and passed on with the server's suggestions and total count. Other
 * statuses and HTTP errors go to onFailure, and transport failures go only to onFinish.
 */
package app.data.api.callback

import api.request.SearchRequest
import api.response.SearchModel
import app.mapper.ResponseMapper
import app.network.ApiClient
import app.remote.api.SearchService
import app.remote.model.ErrorResponse
import app.ui.callback.DorlaNixCallback
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class PharmacyInteractor {

    val service: SearchService = ApiClient.createService(SearchService::class.java)
    var listener: DorlaNixCallback? = null
    var currentCall: Call<SearchModel>? = null

    fun fetchPharmacies(model: SearchRequest) {
        listener?.onStart()

        // The position is sent as a JSON string
        val positionJson: String? = model.position?.let {
            // A null position skips Gson entirely and passes null as position.
            val gson: Gson = GsonBuilder().create()
            gson.toJson(it)
        }

        // keyword is sent as the name parameter. The earlier currentCall is overwritten without
        // being cancelled.
        currentCall = service.searchAll(
            secretKey = model.secret,
            token = model.token,
            name = model.keyword,
            type = model.type,
            from = model.from,
            limit = model.limit,
            position = positionJson
        )

        currentCall?.enqueue(object : Callback<SearchModel> {
            override fun onResponse(call: Call<SearchModel>, response: Response<SearchModel>) {
                if (response.body() != null && response.isSuccessful) {
                    val data = response.body()!!.search!!

                    if (data.status == 0) {
                        val items = data.data!!.list!!
                        // A missing suggestions list becomes empty, unlike list, whose absence
                        // throws through !!.
                        val extras = data.data.suggestions ?: emptyList()
                        val total = data.data.count

                        val pharmacies = ArrayList(items.map { ResponseMapper.toPharmacy(it) })

                        listener?.onPharmacySearched(pharmacies, extras, total)
                    } else {
                        // msg is asserted non-null here, so a nonzero status that arrives without
                        // msg throws instead of reaching onFailure.
                        listener?.onFailure(data.status, data.msg!!)
                    }
                } else {
                    var errorResponse: ErrorResponse? = null
                    // Falls back to a default ErrorResponse when the error body is missing,
                    // converts to null or cannot be read.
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
                    listener?.onFailure(errorResponse!!.error.status, errorResponse.error.message)
                }
            }

            override fun onFailure(call: Call<SearchModel>, t: Throwable) {
                t.printStackTrace()
                listener?.onFinish()
            }
        })
    }
}
