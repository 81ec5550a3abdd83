/*
 * Gson response body that holds the search result under the key medicines_search.
 */
package api.response

import com.google.gson.annotations.SerializedName

data class MedicinesSearchModel(
    @SerializedName("medicines_search")
    val medicines: Medicines?
)
