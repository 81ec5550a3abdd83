/*
 * Same envelope as Search, with nullable msg and a nullable Data payload.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Setup(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: Data?
)
