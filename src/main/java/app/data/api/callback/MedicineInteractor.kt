/*
 * Runs a medicine search and reports its outcome through the MedicineResultCallback held in
 * listener. fetchMedicines calls onStart, stores the Retrofit call in currentCall and enqueues it.
 * The response maps each item with ResponseMapper.toMedicine and passes the list with the server's
 * count, or it reports a status and message through onFailure. Set listener before calling,
 * because every notification goes through a null-safe call and nothing is reported while it is
 * null.
 */
package app.data.api.callback

import api.request.MedicinesSearchRequest
import api.response.MedicineItem
import api.response.MedicinesSearchModel
import app.mapper.ResponseMapper
import app.network.ApiClient
import app.remote.api.MedicineListService
import app.remote.model.ErrorResponse
import app.ui.callback.MedicineResultCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class MedicineInteractor {

    val service: MedicineListService = ApiClient.createService(MedicineListService::class.java)
    var listener: MedicineResultCallback? = null
    var currentCall: Call<MedicinesSearchModel>? = null

    fun fetchMedicines(model: MedicinesSearchRequest) {
        listener?.onStart()

        // This replaces any earlier call in currentCall without cancelling it, so currentCall
        // refers only to the latest search.
        currentCall = service.searchMedicines(
            secretKey = model.secret,
            token = model.token,
            from = model.from,
            limit = model.limit,
            keyword = model.keyword
        )

        currentCall?.enqueue(object : Callback<MedicinesSearchModel> {
            override fun onResponse(call: Call<MedicinesSearchModel>, response: Response<MedicinesSearchModel>) {
                if (response.body() != null && response.isSuccessful) {
                    val data = response.body()!!.medicines!!

                    // Status 0 means success. The medicines, data and list fields must then be
                    // present, or !! throws inside onResponse.
                    if (data.status == 0) {
                        val items: List<MedicineItem> = data.data!!.list!!
                        val total = data.data.count

                        val medicines = ArrayList(items.map { ResponseMapper.toMedicine(it) })

                        listener?.onMedicineResultsLoaded(medicines, total)
                    } else {
                        listener?.onFailure(data.status, data.message)
                    }
                } else {
                    var errorResponse: ErrorResponse? = null
                    // Error bodies are parsed with the client's own converter. A null body, a null
                    // result or an IOException falls back to a default ErrorResponse, so
                    // errorResponse is non-null below.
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

            override fun onFailure(call: Call<MedicinesSearchModel>, t: Throwable) {
                // A transport failure calls only onFinish. The response paths above never call
                // onFinish.
                t.printStackTrace()
                listener?.onFinish()
            }
        })
    }
}
