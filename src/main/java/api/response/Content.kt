/*
 * Holds one content entry read by Gson, with a nested list of ContentItem; every property is
 * nullable and defaults to null, so absent keys stay null.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Content (

    @SerializedName("title"      ) var title      : String?            = null,
    @SerializedName("slug"       ) var slug       : String?            = null,
    @SerializedName("image_list" ) var image_list : String?            = null,
    @SerializedName("image"      ) var image      : String?            = null,
    @SerializedName("content"    ) var content    : List<ContentItem>? = null

)
