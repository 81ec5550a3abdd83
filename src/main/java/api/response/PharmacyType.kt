/*
 * Gson model of a pharmacy's category, read from the type key of a pharmacy item, with its id,
 * name, both colour values and icon.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class PharmacyType(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("color_code")
    val colorCode: String?,
    @SerializedName("icon")
    val icon: String?
)
