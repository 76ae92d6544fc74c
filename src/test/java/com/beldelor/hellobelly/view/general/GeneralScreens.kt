package com.beldelor.hellobelly.view.general

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.beldelor.hellobelly.MainLooper
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.belly.main.MainActivity
import org.robolectric.Shadows.shadowOf

/** What the general screens' tests share: the belly main screen, clicks, and what a screen started or shows. */
object GeneralScreens {

    /** The internet snackbar that a failed purchase shows. */
    val noInternet: String get() = MainLooper.context.getString(R.string.general_error_response_network)

    /** What the main screen started as it opened (the launch-count promo), in order. */
    var openedByMain: List<Intent> = emptyList()

    /** A belly user past the onboarding at the main screen (Splash, then the main screen). */
    fun bellyMain(beforeLaunch: () -> Unit = {}): MainActivity {
        Screens.host()
        Screens.bellyUser()
        beforeLaunch()
        val main = Screens.launch(steps = 1) as MainActivity
        // Splash, finished but never stopped here (a device stops it), reaches its 5 s timeout and starts the
        // main screen once more: that start is dropped, the others are kept.
        Screens.settle(40)
        openedByMain = generateSequence { main.started }.filter { it.component?.className != MainActivity::class.java.name }.toList()
        return main
    }

    /** Clicks the view [id] of this screen and lets the app answer. */
    fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        Screens.settle(5)
    }

    /** Clicks the drawer item [id] of the belly main screen, as a user does with the drawer open. */
    fun MainActivity.drawer(id: Int) {
        binding.navView.getHeaderView(0).findViewById<View>(id)!!.performClick()
        Screens.settle(5)
    }

    /** The intent this screen started last (without opening it). */
    val Activity.started: Intent? get() = shadowOf(this).nextStartedActivity

    /** The bottom sheet shown under [tag], null when there is none. */
    fun FragmentActivity.sheet(tag: String) =
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }

    val DialogFragment.texts get() = Screens.texts(dialog!!.window!!.decorView)
}
