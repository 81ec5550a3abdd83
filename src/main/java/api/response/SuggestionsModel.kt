/*
 * Wraps the "suggestions" key around the nested Suggestion envelope.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SuggestionsModel(
    @SerializedName("suggestions") val suggestions: Suggestion?
)
