/*
 * Callback for a pharmacy-and-bookmark pair: it puts the pharmacy name into the search text,
 * publishes the pair to bookmarkResult, and loads a map icon when no marker value equals that
 * pharmacy.
 */
package app.map.viewmodel.callbacks

import android.util.Log
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment

internal class PharmacySelectListener(private val fragment: MapFragment) : (Pair<Pharmacy, Boolean>) -> Unit {

    override fun invoke(pair: Pair<Pharmacy, Boolean>) {
        Log.d(fragment.TAG, "Selecting pharmacy and setup bottom sheet")

        fragment.setSearchText(pair.first.name)

        fragment.viewModel.bookmarkResult.value = pair
        if (!fragment.markerMap.containsValue(pair.first)) {
            fragment.loadPharmacyIcon(pair.first)
        }
    }

}
