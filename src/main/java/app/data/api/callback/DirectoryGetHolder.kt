/*
 * Shared by a request and its DirectoryGetCallback, so replacing or clearing listener while a call
 * is in flight redirects or drops that call's result.
 */
package app.data.api.callback

import api.response.GetModel
import app.network.ApiClient
import app.remote.api.DirectoryService
import app.ui.callback.PharmacyCallback
import retrofit2.Call

/**
 * Detail requests go through DirectoryService. Callbacks read listener when the response arrives.
 */
@Suppress("MemberVisibilityCanPrivate")
class DirectoryGetHolder {
	
	var call: Call<GetModel>? = null
	var listener: PharmacyCallback? = null
	
	val service = ApiClient.createService(DirectoryService::class.java)
}
