package com.miravio.darukhane

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import app.prefs.SharedPrefsHolder
import app.rating.SearchViewModel
import app.ui.nav.Event
import com.miravio.darukhane.domain.SearchStatus
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J12 (pharmacy search by name and city) and J13 (its ads), from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PharmacySearchTest {
    private lateinit var activity: MainActivity
    private lateinit var search: DorlaNixFragment
    private val shared get() = ViewModelProvider(activity).get(SearchViewModel::class.java)
    private fun searches() = StandIn.server.received.filter { it.path == "search" }.map { it.form }

    @Before
    fun openSearch() {
        StandIn.server
        SharedPrefsHolder.preferences.edit().clear().commit()
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
        shared.searchStatus.value = Event(SearchStatus.Create)
        assertTrue(Device.runUntil { activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag)?.view != null })
        search = activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag) as DorlaNixFragment
    }

    private fun type(text: String) {
        search.etSearch.setText(text)
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun listed(count: Int) = Device.runUntil { search.mAdapter.itemCount == count && !search.loading.isShown }

    @Test
    fun j12_aNameListsItsPharmaciesWithTheCountAndPagesPast30() {
        assertTrue(search.view!!.isShown)
        val before = searches().size
        type("د")
        Device.runUntil(1000) { false }
        assertEquals(before, searches().size)
        type("داروخانه")
        assertTrue(listed(31))
        val sent = searches().drop(before)
        assertEquals(listOf("0" to "30", "30" to "30"), sent.take(2).map { it["from"] to it["limit"] })
        assertTrue(sent.all { it["keyword"] == "داروخانه" && it["type"] == "1" })
        assertEquals(listOf("Pharmacies named “داروخانه”", "31 found"), Device.texts(search.llResult))
        assertTrue(search.recyclerView.isShown)
    }

    @Test
    fun aCityChipListsThatCity() {
        type("کرج")
        assertTrue(listed(1))
        assertTrue(search.llCitySuggestion.isShown)
        assertEquals(listOf("کرج"), Device.texts(search.mCloud))
        search.mCloud.getChildAt(0).performClick()
        assertTrue(listed(2))
        assertEquals(mapOf("keyword" to "کرج", "type" to "2"), searches().last().filterKeys { it == "keyword" || it == "type" })
        assertEquals(listOf("Pharmacies in کرج", "2 found"), Device.texts(search.llResult))
    }

    @Test
    fun anEmptyResultShowsTheEmptyLabel() {
        type("xyz")
        assertTrue(Device.runUntil { search.tvEmpty.isShown })
        assertEquals(0, search.mAdapter.itemCount)
        assertEquals("0 found", search.mTvCount.text.toString())
    }

    @Test
    fun aServerErrorShowsTheErrorBarAndRetryRepeatsTheSearch() {
        val devices = HashMap(StandIn.server.devices)
        StandIn.failing {
            type("رازی")
            assertTrue(Device.runUntil { search.errorSnackBarView.isShown })
        }
        StandIn.server.devices.putAll(devices) // the stand-in is back, knowing this device
        assertEquals(activity.getString(R.string.api_error_communicate), Device.texts(search.errorSnackBarView).first())
        val before = searches().size
        search.errorSnackBarView.performClick()
        assertTrue(listed(2))
        assertFalse(search.errorSnackBarView.isShown)
        assertEquals("رازی", searches().drop(before).single()["keyword"])
    }
}
