/*
 * Gson model of a status and message, where the JSON key msg fills message.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Report(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val message: String
)
