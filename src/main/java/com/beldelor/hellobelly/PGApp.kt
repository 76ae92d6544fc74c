/*
 * Starts the app process: it builds the dependency graph, injects the two preference objects, then
 * configures crash reporting, logging, the Realm database, font inflation and the analytics and
 * attribution SDKs, all in onCreate. The graph is kept in the companion's appComponent so other
 * code can reach it statically, and the injection must run before anything reads the preferences.
 * The advertising ID is fetched asynchronously and saved to preferences when it arrives. AppsFlyer
 * conversion data reaches Selnodex through conversionListener.
 */
package com.beldelor.hellobelly

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexError
import com.selnodex.models.AttributionType
import com.selnodex.utils.SelnodexLogLevel
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.beldelor.hellobelly.core.di.components.ApplicationComponent
import com.beldelor.hellobelly.core.di.components.DaggerApplicationComponent
import com.beldelor.hellobelly.core.di.modules.ApplicationModule
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.extensions.applyNetworkSchedulers
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AvatarUtils
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.utils.TimberReleaseTree
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.bugfender.sdk.Bugfender
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.branch.referral.Branch
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.realm.Realm
import io.realm.RealmConfiguration
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.Callable
import javax.inject.Inject

/**
 * Application class.
 * Holds the [appComponent] and initializes the SDKs used by the app.
 */
class PGApp : Application() {

    /**
     * Filled by appComponent.injectPGApp in onCreate; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesGeneral: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Kept only so onTerminate can dispose the subscription; a second loadAdvertisingId call
     * replaces it without disposing the first.
     */
    private var adIdDisposable: Disposable? = null

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can
        // already be loaded when onCreate starts.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Built first because every later step that touches preferencesGeneral or preferencesBelly
        // needs the injection on the next line.
        appComponent = DaggerApplicationComponent
            .builder()
            .setApplicationModule(ApplicationModule(this))
            .build()
        appComponent.injectPGApp(this)
        // The same Android ID is saved here and later passed to Amplitude as its device ID.
        val deviceId = DeviceUtils.getAndroidId(this)
        preferencesGeneral.setDeviceId(deviceId)
        // Returns at once; the ID is saved later. Its callbacks check Timber.treeCount(), so
        // nothing is logged if they run before the tree below is planted.
        loadAdvertisingId()

        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        Timber.plant(TimberReleaseTree(preferencesGeneral))

        Realm.init(this)
        // Writes are allowed on the UI thread, and a schema change deletes the stored database
        // instead of migrating it, so local data is lost after such a change.
        val config = RealmConfiguration.Builder()
            .allowWritesOnUiThread(true)
            .deleteRealmIfMigrationNeeded()
            .build()
        Realm.setDefaultConfiguration(config)

