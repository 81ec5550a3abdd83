/*
 * Handles a user's star rating of a pharmacy. Without a known location it posts a failed result
 * with a GPS error text. Otherwise it logs a "rate" event with the score and hash and sends the
 * rating from viewModelScope.
 */
package app.map.viewmodel.callbacks

import androidx.lifecycle.viewModelScope
import app.ui.nav.Event
import app.ui.nav.ResourceText
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.willy.ratingbar.ScaleRatingBar
import kotlinx.coroutines.launch

class PharmacyRatingListener(private val fragment: MapFragment, private val pharmacy: Pharmacy) : ScaleRatingBar.OnRatingChangeListener {

    override fun onRatingChanged(ratingBar: ScaleRatingBar?, rating: Float, fromUser: Boolean) {
        // Changes made from code (fromUser false) are ignored, so setting the bar's value
        // programmatically sends nothing.
        if (fromUser) {
            val viewModel = fragment.viewModel
            // toInt truncates toward zero: 3.5 becomes 3 and 0.5 becomes 0.
            val score = rating.toInt()
            // rating needs a known location
            if (viewModel.currentLocation == null) {
                viewModel.rateResult.value =
                    Event(Pair(false, ResourceText(R.string.pharmacy_rate_gps_error)))
            } else {
                val logEvents = viewModel.logEvents
                logEvents.params.putInt("score", score)
                logEvents.putParam("hash", pharmacy.hash)
                logEvents.logEvent("rate")
                val rateInteractor = viewModel.rateInteractor
                // The result callback is attached only once per interactor, so later ratings reuse
                // the same RateResultCallback.
                if (rateInteractor.listener == null) {
                    rateInteractor.listener = RateResultCallback(viewModel)
                }
                viewModel.viewModelScope.launch { viewModel.callRateRequest(pharmacy, score) }
            }
        }
    }

}
