/*
 * Only hash is required, and every descriptive text may be null, so a screen must allow for any of
 * them to be missing. As a data class, two medicines are equal only when every field matches, not
 * just the hash. Goes through a Parcel as a serialized object via SerialCreator.
 */
package com.miravio.darukhane.domain

/**
 * A medicine from the server, also the Room entity of the Medicine table (bookmarks). The fields
 * are plain Java fields, read by the generated DAO code.
 */
data class Medicine(
    @JvmField val hash: String,
    @JvmField val nameFa: String?,
    @JvmField val nameEn: String?,
    @JvmField val brandFa: String?,
    @JvmField val brandEn: String?,
    @JvmField val nameList: String?,
    @JvmField val medicinalForms: String?,
    @JvmField val medicineGroup: String?,
    @JvmField val treatmentGroup: String?,
    @JvmField val indication: String?,
    @JvmField val actionMechanism: String?,
    @JvmField val interferences: String?,
    @JvmField val contraindications: String?,
    @JvmField val popularSideEffects: String?,
    @JvmField val mainSideEffects: String?,
    @JvmField val breastfeedingConditions: String?,
    @JvmField val pregnancyConditions: String?,
    @JvmField val notes: String?,
    @JvmField val storageConditions: String?
) : SerialParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Medicine::class.java)
    }
}
