/*
 * Drives the pharmacy bottom sheet of MainActivity under Robolectric. Every test starts on the
 * home map with location permission and GPS on, searches the pharmacies of StandIn.server onto the
 * map and taps a marker to open the sheet, then works the sheet's actions. Results are read back
 * from started intents, the clipboard, toasts and the records StandIn.server keeps of views,
 * ratings and reports. Device.runUntil runs the looper until a condition holds, so assertions wait
 * for asynchronous loading instead of a fixed delay. Report tests call locate first, because
 * withoutALocationTheReportShowsTheError shows that the report does not start without a fix.
 */
package com.miravio.darukhane

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import app.ui.nav.Event
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import com.miravio.darukhane.component.ZoomableImageView
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.home.map.MapFragment
import com.miravio.darukhane.ui.screen.image.ImageActivity
import com.miravio.darukhane.ui.screen.report.ReportActivity
import com.miravio.darukhane.ui.screen.report.ReportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** J7-J11 (the pharmacy sheet: details and actions, images, rating, bookmarks, report) and their branches, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PharmacySheetTest {
    /**
     * A getter, so each use reads the application Robolectric set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private lateinit var map: MapFragment

    @Before
    fun homeOnTheMapTab() {
        // The device and the permission grant are prepared before MainActivity is built, so they
        // are in place from its first lifecycle callback.
        Device.setUpReturning()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
        // The home fragment is the first child of the primary navigation fragment, and the map is
        // the only MapFragment among its own children; single() fails the setup if there are none
        // or several.
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        map = home.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // Marker taps and camera moves need a ready map, so every test waits here for mIsMapReady.
        assertTrue(Device.runUntil { map.mIsMapReady })
    }

    /** ButterKnife's click debouncing re-enables clicks in a message on the main looper: let it run. */
    @After
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Picasso hands loaded images over in batches, after a delay on the looper clock. */
    private fun loaded(done: () -> Boolean) = Device.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /**
     * Feeds one GPS fix through the shadow LocationManager with the current time, then waits until
     * the map's view model has taken it up.
     */
    private fun locate() {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 35.7153; longitude = 51.4043; time = System.currentTimeMillis()
        })
        assertTrue(Device.runUntil { map.viewModel.currentLocation != null })
    }

    /** Searches the city's pharmacies onto the map (once), then taps the marker of [hash]: the sheet opens on it. */
    private fun openSheet(hash: String): Pharmacy {
        // The markers persist within a test, so only the first openSheet moves over the city and
        // searches; the second call in j7_eachSheetActionSendsItsIntent reuses the loaded markers.
        if (map.markerMap.isEmpty()) {
            map.animateCameraTo(35.72, 51.40, 12)
            map.mBtnSearchArea.performClick()
            // loaded advances the looper clock 100 ms per pass, so delayed batches arrive while it
            // waits for the marker of hash.
            assertTrue(loaded { map.markerMap.values.any { it.hash == hash } })
        }
        // single fails if the hash matches no marker or more than one.
        val (marker, pharmacy) = map.markerMap.entries.single { it.value.hash == hash }
        map.animateCameraTo(pharmacy.latitude, pharmacy.longitude, 16)
        // The marker position is projected to screen pixels only after the camera move, then the
        // tap is aimed 48 px higher.
        val point = map.mMap!!.projection.toScreenLocation(marker.position)
        val y = point.y - 48f // the middle of the stand-in's 96 px type icon, which stands on the point
        val view = map.childFragmentManager.findFragmentById(R.id.fcvMap)!!.requireView()
        // DOWN and UP share one timestamp and one point, so the map's view receives them as a tap
        // with no movement.
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, point.x.toFloat(), y, 0))
        // The sheet counts as open only once the view model has published the bookmark state for
        // this pharmacy and the sheet has settled collapsed.
        assertTrue(Device.runUntil { map.viewModel.bookmarkResult.value?.first == pharmacy &&
                map.mSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED })
        return pharmacy
    }

    /**
     * Pops the next started intent from the shadow activity, so each call consumes one; it gives
     * null when nothing was started.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun j7_tappingAMarkerOpensTheFilledSheetAndTheViewReachesTheStandIn() {
        // StandIn.server counts views per hash across tests in the same JVM, so the test compares
        // with the count before opening; a hash with no views counts as 0.
        val before = StandIn.server.views["p01"] ?: 0
        val p = openSheet("p01")
        assertEquals(listOf(p.name, p.typeName, "-/۵"), listOf(map.mTvPharmacyName.text, map.mTvPharmacyType.text, map.mTvPharmacyRatePoint.text).map { it.toString() })
        assertEquals(listOf(p.phone, p.address), listOf(map.mTvPharmacyPhone.text.toString(), map.mTvPharmacyAddress.text.toString()))
        // p01 shows the badge, the social row and the website row and hides the claim button; the
        // claim button is exercised with p04 in the next test.
        assertTrue(map.mIvPharmacyVIP.isShown && map.mClPharmacyInstagram.isShown && map.mClPharmacyWebsite.isShown)
        assertFalse(map.mBtnPharmacyClaim.visibility == View.VISIBLE)
        // The image pager has one page per image URL.
        assertEquals(p.images.size, map.mVpPharmacy.adapter!!.itemCount)
        // The view is reported asynchronously, so the count is awaited rather than checked at
        // once.
        assertTrue(Device.runUntil { StandIn.server.views["p01"] == before + 1 })
        // collapsed, the sheet shows its header down to the action row
        assertEquals(activity.getString(R.string.pharmacy_share), Device.texts(map.mBottomSheet).last())
    }

    @Test
    fun j7_eachSheetActionSendsItsIntent() {
        // Each click below starts one intent, which started() reads straight after; the phone and
        // address rows start nothing and copy their text to the clipboard instead.
        val p = openSheet("p01")
        map.mClPharmacyNavigation.performClick()
        assertEquals(Uri.parse("geo:0,0?q=${p.latitude},${p.longitude}(${p.name})"), started().data)
        map.mClPharmacyCall.performClick()
        assertEquals(Intent.ACTION_DIAL to Uri.parse("tel:${p.phone}"), started().let { it.action to it.data })
        map.mClPharmacyShare.performClick()
        // Share goes through a chooser, so the SEND intent is the chooser's EXTRA_INTENT.
        val shared = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to p.share, shared.action to shared.getStringExtra(Intent.EXTRA_TEXT))
        // The share must also be the latest recorded analytics event, share_pharmacy.
        assertEquals("share_pharmacy", FirebaseAnalytics.getInstance(app).events.last().first)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        map.mClPharmacyPhone.performClick()
        assertEquals(p.phone, clipboard.primaryClip!!.getItemAt(0).text)
        map.mClPharmacyAddress.performClick()
        assertEquals(p.address, clipboard.primaryClip!!.getItemAt(0).text)
        // Only the address copy is checked for a toast.
        assertEquals(activity.getString(R.string.pharmacy_address_copied), ShadowToast.getTextOfLatestToast())
        map.mClPharmacyInstagram.performClick()
        // The profile link is addressed to a specific package, so the check covers that package
        // together with the URI.
        assertEquals("com.instagram.android" to Uri.parse("http://instagram.com/_u/${p.instagram}"), started().let { it.`package` to it.data })
        map.mClPharmacyWebsite.performClick()
        assertEquals(Uri.parse(p.website), started().data)
        // The claim button is clicked on p04, because p01 hides it.
        openSheet("p04")
        map.mBtnPharmacyClaim.performClick()
        assertEquals(Uri.parse("https://pharmacy-app.example/premium"), started().data)
    }

    @Test
    fun j8_anImageOfTheSheetOpensFullScreenAndCloses() {
        openSheet("p01")
        // ViewPager2 keeps its pages in an internal RecyclerView at child 0, and the first page's
        // holder exists only once it is laid out.
        val pages = map.mVpPharmacy.getChildAt(0) as RecyclerView
        assertTrue(Device.runUntil { pages.findViewHolderForAdapterPosition(0) != null })
        pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Robolectric does not launch activities from startActivity, so ImageActivity is built
        // from the started intent by hand.
        val image = Robolectric.buildActivity(ImageActivity::class.java, started()).setup().get()
        val view = image.findViewById<ZoomableImageView>(R.id.ivImage)
        // Image delivery is delayed on the looper clock, so loaded advances it until the zoomable
        // view has a drawable.
        assertTrue(loaded { view.drawable != null })
        // The zoomable view must fill the whole window.
        assertEquals(image.window.decorView.width to image.window.decorView.height, view.width to view.height)
        image.findViewById<View>(R.id.ivImageClose).performClick()
        assertTrue(image.isFinishing)
    }

    /** The user taps the fourth of the five stars. */
    private fun rateFour() {
        map.mClPharmacyRate.performClick()
        assertTrue(Device.runUntil { map.mSheetBehaviorRate.state == BottomSheetBehavior.STATE_EXPANDED })
        val t = SystemClock.uptimeMillis()
        // Five equal stars span the bar, so 0.7 of its width falls in the fourth star (0.6 to 0.8)
        // and a tap there gives a rating of 4; the tap is at half the bar's height.
        val x = map.mSrbRate.width * 0.7f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            map.mSrbRate.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, map.mSrbRate.height / 2f, 0))
    }

    @Test
    fun j9_aRatingReachesTheStandInAndClosesTheRateSheet() {
        locate()
        openSheet("p02")
        rateFour()
        // A successful rating hides the rate sheet.
        assertTrue(Device.runUntil { map.mSheetBehaviorRate.state == BottomSheetBehavior.STATE_HIDDEN })
        // Ratings are stored per hash and then per device id; the most recently registered device
        // is taken as this app's.
        assertEquals(4, StandIn.server.ratings["p02"]!![StandIn.server.devices.values.last()])
    }

    @Test
    fun onAServerErrorTheRatingIsClearedAndTheMessageShown() {
        locate()
        openSheet("p02")
        // While the block runs, StandIn.failing makes requests fail. The toast is awaited inside
        // the block so that the rating request is answered before the server recovers.
        StandIn.failing {
            rateFour()
            assertTrue(Device.runUntil { ShadowToast.getTextOfLatestToast() == "server error" })
        }
        // After the failure the stars are reset to 0, and the rate sheet stays expanded for
        // another try.
        assertEquals(0f, map.mSrbRate.rating)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, map.mSheetBehaviorRate.state)
    }

    @Test
    fun j10_aBookmarkedPharmacyIsListedInTheBookmarksTabAndOpensOnTheMap() {
        val p = openSheet("p02")
        map.mCbPharmacyBookmark.performClick()
        val menu = activity.findViewById<BottomNavigationView>(R.id.bnvHome)
        menu.selectedItemId = R.id.home_tab_bookmark
        val list = activity.findViewById<RecyclerView>(R.id.rvBookmarkPharmacy)
        // The rows load asynchronously, so the test waits until the list shows exactly one row.
        assertTrue(Device.runUntil { list.childCount == 1 })
        assertEquals(listOf(p.name, "-/۵", p.typeName, p.address), Device.texts(list.getChildAt(0)))
        // Tapping the row switches back to the map tab and opens the same pharmacy with its
        // bookmark box already checked.
        list.getChildAt(0).performClick()
        assertTrue(Device.runUntil { menu.selectedItemId == R.id.home_tab_map })
        assertTrue(map.mCbPharmacyBookmark.isChecked)
        // Unchecking deletes the bookmark, and the bookmarks list empties in response.
        map.mCbPharmacyBookmark.performClick()
        assertTrue(Device.runUntil { list.adapter!!.itemCount == 0 })
    }

    @Test
    fun j11_aReportWithReasonAndTextReachesTheStandInAndTheScreenCloses() {
        locate()
        openSheet("p02")
        map.mClPharmacyReport.performClick()
        val report = Robolectric.buildActivity(ReportActivity::class.java, started()).setup().get()
        val reasons = report.findViewById<Spinner>(R.id.spReport)
        // Spinner position 3 is sent as the reason value "3", as the form check below shows.
        reasons.setSelection(3)
        report.findViewById<EditText>(R.id.etReport).setText("closed for a month")
        report.findViewById<View>(R.id.cpbReportSubmit).performClick()
        // The screen finishes only after the submit has gone through, so waiting for isFinishing
        // also waits for the request.
        assertTrue(Device.runUntil { report.isFinishing })
        val sent = StandIn.server.reports.last().form
        // The report reaches the server as a form with hash, reason and description fields.
        assertEquals(listOf("p02", "3", "closed for a month"), listOf(sent["hash"], sent["reason"], sent["description"]))
        assertEquals("گزارش شما ثبت شد", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRecreatedReportScreenKeepsTheReportAndShowsAMessageAsItCame() {
        locate()
        openSheet("p02")
        map.mClPharmacyReport.performClick()
        val screen = Robolectric.buildActivity(ReportActivity::class.java, started()).setup()
        screen.get().findViewById<Spinner>(R.id.spReport).setSelection(3)
        screen.get().findViewById<EditText>(R.id.etReport).setText("closed for a month")
        // recreate rebuilds the activity as a configuration change does, and the spinner position
        // and the text must survive it.
        val report = screen.recreate().get()
        assertEquals(3, report.findViewById<Spinner>(R.id.spReport).selectedItemPosition)
        assertEquals("closed for a month", report.findViewById<EditText>(R.id.etReport).text.toString())
        // One back-stack entry after recreation shows the fragment was restored, not added a
        // second time; a message then posted to the restored fragment's view model must appear as
        // a toast with its text unchanged.
        assertEquals(1, report.supportFragmentManager.backStackEntryCount)
        (report.supportFragmentManager.findFragmentById(R.id.flReport) as ReportFragment).viewModel.messageState.value = Event("Reported 100%")
        assertEquals("Reported 100%", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutALocationTheReportShowsTheError() {
        openSheet("p02")
        map.mClPharmacyReport.performClick()
        // runUntil with a condition that already holds is used here only to let queued work run
        // before the checks.
        Device.runUntil { true }
        // Without a location fix nothing is started, and only the GPS error toast appears.
        assertNull(started())
        assertEquals(activity.getString(R.string.pharmacy_report_gps_error), ShadowToast.getTextOfLatestToast())
    }
}
