/*
 * Reads the "iran" counters into primary and the "global" counters into secondary, along with an
 * optional update time.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Stats(
    @SerializedName("global") val secondary: Global,
    @SerializedName("iran") val primary: Global,
    @SerializedName("last_update") val last_update: LastUpdate?
)
