package com.miravio.darukhane

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.room.CoroutinesRoom
import app.data.dao.PharmacyDaoImpl
import app.data.dao.PharmacyDeleteCallable
import app.data.dao.PharmacyInsertCallable
import app.prefs.SharedPrefsHolder
import app.rating.SearchViewModel
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.miravio.darukhane.component.ZoomableImageView
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan
import com.miravio.darukhane.ui.screen.MainActivity
import com.miravio.darukhane.ui.screen.image.ImageActivity
import com.miravio.darukhane.ui.screen.report.ReportActivity
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import ui.screen.report.ReportFragmentArgs

/** J7-J11 (the pharmacy sheet: images, bookmarks, report) and their branches, from the app's start. */
@RunWith(RobolectricTestRunner::class)
class PharmacySheetTest {
    private lateinit var activity: MainActivity
    private val pharmacy = Pharmacy("p02", "داروخانه شبانه روزی سینا", 2, "داروخانه شبانه روزی", "#1565C0", "", PharmacyPlan.ZERO,
            emptyList(), null, null, "تهران، میدان فاطمی، خیابان جویبار", "02188990011", 35.7153, 51.4043, -1f, "", false, true, 0)

    @Before
    fun home() {
        StandIn.server
        SharedPrefsHolder.preferences.edit().clear().commit()
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        Device.setUp()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(Device.runUntil { Device.destination(activity) == R.id.homeFragment })
    }

    @Test
    fun j8_anImageOpensFullScreenAndCloses() {
        val args = Bundle().apply { putString("imageURL", "${StandIn.server.url}img/p02a.png") }
        val image = Robolectric.buildActivity(ImageActivity::class.java, Intent().putExtra("args_image", args)).setup().get()
        val view = image.findViewById<ZoomableImageView>(R.id.ivImage)
        // Picasso hands loaded images over in batches, after a delay on the looper clock
        assertTrue(Device.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); view.drawable != null })
        assertEquals(image.window.decorView.width, view.width)
        image.findViewById<View>(R.id.ivImageClose).performClick()
        assertTrue(image.isFinishing)
    }

    @Test
    fun j10_theBookmarksTabListsTheBookmarkedPharmacies() {
        val dao = DarukhaneYab.database().pharmacyDao() as PharmacyDaoImpl
        activity.findViewById<BottomNavigationView>(R.id.bnvHome).selectedItemId = R.id.home_tab_bookmark
        val list = activity.findViewById<RecyclerView>(R.id.rvBookmarkPharmacy)
        runBlocking { CoroutinesRoom.execute(dao.__db, true, PharmacyInsertCallable(dao, pharmacy)) }
        assertTrue(Device.runUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        assertEquals(listOf(pharmacy.name, "-/۵", pharmacy.typeName, pharmacy.address), Device.texts(list.getChildAt(0)))
        runBlocking { CoroutinesRoom.execute(dao.__db, true, PharmacyDeleteCallable(dao, pharmacy)) }
        assertTrue(Device.runUntil { list.adapter!!.itemCount == 0 })
    }

    @Test
    fun j11_aReportWithReasonAndTextReachesTheStandInAndTheScreenCloses() {
        val reasons = ViewModelProvider(activity).get(SearchViewModel::class.java).reports!!
        val args = ReportFragmentArgs(pharmacy, reasons, 35.7f, 51.4f).toBundle()
        val report = Robolectric.buildActivity(ReportActivity::class.java, Intent().putExtra("args_report", args)).setup().get()
        Device.runUntil { true }
        report.findViewById<Spinner>(R.id.spReport).setSelection(3)
        report.findViewById<EditText>(R.id.etReport).setText("closed for a month")
        report.findViewById<View>(R.id.cpbReportSubmit).performClick()
        assertTrue(Device.runUntil { report.isFinishing })
        val sent = StandIn.server.reports.last().form
        assertEquals(listOf("p02", reasons[2].id.toString(), "closed for a month"), listOf(sent["hash"], sent["reason"], sent["description"]))
        assertEquals("گزارش شما ثبت شد", ShadowToast.getTextOfLatestToast())
    }
}
