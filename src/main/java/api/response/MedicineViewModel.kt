package api.response

import com.google.gson.annotations.SerializedName

/**
 * Wraps the "medicine_view" key.
 */
data class MedicineViewModel(
    @SerializedName("medicine_view") val medicineView: View
)
