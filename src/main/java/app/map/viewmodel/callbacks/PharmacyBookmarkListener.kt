package app.map.viewmodel.callbacks

import android.util.Log
import android.widget.CompoundButton
import androidx.lifecycle.viewModelScope
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import lib.support.CoroutineUtils

class PharmacyBookmarkListener(private val fragment: MapFragment, private val pharmacy: Pharmacy)
    : CompoundButton.OnCheckedChangeListener {

    /**
     * Every change, including one set from code, launches its own task in the view model scope.
     * Those tasks end when the view model is cleared.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            val viewModel = fragment.viewModel
            val logEvents = viewModel.logEvents
            // Only bookmarking is sent to analytics, tagged with the pharmacy hash. Unbookmarking
            // just writes a local log line.
            logEvents.putString("hash", pharmacy.hash)
            logEvents.logEvent("bookmark_pharmacy")
            CoroutineUtils.launch(viewModel.viewModelScope, null, null,
                BookmarkPharmacyTask(viewModel, pharmacy, null), 3, null)
        }
        else {
            val viewModel = fragment.viewModel
            Log.e(viewModel.TAG, "pharmacy unbookmarked")
            CoroutineUtils.launch(viewModel.viewModelScope, null, null,
                UnbookmarkPharmacyTask(viewModel, pharmacy, null), 3, null)
        }
    }

}
