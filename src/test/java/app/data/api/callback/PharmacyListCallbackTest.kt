/*
 * Feeds PharmacyListCallback one map reply parsed from JSON and checks what reaches the
 * PharmacyPageCallback listener set on PharmacyHolder. Text fields are encrypted with encrypt and
 * md5 of the data key and are expected back in clear in a Pharmacy. The listener fails the test on
 * onFinish or onFailure, so only a successfully delivered page passes.
 */
package app.data.api.callback

import api.response.MapModel
import app.common.encrypt
import app.common.md5
import app.ui.callback.PharmacyPageCallback
import com.google.gson.Gson
import com.miravio.darukhane.domain.Pharmacy
import com.miravio.darukhane.domain.PharmacyPlan
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class PharmacyListCallbackTest {
    /**
     * The callback must decrypt with this same key for the fields to come back in clear.
     */
    private val dataKey = md5(KeyNDKRepositoryImpl().getDataKey())
    private fun enc(s: String) = encrypt(s, dataKey)

    @Test
    fun mapReplyGivesPharmaciesWithDecryptedFieldsAndTheZoomToShow() {
        // Name, instagram, address, phone, coordinates and share url are encrypted, while type,
        // images, rate and hash stay plain, so the test shows which fields go through decryption.
        val json = """{"map": {"status": 0, "msg": "", "data": {"report_items": [], "count": 1, "zoomout": 14, "list": [
            {"name": "${enc("داروخانه دکتر رازی")}", "type": {"id": 2, "name": "شبانه‌روزی", "color": "#2E7D32", "color_code": "", "icon": "https://img.example/2.png"},
             "plan": 1, "images": ["https://img.example/a.jpg"], "website": null, "instagram": "${enc("razi")}",
             "address": "${enc("تهران، ولیعصر")}", "phone": "${enc("02188888888")}", "lat": "${enc("35.7219")}", "long": "${enc("51.3347")}",
             "rate": -1.0, "hash": "ph1", "share": {"text": "", "url": "${enc("https://share.example/ph1")}"},
             "claimable": true, "reportable": true, "status": 0}]}}}"""
        val holder = PharmacyHolder()
        val pages = mutableListOf<Triple<List<Pharmacy>, Int, Int>>()
        holder.listener = object : PharmacyPageCallback {
            override fun onPharmacyPageLoaded(pharmacies: ArrayList<Pharmacy>, page: Int, total: Int) {
                pages.add(Triple(pharmacies, page, total))
            }
            // onStart is allowed; onFinish and onFailure fail the test.
            override fun onStart() {}
            override fun onFinish() = fail("transport failure")
            override fun onFailure(loadingType: Int, message: String) = fail(message)
        }

        // The Call from holder.service.getMap is only handed to onResponse and is never executed
        // here.
        PharmacyListCallback(holder).onResponse(holder.service.getMap("s", "t", 35.7, 51.4, 13),
            Response.success(Gson().fromJson(json, MapModel::class.java)))

        // lat and long come back as doubles parsed from their decrypted text, rate stays -1f, and
        // plan 1 maps to PharmacyPlan.ONE.
        val expected = Pharmacy("ph1", "داروخانه دکتر رازی", 2, "شبانه‌روزی", "#2E7D32", "https://img.example/2.png",
            PharmacyPlan.ONE, listOf("https://img.example/a.jpg"), null, "razi", "تهران، ولیعصر", "02188888888",
            35.7219, 51.3347, -1f, "https://share.example/ph1", true, true, 0)
        // Exactly one page arrives: the list, then the reply's zoomout 14 in the second slot, then
        // count 1 as the total.
        assertEquals(listOf(Triple(listOf(expected), 14, 1)), pages)
    }
}
