/*
 * Wraps the "medicines" key around the nested Medicines envelope.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class MedicinesModel(
    @SerializedName("medicines") val medicines: Medicines?
)
