/*
 * Holds the CovidService created by ApiClient, a slot for the pending call, and the CovidCallback
 * that CovidStatsCallback notifies.
 */
package app.data.api.callback

import api.response.CovidModel
import app.network.ApiClient
import app.remote.api.CovidService
import app.ui.callback.CovidCallback
import retrofit2.Call

@Suppress("MemberVisibilityCanPrivate")
class CovidStatsHolder {
	
	var call: Call<CovidModel>? = null
	var listener: CovidCallback? = null
	
	val service = ApiClient.createService(CovidService::class.java)
}
