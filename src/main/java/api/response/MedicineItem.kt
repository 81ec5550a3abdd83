/*
 * Holds one medicine entry from a medicines list response; every value is a nullable String, so a
 * missing key comes through as null instead of failing.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * Property names copy their snake_case JSON keys one for one, so renaming a property in Kotlin
 * does not change the wire format. Names and brands each come in _fa and _en pairs. Callers must
 * null-check every field before using it.
 */
data class MedicineItem(
    @SerializedName("hash") val hash: String?,
    @SerializedName("name_fa") val name_fa: String?,
    @SerializedName("name_en") val name_en: String?,
    @SerializedName("brand_fa") val brand_fa: String?,
    @SerializedName("brand_en") val brand_en: String?,
    @SerializedName("name_list") val name_list: String?,
    @SerializedName("medicinal_forms") val medicinal_forms: String?,
    @SerializedName("medicine_group") val medicine_group: String?,
    @SerializedName("treatment_group") val treatment_group: String?,
    @SerializedName("indication") val indication: String?,
    @SerializedName("action_mechanism") val action_mechanism: String?,
    @SerializedName("interferences") val interferences: String?,
    @SerializedName("contraindications") val contraindications: String?,
    @SerializedName("popular_side_effects") val popular_side_effects: String?,
    @SerializedName("main_side_effects") val main_side_effects: String?,
    @SerializedName("breastfeeding_conditions") val breastfeeding_conditions: String?,
    @SerializedName("pregnancy_conditions") val pregnancy_conditions: String?,
    @SerializedName("notes") val notes: String?,
    @SerializedName("storage_conditions") val storage_conditions: String?
)
