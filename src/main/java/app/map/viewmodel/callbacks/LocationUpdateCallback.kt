/*
 * Stores the latest fix from each location update in the view model as a latitude/longitude pair,
 * which PharmacyRatingListener checks before it allows a rating.
 */
package app.map.viewmodel.callbacks

import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

class LocationUpdateCallback(private val fragment: MapFragment) : LocationCallback() {

    override fun onLocationResult(result: LocationResult) {
        val viewModel = fragment.viewModel
        viewModel.currentLocation = Pair(
            result.lastLocation.latitude,
            result.lastLocation.longitude
        )
    }

}
