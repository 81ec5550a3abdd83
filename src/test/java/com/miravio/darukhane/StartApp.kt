/*
 * Runs the app for a person to look at, not to check. show numbers the captures in call order
 * through the shots counter, which names both the printed heading and the file. The NATIVE
 * graphics mode on the class lets View.draw render real pixels into the bitmap. None of the waits
 * is asserted, so the run always goes on to the next capture, whatever the app did.
 */
package com.miravio.darukhane

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.miravio.darukhane.ui.screen.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start (README), not a test: its name matches none of the test patterns, so only
 *   mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 * runs it. It starts the stand-in server (stubs/server), points the app at it and launches
 * MainActivity under Robolectric on a device with network and Play services. It runs the main
 * looper until the splash has registered and moved on, goes through the intro as a first run does,
 * and for each screen reached prints the texts it shows and saves a screenshot in
 * target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // StandIn.server is touched before Device.setUp and the launch.
        println("Stand-in server at ${StandIn.server.url}")
        Device.setUp()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        show(activity, "splash")
        // The result is ignored: if the splash never moves on, the run still captures what is
        // shown.
        Device.runUntil { Device.destination(activity) != R.id.splashScreenFragment }
        show(activity, "after the splash")
        // a first run shows the intro: "Next" up to its last page, which leads home
        while (Device.destination(activity) == R.id.introFragment) {
            activity.findViewById<View>(R.id.clIntroNext).performClick()
            Device.runUntil { true }
        }
        // A condition that never holds turns runUntil into a 3000 ms wait.
        Device.runUntil(3000) { false } // the tabs load their first pages
        show(activity, "home")
    }

    private var shots = 0

    private fun show(activity: MainActivity, name: String) {
        val screen = activity.window.decorView
        // The destination must be non-null here; its resource entry name prints the destination id
        // as text.
        println("== ${++shots}. $name (${activity.resources.getResourceEntryName(Device.destination(activity)!!)}): " +
                Device.texts(screen).joinToString(" | "))
        // The bitmap takes the decor view's laid-out size; a width or height of 0 would make
        // createBitmap throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The darukhane.screenshotDir property overrides the folder. mkdirs creates the folder on
        // first use, and the files are numbered start-1.png, start-2.png and so on.
        val file = File(System.getProperty("darukhane.screenshotDir", "target/screenshots"), "start-$shots.png")
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: $file")
    }
}
