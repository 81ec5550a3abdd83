/*
 * Delivers pushes to AppFirebaseMessagingService as the messaging intent arrives, then inspects
 * the notification it posts through the shadow NotificationManager. push reads the id the next
 * notification will get before starting the service. It then polls for up to 10 seconds, idling
 * the main looper, because an image push downloads its picture first. The tests cover a
 * notification push with an image and a web link, market links rewritten for whichever store
 * package is installed, and a data-only push that opens MainActivity.
 */
package com.miravio.darukhane.service

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.os.Looper
import androidx.core.os.bundleOf
import app.common.NotificationHelper
import com.miravio.darukhane.domain.Channels
import com.miravio.darukhane.ui.screen.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class AppFirebaseMessagingServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Hands the service a push as FCM does and returns the notification it posts (after any image download). */
    private fun push(vararg extras: Pair<String, String>): Notification {
        // Read before the service runs, so the notification it posts carries this id.
        val id = NotificationHelper.nextNotificationId
        Robolectric.buildService(AppFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtras(bundleOf(*extras))).create().startCommand(0, 1)
        val end = System.currentTimeMillis() + 10_000
        // Sleeping lets the background download progress, and idling the looper lets main-thread
        // work post the notification; if nothing appears before the deadline, the !! below fails.
        while (manager.getNotification(id) == null && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Every push must land on the GENERAL channel.
        return manager.getNotification(id)!!.also { assertEquals(Channels.GENERAL.name, it.channelId) }
    }

    private val Notification.title get() = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
    private val Notification.text get() = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
    /**
     * The intent the notification opens, taken from its PendingIntent through the shadow.
     */
    private val Notification.intent get() = shadowOf(contentIntent).savedIntent

    @Test
    fun pushWithWebLinkOpensTheLinkWithTheServedImageAsBigPicture() {
        // A 7x5 PNG is encoded in memory, so the expected picture size is known.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
        // Port 0 lets the system pick a free port, which the URL then reads from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/news.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
        server.start()
        try {
            val n = push("gcm.n.title" to "Night pharmacies", "gcm.n.body" to "Open tonight near you",
                "gcm.n.image" to "http://127.0.0.1:${server.address.port}/news.png",
                "link" to "https://pharmacy-app.example/news")
            assertNotNull(app.getSystemService(NotificationManager::class.java).getNotificationChannel(Channels.GENERAL.name))
            assertEquals("Night pharmacies" to "Open tonight near you", n.title to n.text)
            assertEquals(Intent.ACTION_VIEW to "https://pharmacy-app.example/news", n.intent.action to n.intent.dataString)
            val picture = n.extras.get(Notification.EXTRA_PICTURE) as Bitmap
            assertEquals(7 to 5, picture.width to picture.height)
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            server.stop(0)
        }
    }

    @Test
    fun pushWithMarketLinkOpensBazaarElseMyketElseTheMarket() {
        val market = arrayOf("gcm.n.title" to "Update", "gcm.n.body" to "A new version", "link" to "market://details?id=com.example.app")
        val n = push(*market)
        assertEquals("Update" to "A new version", n.title to n.text)
        assertEquals("market://details?id=com.example.app", n.intent.dataString)
        // A market link without an id query gives just the details prefix with an empty id.
        assertEquals("market://details?id=", push("gcm.n.title" to "Update", "link" to "market://home").intent.dataString)
        val packages = shadowOf(app.packageManager)
        // With this store package installed, the link switches to its scheme and gains a refId;
        // once the second package is also installed, that package takes precedence and the intent
        // is addressed to it.
        packages.installPackage(PackageInfo().apply { packageName = "ir.mservices.market" })
        assertEquals("myket://details?id=com.example.app&refId=app", push(*market).intent.dataString)
        packages.installPackage(PackageInfo().apply { packageName = "com.farsitel.bazaar" })
        push(*market).intent.let {
            assertEquals("bazaar://details?id=com.example.app" to "com.farsitel.bazaar", it.dataString to it.`package`)
        }
    }

    @Test
    fun dataOnlyPushWithoutLinkOpensTheApp() {
        // Plain title and body keys are shown as well, and with no link the tap opens
        // MainActivity.
        val n = push("title" to "Welcome", "body" to "Find pharmacies around you")
        assertEquals("Welcome" to "Find pharmacies around you", n.title to n.text)
        assertEquals(MainActivity::class.java.name, n.intent.component!!.className)
    }
}
