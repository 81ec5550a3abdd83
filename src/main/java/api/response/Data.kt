/*
 * Setup payload where only showCovid is non-null; the keys zoom_distances_algorithm and
 * report_items fill zoomData and reportItems.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("device_hash")
    val device_hash: String?,
    @SerializedName("zoom_distances_algorithm")
    val zoomData: List<ZoomData>?,
    @SerializedName("report_items")
    val reportItems: List<ReportData>?,
    @SerializedName("show_covid")
    val showCovid: Boolean
)
