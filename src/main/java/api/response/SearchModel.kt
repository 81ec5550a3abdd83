/*
 * Wraps the search key; search defaults to null when the key is missing.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class SearchModel(
    @SerializedName("search")
    var search: Search? = null
)
