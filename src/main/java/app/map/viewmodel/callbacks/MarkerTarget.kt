package app.map.viewmodel.callbacks

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

/**
 * Adds a marker for the pharmacy, with the loaded bitmap as its icon, to the fragment's map
 * and remembers which pharmacy the marker belongs to.
 **/
class MarkerTarget(val mapFragment: MapFragment, val pharmacy: Pharmacy) : Target {
    /**
     * If the map is not ready, no marker is added and the pharmacy is not recorded.
     */
    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
        val markerOptions = MarkerOptions().position(
            LatLng(
                pharmacy.latitude,
                pharmacy.longitude
            )
        ).icon(BitmapDescriptorFactory.fromBitmap(bitmap))
        val marker = mapFragment.mMap?.addMarker(markerOptions)
        // Only markers that were actually added are mapped to their pharmacy, so a marker tap can
        // find it.
        marker?.let { mapFragment.markerMap.put(it, pharmacy) }
    }
    /**
     * A failed icon load adds no marker, so that pharmacy stays off the map.
     */
    override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
    }
    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
    }
}
