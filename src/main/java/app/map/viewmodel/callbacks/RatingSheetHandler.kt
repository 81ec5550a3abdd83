package app.map.viewmodel.callbacks

import android.widget.Toast
import app.ui.nav.UiText
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 *  handles a rate result: hides the rate sheet on success, otherwise resets the rating and shows the message
 **/
class RatingSheetHandler(val mapFragment: MapFragment) : Function1<Pair<Boolean, UiText?>, Unit> {
    /**
     * The pair is (success, message).
     */
    override operator fun invoke(pair: Pair<Boolean, UiText?>) {
        val (success, message) = pair
        if (success) {
            mapFragment.mSheetBehaviorRate.state = BottomSheetBehavior.STATE_HIDDEN
        } else {
            // A failed rate clears the stars before the message is shown.
            mapFragment.mSrbRate.rating = 0f
            Toast.makeText(
                mapFragment.context,
                (message?.resolve(mapFragment.requireContext()) ?: ""),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
