package api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the directory_report key.
 */
data class ReportModel(
    @SerializedName("directory_report")
    var directoryReport: Report
)
