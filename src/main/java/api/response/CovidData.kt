package api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is contents, while the Kotlin property is named items.
 */
data class CovidData (
    @SerializedName("stats"    ) var stats   : Stats,
    @SerializedName("contents" ) var items   : List<Content>
)
