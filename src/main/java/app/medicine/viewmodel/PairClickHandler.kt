/*
 * Handles a clicked medicine paired with its bookmark flag: logs the pair under the fragment's
 * tag, then asks the shared view model to show the details.
 */
package app.medicine.viewmodel

import android.util.Log
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.home.medicine.MedicineFragment

internal class PairClickHandler(private val fragment: MedicineFragment) :
        (Pair<Medicine, Boolean>) -> Unit {

    override fun invoke(pair: Pair<Medicine, Boolean>) {
        // ex data --> Pair(Medicine(),true)
        Log.d(fragment.TAG, pair.toString())
        fragment.sharedViewModel.showMedicineDetail(pair)
    }
}
