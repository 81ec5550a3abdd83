/*
 * Pairs a DirectoryService built by ApiClient with a slot for the pending call and the
 * EmptyCallback listener that ActionCallback notifies.
 */
package app.data.api.callback

import api.response.DirectoryViewModel
import app.network.ApiClient
import app.remote.api.DirectoryService
import app.ui.callback.EmptyCallback
import retrofit2.Call

@Suppress("MemberVisibilityCanPrivate")
class ActionHolder {
	
	var call: Call<DirectoryViewModel>? = null
	var listener: EmptyCallback? = null
	
	val service = ApiClient.createService(DirectoryService::class.java)
}
