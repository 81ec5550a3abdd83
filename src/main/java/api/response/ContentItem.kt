/*
 * A title and description pair, both nullable and null when absent.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class ContentItem (

    @SerializedName("title"       ) var title       : String? = null,
    @SerializedName("description" ) var description : String? = null

)
