package com.tordaren.gateschool

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README), not a test: starts the server replacement on a free local port, points the
 * app at it, launches the manifest's launcher activity, follows the screens it opens, prints the
 * texts the last one shows and saves its screenshot as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // Reading server starts it on first use and sets gateschool.server before the app makes
        // any client.
        println("Server replacement listening on " + TestSupport.server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // This fails at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup().get()
        println("Started " + activity.javaClass.name)
        while (true) {
            // A screen that opens no other within five seconds is the one shown.
            var next: Intent? = null
            try {
                // Reading nextStartedActivity consumes the intent. On a timeout waitFor throws
                // IllegalStateException, which ends the loop.
                TestSupport.waitFor(5_000) { next = shadowOf(activity).nextStartedActivity; next?.component != null }
            } catch (e: IllegalStateException) {
                break
            }
            // Each screen is built with the intent that opened it, so it gets the same extras. The
            // previous screen is left as it is.
            activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
            println("Opened " + activity.javaClass.name)
        }
        val root = activity.window.decorView
        println("The screen shows:")
        printTexts(root)
        // createBitmap rejects a zero width or height, so an unlaid-out root still gives a 1×1
        // image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality value of 100 does not matter. The path is relative to
        // the working directory.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    private fun printTexts(view: View) {
        // A hidden view is skipped with its whole subtree, so only the texts on screen are
        // printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
