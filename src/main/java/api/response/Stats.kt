package api.response

import com.google.gson.annotations.SerializedName

/**
 * Both counters reuse Global, so the iran object must carry the same keys.
 */
data class Stats(
    @SerializedName("global") val global: Global?,
    @SerializedName("iran") val iran: Global?,
    @SerializedName("last_update") val last_update: LastUpdate?
)
