/*
 * Turns a bookmark toggle into view-model work. Checking logs a "bookmark_pharmacy" event with the
 * pharmacy hash and bookmarks the pharmacy; unchecking unbookmarks it. Both calls run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package app.map.viewmodel.callbacks

import android.util.Log
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import kotlinx.coroutines.launch

class PharmacyBookmarkListener(private val fragment: MapFragment, private val pharmacy: Pharmacy)
    : CompoundButton.OnCheckedChangeListener {

    /**
     * This fires on programmatic setChecked calls as well as on user taps, so restoring the toggle
     * state from code also bookmarks or unbookmarks.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            val viewModel = fragment.viewModel
            val logEvents = viewModel.logEvents
            logEvents.putParam("hash", pharmacy.hash)
            logEvents.logEvent("bookmark_pharmacy")
            viewModel.viewModelScope.launch { viewModel.pharmacyBookmarked(pharmacy) }
        }
        else {
            val viewModel = fragment.viewModel
            Log.e(viewModel.tag, "pharmacy unbookmarked")
            viewModel.viewModelScope.launch { viewModel.pharmacyUnBookmarked(pharmacy) }
        }
    }

}
