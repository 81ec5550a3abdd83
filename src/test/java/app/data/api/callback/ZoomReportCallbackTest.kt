package app.data.api.callback

import app.common.buildSignedToken
import app.common.buildToken
import app.ui.callback.AdsCallback as AdsListener
import app.ui.callback.MapCallback
import com.miravio.darukhane.domain.Ads
import com.miravio.darukhane.domain.Report
import com.miravio.darukhane.domain.Zoom
import com.miravio.darukhane.repository.key.KeyNDKRepositoryImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.server.StandInServer

/** POST setup through the app's service and callbacks against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ZoomReportCallbackTest {
    private val server = StandInServer.start().also { System.setProperty("darukhane.api.url", it.url) }
    private val keys = KeyNDKRepositoryImpl()

    @After
    fun stopServer() {
        server.stop()
        System.clearProperty("darukhane.api.url")
    }

    /** What a listener reported: the callbacks answer on OkHttp's thread or, on Android, the main looper. */
    private fun <T> await(result: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (result() == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return result()!!
    }

    private open class Listener : MapCallback, AdsListener {
        @Volatile var outcome: Any? = null
        override fun onStart() {}
        override fun onFinish() { outcome = "transport failure" }
        override fun onFailure(loadingType: Int, message: String) { outcome = loadingType to message }
        override fun onMapDataLoaded(key: String, zooms: List<Zoom>, reports: List<Report>, fromCache: Boolean) {
            outcome = listOf(key, zooms.map { Triple(it.min, it.max, it.distance) }, reports.first().name, fromCache)
        }
        override fun onAdsLoaded(ads: List<Ads>) { outcome = ads.map { it.link } }
    }

    private fun setup(secret: String): Any {
        val request = ZoomReportRequest()
        request.listener = Listener()
        request.service.setupDevice(secret, "android-id-1", "Pixel 4", "Google", "1080x2280", "none", "wifi",
            "", "fcm-token", 0).enqueue(ZoomReportCallback(request))
        return await { (request.listener as Listener).outcome }
    }

    @Test
    fun setupGivesTheDeviceHashThatLaterTokensCarry() {
        val loaded = setup(buildToken(keys.getAppKey(), keys.getSecretKey())) as List<*>
        val deviceHash = server.devices.getValue("android-id-1")
        assertEquals(listOf(deviceHash, listOf(Triple(0, 9, 60f), Triple(10, 12, 15f), Triple(13, 15, 4f), Triple(16, 21, 1.5f)),
            "نشانی نادرست است", true), loaded)

        val ads = AdsRequest()
        ads.listener = Listener()
        ads.service.getSuggestions(buildToken(keys.getAppKey(), keys.getSecretKey()),
            buildSignedToken(deviceHash, keys.getTokenKey())).enqueue(AdsCallback(ads))
        assertEquals(3, (await { (ads.listener as Listener).outcome } as List<*>).size)
        assertEquals(StandInServer.Received("suggestions/search", emptyMap(), deviceHash), server.received.last())
    }

    @Test
    fun serverErrorReachesTheListenersFailure() {
        assertEquals(401 to "invalid secret", setup(buildToken(keys.getAppKey(), "not-the-secret-key")))
    }
}
