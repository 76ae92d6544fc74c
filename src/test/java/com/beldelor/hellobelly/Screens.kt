package com.beldelor.hellobelly

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.StubServer
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit

/**
 * How the start harness and the screen tests reach a screen as a user does: the host started (stub
 * server, the manifest's providers, WorkManager), SplashActivity from the launcher, then each
 * activity that a screen starts, built with the Intent it started.
 */
object Screens {

    /** The opened activities' controllers, to take one through its end as the system does. */
    private val controllers = java.util.WeakHashMap<Activity, ActivityController<*>>()

    /** The stub server and the host's part; call once at the start of a test, before any screen. */
    fun host() {
        StubServer.start()
        MainLooper.startHost()
    }

    /** Lets the main looper and the app's background work (network, Realm, workers) run for a while. */
    fun settle(turns: Int = 20) {
        repeat(turns) {
            MainLooper.runWork()
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
    }

    /** The shown text view under [root] whose text is [text]; null when none shows it. */
    fun find(root: View, text: String): TextView? = when {
        root.visibility != View.VISIBLE -> null
        root is TextView -> root.takeIf { it.text?.toString() == text }
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** What a tap on [text] under [root] reaches: the text itself or the nearest view around it that takes taps. */
    fun tappable(root: View, text: String): View {
        var view: View = find(root, text) ?: error("\"$text\" is not shown: ${texts(root)}")
        while (!view.hasOnClickListeners()) view = view.parent as View
        return view
    }

    /** The system's share sheet, which takes the app's chooser intents (Robolectric resolves none by itself). */
    fun chooser() {
        val chooser = ComponentName("android", "com.android.internal.app.ChooserActivity")
        shadowOf(MainLooper.context.packageManager).addActivityIfNotPresent(chooser)
        shadowOf(MainLooper.context.packageManager).addIntentFilterForActivity(chooser,
            IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /** Builds and shows [activity] with [intent], as the system does for a started activity. */
    fun <T : Activity> open(activity: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(activity, intent).setup().also { controllers[it.get()] = it }.get().also { settle() }

    /**
     * The activity that [from] starts, opened with its Intent: waited for while the app's work goes
     * on (a network answer first, on a busy machine), up to [MainLooper.patience] of real time.
     */
    fun next(from: Activity): Activity =
        nextOrNone(from, MainLooper.patience) ?: error("${from.javaClass.simpleName} started no activity")

    /**
     * The activity that [from] starts, opened with its Intent, waiting 6 s of the app's time (Splash
     * waits 5 s for Branch at most) and no less than [wait] of real time; null when it starts none.
     */
    fun nextOrNone(from: Activity, wait: Duration = Duration.ZERO): Activity? {
        val appEnd = SystemClock.uptimeMillis() + 6_000
        val end = System.nanoTime() + wait.toNanos()
        var intent: Intent? = shadowOf(from).nextStartedActivity
        while (intent == null && (SystemClock.uptimeMillis() < appEnd || System.nanoTime() < end)) {
            settle(1)
            intent = shadowOf(from).nextStartedActivity
        }
        // The system stops and destroys an activity that finished itself once it has left it
        // (Splash removes its 5 s timeout in onStop, else it opens the next screen twice).
        if (intent != null && from.isFinishing) controllers.remove(from)?.pause()?.stop()?.destroy()
        @Suppress("UNCHECKED_CAST")
        return intent?.let { open(Class.forName(it.component!!.className) as Class<Activity>, it) }
    }

    /** Splash from the launcher, then each screen it leads to, until one opens no other (at most [steps]). */
    fun launch(intent: Intent? = null, steps: Int = 10): Activity {
        var activity: Activity = open(SplashActivity::class.java, intent)
        repeat(steps) {
            val next = nextOrNone(activity) ?: return activity
            println("start: ${activity.javaClass.simpleName} opens ${next.javaClass.name}")
            activity = next
        }
        return activity
    }

    /** The texts that [view] and its children show. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** Draws what [activity] shows into a PNG at [path] (legible only in the native graphics mode). */
    fun screenshot(activity: Activity, path: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap).apply { drawColor(Color.WHITE) })
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A belly user past the onboarding, set through the app's own repository and preferences as the
     * onboarding leaves them (registered in [week], customized, sign-in skipped), for the tests that
     * start at the main screen; the onboarding's own test goes through its pages.
     */
    fun bellyUser(week: Int = 20) {
        // The due date that the onboarding's week selector gives for [week].
        Repositories.belly.createUser(week, AppDateUtils.getWeekDateRange(week)!!.second).result()
        Repositories.bellyPreferences.setAppCustomized(true)
        Repositories.bellyPreferences.setUserOauthAuthorizedSkip(true)
    }

    /** A tips user past the onboarding (Repositories.tipsUser), as [bellyUser]. */
    fun tipsUser(device: String = "tips-screens") {
        Repositories.tips.createUser(Repositories.tipsUser(device)).result()
        Repositories.tipsPreferences.setAppCustomized(true)
        Repositories.tipsPreferences.setUserOauthAuthorizedSkip(true)
    }

    /**
     * Splash asked for another mode (1: tips) as the app asks (SplashActivity.switchAppMode, from one
     * of its activities: a plain context refuses an activity without FLAG_ACTIVITY_NEW_TASK), and
     * where it leads.
     */
    fun launchMode(mode: Int): Activity {
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        SplashActivity.switchAppMode(from, mode)
        return launch(shadowOf(from).nextStartedActivity)
    }
}
