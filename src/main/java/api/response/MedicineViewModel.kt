package api.response

import com.google.gson.annotations.SerializedName

/**
 * The property is named rate but reads the "medicine_view" key.
 */
data class MedicineViewModel(
    @SerializedName("medicine_view") val rate: View?
)
