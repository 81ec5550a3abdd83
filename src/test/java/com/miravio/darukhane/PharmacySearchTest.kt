package com.miravio.darukhane

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.rating.SearchViewModel
import com.miravio.darukhane.domain.SearchStatus
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.dorlanix.DorlaNixFragment
import com.miravio.darukhane.ui.screen.home.map.MapFragment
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
import java.time.Duration

/** J12 (pharmacy search by name and city) and J13 (its ads), from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PharmacySearchTest {
    private lateinit var activity: MainActivity
    private lateinit var search: DorlaNixFragment
    private lateinit var map: MapFragment
    /**
     * Scoped to the activity, so every read returns the same instance for as long as the activity
     * lives.
     */
    private val shared get() = ViewModelProvider(activity).get(SearchViewModel::class.java)
    private fun searches() = StandIn.server.received.filter { it.path == "search" }.map { it.form }

    @Before
    fun openSearch() {
        Device.setUpReturning()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
        val home = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        map = home.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        activity.findViewById<View>(R.id.clMapSearch).performClick() // the map's search bar
        // Waiting for the view means the search fragment has been created and has built its
        // layout.
        assertTrue(Device.runUntil { activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag)?.view != null })
        search = activity.supportFragmentManager.findFragmentByTag(activity.searchFragmentTag) as DorlaNixFragment
    }

    private fun type(text: String) {
        search.etSearch.setText(text)
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * The count alone could match while a page is still loading, so loading must be hidden as
     * well.
     */
    private fun listed(count: Int) = Device.runUntil { search.mAdapter.itemCount == count && !search.loading.isShown }

    @Test
    fun j12_theSearchBarOpensTheSearchWhereANameListsItsPharmaciesWithTheCountAndPagesPast30() {
        assertTrue(search.view!!.isShown)
        assertEquals(SearchStatus.Show, shared.currentSearchStatus())
        val before = searches().size
        type("د")
        // A one-letter keyword sends nothing: after a full second of running, the search request
        // count is unchanged.
        Device.runUntil(1000) { false }
        assertEquals(before, searches().size)
        type("داروخانه")
        // 31 results take two pages: 30, then 1.
        assertTrue(listed(31))
        val sent = searches().drop(before)
        // The pages ask from 0 and from 30, each with limit 30.
        assertEquals(listOf("0" to "30", "30" to "30"), sent.take(2).map { it["from"] to it["limit"] })
        // Every page carries type 1, a search by name, and the city chip test expects type 2.
        assertTrue(sent.all { it["keyword"] == "داروخانه" && it["type"] == "1" })
        assertEquals(listOf("Pharmacies named “داروخانه”", "31 found"), Device.texts(search.llResult))
        assertTrue(search.recyclerView.isShown)
    }

    @Test
    fun j12_aResultOpensOnTheMapAndTheSearchBarBringsTheSearchBack() {
        type("رازی")
        assertTrue(listed(2))
        // The first result's row; its name is read before the tap.
        val row = search.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val name = row.findViewById<TextView>(R.id.tvPharmacyListName).text.toString()
        row.performClick()
        assertTrue(Device.runUntil { map.viewModel.bookmarkResult.value?.first?.name == name })
        // For a pharmacy chosen from the search, the pair's second value is false.
        assertFalse(map.viewModel.bookmarkResult.value!!.second)
        // The search container is INVISIBLE rather than GONE, and the map's search bar shows the
        // chosen name.
        assertEquals(View.INVISIBLE, activity.mSearchContainer.visibility)
        assertEquals(name, map.mTvMapSearch.text.toString())
        // Picasso hands the loaded icon over after a delay on the looper clock
        assertTrue(Device.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); map.markerMap.values.any { it.name == name } })
        // Reopening the search keeps the earlier results: still 2 rows.
        activity.findViewById<View>(R.id.clMapSearch).performClick()
        assertTrue(Device.runUntil { search.recyclerView.isShown })
        assertEquals(2, search.mAdapter.itemCount)
    }

    @Test
    fun j13_adsShowOnTheOpenedSearchAndTheirLinksOpenOrSearch() {
        val ads = search.adsRecyclerView
        assertTrue(Device.runUntil { ads.isShown && ads.childCount == 3 })
        ads.getChildAt(1).performClick()
        // The second ad opens a web link with ACTION_VIEW, and the third a market link, each read
        // from the next started activity.
        assertEquals(Intent.ACTION_VIEW to "https://pharmacy-guide.example/", shadowOf(activity).nextStartedActivity.let { it.action to it.dataString })
        ads.getChildAt(2).performClick()
        assertEquals("market://details?id=com.example.pharmacyguide", shadowOf(activity).nextStartedActivity.dataString)
        ads.getChildAt(0).performClick() // search://<Base64 of the keyword>
        // The first ad's keyword fills the field and is searched, giving 4 results, and the ads
        // hide.
        assertEquals("شبانه روزی", search.etSearch.text.toString())
        assertTrue(listed(4))
        assertFalse(ads.isShown)
    }

    @Test
    fun anAdLinkThatNoAppOpensLeavesTheSearchOpen() {
        val ads = search.adsRecyclerView
        assertTrue(Device.runUntil { ads.isShown && ads.childCount == 3 })
        // With checkActivities(true), starting an intent no activity resolves throws as on a
        // device, and the test passes only if the search stays shown.
        shadowOf(activity.application).checkActivities(true)
        ads.getChildAt(2).performClick() // market://…, which no app on this device handles
        assertTrue(search.view!!.isShown)
    }

    @Test
    fun aTapOnARowWithNoPositionIsIgnored() {
        type("رازی")
        assertTrue(listed(2))
        // A holder built outside the list has no adapter position, so its click leaves the search
        // open and chooses no pharmacy.
        search.mAdapter.onCreateViewHolder(search.recyclerView, 0).itemView.performClick()
        Device.runUntil { true }
        assertTrue(search.recyclerView.isShown)
        assertNull(map.viewModel.bookmarkResult.value)
    }

    @Test
    fun aCityChipListsThatCity() {
        // A city name gives 1 result and is offered as a chip; the chip searches with type 2 and
        // lists 2.
        type("کرج")
        assertTrue(listed(1))
        assertTrue(search.llCitySuggestion.isShown)
        assertEquals(listOf("کرج"), Device.texts(search.mCloud))
        search.mCloud.getChildAt(0).performClick()
        assertTrue(listed(2))
        // Only keyword and type are compared; the paging fields are left out.
        assertEquals(mapOf("keyword" to "کرج", "type" to "2"), searches().last().filterKeys { it == "keyword" || it == "type" })
        assertEquals(listOf("Pharmacies in کرج", "2 found"), Device.texts(search.llResult))
    }

    @Test
    fun theCityChipsStayAfterTheSecondPageLoads() {
        type("ان")
        assertTrue(listed(31)) // the page at 30 has been answered
        // One more idle, so whatever the second page's answer posted has run before the chips are
        // checked.
        Device.runUntil { true }
        assertTrue(search.llCitySuggestion.isShown)
        // Compared as a set, so chip order does not matter.
        assertEquals(setOf("تهران", "اصفهان"), Device.texts(search.mCloud).toSet())
    }

    @Test
    fun anEmptyResultShowsTheEmptyLabelAndTheAds() {
        type("xyz")
        assertTrue(Device.runUntil { search.tvEmpty.isShown })
        // An empty result still shows the ads, and the count reads "0 found".
        assertTrue(search.adsRecyclerView.isShown && search.mAdsAdapter!!.itemCount > 0)
        assertEquals(0, search.mAdapter.itemCount)
        assertEquals("0 found", search.mTvCount.text.toString())
    }

    @Test
    fun aServerErrorShowsTheErrorBarAndRetryRepeatsTheSearch() {
        // A copy of the device map, taken before the restart loses it.
        val devices = HashMap(StandIn.server.devices)
        StandIn.failing {
            type("رازی")
            assertTrue(Device.runUntil { search.errorSnackBarView.isShown })
        }
        StandIn.server.devices.putAll(devices) // the stand-in is back, knowing this device
        assertEquals(activity.getString(R.string.api_error_communicate), Device.texts(search.errorSnackBarView).first())
        // Only requests after the retry are counted: exactly one, with the same keyword.
        val before = searches().size
        search.errorSnackBarView.performClick()
        assertTrue(listed(2))
        assertFalse(search.errorSnackBarView.isShown)
        assertEquals("رازی", searches().drop(before).single()["keyword"])
    }
}
