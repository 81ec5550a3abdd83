/*
 * Reacts to GPS on/off changes on the map screen. When GPS is on, it hides the disabled overlay
 * and starts location updates on the current thread's looper. When GPS is off, it shows the
 * overlay with a GPS message and a button that starts the settings resolution.
 */
package app.map.viewmodel.callbacks

import android.annotation.SuppressLint
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.R
import com.miravio.darukhane.ui.screen.home.map.MapFragment

class GpsStatusObserver(val fragment: MapFragment) : Observer<Boolean> {

    @SuppressLint("MissingPermission")
    override fun onChanged(isOn: Boolean) {
        if (isOn) {
            Log.d(fragment.TAG, "Locating User")
            fragment.mClDisable.visibility = View.GONE

            // myLooper returns null on a thread without a looper, and then no updates are
            // requested.
            Looper.myLooper()?.let {
                fragment.mFusedLocationProviderClient
                    .requestLocationUpdates(fragment.mLocationRequest,
                        fragment.mLocationCallback,
                        it)
            }
        } else {
            fragment.mClDisable.visibility = View.VISIBLE

            fragment.mTvDisableDescription.setText(R.string.map_gps_error)
            fragment.mBtnDisable.apply {
                setText(R.string.map_gps_button)
                // This observer is passed in so the click listener can reach the fragment and the
                // ResolvableApiException stored on it.
                setOnClickListener(ResolutionClickListener(this@GpsStatusObserver))
            }
        }
    }

}
