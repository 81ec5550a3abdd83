/*
 * Sealed, so a when over ZERO and ONE is exhaustive without an else branch.
 */
package com.miravio.darukhane.domain

import java.io.Serializable

/**
 * Stored as 0 (ZERO) and 1 (ONE); ONE pharmacies show the VIP icon. Data objects compare by type,
 * so a plan read back from a Parcel still equals its object.
 */
sealed class PharmacyPlan : Serializable {
    data object ZERO : PharmacyPlan()
    data object ONE : PharmacyPlan()
}
