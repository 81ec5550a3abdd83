/*
 * Retrofit API fetching search suggestions with a GET that sends only secret and token headers.
 */
package app.remote.api

import api.response.SuggestionsModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface SuggestionService {
    @GET("suggestions/search")
    fun getSuggestions(
        @Header("secret") secretKey: String,
        @Header("token") token: String
    ): Call<SuggestionsModel>
}
