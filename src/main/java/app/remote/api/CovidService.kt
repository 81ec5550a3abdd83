/*
 * Retrofit API declaring a POST to covid19 that sends only secret and token headers.
 */
package app.remote.api

import api.response.CovidModel
import retrofit2.Call
import retrofit2.http.Header
import retrofit2.http.POST

interface CovidService {
    @POST("covid19")
    fun getCovidInfo(
        @Header("secret") secretKey: String,
        @Header("token") token: String
    ): Call<CovidModel>

}
