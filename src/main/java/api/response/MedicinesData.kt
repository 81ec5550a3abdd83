/*
 * One page of medicines: a nullable list of MedicineItem plus an Int count from JSON.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class MedicinesData(
    @SerializedName("list") val list: List<MedicineItem>?,
    @SerializedName("count") val count: Int
)
