/*
 * Suggestion envelope: an Int status, a nullable message and a nullable SuggestionData payload.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Suggestion(
    @SerializedName("status") val status: Int,
    @SerializedName("msg") val msg: String?,
    @SerializedName("data") val data: SuggestionData?
)
