/*
 * Response envelope for map results: an Int status, an optional message and a nullable MapData
 * payload.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Map(
    @SerializedName("status") val status: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: MapData?
)
