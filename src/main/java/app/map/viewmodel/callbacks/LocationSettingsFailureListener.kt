package app.map.viewmodel.callbacks

import android.util.Log
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.tasks.OnFailureListener

class LocationSettingsFailureListener(private val fragment: MapFragment)
    : OnFailureListener {

    override fun onFailure(e: Exception) {
        // GPS counts as off for every failure, resolvable or not.
        fragment.viewModel.setGpsOn(false)

        // Only resolvable failures are stored. Other exceptions leave any earlier stored exception
        // in place.
        if (e is ResolvableApiException) {
            Log.e(fragment.TAG, "Location settings are not satisfied")

            // we store the exception to use in the button click listener
            fragment.mResolvableApiException = e

        }
    }

}
