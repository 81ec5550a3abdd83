/*
 * Credentials, from, limit and a nullable keyword; Gson's default settings drop a null keyword.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class MedicinesSearchRequest(
    @SerializedName("secret") val secret: String,
    @SerializedName("token") val token: String,
    @SerializedName("from") val from: Int,
    @SerializedName("limit") val limit: Int,
    @SerializedName("keyword") val keyword: String?
)
