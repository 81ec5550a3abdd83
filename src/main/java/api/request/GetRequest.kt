/*
 * Gson request body naming one item by its hash, with credentials.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class GetRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("hash") val hash: String
)
