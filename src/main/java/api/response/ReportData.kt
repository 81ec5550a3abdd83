/*
 * An id with an optional name, read from keys id and name.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ReportData(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?
)
