package api.response

import com.google.gson.annotations.SerializedName

/**
 * Keys are capitalised as in the JSON. Every count is a primitive Int, so a missing key reads as
 * 0, not null.
 */
data class Global(
    @SerializedName("NewConfirmed") val newConfirmed: Int,
    @SerializedName("TotalConfirmed") val totalConfirmed: Int,
    @SerializedName("NewDeaths") val newDeaths: Int,
    @SerializedName("TotalDeaths") val totalDeaths: Int,
    @SerializedName("NewRecovered") val newRecovered: Int,
    @SerializedName("TotalRecovered") val totalRecovered: Int
)
