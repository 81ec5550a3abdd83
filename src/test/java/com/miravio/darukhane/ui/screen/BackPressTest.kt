package com.miravio.darukhane.ui.screen

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPreferences
import app.prefs.SharedPrefsHolder
import app.rating.SearchViewModel
import app.ui.nav.Event
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.miravio.darukhane.Device
import com.miravio.darukhane.R
import com.miravio.darukhane.StandIn
import com.miravio.darukhane.domain.Medicine
import com.miravio.darukhane.domain.SearchStatus
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J19 (rate prompt on leaving) and J20 (MainActivity's back rules), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BackPressTest {
    private lateinit var activity: MainActivity
    private val model get() = ViewModelProvider(activity).get(SearchViewModel::class.java)
    private val prefs = AppPreferences()

    @Before
    fun freshInstall() {
        SharedPrefsHolder.preferences.edit().clear().commit()
    }

    /** Launch number [n] of the app, run on to the home screen (the splash registers at the stand-in server). */
    private fun launchHome(n: Int = 1) {
        StandIn.server
        prefs.setRateCounter(n - 1)
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    /** Presses back and returns the dialog it brought up, if any. */
    private fun back(): Dialog? {
        val before = ShadowDialog.getLatestDialog()
        activity.onBackPressed()
        Device.runUntil { true }
        return ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }
    }

    private fun Dialog.press(id: Int) = apply { findViewById<View>(id).performClick(); Device.runUntil { true } }
    private fun Dialog.rate(stars: Float) = apply { findViewById<ScaleRatingBar>(R.id.srbDialogRate).rating = stars }.press(R.id.btnDialogPositive)

    @Test
    fun j19_tenthLaunchAsksForARatingOnLeavingAndRemindLaterLeaves() {
        launchHome(10)
        val dialog = back()!!
        assertEquals(activity.getString(R.string.rate_title), dialog.findViewById<TextView>(R.id.tvDialogTitle).text)
        assertFalse(activity.isFinishing)
        dialog.press(R.id.btnDialogNegative)
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
        assertFalse(prefs.isRateDone())
    }

    @Test
    fun otherLaunchesAndARatedAppLeaveWithoutAsking() {
        launchHome(11)
        assertNull(back())
        assertTrue(activity.isFinishing)
        prefs.markRateDone()
        launchHome(20)
        assertNull(back())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun highRatingOpensBazaarWhenInstalledElseTheInAppReviewAndMarksTheAppRated() {
        launchHome(10)
        back()!!.rate(5f)
        assertTrue(prefs.isRateDone())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)

        SharedPrefsHolder.preferences.edit().clear().commit()
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
        launchHome(10)
        back()!!.rate(4f)
        assertTrue(prefs.isRateDone())
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_EDIT, store.action)
        assertEquals("bazaar://details?id=${activity.packageName}" to "com.farsitel.bazaar", store.dataString to store.`package`)
    }

    @Test
    fun lowRatingAsksForACommentThatCloseLeavesAndSendMails() {
        launchHome(10)
        back()!!.rate(3f)
        ShadowDialog.getLatestDialog().press(R.id.btnDialogNegative)
        assertTrue(activity.isFinishing)
        assertFalse(prefs.isRateDone())

        launchHome(10)
        back()!!.rate(2f)
        val comment = ShadowDialog.getLatestDialog()
        comment.findViewById<EditText>(R.id.etDialogRateComment).setText("Opening hours are wrong")
        comment.press(R.id.btnDialogPositive)
        assertTrue(prefs.isRateDone())
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(activity.getString(R.string.rate_comment_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Opening hours are wrong\n\nAppVersion: 1.0\nOS: 35\nDevice: "))
    }

    @Test
    fun j20_anExpandedDetailSheetIsHiddenBeforeAnyOtherRule() {
        launchHome()
        model.showMedicineDetail(Medicine("m1", "Amoxicillin", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null) to false)
        Device.runUntil { true }
        assertEquals(STATE_EXPANDED, activity.mSheetBehavior.state)
        model.isFirstLoad = true
        model.isLocationReady = true
        back()
        assertEquals(STATE_HIDDEN, activity.mSheetBehavior.state)
        assertNull(model.disableView.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onTheLoadedMapBackClosesTheRateSheetThenSearchThenThePharmacySheetThenWalksTheTabs() {
        launchHome()
        val search = activity.mSearchContainer
        model.isFirstLoad = true
        model.isLocationReady = true
        model.isSearching = true
        model.searchStatus.value = Event(SearchStatus.Create)
        Device.runUntil { true }
        assertEquals(View.VISIBLE, search.visibility)

        back()
        assertTrue(model.disableView.value!!.peekContent())
        assertEquals(SearchStatus.Show, model.currentSearchStatus())
        model.isLocationReady = false

        back()
        assertEquals(SearchStatus.Destroy, model.currentSearchStatus())
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag))
        assertEquals(View.GONE, search.visibility)
        assertNull(model.searchVisible.value)

        back()
        assertTrue(model.searchVisible.value!!.getContentIfNotHandled()!!)
        assertEquals(SearchStatus.Destroy, model.currentSearchStatus())
        assertFalse(activity.isFinishing)

        // a hidden search comes back, after the pharmacy sheet is closed
        model.searchStatus.value = Event(SearchStatus.Hide)
        Device.runUntil { true }
        back()
        assertTrue(model.searchVisible.value!!.getContentIfNotHandled()!!)
        assertEquals(SearchStatus.Show, model.currentSearchStatus())
        assertEquals(View.VISIBLE, search.visibility)

        model.searchStatus.value = Event(SearchStatus.Destroy)
        model.isSearching = false
        Device.runUntil { true }
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun elsewhereBackIsTheDefaultOne() {
        Device.setUp(network = false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.splashScreenFragment, Device.destination(activity))
        back()
        assertTrue(activity.isFinishing)
    }
}
