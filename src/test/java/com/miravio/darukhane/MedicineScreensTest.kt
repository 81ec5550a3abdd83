package com.miravio.darukhane

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.prefs.SharedPrefsHolder
import app.ui.list.MedicineListAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.miravio.darukhane.component.ErrorSnackbarView
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.medicinedetail.DrugDetailFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J15-J17 (medicine list, search, detail sheet and bookmarks) and their branches, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MedicineScreensTest {
    private lateinit var activity: MainActivity

    /** The stand-in's medicines as the list shows them: "name_en - name_fa", in the data file's order. */
    private val names = Gson().fromJson(javaClass.getResource("/stand-in-data.json")!!.readText(), JsonObject::class.java)
        .getAsJsonArray("medicines").map { it.asJsonArray.let { m -> "${m[0].asString} - ${m[1].asString}" } }

    @Before
    fun freshInstall() {
        // Touching the server starts it if needed and points the app at it before the activity is
        // built.
        StandIn.server
        SharedPrefsHolder.preferences.edit().clear().commit()
        Device.setUp()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun reaches(destination: Int) = Device.runUntil { Device.destination(activity) == destination }
    private fun rows(id: Int) = view<RecyclerView>(id).adapter!!.itemCount
    /**
     * Scrolls the position into view and idles once so a holder is bound there. The !! fails if
     * the row still has none.
     */
    private fun row(id: Int, position: Int) =
        view<RecyclerView>(id).also { it.scrollToPosition(position); Device.runUntil { true } }.findViewHolderForAdapterPosition(position)!!.itemView

    /** Home on its medicines tab, the first page loaded. */
    private fun medicinesTab() {
        // Set before the activity is built, so start goes straight to home rather than the intro.
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(reaches(R.id.homeFragment))
        view<BottomNavigationView>(R.id.bnvHome).selectedItemId = R.id.home_tab_drug
        assertTrue(Device.runUntil { rows(R.id.rvDrug) > 0 })
    }

    /** The medicine search, opened from the medicines tab; returns its error bar. */
    private fun medicineSearch(): ErrorSnackbarView {
        medicinesTab()
        view<View>(R.id.clDrugSearch).performClick()
        assertTrue(reaches(R.id.drugSearchFragment))
        // The search screen's error bar is found under the search list's parent.
        return (view<View>(R.id.rvDrugSearch).parent as View).findViewById(R.id.error)
    }

    /** The stand-in forgets devices when it restarts after [StandIn.failing]: register this one again. */
    private fun registerAgain() {
        StandIn.server.devices["5f2b8c1d9e3a4f70"] = AppPreferences().getServerDeviceId()!!
    }

    @Test
    fun j15_medicinesTabListsTheDecryptedNamesAndPagesPast30WithoutGaps() {
        // Requests logged before the test are skipped, so only this test's pages are checked.
        val before = StandIn.server.received.size
        medicinesTab()
        assertEquals(names[0], (row(R.id.rvDrug, 0) as TextView).text.toString())
        // Row 29 is the last of the first 30; scrolling to it makes the list ask for the next
        // page.
        row(R.id.rvDrug, 29)
        assertTrue(Device.runUntil { rows(R.id.rvDrug) == names.size })
        assertEquals(names, (view<RecyclerView>(R.id.rvDrug).adapter as MedicineListAdapter).currentList!!.map { it.nameList })
        // The first two medicines requests start at 0 and 30: pages of 30 with no gap or overlap.
        assertEquals(listOf("0", "30"), StandIn.server.received.drop(before).filter { it.path == "medicines" }.take(2).map { it.form["from"] })
    }

    @Test
    fun onAServerErrorTheMedicinesTabShowsTheErrorBarAndRetryReloads() {
        // Built without the intro flag, so the app registers and shows the intro before the server
        // fails.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(reaches(R.id.introFragment)) // registered; the home and its tabs come after the intro
        lateinit var bar: ErrorSnackbarView
        StandIn.failing {
            // Inside failing, the intro is paged with its next button until left, so home's first
            // medicines request meets the 500 server.
            while (Device.destination(activity) == R.id.introFragment) {
                view<View>(R.id.clIntroNext).performClick()
                Device.runUntil { true }
            }
            view<BottomNavigationView>(R.id.bnvHome).selectedItemId = R.id.home_tab_drug
            // The medicines tab's error bar, found under the list's parent.
            bar = (view<View>(R.id.rvDrug).parent as View).findViewById(R.id.error)
            assertTrue(Device.runUntil { bar.isShown })
        }
        assertEquals(activity.getString(R.string.api_error_communicate), Device.texts(bar).first())
        registerAgain()
        // Tapping the bar retries. The wait needs at least 30 rows, a full first page, and the bar
        // hidden.
        bar.performClick()
        assertTrue(Device.runUntil { rows(R.id.rvDrug) >= 30 && !bar.isShown })
    }

    @Test
    fun j16_searchFindsMedicinesByKeywordAndShowsTheEmptyLabelForNone() {
        medicineSearch()
        val field = view<EditText>(R.id.etDrugSearch)
        val empty = view<View>(R.id.tvDrugSearchEmpty)
        field.setText("ibuprofen")
        // The search runs on the IME search action.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Device.runUntil { rows(R.id.rvDrugSearch) > 0 })
        // Every row must match, in order, the data file's names that contain "ibuprofen", ignoring
        // case.
        assertEquals(names.filter { it.contains("ibuprofen", true) }, (0 until rows(R.id.rvDrugSearch)).map { (row(R.id.rvDrugSearch, it) as TextView).text.toString() })
        assertEquals("ibuprofen", StandIn.server.received.last().form["keyword"])
        assertFalse(empty.isShown)

        // No medicine matches this keyword, so the list empties and the empty label shows.
        field.setText("no-such-medicine")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(Device.runUntil { empty.isShown })
        assertEquals(0, rows(R.id.rvDrugSearch))
    }

    @Test
    fun onAServerErrorTheSearchShowsTheErrorBarAndRetrySearchesAgain() {
        val bar = medicineSearch()
        // The text is set outside failing and only the search action runs inside it, so the retry
        // repeats the same keyword.
        view<EditText>(R.id.etDrugSearch).setText("ibuprofen")
        StandIn.failing {
            view<EditText>(R.id.etDrugSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            assertTrue(Device.runUntil { bar.isShown })
        }
        registerAgain()
        bar.performClick()
        assertTrue(Device.runUntil { rows(R.id.rvDrugSearch) > 0 && !bar.isShown })
    }

    @Test
    fun aLaterSearchPageThatFailsShowsTheErrorBarAndRetryLoadsIt() {
        val bar = medicineSearch()
        val list = view<RecyclerView>(R.id.rvDrugSearch)
        // the stand-in forgets the device as soon as the first page is in, so it refuses the next page
        list.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // This fires on every insert, so the map is cleared again when the retried page lands
            // too; the test checks nothing after that.
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = StandIn.server.devices.clear()
        })
        view<EditText>(R.id.etDrugSearch).setText("a") // 37 medicines
        view<EditText>(R.id.etDrugSearch).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // 30 rows, the first page, with the bar shown for the refused second page.
        assertTrue(Device.runUntil { rows(R.id.rvDrugSearch) == 30 && bar.isShown })
        registerAgain()
        bar.performClick()
        // 37 rows after the retry: the 30 already shown plus the 7 of the next page.
        assertTrue(Device.runUntil { rows(R.id.rvDrugSearch) == 37 && list.isShown && !bar.isShown })
    }

    @Test
    fun aTapOnARowWithNoPositionIsIgnored() {
        medicinesTab()
        // A holder created directly has no adapter position, so its click must open nothing.
        view<RecyclerView>(R.id.rvDrug).let { it.adapter!!.onCreateViewHolder(it, 0).itemView.performClick() }
        Device.runUntil { true }
        assertFalse(activity.supportFragmentManager.findFragmentById(R.id.flBottomSheetContainer) is DrugDetailFragment)
    }

    @Test
    fun j17_aTapOpensTheDetailSheetRecordsTheViewAndTheBookmarkReachesTheBookmarksTab() {
        medicinesTab()
        row(R.id.rvDrug, 0).performClick()
        assertTrue(Device.runUntil { activity.supportFragmentManager.findFragmentById(R.id.flBottomSheetContainer) is DrugDetailFragment })
        // The activity's sheet behaviour is expanded once the detail shows.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, activity.mSheetBehavior.state)
        assertEquals("استامینوفن", view<TextView>(R.id.tvDrugDetailLocalName).text.toString())
        // brand, medicinal forms, medicine group and indication: the sections the stand-in fills
        assertEquals(4, rows(R.id.rvDrugDetail))
        assertTrue(Device.runUntil { StandIn.server.views["m1"] == 1 })

        // The bookmarks tab is selected while the sheet stays open, so its list reflects each
        // bookmark change.
        view<BottomNavigationView>(R.id.bnvHome).selectedItemId = R.id.home_tab_bookmark
        view<CheckBox>(R.id.cbDrugDetailBookmark).performClick()
        assertTrue(Device.runUntil { rows(R.id.rvBookmarkDrug) == 1 })
        assertEquals("استامینوفن", (row(R.id.rvBookmarkDrug, 0) as TextView).text.toString())
        // A second tap removes the bookmark and the list empties.
        view<CheckBox>(R.id.cbDrugDetailBookmark).performClick()
        assertTrue(Device.runUntil { rows(R.id.rvBookmarkDrug) == 0 })
    }

    @Test
    fun aDetailSheetShownAgainFromTheBackStackKeepsItsRows() {
        medicinesTab()
        row(R.id.rvDrug, 0).performClick()
        Device.runUntil { activity.supportFragmentManager.findFragmentById(R.id.flBottomSheetContainer) is DrugDetailFragment }
        row(R.id.rvDrug, 1).performClick()
        // Opening a second sheet adds a back stack entry, making two.
        Device.runUntil { activity.supportFragmentManager.backStackEntryCount == 2 }
        // Popping brings the first sheet back, which must show the same name and the same 4 rows.
        activity.supportFragmentManager.popBackStackImmediate()
        assertEquals("استامینوفن", view<TextView>(R.id.tvDrugDetailLocalName).text.toString())
        assertEquals(4, rows(R.id.rvDrugDetail))
    }
}
