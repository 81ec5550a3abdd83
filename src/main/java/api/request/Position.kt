/*
 * Map point serialized as lat, long and zoom, nested in searches.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class Position(
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double,
    @SerializedName("zoom") val zoom: Int
)
