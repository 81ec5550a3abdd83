/*
 * Gson search body: credentials, keyword, integer type, paging values and an optional Position.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SearchRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("keyword") val keyword: String,
    @SerializedName("type") val type: Int,
    @SerializedName("from") val from: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("position") val position: Position?
)
