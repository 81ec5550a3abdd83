/*
 * As a data class, equality compares every field, so the same pharmacy with a new rate or status
 * is a different value. plan, images and the other fields go into the one serialized object that
 * SerialCreator reads back. latitude and longitude place it on the map.
 */
package com.miravio.darukhane.domain

/**
 * A pharmacy from the server, also the Room entity of the Pharmacy table (bookmarks). A rate of -1
 * means not rated yet. The fields are plain Java fields, read by the DAO and the sheet actions.
 */
data class Pharmacy(
    @JvmField val hash: String,
    @JvmField val name: String,
    @JvmField val typeId: Int,
    @JvmField val typeName: String,
    @JvmField val typeColor: String,
    @JvmField val typeIcon: String,
    @JvmField val plan: PharmacyPlan,
    @JvmField val images: List<String>,
    @JvmField val website: String?,
    @JvmField val instagram: String?,
    @JvmField val address: String,
    @JvmField val phone: String?,
    @JvmField val latitude: Double,
    @JvmField val longitude: Double,
    @JvmField val rate: Float,
    @JvmField val share: String,
    @JvmField val claimable: Boolean,
    @JvmField val reportable: Boolean,
    @JvmField val status: Int
) : SerialParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Pharmacy::class.java)
    }
}
