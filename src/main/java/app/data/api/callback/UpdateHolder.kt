/*
 * Holds the MedicineService built by ApiClient, a slot for the pending call, and the EmptyCallback
 * listener that UpdateCallback reads for each response.
 */
package app.data.api.callback

import api.response.MedicineViewModel
import app.network.ApiClient
import app.remote.api.MedicineService
import app.ui.callback.EmptyCallback
import retrofit2.Call

@Suppress("MemberVisibilityCanPrivate")
class UpdateHolder {
	
	var call: Call<MedicineViewModel>? = null
	var listener: EmptyCallback? = null
	
	val service = ApiClient.createService(MedicineService::class.java)
}
