/*
 * Gson reads the object under the "directory_get" key into a nullable Get.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class GetModel(
    @SerializedName("directory_get") val get: Get?
)
