/*
 * Opens a DrugDetailFragment for a medicine in the activity's bottom sheet. The pair's first value
 * is the medicine and its second is the bookmark flag, and both are passed as fragment arguments.
 */
package app.rating

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentTransaction
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.medicinedetail.DrugDetailFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShowMedicineDetailAction(val activity: MainActivity) : (Pair<Medicine, Boolean>) -> Unit {
    override fun invoke(pair: Pair<Medicine, Boolean>) {
        Log.d(activity.tag, pair.toString())
        with(pair) {
            val transaction: FragmentTransaction =
                activity.supportFragmentManager.beginTransaction()
            val fragment = DrugDetailFragment()
            Bundle().also { bundle ->
                bundle.putParcelable("medicine", first)
                bundle.putBoolean("is_bookmarked", second)
                fragment.arguments = bundle
            }
            transaction.replace(R.id.flBottomSheetContainer, fragment)
            // Added to the back stack, so Back pops the detail and restores what was in the
            // container before.
            transaction.addToBackStack(null)
            transaction.commit()
            // The sheet is expanded right after commit, and since commit is asynchronous the
            // fragment may attach slightly later.
            activity.mSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
