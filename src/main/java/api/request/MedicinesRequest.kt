/*
 * Gson body with credentials and the paging values from and limit, both integers.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class MedicinesRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("from") val from: Int,
    @SerializedName("limit") val limit: Int
)
