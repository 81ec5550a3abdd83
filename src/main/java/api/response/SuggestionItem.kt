/*
 * One suggestion entry, carrying nullable source, type and link strings.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SuggestionItem(
    @SerializedName("source") val source: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("link") val link: String?
)
