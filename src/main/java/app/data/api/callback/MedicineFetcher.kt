/*
 * Fetches a list of medicines and reports to a MedicineListCallback. fetch signals onStart, builds
 * a listMedicines call from the request, stores it in call and enqueues it with an inline
 * callback. Status 0 maps each entry through ResponseMapper.toMedicine. Other statuses and HTTP
 * errors go to onFailure, and transport failures go only to onFinish.
 */
package app.data.api.callback

import api.request.MedicinesRequest
import api.response.MedicinesModel
import app.mapper.ResponseMapper
import app.network.ApiClient
import app.remote.api.MedicineListService
import app.remote.model.ErrorResponse
import app.ui.callback.MedicineListCallback
import com.miravio.darukhane.domain.Medicine
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

@Suppress("MemberVisibilityCanPrivate")
class MedicineFetcher {
	
	var call: Call<MedicinesModel>? = null
	var listener: MedicineListCallback? = null
	
	val service = ApiClient.createService(MedicineListService::class.java)
	
	fun fetch(model: MedicinesRequest) {
		listener?.onStart()
		
		// Each fetch overwrites call with the new request. secret, token, from and limit are
		// passed in that order.
		call = service.listMedicines(
			model.secret,
			model.token,
			model.from,
			model.limit
		)
		
		call?.enqueue(
			object : Callback<MedicinesModel> {
				override fun onResponse(call: Call<MedicinesModel>,
				                        response: Response<MedicinesModel>
				) {
					if (response.body() != null && response.isSuccessful) {
						
						val result = response.body()!!
						
						// status 0 means the server handled the request successfully
						if (result.medicines!!.status == 0) {
							// medicines, data and list must all be non-null, and the !! checks let
							// the later reads skip them. Entries keep server order, and count is
							// passed as the server sent it rather than taken from the list size.
							val models = arrayListOf<Medicine>()
							
							for (model in result.medicines.data!!.list!!) {
								models.add(
									ResponseMapper.toMedicine(model)
								)
							}
							
							listener?.onMedicinesLoaded(
								models,
								result.medicines.data.count
							)
							
						} else {
							listener?.onFailure(
								result.medicines.status,
								result.medicines.message
							)
						}
						
					} else {
						
						// parse the error body sent by the server
						val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(
							ErrorResponse::class.java,
							arrayOf<Annotation>())
						
						val error = try {
							converter.convert(response.errorBody()!!)!!
						} catch (e: IOException) {
							e.printStackTrace()
							ErrorResponse()
						} catch (e: NullPointerException) {
							e.printStackTrace()
							ErrorResponse()
						}
						
						listener?.onFailure(
							error.error.status,
							error.error.message
						)
					}
				}
				
				override fun onFailure(call: Call<MedicinesModel>, t: Throwable) {
					t.printStackTrace()
					
					listener?.onFinish()
				}
			}
		)
	}
}
