/*
 * Callback receiving a single mapped Pharmacy once it has loaded.
 */
package app.ui.callback

import com.miravio.darukhane.domain.Pharmacy

interface PharmacyCallback : BaseCallback {
    fun onPharmacyLoaded(pharmacy: Pharmacy)
}
