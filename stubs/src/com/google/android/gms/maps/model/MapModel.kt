// Stand-in for the Google Maps model classes (com.google.android.gms.maps.model): positions,
// camera, markers and their icons, as plain values.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Values are kept as given; the SDK clamps latitude to ±90 and wraps longitude.
 */
data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)

data class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float)

class BitmapDescriptor internal constructor(internal val bitmap: Bitmap?)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(image: Bitmap?) = BitmapDescriptor(image)
}

class MarkerOptions {
    internal var latLng = LatLng(0.0, 0.0)
    internal var icon: BitmapDescriptor? = null

    fun position(latLng: LatLng) = apply { this.latLng = latLng }

    fun icon(icon: BitmapDescriptor?) = apply { this.icon = icon }
}

class Marker internal constructor(val position: LatLng, internal val icon: BitmapDescriptor?)
