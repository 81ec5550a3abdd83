/*
 * Gson body sending an integer rate for the item named by hash, plus credentials, latitude and
 * longitude.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class RateRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("hash") val hash: String,
    @SerializedName("rate") val rate: Int,
    @SerializedName("lat") val lat: Double,
    @SerializedName("long") val long: Double
)
