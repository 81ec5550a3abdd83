/*
 * Gson model of the share text and URL nested inside a pharmacy item.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class PharmacyShare(
    @SerializedName("text")
    val text: String?,
    @SerializedName("url")
    val url: String?
)
