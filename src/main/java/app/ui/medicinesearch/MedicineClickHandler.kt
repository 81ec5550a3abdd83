package app.ui.medicinesearch

import android.util.Log
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.medicinesearch.MedicineSearchFragment
import app.rating.SearchViewModel

/**
 * Forwards the clicked medicine and its flag unchanged. sharedViewModel must be a SearchViewModel,
 * or the cast throws.
 */
class MedicineClickHandler(private val fragment: MedicineSearchFragment) :
    (Pair<Medicine, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Medicine, Boolean>) {
        Log.d(fragment.TAG, pair.toString())
        (fragment.sharedViewModel as SearchViewModel).showMedicineDetail(pair)
    }
}
