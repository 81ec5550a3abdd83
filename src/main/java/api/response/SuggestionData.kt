/*
 * Holds the nullable list of SuggestionItem entries taken from the "list" key.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SuggestionData(
    @SerializedName("list") val list: List<SuggestionItem>?
)
