/*
 * Wraps the covid19 JSON key, whose value is read into a Covid.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class CovidModel(
    @SerializedName("covid19")
    var covid: Covid
)
