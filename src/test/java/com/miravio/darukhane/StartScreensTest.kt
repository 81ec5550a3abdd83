/*
 * Checks the app's first screens from a fresh install. Each test empties the shared preferences,
 * prepares the device with or without network or Play services, launches MainActivity and then
 * waits on the navigation destination. Registration is observed through the requests
 * StandIn.server received with path setup. Those requests are counted before the launch, so
 * requests from earlier tests in the same JVM do not affect the result. Failures come from
 * switching the network off or from wrapping the launch in StandIn.failing, and clicking the error
 * bar retries the registration.
 */
package com.miravio.darukhane

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.prefs.AppPreferences
import app.prefs.SharedPrefsHolder
import app.rating.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.miravio.darukhane.component.ErrorSnackbarView
import com.miravio.darukhane.ui.screen.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1-J4 (launcher, splash registration, intro, home tabs) and their branches, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    private lateinit var activity: MainActivity
    /**
     * Expected as the identity field of the setup form, and used as the key under which
     * StandIn.server records the device.
     */
    private val identity = "5f2b8c1d9e3a4f70"

    @Before
    fun freshInstall() {
        StandIn.server // the app pointed at the stand-in
        // SharedPrefsHolder keeps the first preferences it saw for the whole JVM: empty them
        SharedPrefsHolder.preferences.edit().clear().commit()
    }

    /**
     * A null intent is a launcher start; aLinkHashIsPostedForTheMap passes a VIEW link instead.
     */
    private fun launch(intent: Intent? = null) {
        activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * Returns whether the destination was reached before runUntil gave up, so callers assert the
     * result.
     */
    private fun reaches(destination: Int) = Device.runUntil { Device.destination(activity) == destination }
    /**
     * Counts every setup request received so far; tests compare the count before and after a
     * launch.
     */
    private fun setups() = StandIn.server.received.count { it.path == "setup" }
    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    /**
     * Reads the texts under the view with this id, searched from the whole window.
     */
    private fun shown(id: Int) = Device.texts(activity.window.decorView.findViewById<View>(id))

    @Test
    fun j1_launcherOpensOnTheSplash() {
        Device.setUp(network = false)
        launch()
        // Checked right after setup without running the looper, so this is the first destination.
        assertEquals(R.id.splashScreenFragment, Device.destination(activity))
    }

    @Test
    fun j2_splashRegistersTheDeviceStoresTheSetupAndOpensTheIntro() {
        Device.setUp()
        val before = setups()
        launch()
        assertTrue(reaches(R.id.introFragment))
        // last picks this launch's request even if earlier tests sent some.
        val sent = StandIn.server.received.last { it.path == "setup" }.form
        assertEquals(before + 1, setups())
        assertEquals(identity, sent["identity"])
        assertEquals("wifi", sent["connection"])
        // Only presence is checked for the notification field; its value is not compared.
        assertTrue(sent["notification"]!!.isNotEmpty())
        // The device id the server assigned to this identity must be the one stored in the app
        // preferences.
        assertEquals(StandIn.server.devices[identity], AppPreferences().getServerDeviceId())
        // The setup response also fills the reports of the activity-scoped SearchViewModel and the
        // Zoom table of the database.
        assertTrue(ViewModelProvider(activity).get(SearchViewModel::class.java).reports!!.isNotEmpty())
        DarukhaneYab.database().openHelper.readableDatabase.query("SELECT COUNT(*) FROM Zoom").use {
            assertTrue(it.moveToFirst() && it.getInt(0) > 0)
        }
    }

    @Test
    fun j3_introPagesLeadHomeWithTheMapTab() {
        Device.setUp()
        launch()
        assertTrue(reaches(R.id.introFragment))
        val pager = view<ViewPager>(R.id.vpIntro)
        // The intro pager opens at index 2, and each Next lowers the index: 2, then 1, then 0,
        // where the button shows the start label.
        assertEquals(2, pager.currentItem)
        view<View>(R.id.clIntroNext).performClick()
        Device.runUntil { pager.currentItem == 1 }
        view<View>(R.id.clIntroNext).performClick()
        Device.runUntil { pager.currentItem == 0 }
        assertEquals(activity.getString(R.string.intro_start), shown(R.id.clIntroNext).single())
        view<View>(R.id.clIntroNext).performClick()
        assertTrue(reaches(R.id.homeFragment))
        // Finishing the intro stores is_intro_launched, which the later tests set beforehand to
        // skip the intro.
        assertTrue(SharedPrefsHolder.getBoolean("is_intro_launched", false))
        assertEquals(R.id.home_tab_map, view<BottomNavigationView>(R.id.bnvHome).selectedItemId)
        // The map tab is pager page 1; j4 checks drug as page 0 and bookmark as page 2.
        assertEquals(1, view<ViewPager>(R.id.vpHome).currentItem)
    }

    @Test
    fun j4_bottomMenuSwitchesTabsAndBackWalksTheTabStack() {
        // Set before the launch, so the splash leads straight home.
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        launch()
        assertTrue(reaches(R.id.homeFragment))
        val menu = view<BottomNavigationView>(R.id.bnvHome)
        val pager = view<ViewPager>(R.id.vpHome)
        menu.selectedItemId = R.id.home_tab_drug
        assertEquals(0, pager.currentItem)
        menu.selectedItemId = R.id.home_tab_bookmark
        assertEquals(2, pager.currentItem)
        // Back walks the tabs in reverse order of visits: bookmark, then drug, then map. A back on
        // the map tab finishes the activity.
        activity.onBackPressed()
        Device.runUntil { true }
        assertEquals(R.id.home_tab_drug, menu.selectedItemId)
        assertEquals(0, pager.currentItem)
        activity.onBackPressed()
        Device.runUntil { true }
        assertEquals(R.id.home_tab_map, menu.selectedItemId)
        assertEquals(1, pager.currentItem)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun nextRunGoesStraightHome() {
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        val before = setups()
        launch()
        assertTrue(reaches(R.id.homeFragment))
        // The splash registers on every launch, even when the intro is skipped.
        assertEquals(before + 1, setups())
    }

    @Test
    fun withoutNetworkTheErrorBarShowsAndRetryRegisters() {
        Device.setUp(network = false)
        val before = setups()
        launch()
        val bar = view<ErrorSnackbarView>(R.id.error)
        assertTrue(Device.runUntil { bar.isShown })
        assertEquals(activity.getString(R.string.api_error_no_internet), Device.texts(bar).first())
        // No setup request is sent while offline.
        assertEquals(before, setups())
        // The network is restored before the retry click, which then registers and moves on to the
        // intro.
        Device.setNetwork(true)
        bar.performClick()
        assertTrue(reaches(R.id.introFragment))
        assertEquals(before + 1, setups())
    }

    @Test
    fun onAServerErrorTheErrorBarShowsAndRetryRegisters() {
        Device.setUp()
        lateinit var bar: ErrorSnackbarView
        // Only the launch runs inside StandIn.failing, so the retry after the block reaches a
        // working server.
        StandIn.failing {
            launch()
            bar = view(R.id.error)
            assertTrue(Device.runUntil { bar.isShown })
        }
        assertEquals(activity.getString(R.string.api_error_communicate), Device.texts(bar).first())
        // The app stays on the splash while registration has failed.
        assertEquals(R.id.splashScreenFragment, Device.destination(activity))
        bar.performClick()
        assertTrue(reaches(R.id.introFragment))
    }

    @Test
    fun withoutPlayServicesTheSheetStaysUpAndNothingRegisters() {
        Device.setUp(playServices = false)
        val before = setups()
        launch()
        val sheet = BottomSheetBehavior.from(view<ViewGroup>(R.id.bottom_sheet_playservices))
        assertTrue(Device.runUntil { sheet.state == BottomSheetBehavior.STATE_EXPANDED })
        // The Play services sheet cannot be hidden. runUntil returning false over 2000 ms shows
        // that neither a setup request nor a navigation happened in that time.
        assertFalse(sheet.isHideable)
        assertFalse(Device.runUntil(2000) { setups() > before || Device.destination(activity) != R.id.splashScreenFragment })
    }

    @Test
    fun aLinkHashIsPostedForTheMap() {
        Device.setUp(network = false)
        // The network is off, so the link is handled without registering; the last path segment of
        // the link becomes the rate hash.
        launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://pharmacy-app.example/rate/3f9a2c")))
        val hash = ViewModelProvider(activity).get(SearchViewModel::class.java).rateHash
        assertTrue(Device.runUntil { hash.value != null })
        assertEquals("3f9a2c", hash.value!!.peekContent())
    }
}
