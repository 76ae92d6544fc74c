/*
 * Runs the main screen's background work: it keeps device identifiers, user data, the gift link,
 * 3D models and user tracking in step with the repository, redeems present codes and passes sticky
 * route events to the view. Private PublishSubjects act as triggers. onCreateAction subscribes
 * request pipelines to them, each gated on preferencesBelly.hasToken(). onStartAction returns
 * early without a token; otherwise it subscribes to preference streams that feed those triggers,
 * then fires the fetch, sync and track triggers itself. A PublishSubject keeps no value for later
 * subscribers, so onCreateAction's pipelines must be subscribed before onStartAction emits, or
 * those triggers are lost. Every subscription goes into the CompositeDisposable passed in.
 */
package com.beldelor.hellobelly.view.belly.main

import com.selnodex.Selnodex
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.UpdateUserValues
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.handleErrorCode
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.rxbus.RouteStickyEvent
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class MainPresenter : MvpPresenter<IMainView>() {

    /**
     * The injected fields stay unset until initComponent runs; reading a lateinit property before
     * that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Trigger subjects: onNext on one starts a single pass of the matching pipeline, provided that
     * pipeline is subscribed at that moment.
     */
    private val fetchArModelsAction = PublishSubject.create<Unit>()
    private val updateUserAction = PublishSubject.create<UpdateUserValues>()
    private val fetchUserAction = PublishSubject.create<Unit>()
    private val fetchGiftAction = PublishSubject.create<Unit>()
    private val unlockPresentAction = PublishSubject.create<String>()
    private val syncTipsAction = PublishSubject.create<Unit>()
    private val userTrackAction = PublishSubject.create<Unit>()

    override fun initComponent(presenterComponent: PresenterComponent) {
        presenterComponent.injectMainPresenter(this)
    }

    override fun onCreateAction(parent: CompositeDisposable) {
        // Every log call is guarded by treeCount(), so the message string is built only when a
        // logging tree is planted.
        if (Timber.treeCount() > 0) Timber.d("#main selectWeek: ${preferencesBelly.selectedWeek}, lastWeek: ${preferencesBelly.getLastWeekNumber()}")

        // distinctUntilChanged drops an UpdateUserValues equal to the one before it, so repeated
        // identical identifier sets trigger no repeat request. updateDeviceInfo() receives no
        // arguments, so the emitted values only decide whether a request runs.
        parent.add(updateUserAction.filter { it.isValid && preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .flatMapSingle {
                    // flatMapSingle lets requests overlap. If an error reaches the outer
                    // subscribe, RxJava ends the pipeline, and later triggers do nothing until it
                    // is subscribed again.
                    dataRepository.updateDeviceInfo()
                            .retryWithDelay(3000, 3)
                            .handleError {
                                if (Timber.treeCount() > 0) Timber.e("#main error update user, message: $it")
                            }
                }
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.d("#main update user data successful")
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#main error update user info")
                }))

        // throttleFirst passes the first trigger and drops any other that arrives within the next
        // 3 minutes. A restart two minutes after the last fetch therefore sends no request.
        parent.add(fetchUserAction.filter { preferencesBelly.hasToken() }
                .throttleFirst(3, TimeUnit.MINUTES)
                .flatMapSingle {
                    dataRepository.fetchUser()
                            .handleError {
                                if (Timber.treeCount() > 0) Timber.e("#main error fetch user info, message: $it")
                            }
                            .retryWithDelay(3000, 3)
                }
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.e("#main fetch user info, hasPro: ${it.proAccount?.hasPro}")
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#main error fetch user")
                }))

        // Runs only for a pro account. It is triggered from onStartAction when observeHasPro turns
        // true.
        parent.add(fetchGiftAction.filter { preferencesBelly.hasToken() && preferences.hasProAccount() }
                .flatMapSingle {
                    dataRepository.fetchGiftLink()
                            .handleErrorCode {
                                if (Timber.treeCount() > 0) Timber.e("#main error fetch gift links, code: ${it.code} message: ${it.message}")
                                // Besides logging, a code of 429 clears the stored current gift.
                                if (it.code == 429) preferences.setCurrentGift(null)
                            }
                }
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.d("#main fetch gift link: ${it.link} ")
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#main error fetch gift links")
                }))

        // No request is made here. At most once per 60 minutes the view is asked to sync, with the
        // flag set true when lastSyncDate equals -1L.
        parent.add(syncTipsAction.filter { preferencesBelly.hasToken() }
                .throttleFirst(60, TimeUnit.MINUTES)
                .subscribe({
                    if (Timber.treeCount() > 0) Timber.d("#main start sync tips")
                    view.syncContent(preferencesBelly.lastSyncDate == -1L)
                }, {
                    if (Timber.treeCount() > 0) Timber.e(it, "#main error sync tips")
                }))

        parent.add(
                userTrackAction.filter {
                    preferencesBelly.hasToken()
                }.throttleFirst(60, TimeUnit.MINUTES)
                        .flatMapSingle {
                            dataRepository.trackUser()
                                    .retryWithDelay(5000, 3)
                                    .handleError {
                                        if (Timber.treeCount() > 0) Timber.e("#main error track user, message: $it")
                                    }
                        }
                        .subscribe({
                            if (Timber.treeCount() > 0) Timber.d("#main user track success")
                        }, {
                            if (Timber.treeCount() > 0) Timber.e(it, "#main error user track")
                        })
        )
    }

    override fun onStartAction(parent: CompositeDisposable) {
        // Without a token none of the subscriptions below are made and no trigger is fired.
        if (!preferencesBelly.hasToken()) return

        preferencesBelly.clearExpiredUnlocks()

        // distinctUntilChanged reacts only to a change of pro status: true asks for the gift link,
        // false hides the gift on the view.
        parent.add(preferences.observeHasPro().filter {
            preferencesBelly.hasToken()
        }.distinctUntilChanged()
                .subscribe {
                    if (Timber.treeCount() > 0) Timber.e("#main user is pro: $it")
                    if (it) fetchGiftAction.onNext(Unit)
                    else {
                        view.showHasGift(false)
                    }
                })

        // Each of the four identifier streams below builds a full UpdateUserValues: the changed
        // value comes from the stream and the other three come from current preferences. An update
        // to any one identifier therefore reaches updateUserAction.
        parent.add(
                preferences.observeDeviceId().filter { it.isPresent() }
                        .map { it.get() }
                        .distinctUntilChanged()
                        .subscribe {
                            updateUserAction.onNext(UpdateUserValues(
                                    deviceId = it,
                                    appsFlyerUid = preferences.getAppsflyerId(),
                                    gpsAdId = preferences.getGpsAdid(),
                                    pushToken = preferences.getPushToken()
                            ))
                        }
        )

        parent.add(
                preferences.observePushToken().filter { it.isPresent() }
                        .map { it.get() }
                        .distinctUntilChanged()
                        .subscribe {
                            updateUserAction.onNext(UpdateUserValues(
                                    deviceId = preferences.getDeviceId(),
                                    appsFlyerUid = preferences.getAppsflyerId(),
                                    gpsAdId = preferences.getGpsAdid(),
                                    pushToken = it
                            ))
                        }
        )

        parent.add(
                preferences.observeAppsflyerId().filter { it.isPresent() }
                        .map { it.get() }
                        .distinctUntilChanged()
                        .subscribe {
                            updateUserAction.onNext(UpdateUserValues(
                                    deviceId = preferences.getDeviceId(),
                                    appsFlyerUid = it,
                                    gpsAdId = preferences.getGpsAdid(),
                                    pushToken = preferences.getPushToken()
                            ))
                        }
        )

        parent.add(
                preferences.observeGpsAdid().filter { it.isPresent() }
                        .map { it.get() }
                        .distinctUntilChanged()
                        .subscribe {
                            updateUserAction.onNext(UpdateUserValues(
                                    deviceId = preferences.getDeviceId(),
                                    appsFlyerUid = preferences.getAppsflyerId(),
                                    gpsAdId = it,
                                    pushToken = preferences.getPushToken()
                            ))
                        }
        )

        // This pipeline must be subscribed before observeUnverifiedPresentPro below, which feeds
        // it. An emission made while subscribing would otherwise be missed.
        parent.add(unlockPresentAction.filter {
            preferencesBelly.hasToken()
        }.doOnNext {
            // The processing indicator is shown before the request; both the success path and the
            // error paths hide it again.
            view.showPaymentProcessing(true)
        }.switchMapSingle {
            dataRepository.unlockPro(it)
                    .retryWithDelay(3000, 3)
                    .handleErrorCode { error ->
                        if (Timber.treeCount() > 0) Timber.e("#main unlock pro by present error, message: $error")
                        view.showPaymentProcessing(false)

                        // Inside this handler, it is still the present code from switchMapSingle,
                        // since the error has its own name. A 404 hands that code to
                        // releaseUnverifiedPro.
                        if (error.code == 404) {
                            preferences.releaseUnverifiedPro(it)
                        }
                    }
        }.subscribe({
            view.showPaymentProcessing(false)

            if (Timber.treeCount() > 0) Timber.d("#main unlock pro by present, hasPro: ${it.proAccount?.hasPro}, gift: ${it.giftPro}")

            // Here it is the proAccount, and further down the subscription. Success is shown only
            // when hasPro is true, and the gift notice only when the subscription is also a guest
            // pass.
            it.proAccount?.let {
                if (it.hasPro) {
                    view.showSuccessUnlockPro()
                    it.subscription?.let {
                        if (it.guestPass) view.showGiftActivated()
                    }
                }
            }
        }, {
            if (Timber.treeCount() > 0) Timber.e(it, "#main unlock pro error")
            view.showPaymentProcessing(false)
        }))

        parent.add(
                preferences.observeUnverifiedPresentPro().filter {
                    // A stored present code is redeemed only while the user has no pro account and
                    // has a token. distinctUntilChanged stops the same code from being sent twice
                    // in a row.
                    it.isPresent() && !preferences.hasProAccount() && preferencesBelly.hasToken()
                }.map { it.get() }
                        .distinctUntilChanged()
                        .subscribe(Consumer(unlockPresentAction::onNext),
                                Consumer {
                                    if (Timber.treeCount() > 0) Timber.e(it, "#main unlock pro present error")
                                }))

        //subscribe on fetch 3d models
        parent.add(fetchArModelsAction.filter { preferencesBelly.hasToken() }.flatMapSingle {
            // realm is not declared in this class.
            dataRepository.fetchArModels(realm)
                    .retryWithDelay(3000, 3)
                    .handleError {
                        if (Timber.treeCount() > 0) Timber.e("#3d error fetch models, message: $it")
                    }
        }.subscribe({
            if (Timber.treeCount() > 0) Timber.d("#3d fetch models: ${it.size}")
        }, {
            if (Timber.treeCount() > 0) Timber.e(it, "#3d error fetch models")
        }))
        //end subscribe on fetch 3d models

        parent.add(preferences.observeCurrentGiftLink().distinctUntilChanged().map {
            // The link value only triggers the check; the view receives canShareGiftLink().
            preferences.canShareGiftLink()
        }.subscribe(Consumer(view::showHasGift), Consumer {
            if (Timber.treeCount() > 0) Timber.e(it, "#main error get gift link")
        }))

        parent.add(
                preferencesBelly.observeBirthAt.filter { it.isPresent() }
                        .distinctUntilChanged()
                        .map { AppDateUtils.getPregnancyWeekAndDay(it.get()) }
                        .subscribe({

                            // The pair from getPregnancyWeekAndDay is split: first is stored as
                            // the last week number, and second as the last week's cards count.
                            preferencesBelly.setLastWeekNumber(it.first)
                            preferencesBelly.setLastWeekCardsCount(it.second)

                            if (Timber.treeCount() > 0) Timber.d("#main week: ${it.first}, day: ${it.second} - birthAt: ${preferencesBelly.birthAt}")
                        }, {
                            if (Timber.treeCount() > 0) Timber.e(it, "#main error update current week and day")
                        })
        )

        // The handler marks the event invalid, routes the view only when a type is set, and then
        // sends the same event object back as the sticky event.
        parent.add(rxBus.registerSticky(RouteStickyEvent::class.java) { event ->
            event.isValid = false
            event.type?.let {
                view.routeTo(it, event.id)
            }
            rxBus.sendStickyEvent(event)
        })

        // These are fired only after every subscription above is in place; the throttles in
        // onCreateAction limit how often a restart repeats them.
        fetchUserAction.onNext(Unit)
        fetchArModelsAction.onNext(Unit)
        syncTipsAction.onNext(Unit)
        userTrackAction.onNext(Unit)

        // Identification runs only when a userId is stored.
        preferencesBelly.userId?.toLong()?.let {
            setUserId(it)
        }

        preferences.refreshProStatus()
    }

    private fun setUserId(userId: Long) {
        val onboardingPaywall = preferences.findPaywallByType("onboarding")
        val repeatPaywall = preferences.findPaywallByType("repeat")
        val hasPro = preferences.hasProAccount()
        val purchasesId = preferences.getOwnedPurchasesId()
        // The A/B label prefers the paywall's abTestName and falls back to its name. It is null
        // when no paywall of that type is found.
        val aBTest = onboardingPaywall?.abTestName ?: onboardingPaywall?.name
        val aBTestRepeat = repeatPaywall?.abTestName ?: repeatPaywall?.name

        Analytics.identifyUser(
                subscriberId = userId,
                isSubscribed = hasPro,
                purchase = purchasesId,
                paywall1Variant = aBTest,
                paywall2Variant = aBTestRepeat
        )

        // The callback gets a non-null error on failure. The let block returns Unit, so the run
        // branch executes only when error is null.
        Selnodex.identify(userId.toString()) { error ->
            error?.let {
                if (Timber.treeCount() > 0) Timber.e("#selnodex identify user error, code: ${it.selnodexErrorCode}, message: ${it.message}")
            } ?: run {
                if (Timber.treeCount() > 0) Timber.d("#selnodex identify user success")
            }
        }
    }
}
