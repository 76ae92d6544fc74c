/*
 * Runs a settings screen as a set of reactive chains that fetch and update the user, log out, add
 * or remove an OAuth provider, and mirror preference changes into ISettingsView. Callers push
 * events into PublishSubjects, and onStartAction connects each subject to a chain that checks
 * login or OAuth state, calls a repository and reports the result through the view. initComponent
 * must run before onStartAction, because it injects the lateinit preferences and repositories and
 * captures currentLocale. checkUserData validates a bundle and either sends it to the update chain
 * or shows a date error.
 */
package com.beldelor.hellobelly.view.tips.main.settings

import androidx.work.WorkManager

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.bundles.UserBundle
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.data.repositories.TipsDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import java.util.UUID

import javax.inject.Inject

import org.joda.time.LocalDate

import timber.log.Timber

/**
 * The WorkManager is used only in checkUserData, to cancel pending sync work by its stored id.
 */
class SettingsPresenter(
    private val workManager: WorkManager
) : MvpPresenter<ISettingsView>() {

    @Inject
    lateinit var bellyPreferences: BellyAppPreferences

    @Inject
    lateinit var tipsPreferences: TipsAppPreferences

    @Inject
    lateinit var bellyDataRepository: BellyDataRepository

    @Inject
    lateinit var tipsDataRepository: TipsDataRepository

    @Inject
    lateinit var preferences: GeneralAppPreferences

    /**
     * This locale snapshot is assigned only in initComponent. Both the update and the
     * locale-change chains compare against it.
     */
    private var currentLocale: String? = null

    /**
     * The view pushes events into these four public subjects. fetchUserAction is fired from
     * onStartAction, and updateUserAction is fed by checkUserData.
     */
    val logoutAction = PublishSubject.create<Unit>()
    val oauthAction = PublishSubject.create<OAuthInfo>()
    val logoutOAuthAction = PublishSubject.create<Unit>()
    val removeOAuthAction = PublishSubject.create<Unit>()
    private val fetchUserAction = PublishSubject.create<Unit>()
    private val updateUserAction = PublishSubject.create<UserBundle>()

    override fun initComponent(component: PresenterComponent) {
        component.injectTipsSettingsPresenter(this)

        // This read must come after injection, because tipsPreferences is lateinit and would throw
        // if read before it.
        currentLocale = tipsPreferences.locale
    }

    /**
     * Every chain is added to subscriptions, so disposing that container stops all of them at
     * once.
     */
    override fun onStartAction(subscriptions: CompositeDisposable) {
        // fetch user
        subscriptions.add(fetchUserAction
                .filter { tipsPreferences.isLoggedIn() }
                .distinctUntilChanged()
                .flatMapSingle {
                    // fetchUserAction only ever emits Unit, so distinctUntilChanged lets just the
                    // first request through for each subscription. Any later onNext is dropped
                    // before it reaches the repository.
                    tipsDataRepository.fetchCurrentUser()
                            .retryWithDelay(delayInMillis = 3000, retryCount = 3)
                            .handleError {
                                view.showError(it)
                            }
                }
                .subscribe {
                    Timber.d("#settings fetch user success")
                })

        // update user
        subscriptions.add(updateUserAction
                .filter { it.isComplete() && tipsPreferences.isLoggedIn() }
                .doOnNext { view.showProgress(true) }
                .flatMapSingle {
                    tipsDataRepository.updateUser(it)
                            .retryWithDelay(delayInMillis = 3000, retryCount = 3)
                            .handleError {
                                view.showError(it)
                            }
                }
                .subscribe {
                    // The pair's first element is used as the month number and its second as the
                    // day number.
                    val monthsAndDays = AppDateUtils.getMonthsAndDays(it.birthAt)

                    // The returned locale is compared with the snapshot taken at init. If they
                    // differ, the view resyncs its content before the new locale is stored.
                    if (currentLocale != it.locale) {
                        view.syncContent(true)
                    }

                    tipsPreferences.setCurrentMonthNum(monthsAndDays.first)
                    // The same month is stored as both the current and the selected month, so the
                    // screen moves to the user's new month. That month is then passed to
                    // userUpdated.
                    tipsPreferences.selectedMonth = monthsAndDays.first
                    tipsPreferences.setCurrentDayNum(monthsAndDays.second)
                    tipsPreferences.setLocale(it.locale)

                    view.userUpdated(monthsAndDays.first)
                })

        // logout basic
        subscriptions.add(logoutAction
                .filter { tipsPreferences.isLoggedIn() }
                .doOnNext { view.showWaitDialog(true) }
                .flatMapSingle {
                    // The wait dialog is hidden on both the error path and the success path, so it
                    // never stays open after the call finishes.
                    tipsDataRepository.logout()
                            .retryWithDelay(delayInMillis = 3000, retryCount = 3)
                            .handleError {
                                view.showWaitDialog(false)
                                view.showError(it)
                            }
                }
                .subscribe {
                    view.showWaitDialog(false)
                    view.moveToIntro()
                })

        // add oauth
        subscriptions.add(oauthAction
                .filter { tipsPreferences.isLoggedIn() }
                .doOnNext { view.showProgress(true) }
                .flatMapSingle {
                    // Progress shown in doOnNext is hidden on success, in handleError and in the
                    // subscribe error callback.
                    bellyDataRepository.addAuthentication(it)
                            .retryWithDelay(delayInMillis = 1000, retryCount = 3)
                            .handleError { error ->
                                Timber.e("#auth error send provider, message: $error")

                                view.showProgress(false)
                                view.showError(error)
                            }
                }
                .subscribe({
                    Timber.d("#auth send provider, email: ${it.email}")

                    view.showProgress(false)
                    view.oauthAdded(it.provider)
                }) {
                    Timber.e(it, "#auth error send provider")

                    view.showProgress(false)
                })

        // logout oauth
        subscriptions.add(logoutOAuthAction
                .filter {
                    // -1L means there is no OAuth id. The event passes only when both an id and a
                    // non-empty provider are stored.
                    tipsPreferences.userOauthId != -1L &&
                            !tipsPreferences.userOauthProvider.isNullOrEmpty()
                }
                .map { tipsPreferences.userOauthId to tipsPreferences.userOauthProvider }
                .subscribe({ (_, provider) ->
                    when (provider) {
                        // A provider other than google or facebook matches no branch, so no dialog
                        // is shown.
                        GOOGLE_PROVIDER -> view.showLogoutDialog(GOOGLE_PROVIDER)
                        FACEBOOK_PROVIDER -> view.showLogoutDialog(FACEBOOK_PROVIDER)
                    }
                }) { Timber.e(it, "#auth error logout provider") })

        // remove oauth
        subscriptions.add(removeOAuthAction
                .filter {
                    // This filter makes the provider non-empty for the !! in the next map, but the
                    // preference is read a second time there.
                    tipsPreferences.userOauthId != -1L &&
                            !tipsPreferences.userOauthProvider.isNullOrEmpty()
                }
                .map { tipsPreferences.userOauthId to tipsPreferences.userOauthProvider!! }
                .doOnNext { view.showWaitDialog(true) }
                .flatMapSingle {
                    bellyDataRepository.removeAuthentication(it.first, it.second)
                            .retryWithDelay(delayInMillis = 1000, retryCount = 3)
                            .handleError { error ->
                                Timber.e("#auth error send provider, message: $error")

                                view.showWaitDialog(false)
                                view.showError(error)
                            }
                }
                .subscribe({
                    // The emitted value is used as a provider name. It selects the SDK logout
                    // below and is passed to hideLogoutButton.
                    Timber.d("#auth success remove oauth provider, id: $it")

                    view.showWaitDialog(false)

                    // An unrecognised provider skips both logout calls, but its button is still
                    // hidden.
                    when (it) {
                        FACEBOOK_PROVIDER -> view.logoutFacebook()
                        GOOGLE_PROVIDER -> view.logoutGoogle()
                    }

                    view.hideLogoutButton(it)
                }) {
                    Timber.e(it, "#auth error remove oauth provider")

                    view.showWaitDialog(false)
                    // Here the error callback passes null instead of the throwable.
                    view.showError(null)
                })

        // load provider
        subscriptions.add(bellyPreferences.observeUserOauthProvider
                .distinctUntilChanged()
                .subscribe({ view.showOAuthProvider(it.getOrNull()) }) { Timber.e(it, "#settings error load provider") })

        // pro status
        subscriptions.add(preferences.observeHasPro()
                .filter { tipsPreferences.isLoggedIn() }
                .distinctUntilChanged()
                .subscribe(view::updateProStatus) { Timber.e(it, "#setting error get pro") })

        // locale changes
        subscriptions.add(tipsPreferences.localeObservable()
                .filter { it.isPresent() }
                .map { it.getValue() }
                .filter { currentLocale != it }
                .distinctUntilChanged()
                .subscribe(view::updateLocale) { Timber.e(it, "#setting error get locale") })

        // This event fires only after every chain is subscribed. A PublishSubject does not replay,
        // so an emission made any earlier would be lost.
        fetchUserAction.onNext(Unit)
    }

    /**
     * A complete bundle cancels pending sync work if the locale changes and then goes to
     * updateUserAction. A null or incomplete bundle produces a validation message instead.
     */
    fun checkUserData(bundle: UserBundle?) {
        when {
            bundle != null && bundle.isComplete() -> {
                try {
                    // This check compares against the locale currently stored in preferences, not
                    // against the currentLocale snapshot.
                    if (tipsPreferences.locale != bundle.locale) {
                        val lastSyncId = tipsPreferences.lastSyncId

                        if (!lastSyncId.isNullOrEmpty()) {
                            // UUID.fromString throws on a malformed id. The catch below logs the
                            // error, the stored id is then not cleared, and the update is still
                            // sent.
                            workManager.cancelWorkById(UUID.fromString(lastSyncId))
                            tipsPreferences.setLastSyncId(null)
                        }
                    }
                } catch (error: Throwable) {
                    Timber.e(error, "#sync error stop work manager")
                }

                updateUserAction.onNext(bundle)
            }

            else -> {
                // A null bundle or a missing birthAt yields a null time and selects the
                // select-date message.
                val time = bundle?.birthAt?.time
                // minDate is the start of today and maxDate is MAX_MONTHS_COUNT (36) months
                // earlier. A birth time later than today's start gets invalid_date. One more than
                // 36 months back gets invalid_max_date. An in-range date on a bundle that is
                // incomplete for some other reason gets the generic date error.
                val minDate = LocalDate.now().toDate()
                val maxDate = LocalDate.now().minusMonths(MAX_MONTHS_COUNT).toDate()

                val errorCode = when {
                    time == null -> R.string.tips_activity_setup_error_select_date
                    time > minDate.time -> R.string.tips_activity_setup_error_invalid_date
                    time < maxDate.time -> R.string.tips_activity_setup_error_invalid_max_date
                    else -> R.string.tips_activity_setup_error_date
                }

                view.showValidationError(errorCode)
            }
        }
    }

    /**
     * These strings are matched against the stored provider and the value returned by
     * removeAuthentication to choose the dialog or the logout call.
     */
    companion object {
        const val GOOGLE_PROVIDER = "google"
        const val FACEBOOK_PROVIDER = "facebook"

        private const val MAX_MONTHS_COUNT = 36
    }
}
