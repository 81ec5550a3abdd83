package app.map.viewmodel.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.maps.CameraUpdateFactory

class MapStateObserver<T>(
    val mapFragment: MapFragment
) : Observer<T> {

    override fun onChanged(o: T) {
        // The value must be a Pair of (pharmacy list, zoom level); anything else throws
        // ClassCastException.
        val message = o as Pair<*, *>
        val pharmacyList = message.first
        // A null zoom leaves the camera where it is.
        val zoom = message.second as Int?

        if (mapFragment.mBtnSearchArea.visibility == View.VISIBLE) {
            mapFragment.mBtnSearchArea.revertAnimation()
            mapFragment.mBtnSearchArea.visibility = View.GONE
        }
        // Map markers, the marker-to-pharmacy map and the targets are all cleared so no stale
        // marker survives the reload.
        mapFragment.mMap?.clear()
        mapFragment.mHashMap.clear()
        mapFragment.mTargets.clear()

        for (pharmacy in pharmacyList as Iterable<Pharmacy>) {
            mapFragment.loadPharmacyIcon(pharmacy)
        }

        zoom?.let {
            // Zooms around the current centre, and only while the fragment is active.
            if (mapFragment.isActive) {
                var mMap = mapFragment.mMap!!
                mMap.animateCamera(
                    CameraUpdateFactory
                        .newLatLngZoom(mapFragment.mMap!!.cameraPosition.target, zoom.toFloat())
                )
            }
        }
    }
}
