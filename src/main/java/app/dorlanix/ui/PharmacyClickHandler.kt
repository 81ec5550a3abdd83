package app.dorlanix.ui

import android.util.Log
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment

class PharmacyClickHandler(private val fragment: DorlaNixFragment) :
    (Pair<Pharmacy, Boolean>) -> Unit {
    /**
     * Forwards the clicked pharmacy and its bookmark flag to showPharmacyDetail.
     */
    override fun invoke(pair: Pair<Pharmacy, Boolean>) {
        Log.d(fragment.TAG, "Pharmacy Clicked -> $pair")
        fragment.mainViewModel.showPharmacyDetail(pair)
    }

}
