/*
 * Redraws the map when the observed (pharmacy list, zoom) pair changes: hides the search-area
 * button, clears the map and the fragment's marker and target stores, loads an icon per pharmacy,
 * then may zoom.
 */
package app.map.viewmodel.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.maps.CameraUpdateFactory

class MapStateObserver(
    val mapFragment: MapFragment
) : Observer<Pair<List<Pharmacy>, Int?>> {

    /** The value is the pair of (pharmacy list, zoom level). */
    override fun onChanged(result: Pair<List<Pharmacy>, Int?>) {
        val pharmacyList = result.first
        val zoom = result.second

        if (mapFragment.mBtnSearchArea.visibility == View.VISIBLE) {
            mapFragment.mBtnSearchArea.revertAnimation()
            mapFragment.mBtnSearchArea.visibility = View.GONE
        }
        // Clearing first keeps the previous list's markers off the map; an empty list leaves it
        // blank.
        mapFragment.mMap?.clear()
        mapFragment.markerMap.clear()
        mapFragment.mTargets.clear()

        for (pharmacy in pharmacyList) {
            mapFragment.loadPharmacyIcon(pharmacy)
        }

        // A null zoom leaves the camera alone; otherwise, only while the fragment is active, it
        // animates to that level, e.g. 15 becomes 15f, around the current centre.
        zoom?.let {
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
