/*
 * Reports the outcome of a MedicineViewModel request to the EmptyCallback held by an UpdateHolder,
 * passing no data on success. Status 0 gives onNoData, and other statuses give onFailure with the
 * server's status and message. A transport failure gives onFinish only.
 */
package app.data.api.callback

import api.response.MedicineViewModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class UpdateCallback(val holder: UpdateHolder) : Callback<MedicineViewModel> {
	
	override fun onResponse(call: Call<MedicineViewModel>, response: Response<MedicineViewModel>) {
		
		if (response.body() != null && response.isSuccessful) {
			
			val result = response.body()!!
			
			// status 0 means the server handled the request successfully
			if (result.medicineView.status == 0) {
				
				holder.listener?.onNoData()
				
			} else {
				holder.listener?.onFailure(
					result.medicineView.status,
					result.medicineView.message
				)
			}
			
		} else {
			
			// parse the error body sent by the server
			val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(
				ErrorResponse::class.java,
				arrayOf<Annotation>())
			
			// When the error body is missing, decodes to null or fails to read, a default
			// ErrorResponse takes its place, so onFailure is still called.
			val error = try {
				converter.convert(response.errorBody()!!)!!
			} catch (e: IOException) {
				e.printStackTrace()
				ErrorResponse()
			} catch (e: NullPointerException) {
				e.printStackTrace()
				ErrorResponse()
			}
			
			holder.listener?.onFailure(
				error.error.status,
				error.error.message
			)
		}
	}
	
	override fun onFailure(call: Call<MedicineViewModel>, t: Throwable) {
		t.printStackTrace()
		
		holder.listener?.onFinish()
	}
}
