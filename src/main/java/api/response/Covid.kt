/*
 * Status envelope where the JSON key msg fills message and data holds CovidData.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Covid(
    @SerializedName("status")
    val status: Int,
    @SerializedName("msg")
    val message: String,
    @SerializedName("data")
    val data: CovidData
)
