/*
 * Drives MainActivity under Robolectric from a registered device's home screen into the covid
 * screen through the map tab's corona button. It checks the screen's content, its detail sheet,
 * back, close, the source link and recovery from a server error. Device.runUntil serves as a wait
 * for a condition, and Device.texts reads the texts of a view tree. StandIn.server records each
 * request with its path and device, so tests compare covid19 counts before and after an action.
 * openCovid waits for the first answer and for the spinner to go, so each test starts from a
 * loaded screen.
 */
package com.miravio.darukhane

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.prefs.SharedPrefsHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.covid.CovidFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** J18: the covid screen from the app's start (the map's corona button) against the stand-in, its detail sheet, back, close, source, retry. */
@RunWith(RobolectricTestRunner::class)
class CovidScreenTest {
    private lateinit var launched: ActivityController<MainActivity>
    private val activity get() = launched.get()
    /**
     * The key under which StandIn.server.devices holds this device's value; tests compare it,
     * remove it and put it back.
     */
    private val identity = "5f2b8c1d9e3a4f70"

    /**
     * Device.setUpReturning runs before the activity is built, and each test waits until
     * navigation reaches homeFragment.
     */
    @Before
    fun homeOfARegisteredDevice() {
        Device.setUpReturning()
        launched = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    /**
     * The activity's primary navigation fragment; its child manager holds the current destination.
     */
    private val navHost get() = activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment
    /**
     * Counts every request StandIn.server received on the covid19 path.
     */
    private fun covidRequests() = StandIn.server.received.count { it.path == "covid19" }

    /** The map tab's corona button, shown because the stand-in's setup says show_covid. */
    private fun openCovid(): CovidFragment {
        // flMapCorona is the container, while ivMapCorona inside it takes the click.
        val corona = activity.findViewById<View>(R.id.flMapCorona)
        assertTrue(Device.runUntil { corona.isShown })
        activity.findViewById<View>(R.id.ivMapCorona).performClick()
        val before = covidRequests()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.covidFragment })
        // The newest child of the nav host is the destination that was just opened.
        val covid = navHost.childFragmentManager.fragments.last() as CovidFragment
        // the answer is in before the test goes on, so none arrives after the test has ended
        assertTrue(Device.runUntil { covidRequests() > before && !covid.mLoading.isShown })
        return covid
    }

    /** Lets the sheet's settle animation run (the clock moves only when told). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun statsAndContentOfTheStandInInPersianDigits() {
        // Counted before openCovid, so exactly one extra covid19 request shows the screen loads
        // once on entry.
        val before = covidRequests()
        val covid = openCovid()
        assertTrue(Device.runUntil { covid.mViewPagerList.isNotEmpty() && covid.mList.isNotEmpty() })
        assertEquals(before + 1, covidRequests())
        // The request carries the value StandIn.server stores for identity.
        assertEquals(StandIn.server.devices[identity], StandIn.server.received.last { it.path == "covid19" }.device)
        assertEquals(listOf("Last update: ۱۴۰۳/۰۲/۳۱ ۱۴:۳۰"), Device.texts(covid.mTvUpdate))
        // Each page is set without animation and the looper given a turn, so the page is laid out
        // before its texts are read.
        val pages = (1..4).map { covid.mViewPager.setCurrentItem(it, false); Device.runUntil { true }; Device.texts(covid.mViewPager) }
        // Counts are shown in Persian digits with grouping commas.
        assertEquals(listOf(
            listOf("Iran, today", "۱,۲۵۰", "Confirmed", "۱۲", "Deaths", "۱,۱۰۴", "Recovered"),
            listOf("Iran, total", "۷,۵۶۰,۳۲۰", "Confirmed", "۱۴۶,۲۱۰", "Deaths", "۷,۳۵۱,۰۹۰", "Recovered"),
            listOf("World, today", "۹۸,۱۲۰", "Confirmed", "۴۱۲", "Deaths", "۹۰,۳۱۰", "Recovered"),
            listOf("World, total", "۷۷۵,۰۹۳,۴۱۰", "Confirmed", "۷,۰۵۱,۲۲۰", "Deaths", "۷۵۰,۱۲۰,۹۰۰", "Recovered")), pages)
        assertEquals(listOf("علائم بیماری", "راه های پیشگیری", "مراجعه به پزشک"), Device.texts(covid.mRecyclerView))
        // The covid screen turns the status bar pink.
        assertEquals(ContextCompat.getColor(activity, R.color.colorPink), activity.window.statusBarColor)
    }

    @Test
    fun aTapOpensTheDetailSheetAndBackHidesItThenLeaves() {
        val covid = openCovid()
        // findViewHolderForAdapterPosition returns null for rows not yet bound, so the test waits
        // for row 1.
        assertTrue(Device.runUntil { covid.mRecyclerView.findViewHolderForAdapterPosition(1) != null })
        covid.mRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The sheet animates to expanded, and settle moves the clock far enough to finish.
        settle()
        assertEquals(STATE_EXPANDED, covid.mSheetBehavior.state)
        // The sheet starts with the tapped row's title, followed by its entries' titles and texts.
        assertEquals(listOf("راه های پیشگیری", "شستن دست ها", "دست ها را دست کم ۲۰ ثانیه با آب و صابون بشویید",
            "ماسک", "در مکان های شلوغ ماسک بزنید"), Device.texts(covid.mBottomSheet))
        // The first back only hides the sheet and stays on covidFragment; the second leaves for
        // home.
        activity.onBackPressed()
        settle()
        assertEquals(STATE_HIDDEN, covid.mSheetBehavior.state)
        assertEquals(R.id.covidFragment, Device.destination(activity))
        activity.onBackPressed()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    @Test
    fun theCoronaButtonIsHiddenWhenSetupDoesNotAskForIt() {
        // Written before recreate, which rebuilds the map view so onCreateView reads the new
        // value.
        SharedPrefsHolder.putBoolean("should_show_corona", false)
        launched.recreate()
        // Waits for the recreated layout to contain the button before checking that it is GONE.
        assertTrue(Device.runUntil { activity.findViewById<View>(R.id.flMapCorona) != null })
        assertEquals(View.GONE, activity.findViewById<View>(R.id.flMapCorona).visibility)
    }

    @Test
    fun closeButtonLeavesTheScreen() {
        // The close button alone, with no back press, returns to home.
        openCovid().view!!.findViewById<View>(R.id.ivCovidClose).performClick()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    @Test
    fun sourceOpensItsWebPage() {
        openCovid().view!!.findViewById<View>(R.id.tvCovidSource).performClick()
        Device.runUntil { true } // the click listener takes clicks again
        // The intent the source tap started, checked for ACTION_VIEW and its URL.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://app.example/source/m/", started.dataString)
    }

    @Test
    fun onAServerErrorTheErrorBarShowsAndRetryLoads() {
        // Removing the device makes covid19 requests fail; the value is kept so it can be
        // restored.
        val hash = StandIn.server.devices.remove(identity)!! // the server no longer knows the token
        val covid = openCovid()
        val bar = covid.errorSnackBarView
        assertTrue(Device.runUntil { bar.isShown })
        // The bar's first text is the generic communication error, and no list rows arrive.
        assertEquals(activity.getString(R.string.api_error_communicate), Device.texts(bar).first())
        assertTrue(covid.mList.isEmpty())
        // Restored before the tap, so the retry succeeds.
        StandIn.server.devices[identity] = hash
        val before = covidRequests()
        bar.performClick()
        // The retry loads the three rows with exactly one more request, after which the bar and
        // the spinner are both gone.
        assertTrue(Device.runUntil { covid.mList.size == 3 })
        assertEquals(before + 1, covidRequests())
        assertTrue(!bar.isShown && !covid.mLoading.isShown)
    }
}
