package api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the directory_report key; the property name rate differs from that key.
 */
data class ReportModel(
    @SerializedName("directory_report")
    var rate: Report? = null
)
