/*
 * Map payload with optional report and pharmacy lists, plus Int count and zoomout values read from
 * JSON.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class MapData(
    @SerializedName("report_items") val reportItems: List<ReportData>?,
    @SerializedName("list") val list: List<PharmacyItem>?,
    @SerializedName("count") val count: Int,
    @SerializedName("zoomout") val zoomOut: Int
)
