package api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the directory_view key, like ReportModel.
 */
data class DirectoryViewModel(
    @SerializedName("directory_view")
    var directoryView: View
)
