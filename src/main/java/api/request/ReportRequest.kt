/*
 * Gson body reporting the item named by hash with an integer reason, credentials and coordinates.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ReportRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("hash") val hash: String,
    @SerializedName("reason") val reason: Int,
    @SerializedName("description") val description: String?,
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double
)
