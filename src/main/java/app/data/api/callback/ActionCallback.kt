/*
 * Turns a DirectoryViewModel response into calls on the EmptyCallback held by an ActionHolder, and
 * the listener is read again at each callback. Status 0 in the body gives onNoData and any other
 * status gives onFailure. An HTTP error is first decoded into an ErrorResponse, and a transport
 * failure reaches the listener only through onFinish.
 */
package app.data.api.callback

import api.response.DirectoryViewModel
import app.network.ApiClient
import app.remote.model.ErrorResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class ActionCallback(val holder: ActionHolder) : Callback<DirectoryViewModel> {
	
	override fun onResponse(call: Call<DirectoryViewModel>, response: Response<DirectoryViewModel>) {
		
		if (response.body() != null && response.isSuccessful) {
			
			val result = response.body()!!
			
			// status 0 means the server handled the request successfully
			if (result.directoryView.status == 0) {
				
				holder.listener?.onNoData()
				
			} else {
				holder.listener?.onFailure(
					result.directoryView.status,
					result.directoryView.message
				)
			}
			
		} else {
			
			// parse the error body sent by the server
			val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(
				ErrorResponse::class.java,
				arrayOf<Annotation>())
			
			// A missing error body or a null conversion trips !!, and a read error throws
			// IOException. Both give a default ErrorResponse, so onFailure still fires.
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
	
	override fun onFailure(call: Call<DirectoryViewModel>, t: Throwable) {
		t.printStackTrace()
		
		holder.listener?.onFinish()
	}
}
