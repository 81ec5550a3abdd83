/*
 * Gson wrapper that reads the directory_rate key into the rate property.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class RateModel(
    @SerializedName("directory_rate")
    val rate: Rate?
)
