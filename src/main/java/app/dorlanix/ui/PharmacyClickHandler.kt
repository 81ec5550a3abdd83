package app.dorlanix.ui

import android.util.Log
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class PharmacyClickHandler(private val fragment: DorlaNixFragment) :
    (Pair<*, *>) -> Unit {
    /**
     * Accepts a pair of any element types and forwards it unchecked to showPharmacyDetail.
     */
    override fun invoke(pair: Pair<*, *>) {
        Log.d(fragment.TAG, "Pharmacy Clicked -> $pair")
        fragment.mainViewModel.showPharmacyDetail(pair as Pair<Pharmacy, Boolean>)
    }

}
