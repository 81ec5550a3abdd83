/*
 * Holds the update time as an Int timestamp plus two nullable date strings.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class LastUpdate(
    @SerializedName("timestamp") val timestamp: Int,
    @SerializedName("date") val date: String?,
    @SerializedName("jdate") val jdate: String?
)
