package app.ui.callback

import com.miravio.darukhane.domain.Pharmacy

interface DorlaNixCallback : BaseCallback {
    /**
     * Results, the city suggestions and the total count arrive in one call.
     */
    fun onPharmacySearched(pharmacies: ArrayList<Pharmacy>, suggestions: List<String>, total: Int)
}
