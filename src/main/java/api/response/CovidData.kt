package api.response

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is contents, while the Kotlin property is named content.
 */
data class CovidData (
    @SerializedName("stats"    ) var stats   : Stats?         = null,
    @SerializedName("contents" ) var content : List<Content>? = null
)
