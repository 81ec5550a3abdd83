package app.ui.callback

import com.miravio.darukhane.domain.Pharmacy

interface DorlaNixCallback : BaseCallback {
    /**
     * Results, a list of names and the page arrive in one call.
     */
    fun onPharmacySearched(pharmacies: ArrayList<Pharmacy>, names: List<String>, page: Int)
}
