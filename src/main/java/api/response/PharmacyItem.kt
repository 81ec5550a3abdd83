/*
 * Gson maps each JSON key of one pharmacy entry to a property of PharmacyItem. The type and share
 * keys are parsed into nested PharmacyType and PharmacyShare objects.
 */
package api.response

import com.google.gson.annotations.SerializedName

/**
 * The coordinates lat and long stay strings as received. The Int, Float and Boolean fields are
 * non-null, so a key missing from the JSON leaves them at 0 or false.
 */
data class PharmacyItem(
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: PharmacyType?,
    @SerializedName("plan")
    val plan: Int,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("website")
    val website: String?,
    @SerializedName("instagram")
    val instagram: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("phone")
    val phone: String?,
    @SerializedName("lat")
    val lat: String?,
    @SerializedName("long")
    val long: String?,
    @SerializedName("rate")
    val rate: Float,
    @SerializedName("hash")
    val hash: String?,
    @SerializedName("share")
    val share: PharmacyShare?,
    @SerializedName("claimable")
    val claimable: Boolean,
    @SerializedName("reportable")
    val reportable: Boolean,
    @SerializedName("status")
    val status: Int
)
