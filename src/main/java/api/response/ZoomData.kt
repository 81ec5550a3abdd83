/*
 * Zoom bounds given as Int min and max, with a Float distance.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ZoomData(
    @SerializedName("min") val min: Int,
    @SerializedName("max") val max: Int,
    @SerializedName("distance") val distance: Float
)