        // Views without a fontPath attribute get the regular font from resources.
        val calligraphyConfig = CalligraphyConfig.Builder()
            .setDefaultFontPath(getString(R.string.font_regular))
            .setFontAttrId(R.attr.fontPath)
            .build()
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(calligraphyConfig))
                .build()
        )

        Bugfender.init(this, getString(R.string.com_bugfinder_apikey), false)
        Bugfender.enableCrashReporting()
        // user_token records only whether a token exists, not the token itself. These four keys
        // must match the ones removed in clearBugfenderUserData.
        Bugfender.setDeviceString("user_id", preferencesBelly.userId.toString())
        Bugfender.setDeviceBoolean("user_token", !preferencesBelly.token.isNullOrEmpty())
        Bugfender.setDeviceBoolean("is_user_pro", preferencesGeneral.hasProAccount())
        Bugfender.setDeviceString("user_push_token", preferencesGeneral.getPushToken())

        Branch.getAutoInstance(this)

        val selnodexApiKey = getString(R.string.selnodex_api_key)
        // Activated before the AppsFlyer listener is registered, because that listener calls
        // Selnodex.updateAttribution.
        Selnodex.activate(this, selnodexApiKey)
        Selnodex.setLogLevel(SelnodexLogLevel.NONE)

        // Conversion Data (Attribution) Listener
        val instance = AppsFlyerLib.getInstance()
        instance.init(
            getString(R.string.appfsflyer_api_key),
            conversionListener,
            applicationContext
        )
        instance.start(this)
        preferencesGeneral.setAppsflyerId(instance.getAppsFlyerUID(this))

        Amplitude.getInstance()
            .initialize(this, getString(R.string.com_amplitude))
            .setDeviceId(deviceId)
            .trackSessionEvents(true)
            .enableForegroundTracking(this)
            .disableLocationListening()
        // The flag is set before the event is sent, so launch_first_time is tracked once for as
        // long as the preferences persist.
        if (preferencesGeneral.isFirstLaunchTime()) {
            preferencesGeneral.setFirstLaunchDone()
            Analytics.trackEvent("launch_first_time")
        }
        AvatarUtils.loadAvatarNames(assets)
    }

    fun loadAdvertisingId() {
        // getAdvertisingIdInfo blocks, so it must not run on the main thread. An empty ID is
        // dropped by the filter and never reaches onAdvertisingIdLoaded. Errors pass through
        // retryWithDelay(3000L, 7) before reaching onAdvertisingIdError.
        adIdDisposable = Observable.fromCallable(Callable<String> { getAdvertisingId(this) })
            .filter { value: String -> value.isNotEmpty() }
            .retryWithDelay(3000L, 7)
            .applyNetworkSchedulers()
            .subscribe(
                { data -> onAdvertisingIdLoaded(this, data) },
                { throwable -> onAdvertisingIdError(throwable) }
            )
    }

    override fun onTerminate() {
        // Android does not call onTerminate on real devices, so there the subscription ends only
        // on its own or with the process.
        adIdDisposable?.dispose()
        super.onTerminate()
    }

    /**
     * Conversion data is forwarded to Selnodex as APPSFLYER attribution with the current AppsFlyer
     * UID. A failed update is only logged, and the other callbacks ignore their events.
     */
    private val conversionListener: AppsFlyerConversionListener =
        object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
                // The UID is read again at callback time rather than reused from the value stored
                // in onCreate.
                val appsflyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(this@PGApp)
                Selnodex.updateAttribution(
                    conversionData, AttributionType.APPSFLYER,
                    appsflyerId
                ) { error: SelnodexError? ->
                    if (error != null) {
                        // The guard skips building the message string when no Timber tree is
                        // planted.
                        if (Timber.treeCount() > 0) Timber.e(
                            "#moonly error update attribution, errorCode: " + error.selnodexErrorCode + ", message: " + error.message
                        )
                    }
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
            }

            override fun onAttributionFailure(errorMessage: String) {
            }
        }

    companion object {

        /**
         * Assigned in onCreate; any read before that throws.
         */
        lateinit var appComponent: ApplicationComponent

        /**
         *  Clears all user related keys that have been added to bugfender
         */
        fun clearBugfenderUserData() {
            // A key added to the Bugfender calls in onCreate must also be removed here, or it
            // stays on the device record.
            Bugfender.removeDeviceKey("user_id")
            Bugfender.removeDeviceKey("user_token")
            Bugfender.removeDeviceKey("is_user_pro")
            Bugfender.removeDeviceKey("user_push_token")
        }

        @Throws(IOException::class, GooglePlayServicesRepairableException::class, GooglePlayServicesNotAvailableException::class)
        private fun getAdvertisingId(app: PGApp): String {
            // Throws when Play services is missing or needs repair. The Rx chain in
            // loadAdvertisingId turns these exceptions into its error path.
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app.applicationContext)
            return adInfo.id
        }

        private fun onAdvertisingIdLoaded(app: PGApp, id: String?) {
            if (Timber.treeCount() > 0) Timber.d("#app gps_adid: $id")
            // The ID stays unsaved until this runs, so code reading it earlier finds nothing new.
            app.preferencesGeneral.setGpsAdid(id)
        }

        private fun onAdvertisingIdError(throwable: Throwable) {
            if (Timber.treeCount() > 0) Timber.e(throwable, "#app error get gps_adid")
        }
    }
}
