package app.ui.callback

import com.miravio.darukhane.domain.Pharmacy

interface PharmacyPageCallback : BaseCallback {
    /**
     * Each batch carries the zoom level to move the camera to and a total count.
     */
    fun onPharmacyPageLoaded(pharmacies: ArrayList<Pharmacy>, zoomOut: Int, total: Int)
}
