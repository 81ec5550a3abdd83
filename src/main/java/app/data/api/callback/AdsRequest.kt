/*
 * Shared state for ad requests: the suggestion service, the current call, and a listener of the
 * imported app.ui.callback.AdsCallback type.
 */
package app.data.api.callback

import api.response.SuggestionsModel
import app.network.ApiClient
import app.remote.api.SuggestionService
import app.ui.callback.AdsCallback
import retrofit2.Call

class AdsRequest {

    val service: SuggestionService = ApiClient.createService(SuggestionService::class.java)
    var listener: AdsCallback? = null

    var currentCall: Call<SuggestionsModel>? = null

}
