/*
 * Holds two kinds of members. Getters hand out application-wide objects: the context, the
 * presenter manager, the player manager, the bus, three preference stores and two data
 * repositories. Inject methods take the app object, a service or a background worker and return
 * nothing. Audio services and the sync worker have classes with the same simple name in the tips
 * and belly packages. The full parameter type tells them apart, and the method names carry a Tips
 * or Belly prefix to match.
 */
package com.beldelor.hellobelly.core.di.components

import android.content.Context
import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.data.workers.tips.ContentSyncWorker
import com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.services.AppNotificationService
import com.beldelor.hellobelly.services.belly.AudioDownloadService
import com.beldelor.hellobelly.services.belly.AudioPlayerService
import com.beldelor.hellobelly.view.base.PresenterManager

interface ApplicationComponent {
    fun injectPGApp(app: PGApp)

    fun getPresenterManager(): PresenterManager

    fun getContext(): Context

    fun getExoPlayerManager(): ExoPlayerManager

    fun getRxBus(): RxBus

    // Preferences
    fun getGeneralAppPreferences(): GeneralAppPreferences
    fun getTipsAppPreferences(): TipsAppPreferences
    fun getBellyAppPreferences(): BellyAppPreferences

    // DataRepository
    fun getTipsDataRepository(): TipsDataRepository
    fun getBellyDataRepository(): BellyDataRepository

    // Service
    fun injectAppNotificationService(appNotificationService: AppNotificationService)


    //TIPS MODULE
    fun injectTipsAudioPlayerService(audioPlayerService: com.beldelor.hellobelly.services.tips.AudioPlayerService)

    /**
     * The tips audio services are written in full because AudioPlayerService and
     * AudioDownloadService are imported from the belly services package.
     */
    fun injectTipsAudioDownloadService(audioDownloadService: com.beldelor.hellobelly.services.tips.AudioDownloadService)

    // Workers
    fun injectTipsSyncWorker(tipsSyncWorker: TipsSyncWorker)

    //BELLY MODULE

    fun injectBellyAudioPlayerService(audioPlayerService: AudioPlayerService)

    fun injectBellyAudioDownloadService(audioDownloadService: AudioDownloadService)

    // Workers
    fun injectContentSyncWorker(contentSyncWorker: ContentSyncWorker)

    /**
     * This is written in full because the imported TipsSyncWorker comes from the tips workers
     * package and is taken by injectTipsSyncWorker.
     */
    fun injectBellyTipsSyncWorker(tipsSyncWorker: com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker)
}
