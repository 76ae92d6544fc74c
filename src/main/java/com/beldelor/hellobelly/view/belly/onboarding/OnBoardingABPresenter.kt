/*
 * Watches the stored device id and the stored pro flag while the presenter runs, and calls the
 * view's showHasPro whenever any source reports pro access. Each new non-empty device id is pushed
 * into two subjects. One subject fetches a multi-app product and checks its active flag. The other
 * logs the user in when no token is stored, saves the pregnancy week and card count from the birth
 * date, and identifies the user to analytics and Selnodex. The injected lateinit fields are read
 * only inside stream callbacks, so initComponent must run before onStartAction.
 */
package com.beldelor.hellobelly.view.belly.onboarding

import com.selnodex.Selnodex
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class OnBoardingABPresenter : MvpPresenter<IOnBoardingABTestView>() {

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * PublishSubject delivers only to current subscribers, so both flows below subscribe before
     * the device-id source starts emitting into them.
     */
    private val loginDeviceIdAction = PublishSubject.create<String>()
    private val deviceIdUnlockAction = PublishSubject.create<String>()

    override fun initComponent(component: PresenterComponent) {
        component.injectOnBoardingABPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // flatMapSingle lets a fetch for one id overlap a fetch for a later id. Any error that
        // reaches the second lambda ends this subscription, so later ids are not fetched.
        subscriptions.add(
            deviceIdUnlockAction
                .filter { deviceId -> deviceId.isNotEmpty() }
                .flatMapSingle { deviceId ->
                    dataRepository.fetchMultiAppProduct(deviceId)
                        .retryWithDelay(3000L, 3)
                }
                .subscribe(
                    { product ->
                        if (Timber.treeCount() > 0) {
                            Timber.d("#onboarding unlock by device id subscription id: ${product.subscriptionId}, active: ${product.active}")
                        }

                        // An inactive product does nothing; it never tells the view to hide pro.
                        if (product.active) {
                            view.showHasPro()
                        }
                    },
                    { error ->
                        Timber.e(error, "#onboarding error unlock by device id")
                    }
                )
        )

        // hasToken is checked when each id arrives, so a stored token skips login for that id.
        subscriptions.add(
            loginDeviceIdAction
                .filter { deviceId -> deviceId.isNotEmpty() && !preferencesBelly.hasToken() }
                .flatMapSingle { deviceId ->
                    dataRepository.loginUser(deviceId)
                        .retryWithDelay(3000L, 3)
                        .handleError {
                            if (Timber.treeCount() > 0) {
                                Timber.e("#onboarding error login by device id")
                            }
                        }
                }
                .filter { response -> response.birthAt != null }
                .subscribe(
                    { response ->
                        val hasPro = response.proAccount?.hasPro ?: false
                        // The pair's first value is stored as the last week number and its second
                        // as that week's cards count.
                        val pregnancyWeekAndCardsCount = AppDateUtils.getPregnancyWeekAndDay(response.birthAt)

                        preferencesBelly.setLastWeekNumber(pregnancyWeekAndCardsCount.first)
                        preferencesBelly.setLastWeekCardsCount(pregnancyWeekAndCardsCount.second)

                        if (Timber.treeCount() > 0) {
                            Timber.e("#onboarding login user success, hasPro: $hasPro, birthAt: ${response.birthAt}")
                        }

                        if (hasPro) {
                            view.showHasPro()
                        }

                        // This runs after every successful login that passes the filters, not only
                        // once.
                        setUserId(response.id)
                    },
                    { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#onboarding error login user by device id")
                        }
                    }
                )
        )

        // Each new non-empty device id drives both the login and the unlock flows
        subscriptions.add(
            preferences.observeDeviceId()
                .filter { it.isPresent() }
                .map { it.getValue() }
                .filter { it.isNotEmpty() }
                .distinctUntilChanged()
                .subscribe { deviceId ->
                    loginDeviceIdAction.onNext(deviceId)
                    deviceIdUnlockAction.onNext(deviceId)
                }
        )

        // distinctUntilChanged suppresses repeated equal values, so true, true calls showHasPro
        // once. True, false, true calls it twice. The other flows may still call it for the same
        // user.
        subscriptions.add(
            preferences.observeHasPro()
                .distinctUntilChanged()
                .subscribe(
                    { hasPro ->
                        if (Timber.treeCount() > 0) {
                            Timber.e("#onboarding has pro: $hasPro")
                        }

                        if (hasPro) {
                            view.showHasPro()
                        }
                    },
                    { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e(error, "#onboarding error get pro")
                        }
                    }
                )
        )
    }

    /**
     * Collects the pro flag, owned purchases and two paywall variant names from preferences, then
     * reports them with the id to Analytics and Selnodex.
     */
    private fun setUserId(id: Long) {
        val onboardingPaywall = preferences.findPaywallByType("onboarding")
        val repeatPaywall = preferences.findPaywallByType("repeat")
        val hasPro = preferences.hasProAccount()
        val ownedProducts = preferences.getOwnedPurchasesId()
        // The A/B test name wins over the plain name. For example, abTestName null with name "x"
        // yields "x", and a missing paywall yields null.
        val onboardingName = onboardingPaywall?.abTestName ?: onboardingPaywall?.name
        val repeatName = repeatPaywall?.abTestName ?: repeatPaywall?.name

        Analytics.identifyUser(
            subscriberId = id,
            isSubscribed = hasPro,
            purchase = ownedProducts,
            paywall1Variant = onboardingName,
            paywall2Variant = repeatName,
        )

        // Selnodex gets the id as a string. A null error means success, and failures are only
        // logged.
        Selnodex.identify(id.toString()) { error ->
            if (error == null) {
                if (Timber.treeCount() > 0) {
                    Timber.d("#selnodex identify user success")
                }
            } else if (Timber.treeCount() > 0) {
                Timber.e("#selnodex identify user error, code: ${error.selnodexErrorCode}, message: ${error.message}")
            }
        }
    }
}
