package app.ui.callback

import com.miravio.darukhane.domain.Pharmacy

interface PharmacyPageCallback : BaseCallback {
    /**
     * Each batch carries its page number and a total count.
     */
    fun onPharmacyPageLoaded(pharmacies: ArrayList<Pharmacy>, page: Int, total: Int)
}
