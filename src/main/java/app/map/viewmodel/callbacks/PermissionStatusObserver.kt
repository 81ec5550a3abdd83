/*
 * Drives the map screen from the location permission status. Granted hides the disabled overlay,
 * turns on the map's my-location layer without its button, installs the location callback and
 * checks location settings. The result of that check reaches the GPS state through the success and
 * failure listeners. Denied and DeniedForEver show the overlay with a permission message and a
 * retry button.
 */
package app.map.viewmodel.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.domain.PermissionStatus
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import unnamed.PermissionClickListener

class PermissionStatusObserver(@JvmField val fragment: MapFragment) : Observer<PermissionStatus> {

    override fun onChanged(status: PermissionStatus) {
        // A status that matches none of the three branches changes nothing.
        when {
            status == PermissionStatus.Granted -> {
                fragment.mClDisable.visibility = View.GONE
                // mMap is nullable, so these two lines do nothing before the map is ready. The
                // my-location dot shows, but the built-in button stays hidden.
                fragment.mMap?.isMyLocationEnabled = true
                fragment.mMap?.uiSettings?.isMyLocationButtonEnabled = false

                // Assigned before the settings check, whose success path sets GPS on;
                // GpsStatusObserver then passes this callback to requestLocationUpdates.
                fragment.mLocationCallback = LocationUpdateCallback(fragment)

                // Both listeners are registered against the activity, so they are removed
                // automatically when that activity stops.
                fragment.mLocationSettingClient
                    .checkLocationSettings(fragment.mLocationSettingBuilder.build())
                    .addOnSuccessListener(fragment.requireActivity(),
                        LocationSettingsSuccessListener(fragment))
                    .addOnFailureListener(fragment.requireActivity(),
                        LocationSettingsFailureListener(fragment))
            }

            status == PermissionStatus.Denied -> {
                fragment.mClDisable.visibility = View.VISIBLE

                fragment.mTvDisableDescription.setText(R.string.map_permission_error)
                fragment.mBtnDisable.apply {
                    setText(R.string.map_permission_button)
                    setOnClickListener(
                        PermissionClickListener(0,
                            this@PermissionStatusObserver
                        )
                    )
                }
            }

            // Identical to Denied, except that PermissionClickListener receives 1 instead of 0.
            status == PermissionStatus.DeniedForEver -> {
                fragment.mClDisable.visibility = View.VISIBLE
                fragment.mTvDisableDescription.setText(R.string.map_permission_error)
                fragment.mBtnDisable.apply {
                    setText(R.string.map_permission_button)
                    setOnClickListener(
                        PermissionClickListener(1,
                            this@PermissionStatusObserver
                        )
                    )
                }
            }
        }
    }

}
