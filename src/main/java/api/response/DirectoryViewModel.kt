package api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the directory_view key under the property name rate, like ReportModel.
 */
data class DirectoryViewModel(
    @SerializedName("directory_view")
    var rate: View? = null
)
