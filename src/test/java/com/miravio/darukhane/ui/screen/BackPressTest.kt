/*
 * Drives MainActivity under Robolectric from a cold start to the home screen and checks what a
 * back press does there. On the tenth launch a rating dialog holds the activity open, and its
 * answers finish the activity, mark the app rated and open a store page, or lead to a comment
 * dialog that builds a mail. On the map, each press closes one layer (the rate sheet, then search,
 * then the pharmacy sheet) before the activity finishes. Every test starts from cleared
 * preferences. launchHome writes the launch counter and intro flag before the activity is built,
 * because setup() starts the app at once.
 */
package com.miravio.darukhane.ui.screen

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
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
import com.miravio.darukhane.ui.screen.home.map.MapFragment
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
import java.time.Duration

/** J19 (rate prompt on leaving) and J20 (MainActivity's back rules), from the app's start. */
@RunWith(RobolectricTestRunner::class)
class BackPressTest {
    /**
     * Set by launchHome or directly in elsewhereBackIsTheDefaultOne. Tests that launch twice
     * replace it, so the helpers below always act on the newest activity.
     */
    private lateinit var activity: MainActivity
    /**
     * A getter, evaluated on every read, so after a second launchHome it asks the new activity's
     * provider rather than the first one's.
     */
    private val model get() = ViewModelProvider(activity).get(SearchViewModel::class.java)
    private val prefs = AppPreferences()

    @Before
    fun freshInstall() {
        // commit is synchronous, so the clear is done before any launch reads the preferences; a
        // counter or rated flag left by another test would change whether the dialog appears.
        SharedPrefsHolder.preferences.edit().clear().commit()
    }

    /** Launch number [n] of the app, run on to the home screen (the splash registers at the stand-in server). */
    private fun launchHome(n: Int = 1) {
        // Read only for its side effect; the value is dropped.
        StandIn.server
        // Stored as n - 1, the launches before this one: launchHome(10) stores 9 and j19 expects
        // the prompt on that launch, while launchHome(11) stores 10 and gets none.
        prefs.setRateCounter(n - 1)
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        // setup() runs create, start, resume and visible at once, so the counter and intro flag
        // above must already be written.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    /** Presses back and returns the dialog it brought up, if any. */
    private fun back(): Dialog? {
        // Kept so that a dialog which was already the latest before the press is not mistaken for
        // a new one when back brings up nothing.
        val before = ShadowDialog.getLatestDialog()
        activity.onBackPressed()
        Device.runUntil { true }
        // Null both when no dialog appeared and when the newest one is no longer showing; in tests
        // that launch twice, the first launch's dialog can still be the latest.
        return ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing }
    }

