package com.miravio.darukhane

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.prefs.SharedPrefsHolder
import app.remote.model.Error
import app.remote.model.ErrorResponse
import com.google.gson.Gson
import com.miravio.darukhane.ui.screen.MainActivity
import com.squareup.picasso.PicassoProvider
import com.sun.net.httpserver.HttpServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import stubs.server.StandInServer
import java.net.InetSocketAddress
import java.net.URI

/** The device the app runs on under Robolectric, and what the start program and the tests read off it. */
object Device {
    private val app get() = RuntimeEnvironment.getApplication()

    /** An ANDROID_ID as every device has, the network up or down, Play services installed or not. */
    fun setUp(network: Boolean = true, playServices: Boolean = true) {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2b8c1d9e3a4f70")
        setNetwork(network)
        // The package goes into the shadow package manager, enabled. Passing false leaves it
        // uninstalled.
        if (playServices) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.google.android.gms"
            applicationInfo = ApplicationInfo().apply { packageName = "com.google.android.gms"; enabled = true }
        })
    }

    /** A device that has seen the intro, the stand-in up, and Picasso's provider started (Robolectric starts none). */
    fun setUpReturning() {
        // Reading the property starts the server on first use and sets darukhane.api.url, so it
        // runs before any activity is built.
        StandIn.server
        // commit writes synchronously, so no earlier test's preferences are left when the intro
        // flag is put.
        SharedPrefsHolder.preferences.edit().clear().commit()
        SharedPrefsHolder.putBoolean("is_intro_launched", true)
        setUp()
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Wi-Fi connected, or no network at all. */
    fun setNetwork(up: Boolean) {
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // The ShadowNetworkInfo arguments are: detailed state CONNECTED, type Wi-Fi, subtype 0,
        // available true, state CONNECTED. A null active network info reads as no connection.
        cm.setActiveNetworkInfo(if (up) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        // Capabilities are set only when up, keyed by the activeNetwork the shadow reports. Code
        // that checks transports then sees Wi-Fi too, not only code reading NetworkInfo.
        if (up) cm.setNetworkCapabilities(app.getSystemService(ConnectivityManager::class.java).activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
    }

    /** Lets the main looper run, and the app's threads with it, until [done] holds or [ms] pass. */
    fun runUntil(ms: Long = 15_000, done: () -> Boolean): Boolean {
        // The deadline is on the wall clock: idle() runs the main looper's due tasks, and the 20
        // ms sleep gives background threads real time to finish.
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The condition is checked after each idle, so runUntil { true } drains the looper
            // once and returns. A timeout returns false, which callers assert on.
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * This is the current destination id from the nav controller of the activity's primary
     * navigation fragment, or null while there is none.
     */
    fun destination(activity: MainActivity) =
        (activity.supportFragmentManager.primaryNavigationFragment as NavHostFragment).navController.currentDestination?.id

    /** The texts of the text views under [view] that show on the screen, in layout order. */
    fun texts(view: View): List<String> = when {
        // A view hidden by itself or an ancestor, or with no part inside the window, gives
        // nothing, and its children are not visited.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Children are walked depth first in child order, so the texts come out in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}

/** The stand-in server (stubs/server), one per test JVM. */
object StandIn {
    /**
     * Started once, when StandIn is first touched. Only failing replaces it, restarting it on the
     * same port.
     */
    private var running = StandInServer.start()

    /** The stand-in, with the app pointed at it (other tests may point it elsewhere meanwhile). */
    val server: StandInServer get() = running.also { System.setProperty("darukhane.api.url", it.url) }

    /** While [block] runs, every request gets a server error (HTTP 500) at the stand-in's address. */
    fun <T> failing(block: () -> T): T {
        // The port comes through server, which also re-points the API URL, so the 500 server
        // listens where the app already sends its requests.
        val port = URI(server.url).port
        running.stop()
        // The body has the ErrorResponse shape, with code 500 and message "server error".
        val body = Gson().toJson(ErrorResponse(Error(500, "server error"))).toByteArray()
        val down = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            // Every path gets the same status and body. The header carries the body's length, and
            // closing the stream ends the exchange.
            createContext("/") { it.sendResponseHeaders(500, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
            start()
        }
        try {
            return block()
        } finally {
            // stop(0) closes at once. The restarted server is a new one, so whatever the old one
            // held, such as registered devices, is gone and the tests restore it.
            down.stop(0)
            running = StandInServer.start(port)
        }
    }
}
