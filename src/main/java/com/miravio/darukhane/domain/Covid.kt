/*
 * Its CREATOR is a SerialCreator, so the item and its details travel through a Parcel as one
 * serialized object.
 */
package com.miravio.darukhane.domain

/**
 * A covid content item: list row (title, listIcon) and detail sheet (detailIcon, list).
 */
data class Covid(
    val title: String?,
    val listIcon: String?,
    val detailIcon: String?,
    val list: List<CovidDetail>
) : SerialParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Covid::class.java)
    }
}
