/*
 * Response envelope for medicines: an Int status, a non-null message and a nullable MedicinesData
 * payload.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class Medicines(
    @SerializedName("status") val status: Int,
    @SerializedName("msg") val message: String,
    @SerializedName("data") val data: MedicinesData?
)
