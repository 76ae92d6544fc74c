/*
 * Builds a ready AdManager from a Configuration. It creates a preferences store through the
 * application, then a settings API service over Retrofit using the configured base URL and client.
 * It bundles both into an AdManagerContext and hands that, with the activity classes and
 * application, to DefaultAdManager. The JvmName annotation fixes the Java class name for this
 * top-level function.
 */
@file:JvmName("AdManagerKt")

package ru.privitro.core.admanager

import android.app.Activity
import android.app.Application
import ru.privitro.core.admanager.internal.DefaultAdManager
import ru.privitro.core.admanager.internal.data.AdManagerContext
import ru.privitro.core.admanager.internal.data.local.preferences.common.createPreferences
import ru.privitro.core.admanager.internal.data.local.preferences.settings.createAdManagerPreferencesSerializer
import ru.privitro.core.admanager.internal.data.remote.ApiManager
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsApiService
import ru.privitro.core.admanager.internal.data.remote.specs.SettingsApiSpec

fun AdManager.Configuration.createAdManager(
    activityClasses: Set<Class<out Activity>>,
    application: Application,
    isDebug: Boolean,
): AdManager {
    val preferences = application.createPreferences(
        fileName = "AdManagerPreferences",
        serializer = createAdManagerPreferencesSerializer()
    )
    // The Retrofit instance from ApiManager creates an implementation of SettingsApiSpec, which is
    // then wrapped in SettingsApiService.
    val apiService = ApiManager(
        baseUrl = http.baseUrl,
        httpClient = http.client,
    )
        .retrofit
        .create(SettingsApiSpec::class.java)
        .let(::SettingsApiService)
    val context = AdManagerContext(
        preferences = preferences,
        settingsApiService = apiService,
    )

    return DefaultAdManager(
        activityClassSet = activityClasses,
        application = application,
        context = context,
        enabled = isDebug
    )
}
