package com.miravio.darukhane

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.miravio.darukhane.domain.PermissionStatus
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J5 (location), J6 (search this area), J14 (pharmacy by hash) and their branches, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * This is the shadow of the system LocationManager, used to switch GPS and to feed a fix.
     */
    private val location get() = shadowOf(app.getSystemService(LocationManager::class.java))
    private lateinit var activity: MainActivity
    private lateinit var map: MapFragment

    @Before
    fun homeOnTheMapTab() {
        Device.setUpReturning()
        // GPS starts on; the GPS-off test turns it off again before launch.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    }

    private fun launch(intent: Intent? = null, granted: Boolean = true) {
        // The grant comes before the activity is built, so the map sees it at start. With granted
        // false the app asks at runtime and denyPermission answers.
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
        // Home is the first child of the primary navigation fragment, and the map is the single
        // MapFragment among home's children. single() fails if there are none or several.
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        map = home.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // Tests act only after mIsMapReady, since camera moves and markers need the map.
        assertTrue(Device.runUntil { map.mIsMapReady })
    }

    private fun denyPermission(forever: Boolean) {
        // The answer goes to the last permission request the activity made, with that request's
        // code and permissions.
        val request = shadowOf(activity).lastRequestedPermission
        // The rationale flag tells the app which denial this is: true, when forever is false,
        // means it may ask again, and false means denied for ever.
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, !forever)
        // Every requested permission is reported denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        Device.runUntil { true }
    }

    /** The user drags the map, which offers "search this area". */
    private fun drag() {
        // Touches go to the view of the fragment in fcvMap.
        val view = map.childFragmentManager.findFragmentById(R.id.fcvMap)!!.requireView()
        val t = SystemClock.uptimeMillis()
        // Down at x 100, a move to 300 and up at 300, all at y 200 and one timestamp: a 200-pixel
        // horizontal drag.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 200f, 0))
        Device.runUntil { true }
    }

    /**
     * The search button's clickable flag stands for the in-flight state: not clickable means a
     * search is running.
     */
    private fun searching() = !map.mBtnSearchArea.isClickable

    @Test
    fun j5_grantedLocationIsCheckedFollowedAndShownByTheLocationButton() {
        launch()
        assertTrue(Device.runUntil { map.viewModel.permissionStatus.value == PermissionStatus.Granted })
        assertTrue(Device.runUntil { map.viewModel.isGpsOn.value == true })
        assertFalse(map.mClDisable.isShown)
        // A GPS fix at 35.7153, 51.4043 stamped now must come back as the view model's
        // currentLocation.
        location.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7153; longitude = 51.4043; time = System.currentTimeMillis()
        })
        assertTrue(Device.runUntil { map.viewModel.currentLocation == Pair(35.7153, 51.4043) })
        // Tapping the location button moves the camera to that point at zoom 16 and swaps the icon
        // for the "on" drawable.
        map.mIvLocation.performClick()
        Device.runUntil { true }
        assertEquals(LatLng(35.7153, 51.4043), map.mMap!!.cameraPosition.target)
        assertEquals(16f, map.mMap!!.cameraPosition.zoom)
        assertEquals(R.drawable.img_map_location_on, shadowOf(map.mIvLocation.drawable).createdFromResId)
    }

    @Test
    fun j6_searchThisAreaDrawsTheStandInPharmaciesAsMarkers() {
        launch()
        drag()
        assertTrue(map.mBtnSearchArea.isShown)
        // The camera goes to 35.7005, 51.3911 at zoom 13 before the click, so these are the values
        // the search must send.
        map.animateCameraTo(35.7005, 51.3911, 13)
        map.mBtnSearchArea.performClick()
        assertTrue(searching())
        val found = map.viewModel.pharmacyList
        // Picasso hands the loaded icons over in batches, after a delay on the looper clock
        assertTrue(Device.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            found.value != null && map.markerMap.size == found.value!!.first.size })
        val sent = StandIn.server.received.last { it.path == "map" }.form
        assertEquals(listOf("35.7005", "51.3911", "13"), listOf(sent["lat"], sent["long"], sent["zoom"]))
        assertTrue(found.value!!.first.any { it.hash == "p01" })
        // The markers' pharmacies equal the result set, and each marker sits at its pharmacy's
        // coordinates.
        assertEquals(found.value!!.first.toSet(), map.markerMap.values.toSet())
        map.markerMap.forEach { (marker, pharmacy) -> assertEquals(LatLng(pharmacy.latitude, pharmacy.longitude), marker.position) }
        assertFalse(searching())
        // Once results are drawn, the button is idle and hidden again.
        assertFalse(map.mBtnSearchArea.isShown)
    }

    @Test
    fun onAServerErrorTheSearchStopsWithNoMarkers() {
        launch()
        drag()
        StandIn.failing {
            map.mBtnSearchArea.performClick()
            assertTrue(Device.runUntil { !searching() })
        }
        // The failed search leaves no markers and withdraws the offer to search.
        assertTrue(map.markerMap.isEmpty())
        assertFalse(map.mBtnSearchArea.isShown)
    }

    @Test
    fun withGpsOffTheOverlayButtonOpensTheResolution() {
        // Switched off before launch, undoing @Before, so the app finds GPS off at start.
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        launch()
        assertTrue(Device.runUntil { map.viewModel.isGpsOn.value == false })
        assertTrue(map.mClDisable.isShown)
        assertEquals(activity.getString(R.string.map_gps_button), map.mBtnDisable.text)
        map.mBtnDisable.performClick()
        // The button starts the resolution through an IntentSender, and the shadow keeps the last
        // such request.
        val sent = shadowOf(activity).lastIntentSenderRequest
        // It must be the intent sender of the resolvable exception the map holds.
        assertEquals(map.mResolvableApiException!!.resolution.intentSender, sent.intentSender)
        // the user turns GPS on and comes back: request code 10000 reaches the map
        location.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The result comes back under the request code the shadow recorded, as it would on return
        // from the system dialog.
        shadowOf(activity).callOnActivityResult(sent.requestCode, Activity.RESULT_OK, null)
        assertTrue(Device.runUntil { map.viewModel.isGpsOn.value == true })
        assertFalse(map.mClDisable.isShown)
    }

    @Test
    fun deniedLocationShowsTheOverlayWhoseButtonAsksAgain() {
        // The permission stays ungranted, so the app requests it and denyPermission answers.
        launch(granted = false)
        denyPermission(forever = false)
        assertEquals(PermissionStatus.Denied, map.viewModel.permissionStatus.value)
        assertTrue(map.mClDisable.isShown)
        val asked = shadowOf(activity).lastRequestedPermission
        map.mBtnDisable.performClick()
        Device.runUntil { true }
        // Compared by identity: a new request object means the button asked again, even though it
        // matches the old one.
        assertTrue(asked !== shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun locationDeniedForeverOffersTheAppSettings() {
        launch(granted = false)
        // forever = true clears the rationale flag, which the app reads as DeniedForEver.
        denyPermission(forever = true)
        assertEquals(PermissionStatus.DeniedForEver, map.viewModel.permissionStatus.value)
        assertTrue(map.mClDisable.isShown)
        map.mBtnDisable.performClick()
        // The button opens the app's details page in system settings, addressed by a package: URI.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.action)
        assertEquals(Uri.parse("package:" + app.packageName), opened.data)
    }

    @Test
    fun j14_aLinkWithAPharmacyHashOpensTheAppOnThatPharmacy() {
        // A VIEW intent whose link ends in the hash p05.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://pharmacy-app.example/rate/p05")))
        val selected = map.viewModel.bookmarkResult
        assertTrue(Device.runUntil { selected.value != null })
        assertEquals("p05", selected.value!!.first.hash)
        // The lookup went to directory/get with the hash as a form field.
        assertEquals("p05", StandIn.server.received.last { it.path == "directory/get" }.form["hash"])
    }
}
