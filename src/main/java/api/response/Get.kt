/*
 * Status envelope whose data, when present, is one PharmacyItem; msg and data may be null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Get(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: PharmacyItem?
)
