/*
 * Only id is required; name may be null. Goes through a Parcel via SerialCreator.
 */
package com.miravio.darukhane.domain

/**
 * A reason a pharmacy can be reported for, as sent by setup.
 */
data class Report(val id: Int, val name: String?) : SerialParcelable() {
    companion object {
        @JvmField
        val CREATOR = SerialCreator(Report::class.java)
    }
}
