/*
 * Same status, msg and data envelope as Get, but data holds SearchData.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Search(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: SearchData?
)
