/*
 * Gson request body with only the secret and token fields.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class CovidRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String
)
