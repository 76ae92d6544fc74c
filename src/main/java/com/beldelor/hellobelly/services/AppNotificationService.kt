/*
 * Receives Firebase Cloud Messaging callbacks. A new push token is saved, and when
 * BellyAppPreferences already has a token it also goes through a reactive pipeline that stores it
 * and sends device info to the server. Incoming messages go first to the Selnodex handler and
 * otherwise, under conditions, to NotificationsUtils. onCreate injects dependencies and subscribes
 * the pipeline, and onDestroy disposes it.
 */
package com.beldelor.hellobelly.services

import com.beldelor.hellobelly.PGApp
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.notifications.belly.NotificationsUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class AppNotificationService : FirebaseMessagingService() {

	@Inject
	lateinit var preferencesGeneral: GeneralAppPreferences

	@Inject
	lateinit var preferencesBelly: BellyAppPreferences

	@Inject
	lateinit var bellyDataRepository: BellyDataRepository

	private val compositeSubscription = CompositeDisposable()
	/**
	 * A PublishSubject replays nothing, so only tokens emitted after the subscription in onCreate
	 * reach the pipeline.
	 */
	private val updateAction: PublishSubject<String> = PublishSubject.create()
	private val pushHandler: BellySelnodexPushHandler by lazy { BellySelnodexPushHandler(this) }

	override fun onCreate() {
		super.onCreate()

		// Injection must come before the subscription because the filter and doOnNext read the
		// injected preferences.
		PGApp.appComponent.injectAppNotificationService(this)

		// The filter checks hasToken again at emission time. distinctUntilChanged drops a token
		// equal to the previous one, so the same value twice calls the server once.
		// switchMapSingle drops an in-flight update when a newer token arrives.
		compositeSubscription.add(
			updateAction
				.filter { it.isNotEmpty() && preferencesBelly.hasToken() }
				.distinctUntilChanged()
				.doOnNext { preferencesGeneral.setPushToken(it) }
				.switchMapSingle {
					// The device info update is wrapped with retryWithDelay(3000L, 3) and
					// handleError, which logs the failure message.
					bellyDataRepository.updateDeviceInfo()
						.retryWithDelay(3000L, 3)
						.handleError { info ->
							if (Timber.treeCount() > 0) Timber.e("#fcm update token error, message: $info")
						}
				}
				.subscribe(
					{
						if (Timber.treeCount() > 0) Timber.d("#fcm token was updated on server")
					}, {
						if (Timber.treeCount() > 0) Timber.e(it, "#fcm update token error")
					}
				)
		)
	}

	override fun onDestroy() {
		compositeSubscription.dispose()
		super.onDestroy()
	}

	override fun onMessageReceived(remoteMessage: RemoteMessage) {
		if (Timber.treeCount() > 0) Timber.d("#fcm message received notification: $remoteMessage")

		// appMode is null when the data map lacks the app_mode key.
		val appMode = if (remoteMessage.data.containsKey(KEY_APP_MODE)) remoteMessage.data[KEY_APP_MODE] else null
		// The Selnodex handler always runs first. Only messages it does not handle, that are not
		// tips and that arrive before the baby is born reach NotificationsUtils.
		if (!pushHandler.handleNotification(remoteMessage.data) && appMode != APP_TIPS && !preferencesBelly.isBabyBorn) {
			NotificationsUtils.handlePushData(this, remoteMessage.data)
		}
	}

	override fun onNewToken(token: String) {
		if (Timber.treeCount() > 0) Timber.d("#fcm refreshed token received")

		// Without a stored token the value is only saved locally, and no server call is made.
		if (preferencesBelly.hasToken()) {
			updateAction.onNext(token)
		} else {
			preferencesGeneral.setPushToken(token)
		}
	}

	companion object {

		private const val KEY_APP_MODE = "app_mode"
		private const val APP_BELLY = "belly"
		private const val APP_TIPS = "tips"
	}
}
