/*
 * Starts the location-settings resolution for the ResolvableApiException stored by the failure
 * listener when the disabled overlay's button is clicked.
 */
package app.map.viewmodel.callbacks

import android.content.IntentSender
import android.util.Log
import android.view.View

class ResolutionClickListener(private val gpsObserver: GpsStatusObserver)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        try {
            val fragment = gpsObserver.fragment
            // Nothing happens if no resolvable failure has been stored yet, and a
            // SendIntentException is only logged.
            if (fragment.mResolvableApiException != null) {
                fragment.startIntentSenderForResult(
                    fragment.mResolvableApiException!!.resolution.intentSender,
                    10000, null, 0, 0, 0, null)
            }
        } catch (e: IntentSender.SendIntentException) {
            Log.d(gpsObserver.fragment.TAG, e.toString())
        }
    }

}
