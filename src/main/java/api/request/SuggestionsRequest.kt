/*
 * Carries a required secret and token under keys of the same names.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SuggestionsRequest(
    @SerializedName("secret")
    val secret: String,
    @SerializedName("token")
    val token: String,
)
