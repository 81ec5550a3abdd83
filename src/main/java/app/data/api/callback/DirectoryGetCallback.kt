/*
 * A Retrofit callback for a pharmacy detail request that turns each outcome into one call on the
 * holder's listener. A success with status 0 delivers the mapped pharmacy. A success with any
 * other status goes to onFailure with the server's code and message. So does an HTTP error whose
 * body is parsed into ErrorResponse. The listener is read when the response arrives; if it is
 * null, the result is dropped.
 */
package app.data.api.callback

import api.response.GetModel
import app.mapper.ResponseMapper
import app.network.ApiClient
import app.remote.model.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class DirectoryGetCallback(val holder: DirectoryGetHolder) : Callback<GetModel> {
	
	
	override fun onResponse(call: Call<GetModel>, response: Response<GetModel>) {
		
		// A success with a null body lands in the else branch, where the null errorBody() triggers
		// the NullPointerException fallback.
		if (response.body() != null && response.isSuccessful) {
			
			val result = response.body()!!
			
			// status 0 means the server handled the request successfully
			if (result.get!!.status == 0) {
				// The whole data payload maps to one pharmacy, reported through onPharmacyLoaded.
				holder.listener?.onPharmacyLoaded(
					ResponseMapper.toPharmacy(result.get.data)
				)
				
			} else {
				holder.listener?.onFailure(
					result.get.status,
					result.get.msg!!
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
				// A missing or unreadable error body still reaches onFailure, carrying Error's
				// default status and message.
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
	
	/**
	 * Only onFinish is sent when no HTTP response arrived.
	 */
	override fun onFailure(call: Call<GetModel>, t: Throwable) {
		t.printStackTrace()
		
		holder.listener?.onFinish()
	}
}
