/*
 * A PharmacyItem list, suggestion strings and a count; both lists may be null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SearchData(
    @SerializedName("list")
    val list: List<PharmacyItem>?,
    @SerializedName("suggestions")
    val suggestions: List<String>?,
    @SerializedName("count")
    val count: Int
)