    /** The next activity started with [action] (the map asks for location permission on its own). */
    private fun started(action: String) = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == action }

    /**
     * findViewById finds the view with that id inside the dialog, the click runs, and queued work
     * is let run; apply hands back the dialog, so rate can chain press onto it.
     */
    private fun Dialog.press(id: Int) = apply { findViewById<View>(id).performClick(); Device.runUntil { true } }
    /**
     * Sets the stars directly on the bar, then presses the positive button. In these tests 4 or 5
     * stars mark the app rated, and 2 or 3 bring up a comment dialog.
     */
    private fun Dialog.rate(stars: Float) = apply { findViewById<ScaleRatingBar>(R.id.srbDialogRate).rating = stars }.press(R.id.btnDialogPositive)

    @Test
    fun j19_tenthLaunchAsksForARatingOnLeavingAndRemindLaterLeaves() {
        launchHome(10)
        // !! fails the test here if no new, showing dialog came up.
        val dialog = back()!!
        assertEquals(activity.getString(R.string.rate_title), dialog.findViewById<TextView>(R.id.tvDialogTitle).text)
        // The dialog keeps the activity open until it is answered.
        assertFalse(activity.isFinishing)
        // The negative button closes the dialog and finishes the activity without marking the app
        // rated.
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
        // launchHome does not clear the preferences, so this flag carries into the launch with
        // counter 19.
        prefs.markRateDone()
        launchHome(20)
        assertNull(back())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun highRatingOpensBazaarWhenInstalledElseTheInAppReviewAndMarksTheAppRated() {
        launchHome(10)
        // Without the store package installed, five stars mark the app rated and leave the
        // activity open.
        back()!!.rate(5f)
        assertTrue(prefs.isRateDone())
        assertFalse(activity.isFinishing)

        // Cleared again, otherwise the rated flag from the first half would keep the second dialog
        // from appearing.
        SharedPrefsHolder.preferences.edit().clear().commit()
        // Only the shadow package manager learns of this package, so from here on the app sees it
        // as installed.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
        launchHome(10)
        back()!!.rate(4f)
        assertTrue(prefs.isRateDone())
        // started skips other intents until one has ACTION_EDIT. When nextStartedActivity returns
        // null the sequence ends, and first throws NoSuchElementException.
        val store = started(Intent.ACTION_EDIT)
        // Compared as pairs, so one assertion checks both the details URI built from the package
        // name and the target package.
        assertEquals("bazaar://details?id=${activity.packageName}" to "com.farsitel.bazaar", store.dataString to store.`package`)
    }

    @Test
    fun lowRatingAsksForACommentThatCloseLeavesAndSendMails() {
        launchHome(10)
        back()!!.rate(3f)
        // Three stars led to a comment dialog, now the latest one; closing it leaves without
        // marking the app rated.
        ShadowDialog.getLatestDialog().press(R.id.btnDialogNegative)
        assertTrue(activity.isFinishing)
        assertFalse(prefs.isRateDone())

        // Nothing is cleared in between, and the rated flag is still unset, so this second tenth
        // launch asks again.
        launchHome(10)
        back()!!.rate(2f)
        val comment = ShadowDialog.getLatestDialog()
        comment.findViewById<EditText>(R.id.etDialogRateComment).setText("Opening hours are wrong")
        comment.press(R.id.btnDialogPositive)
        assertTrue(prefs.isRateDone())
        // The mail is wrapped in a chooser; the mail intent itself is read from EXTRA_INTENT.
        val mail = started(Intent.ACTION_CHOOSER).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO to "mailto:", mail.action to mail.dataString)
        assertEquals(listOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals(activity.getString(R.string.rate_comment_email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        // Only the start of the body is checked: the comment, a blank line, then the version and
        // OS lines. Whatever follows "Device: " is left unchecked.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Opening hours are wrong\n\nAppVersion: 1.0\nOS: 35\nDevice: "))
    }

    /** The map tab, once its map is ready. */
    private fun map(): MapFragment {
        assertTrue(Device.runUntil { model.isFirstLoad })
        // From the primary navigation fragment to its newest child, the home screen, then to the
        // one MapFragment among home's children. single() fails if there are none or several.
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.last()
        return home.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
    }

    /** Runs the main looper's clock on until the sheets have settled. */
    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) }

    @Test
    fun j20_anExpandedDetailSheetIsHiddenBeforeAnyOtherRule() {
        launchHome()
        // The rate sheet is opened first, so the press below shows that the detail sheet is
        // handled ahead of it.
        map().mSheetBehaviorRate.state = STATE_EXPANDED
        // Every field after the first two is null; the pair's false is passed as it stands.
        model.showMedicineDetail(Medicine("leaving1", "Amoxicillin", null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null) to false)
        settle()
        assertEquals(STATE_EXPANDED, activity.mSheetBehavior.state)
        assertTrue(model.isRateSheetShown)
        back()
        settle()
        // Only the activity's detail sheet was hidden: no close event for the rate sheet was
        // posted, and the activity stays.
        assertEquals(STATE_HIDDEN, activity.mSheetBehavior.state)
        assertNull(model.closeRateSheetEvent.value)
        assertFalse(activity.isFinishing)
    }

    @Test
    fun onTheMapBackClosesTheRateSheetThenSearchThenThePharmacySheetThenWalksTheTabs() {
        launchHome()
        val map = map()
        val search = activity.mSearchContainer
        map.mSheetBehaviorRate.state = STATE_EXPANDED
        map.mSheetBehavior.state = STATE_EXPANDED
        model.searchStatus.value = Event(SearchStatus.Create)
        settle()
        // Three layers are open at once: the rate sheet, the pharmacy sheet and a created search.
        assertTrue(model.isRateSheetShown && model.isPharmacySheetShown)
        assertEquals(View.VISIBLE, search.visibility)

        back()
        settle()
        // The first press closes only the rate sheet; search remains, with status Show.
        assertEquals(STATE_HIDDEN, map.mSheetBehaviorRate.state)
        assertFalse(model.isRateSheetShown)
        assertEquals(SearchStatus.Show, model.currentSearchStatus())

        // The second press destroys search: its fragment is removed and its container gone, while
        // the pharmacy sheet stays expanded. No settle() is needed before these checks.
        back()
        assertEquals(SearchStatus.Destroy, model.currentSearchStatus())
        assertNull(activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag))
        assertEquals(View.GONE, search.visibility)
        assertEquals(STATE_EXPANDED, map.mSheetBehavior.state)

        // The third press hides the pharmacy sheet and still does not finish the activity.
        back()
        settle()
        assertEquals(STATE_HIDDEN, map.mSheetBehavior.state)
        assertFalse(model.isPharmacySheetShown)
        assertFalse(activity.isFinishing)

        // a hidden search comes back, after the pharmacy sheet over it is closed
        map.mSheetBehavior.state = STATE_EXPANDED
        model.searchStatus.value = Event(SearchStatus.Hide)
        settle()
        // With a hidden search under an expanded pharmacy sheet, one press both hides the sheet
        // and shows search again.
        back()
        settle()
        assertEquals(STATE_HIDDEN, map.mSheetBehavior.state)
        assertEquals(SearchStatus.Show, model.currentSearchStatus())
        assertEquals(View.VISIBLE, search.visibility)

        model.destroySearch()
        settle()
        // With nothing left open, back finishes the activity.
        back()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun elsewhereBackIsTheDefaultOne() {
        // With no network the start stays on the splash screen, so the activity is built here
        // rather than through launchHome, which waits for home.
        Device.setUp(network = false)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(R.id.splashScreenFragment, Device.destination(activity))
        // On the splash screen none of the map rules apply, and back finishes the activity.
        back()
        assertTrue(activity.isFinishing)
    }
}
