/*
 * Holds the MapService built by ApiClient, a slot for the pending call, and the
 * PharmacyPageCallback that PharmacyListCallback notifies.
 */
package app.data.api.callback

import api.response.MapModel
import app.network.ApiClient
import app.remote.api.MapService
import app.ui.callback.PharmacyPageCallback
import retrofit2.Call

@Suppress("MemberVisibilityCanPrivate")
class PharmacyHolder {
	
	var call: Call<MapModel>? = null
	var listener: PharmacyPageCallback? = null
	
	val service = ApiClient.createService(MapService::class.java)
}
