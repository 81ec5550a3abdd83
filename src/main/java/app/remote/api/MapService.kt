/*
 * Retrofit API requesting map data with a form-encoded POST to map. It sends latitude, longitude
 * and an integer zoom level, plus secret and token headers.
 */
package app.remote.api

import api.response.MapModel
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface MapService {

    @FormUrlEncoded
    @POST("map")
    fun getMap(
            @Header("secret") secretKey: String,
            @Header("token") token: String,
            @Field("lat") latitude: Double,
            @Field("long") longitude: Double,
            @Field("zoom") zoomLevel: Int
    ): Call<MapModel>

}
