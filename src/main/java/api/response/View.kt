/*
 * Status code and message, as read from the "medicine_view" object.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class View(
    @SerializedName("status") val status: Int,
    @SerializedName("msg") val message: String
)
