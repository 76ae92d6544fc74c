package com.beldelor.hellobelly

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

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
        Screens.host()
        val activity = Screens.launch()
        println("start: shown ${activity.javaClass.name}")
        Screens.texts(activity).forEach { println("start: text \"$it\"") }
        Screens.screenshot(activity, "target/start.png")
        println("start: screenshot target/start.png")
    }
}
