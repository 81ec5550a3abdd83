/*
 * Logs each medicine click with the fragment's tag, then passes the medicine and its Boolean flag
 * to the shared view model's showMedicineDetail, which handles opening the detail.
 */
package app.ui.medicinesearch

import android.util.Log
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.medicinesearch.MedicineSearchFragment

/**
 * Forwards the clicked medicine and its flag unchanged.
 */
class MedicineClickHandler(private val fragment: MedicineSearchFragment) :
    (Pair<Medicine, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Medicine, Boolean>) {
        Log.d(fragment.TAG, pair.toString())
        fragment.sharedViewModel.showMedicineDetail(pair)
    }
}
