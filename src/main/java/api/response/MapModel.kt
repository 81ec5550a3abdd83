/*
 * Wraps the "map" key so Gson can reach the nested Map envelope.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class MapModel(
    @SerializedName("map") val map: Map?
)
