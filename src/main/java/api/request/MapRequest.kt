/*
 * Gson request body with credentials and a map point: latitude, longitude and zoom level.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class MapRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double,
    @SerializedName("zoom") val zoom: Int
)
