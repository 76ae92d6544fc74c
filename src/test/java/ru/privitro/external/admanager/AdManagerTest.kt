/*
 * Exercises the public ad manager built by createAdManager against StubServer and the AdService
 * classes, with Wi-Fi set on the active network in setUp. Each test builds a manager with
 * manager(), which waits for its lifecycle callbacks, then starts an AdActivity so the manager
 * hears a resume. Results are read from the stored preferences, layout children,
 * AdService.targeting and the events that observe gathers. Preferences, AdService's maps and the
 * Main scope are shared, so setUp clears the maps and tearDown cancels the scope.
 */
package ru.privitro.external.admanager

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.ComponentActivity
import adservice.AdService
import com.beldelor.hellobelly.MainLooper.until
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.nativead.NativeAdView
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.privitro.core.admanager.suppliers.NativeBannerDependencyHolder
import ru.privitro.core.admanager.widgets.NativeBannerLayout
import ru.privitro.external.admanager.AdManager.AdEvent
import ru.privitro.external.admanager.AdManager.AdEvent.AdFormat
import ru.privitro.external.admanager.AdManager.AdSupplier.GoogleAdManager
import ru.privitro.external.admanager.widgets.BannerAdLayout
import ru.privitro.external.admanager.widgets.subscribe
import ru.privitro.external.admanager.widgets.subscribeToTagBanner
import stubserver.StubServer

/**
 * An activity class handed to createAdManager in its activity set and started by start().
 */
