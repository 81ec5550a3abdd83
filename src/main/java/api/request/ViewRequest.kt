/*
 * Like the suggestions request, but adds a required hash alongside secret and token.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class ViewRequest(
    @SerializedName("secret")
    val secret: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("hash")
    val hash: String
)
