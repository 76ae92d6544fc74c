package com.beldelor.hellobelly

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start harness (README: "Start"): runs the app from its manifest in Robolectric with the stub
 * server up. PGApp starts (with the manifest's providers, as the host creates them), then
 * SplashActivity and each screen it opens in turn; it prints the screen shown and its visible texts,
 * and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StubServer.start()
        MainLooper.startHost()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        repeat(10) {
            settle()
            val next = shadowOf(activity).nextStartedActivity ?: return@repeat
            println("start: ${activity.javaClass.simpleName} opens ${next.component?.className}")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
        }
        settle()
        println("start: shown ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("start: text \"$it\"") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("start: screenshot target/start.png")
    }

    /** Lets the main looper and the app's background work (network, Realm, workers) run for a while. */
    private fun settle() {
        repeat(20) {
            MainLooper.runWork()
            shadowOf(android.os.Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