class AdActivity : ComponentActivity()

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val params = AdManager.RequestParameters(AdManager.RequestParameters.Trimester.SECOND, 20, false, "3.1.30")
    /**
     * A getter, so the preferences are fetched anew on each read while the manager writes them.
     */
    private val preferences get() = app.getSharedPreferences("AdManagerPreferences", Context.MODE_PRIVATE)
    /**
     * Copy-on-write because observe adds events on a Default dispatcher thread while the test
     * thread reads the list.
     */
    private val events = CopyOnWriteArrayList<AdEvent>()
    /**
     * Runs the interstitial close watcher and the rewarded request on the main thread; cancelled
     * in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @Before
    fun setUp() {
        // Started before each test; its return value, the base URL, is used in
        // keepsTheStoredSettingsWhenTheApiFails.
        StubServer.start()
        AdService.failing.clear()
        AdService.targeting.clear()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // Gives the active network Wi-Fi transport before any manager is built.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    }

    @After
    fun tearDown() = scope.cancel()

    @Test
    fun buildsOneEnabledOrDisabledManagerPerSession() {
        // Each createAdManager call starts a session, enabled or not: the first brings
        // number_of_session to 1, the next to 2.
        val on = app.createAdManager(true, setOf(AdActivity::class.java))
        assertTrue(on.isEnabled && on.isEnabledFlow.value)
        until { preferences.getLong("number_of_session", 0) == 1L }
        val off = app.createAdManager(false, setOf(AdActivity::class.java))
        assertFalse(off.isEnabled || off.isEnabledFlow.value)
        until { preferences.getLong("number_of_session", 0) == 2L }
    }

    @Test
    fun syncsTheSettingsFromTheApiAndStoresThem() {
        managerWithActivity()
        // Values from the settings API, in milliseconds: a 2000 ms interstitial timeout, 2000 ms
        // banner new-user delay and 1000 ms interstitial session delay.
        assertEquals(2_000L, preferences.getLong("ru.privitro.core.admanager.supplier.interstitial.timeout_in_millis", 0))
        assertEquals(2_000L, preferences.getLong("ru.privitro.core.admanager.supplier.banner.delay_without_ad_for_new_user_in_millis", 0))
        assertEquals(1_000L, preferences.getLong("ru.privitro.core.admanager.supplier.interstitial.delay_without_ad_for_session_in_millis", 0))
    }

    @Test
    fun keepsTheStoredSettingsWhenTheApiFails() {
        // Set before manager() so the sync that follows the resume asks a path the stub server
        // does not have.
        System.setProperty("admanager.settings.url", StubServer.start() + "missing/")
        val manager = manager()
        val activity = start()
        // The manager goes on: a native banner still comes.
        val layout = NativeBannerLayout(activity)
        layout.bind(manager.getNativeBannerAdBinder(params, AdManager.NativeBannerType.Normal, "feed"), activity.lifecycle, Holder(activity))
        until { (layout.getChildAt(0) as? NativeAdView)?.nativeAd != null }
        // A failed fetch writes no last-update date, and the interstitial timeout stays at its
        // stored 1 rather than the 2000 a successful sync stores.
        assertFalse(preferences.contains("date_when_settings_were_last_updated_in_millis"))
        assertEquals(1L, preferences.getLong("ru.privitro.core.admanager.supplier.interstitial.timeout_in_millis", 0))
    }

    @Test
    fun reportsTheAdEvents() {
        val manager = manager()
        val activity = start()
        observe(manager)
        // Only the large native unit fails, so the normal banner still loads.
        AdService.failing += "/YOUR_NETWORK_CODE/HB_Android/Native_large"
        val normal = NativeBannerLayout(activity)
        normal.bind(manager.getNativeBannerAdBinder(params, AdManager.NativeBannerType.Normal, "feed"), activity.lifecycle, Holder(activity))
        NativeBannerLayout(activity).bind(manager.getNativeBannerAdBinder(params, AdManager.NativeBannerType.Large, "top"), activity.lifecycle, Holder(activity))
        // Load and show of the normal banner plus the large one's failure; the two binders finish
        // in no fixed order, hence the set compare below.
        until { events.size == 3 }
        (normal.getChildAt(0) as NativeAdView).callToActionView.performClick()
        until { events.size == 4 }
        val mediation = "adservice.AdService"
        assertEquals(
            setOf(
                AdEvent.AdLoaded(GoogleAdManager, AdFormat.NativeBannerNormal, AdEvent.AdLoaded.Mediation(mediation), 0),
                AdEvent.AdShowed(GoogleAdManager, AdFormat.NativeBannerNormal, AdEvent.AdShowed.Mediation(mediation)),
                AdEvent.AdFailedToLoad(GoogleAdManager, AdFormat.NativeBannerLarge, 3, "No fill."),
                AdEvent.AdPressed(GoogleAdManager, AdFormat.NativeBannerNormal, AdEvent.AdPressed.Mediation(mediation)),
            ),
            events.toSet(),
        )
    }

    @Test
    fun showsARewardedAdAndGivesTheReward() {
        val manager = manager()
        start()
        observe(manager)
        var rewards = 0
        // show returns true and calls the reward lambda once, after which the ad reports showed
        // and closed.
        assertTrue(rewardedAd(manager)!!.show { rewards++ })
        until { events.size == 2 }
        assertEquals(1, rewards)
        assertEquals(listOf(AdEvent.AdShowed(GoogleAdManager, AdFormat.RWV, AdEvent.AdShowed.Mediation("adservice.AdService")), AdEvent.AdClosed(GoogleAdManager, AdFormat.RWV)), events)

        // An ad that fails to load is handed over all the same, and shows nothing.
        AdService.failing += "/YOUR_NETWORK_CODE/HB_Android/Rewarded_video"
        events.clear()
        // The shower is returned even when its ad failed to load; its show returns false and gives
        // no reward, so rewards stays at 1.
        val failed = rewardedAd(manager)!!
        assertFalse(failed.show { rewards++ })
        until { events.size == 1 }
        assertEquals(AdEvent.AdFailedToLoad(GoogleAdManager, AdFormat.RWV, 3, "No fill."), events.single())
        assertEquals(1, rewards)
    }

    @Test
    fun rendersABannerInTheLayout() {
        val manager = manager()
        val activity = start()
        val layout = BannerAdLayout(activity)
        layout.subscribe(manager.observeBannerAd(params), activity.lifecycle)
        // The banner view is added when the observed ad arrives; one child marks that.
        until { layout.childCount == 1 }
        val banner = layout.getChildAt(0) as AdManagerAdView
        assertEquals("/YOUR_NETWORK_CODE/HB_Android/Banner", banner.adUnitId)
        assertEquals(AdSize.BANNER, banner.adSizes.single())
        // Targeting built from params: Trimester.SECOND gives 2, week 20, dev false and the app
        // version, all as strings.
        assertEquals(
            mapOf("trimester" to "2", "pweek" to "20", "dev" to "false", "app_version" to "3.1.30"),
            AdService.targeting[banner.adUnitId],
        )
    }

    @Test
    fun rendersATagBanner() {
        val manager = manager()
        val activity = start()
        val layout = BannerAdLayout(activity)
        layout.subscribeToTagBanner(manager.observeTagBannerAd(), activity.lifecycle)
        until { layout.childCount == 1 }
        val banner = layout.getChildAt(0) as AdManagerAdView
        assertEquals("/YOUR_TAG_NETWORK_CODE/TOTAL_TAS/Sample_Vendor", banner.adUnitId)
        // The tag banner is requested at a 1 by 1 size.
        assertEquals(listOf(1, 1), banner.adSizes.single().let { listOf(it.width, it.height) })
        assertEquals(mapOf("tmClnt" to "Sample_Vendor", "tmDmn" to "SampleApp"), AdService.targeting[banner.adUnitId])
    }

    @Test
    fun showsAnInterstitialOnlyOnceTheFrequencyRulesAllowIt() {
        // The rules count the time a screen is visible on the wall clock, from the resume that the
        // manager hears on a thread of its own: each span here starts before that resume, so a busy
        // machine only makes it longer (the windows themselves: InterstitialRulesTest, on the app's clock).
        // Session 1: no ad for a new user in the first 2 s; then one, and another after it.
        val first = manager()
        // Taken before start(), so the span measured covers the whole visible time and a slow
        // machine can only lengthen it.
        val resumed = System.nanoTime()
        start()
        synced()
        // At least 2e9 ns, the new-user window of 2 s.
        assertTrue(interstitial(first) - resumed >= 2_000_000_000L)
        // A second ad in the same session must also be shown and closed, as the 2 s after-close
        // window allows once it passes.
        interstitial(first)

        // Session 2: the session-start delay (1 s) holds.
        val second = manager()
        val resumedAgain = System.nanoTime()
        start()
        assertTrue(interstitial(second) - resumedAgain >= 1_000_000_000L)
    }

    @Test
    fun bindsANativeBannerIntoTheLayout() {
        val manager = manager()
        val activity = start()
        val layout = NativeBannerLayout(activity)
        val holder = Holder(activity)
        layout.bind(manager.getNativeBannerAdBinder(params, AdManager.NativeBannerType.Normal, "feed"), activity.lifecycle, holder)
        until { holder.rendered }
        val adView = layout.getChildAt(0) as NativeAdView
        // The holder's own view group is placed as the NativeAdView's first child.
        assertEquals(holder.viewGroup, adView.getChildAt(0))
        assertEquals("Stand-in ad", holder.headlineView.text)
        assertEquals("Served by the stand-in ad service", holder.bodyView.text)
        assertEquals("Open", (holder.callToActionView as Button).text)
        // The native banner's rating reaches the holder's RatingBar as 4.5.
        assertEquals(4.5f, holder.startRatingView.rating)
        // The icon view is hidden with GONE and the price view with INVISIBLE.
        assertEquals(View.GONE, holder.iconView.visibility)
        assertEquals(View.INVISIBLE, holder.priceView.visibility)
        // A single targeting key shows that only the normal native unit was requested.
        assertEquals("/YOUR_NETWORK_CODE/HB_Android/Native", AdService.targeting.keys.single())
    }

    @Test
    fun turnsAdsOffAndOn() {
        val manager = manager()
        val activity = start()
        val layout = BannerAdLayout(activity)
        layout.subscribe(manager.observeBannerAd(params), activity.lifecycle)
        until { layout.childCount == 1 }
        manager.setEnabled(false)
        // Disabling removes the shown banner from the layout.
        until { layout.childCount == 0 }
        assertFalse(manager.isEnabled || manager.isEnabledFlow.value)
        manager.setEnabled(true)
        // Enabling again brings a banner back without a new subscribe.
        until { layout.childCount == 1 }
        assertTrue(manager.isEnabled)
    }

    /**
     * Asks [manager] for an interstitial every 200 ms of the app's time (a request that the rules allow
     * starts a load, a later one shows the ad) until one of its ads is closed; the moment
     * (System.nanoTime) when the close is seen.
     */
    private fun interstitial(manager: AdManager): Long {
        // Undispatched, so the watcher waits on events before the first request is made and no
        // close event slips past it.
        val closed = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            manager.observeEvents().first { it is AdEvent.AdClosed && it.format == AdFormat.Interstitial }
        }
        var turns = 0
        until {
            // The condition runs on each turn of until and requests on turns 0, 20, 40 and so on,
            // once every 200 ms of the app's time.
            if (turns++ % 20 == 0) manager.showInterstitialIfNeed(params)
            closed.isCompleted
        }
        // Read after the close is seen, so it can only be later than the close itself.
        return System.nanoTime()
    }

    /**
     * The request runs on the Main scope; until waits for it, so getCompleted returns its result
     * rather than throwing.
     */
    private fun rewardedAd(manager: AdManager) = scope.async { manager.getRewardedAdShower(params) }
        .also { deferred -> until { deferred.isCompleted } }
        .getCompleted()

    private fun observe(manager: AdManager) {
        // Undispatched: collecting has begun when this returns.
        CoroutineScope(Dispatchers.Default).launch(start = CoroutineStart.UNDISPATCHED) { manager.observeEvents().collect { events += it } }
    }

    /** A manager built through the library's entry, once it follows the activities' lifecycle. */
    private fun manager(): AdManager {
        // Application's private callback list, read by reflection to count registered activity
        // lifecycle callbacks.
        val callbacks = Application::class.java.getDeclaredField("mActivityLifecycleCallbacks").apply { isAccessible = true }
        val before = (callbacks.get(app) as List<*>).size
        // Returns only once at least three more callbacks are registered, so the activity that
        // start() launches next is seen by the manager.
        return app.createAdManager(true, setOf(AdActivity::class.java))
            .also { until { (callbacks.get(app) as List<*>).size >= before + 3 } }
    }

    /**
     * setup() takes the activity to resumed, the resume the manager's rules and settings sync
     * follow.
     */
    private fun start(): AdActivity = Robolectric.buildActivity(AdActivity::class.java).setup().get()

    /** A manager whose activity is shown and whose settings are synced. */
    private fun managerWithActivity(): AdManager = manager().also { start(); synced() }

    /** Waits until the settings that an activity's resume asked for are stored. */
    private fun synced() = until { preferences.contains("date_when_settings_were_last_updated_in_millis") }

    /**
     * Views for the native binder, with no media container, scale type, age text or warning view;
     * render sets rendered, which the tests wait on.
     */
    private class Holder(context: Context) : NativeBannerDependencyHolder {
        var rendered = false
        override fun render() {
            rendered = true
        }
        override val viewGroup = FrameLayout(context)
        override val mediaContainer: ViewGroup? = null
        override val mediaScaleType: ImageView.ScaleType? = null
        override val headlineView = TextView(context)
        override val bodyView = TextView(context)
        override val callToActionView: View = Button(context)
        override val iconView = ImageView(context)
        override val imageView = ImageView(context)
        override val startRatingView = RatingBar(context)
        override val priceView = TextView(context)
        override val advertiserView = TextView(context)
        override val storeView: View = TextView(context)
        override val ageTextView: TextView? = null
        override val warningView: TextView? = null
    }
}
