// Stand-in for the Google Maps SDK (com.google.android.gms.maps): no tiles. The map is a plain
// view that keeps the markers, camera and listeners, draws the markers at their Web Mercator
// screen positions, pans on drag and clicks the marker under a tap.
package com.google.android.gms.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.tan

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(internal val position: CameraPosition)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(CameraPosition(latLng, zoom))
}

class UiSettings internal constructor() {
    /**
     * Stored but never read, so no location button appears.
     */
    var isMyLocationButtonEnabled = true
}

/** Web Mercator: the world is 256 dp wide at zoom 0 and doubles with each zoom level. */
class Projection internal constructor(private val view: View, private val camera: CameraPosition) {
    private val worldSize = 256 * view.resources.displayMetrics.density * 2.0.pow(camera.zoom.toDouble())

    private fun worldX(p: LatLng) = (p.longitude + 180) / 360 * worldSize
    private fun worldY(p: LatLng) = (0.5 - ln(tan(PI / 4 + Math.toRadians(p.latitude) / 2)) / (2 * PI)) * worldSize

    fun toScreenLocation(location: LatLng) = Point(
        (worldX(location) - worldX(camera.target) + view.width / 2.0).toInt(),
        (worldY(location) - worldY(camera.target) + view.height / 2.0).toInt()
    )

    fun fromScreenLocation(point: Point): LatLng {
        val x = worldX(camera.target) + point.x - view.width / 2.0
        val y = worldY(camera.target) + point.y - view.height / 2.0
        val latitude = Math.toDegrees(2 * atan(exp((0.5 - y / worldSize) * 2 * PI)) - PI / 2)
        return LatLng(latitude, x / worldSize * 360 - 180)
    }
}

class GoogleMap internal constructor(private val view: View) {
    fun interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    fun interface OnCameraMoveStartedListener {
        fun onCameraMoveStarted(reason: Int)

        companion object {
            const val REASON_GESTURE = 1
            const val REASON_DEVELOPER_ANIMATION = 3
        }
    }

    fun interface OnCameraIdleListener {
        fun onCameraIdle()
    }

    internal val markers = ArrayList<Marker>()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var markerClickListener: OnMarkerClickListener? = null
    private var cameraMoveStartedListener: OnCameraMoveStartedListener? = null
    private var cameraIdleListener: OnCameraIdleListener? = null

    var cameraPosition = CameraPosition(LatLng(0.0, 0.0), 2f)
        private set
    /**
     * Only a flag here: no location dot is drawn and no permission is checked, whereas the SDK
     * throws SecurityException when location permission is missing.
     */
    var isMyLocationEnabled = false
    val uiSettings = UiSettings()
    val projection get() = Projection(view, cameraPosition)

    fun addMarker(options: MarkerOptions) = Marker(options.latLng, options.icon).also {
        markers.add(it)
        view.invalidate()
    }

    fun clear() {
        markers.clear()
        view.invalidate()
    }

    /** Moves at once; the idle callback follows on the main thread, as after an animation. */
    fun animateCamera(update: CameraUpdate) {
        cameraMoveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
        moveTo(update.position)
        mainHandler.post { cameraIdleListener?.onCameraIdle() }
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnCameraMoveStartedListener(listener: OnCameraMoveStartedListener?) { cameraMoveStartedListener = listener }
    fun setOnCameraIdleListener(listener: OnCameraIdleListener?) { cameraIdleListener = listener }

    internal fun moveTo(position: CameraPosition) {
        cameraPosition = position
        view.invalidate()
    }

    internal fun gestureStarted() = cameraMoveStartedListener?.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE)
    internal fun gestureEnded() = cameraIdleListener?.onCameraIdle()

    /** A marker not consumed by the listener is centred, as the real map does. */
    internal fun markerClicked(marker: Marker) {
        if (markerClickListener?.onMarkerClick(marker) != true) {
            animateCamera(CameraUpdateFactory.newLatLngZoom(marker.position, cameraPosition.zoom))
        }
    }
}

/** The map's view: draws the markers, pans on drag, clicks the marker nearest a tap. */
class MapView(context: Context) : View(context) {
    private val map = GoogleMap(this)
    private val dot = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val hitRadius = 24 * resources.displayMetrics.density
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    init {
        setBackgroundColor(Color.rgb(232, 236, 228))
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val projection = map.projection
        for (marker in map.markers) {
            val point = projection.toScreenLocation(marker.position)
            val bitmap = marker.icon?.bitmap
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, point.x - bitmap.width / 2f, point.y - bitmap.height.toFloat(), null)
            } else {
                // A marker without an icon bitmap gets a small red dot here, where the SDK draws
                // its default pin.
                canvas.drawCircle(point.x.toFloat(), point.y.toFloat(), hitRadius / 3, dot)
            }
        }
    }

    /**
     * Only one-finger panning and taps are handled; pinch zoom, fling, tilt and rotation from the
     * SDK are absent, so zoom changes only through camera calls.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y; lastX = event.x; lastY = event.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop)) {
                    dragging = true
                    map.gestureStarted()
                }
                if (dragging) {
                    val center = Point(width / 2 - (event.x - lastX).toInt(), height / 2 - (event.y - lastY).toInt())
                    map.moveTo(CameraPosition(map.projection.fromScreenLocation(center), map.cameraPosition.zoom))
                    lastX = event.x; lastY = event.y
                }
            }
            MotionEvent.ACTION_UP -> if (dragging) map.gestureEnded() else {
                val projection = map.projection
                map.markers.lastOrNull { marker ->
                    val point = projection.toScreenLocation(marker.position)
                    val iconMiddle = (marker.icon?.bitmap?.height ?: 0) / 2f
                    abs(point.x - event.x) < hitRadius && abs(point.y - iconMiddle - event.y) < hitRadius
                }?.let { map.markerClicked(it) }
            }
        }
        return true
    }
}

/** Hosts a [MapView]; map callbacks asked for before the view exists are kept until it does. */
class SupportMapFragment : Fragment() {
    private var mapView: MapView? = null
    private val pending = ArrayList<OnMapReadyCallback>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MapView(requireContext()).also { view ->
            mapView = view
            pending.forEach { view.getMapAsync(it) }
            pending.clear()
        }

    override fun onDestroyView() {
        super.onDestroyView()
        mapView = null
    }

    fun getMapAsync(callback: OnMapReadyCallback) {
        mapView?.getMapAsync(callback) ?: pending.add(callback)
    }
}
