/*
 * Turns a MapModel response into a page of Pharmacy objects for the PharmacyPageCallback held by a
 * PharmacyHolder. Status 0 passes the mapped pharmacies with zoomOut and count. Any other status,
 * or an HTTP error decoded into an ErrorResponse, goes to onFailure, and a transport failure goes
 * only to onFinish.
 */
package app.data.api.callback

import api.response.MapModel
import app.mapper.ResponseMapper
import app.network.ApiClient
import app.remote.model.ErrorResponse
import com.miravio.darukhane.domain.Pharmacy
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

class PharmacyListCallback(val holder: PharmacyHolder) : Callback<MapModel> {
	
	override fun onResponse(call: Call<MapModel>, response: Response<MapModel>) {
		
		if (response.body() != null && response.isSuccessful) {
			
			val result = response.body()!!
			
			// status 0 means the server handled the request successfully
			if (result.map!!.status == 0) {
				// Items keep server order. An empty list still reaches onPharmacyPageLoaded with
				// the zoom level and total.
				val models = arrayListOf<Pharmacy>()
				
				// map, data and list must be non-null. These !! checks also let the later reads of
				// data.zoomOut and data.count go unchecked.
				for (model in result.map.data!!.list!!) {
					models.add(
						ResponseMapper.toPharmacy(model)
					)
				}
				
				holder.listener?.onPharmacyPageLoaded(
					models,
					result.map.data.zoomOut,
					result.map.data.count
				)
				
			} else {
				// On a non-zero status msg must be present, since !! throws before onFailure is
				// reached.
				holder.listener?.onFailure(
					result.map.status,
					result.map.msg!!
				)
			}
			
		} else {
			
			// parse the error body sent by the server
			val converter = ApiClient.retrofit.responseBodyConverter<ErrorResponse>(
				ErrorResponse::class.java,
				arrayOf<Annotation>())
			
			// A missing, null or unreadable error body gives a default ErrorResponse instead.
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
	
	override fun onFailure(call: Call<MapModel>, t: Throwable) {
		t.printStackTrace()
		
		holder.listener?.onFinish()
	}
}
