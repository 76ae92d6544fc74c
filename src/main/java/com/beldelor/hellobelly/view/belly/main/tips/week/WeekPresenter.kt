package com.beldelor.hellobelly.view.belly.main.tips.week

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

/**
 * Presenter for one fixed week; the cards it loads depend on how that week compares with
 * preferencesBelly.lastWeekNumber.
 */
class WeekPresenter(private val week: Int)
    : MvpPresenter<IWeekView>() {

  companion object {
    /**
     * Number of days in a week, so past weeks load all their cards.
     */
    private const val LAST_DAY = 7
  }

  @Inject lateinit var preferences: GeneralAppPreferences
  @Inject lateinit var preferencesBelly: BellyAppPreferences
  @Inject lateinit var dataRepository: BellyDataRepository

  private var contentLanguage: String? = null
  private var currentWeekDay = 0

  private val fetchSequenceAction = PublishSubject.create<Unit>()
  private val loadCardsAction = PublishSubject.create<Unit>()

  // Past weeks show every day, the current week up to the current day, future weeks none.
  private fun getDay(): Int {
    // For example, with lastWeekNumber 12 and currentWeekDay 3: week 11 gives 7, week 12 gives 3,
    // and week 13 gives 0.
    return if (week < preferencesBelly.lastWeekNumber) {
      LAST_DAY
    } else if (week == preferencesBelly.lastWeekNumber) {
      currentWeekDay
    } else {
      0
    }
  }

  override fun initComponent(component: PresenterComponent) {
    component.injectWeekPresenter(this)
  }

  override fun onCreateAction(subscriptions: CompositeDisposable) {
    contentLanguage = preferencesBelly.contentLanguage
    // Seeded here so the observers started later react only when the language or day differs from
    // these values.
    currentWeekDay = preferencesBelly.lastWeekCardsCount

    subscriptions.c(fetchSequenceAction
        .v { preferencesBelly.hasToken() }
        .C {
          dataRepository
              .fetchSequences(realm, week)
              .retryWithDelay(delay = 3000, maxRetries = 3)
              .handleError { error ->
                if (Timber.treeCount() > 0) {
                  Timber.e(null as Throwable?, "#cards error fetch sequence, message: $error")
                }
              }
        }
        .V(
            { count ->
              if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "#cards sequence size: ${count.size}")
              }
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error fetch sequence size")
              }
            }
        ))

    // Emitted only after subscribing, because a PublishSubject does not replay, so an earlier
    // emission would be lost.
    fetchSequenceAction.b(Unit)
  }

  override fun onStartAction(subscriptions: CompositeDisposable) {
    subscriptions.c(preferences.observeHasPro()
        .v { preferencesBelly.hasToken() }
        .l()
        .V(
            { status -> view.updateProStatus(status) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error pro status")
              }
            }
        ))

    subscriptions.c(preferencesBelly.observeUnlockList(0)
        .V(
            { unlockList -> view.updateUnlockList(unlockList) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#card error get unlock list")
              }
            }
        ))

    subscriptions.c(preferencesBelly.observeContentLanguage()
        .v { it.isPresent }
        .K { optional -> optional.value }
        .v { language -> language != contentLanguage }
        .l()
        .V(
            { language ->
              contentLanguage = language

              // A changed content language makes the loaded sequences stale, so they are fetched
              // again.
              fetchSequenceAction.b(Unit)
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error get content language")
              }
            }
        ))

    subscriptions.c(preferencesBelly.observeLastWeekCardsCount()
        .v { day -> day != currentWeekDay && week == preferencesBelly.lastWeekNumber }
        .l()
        .V(
            { day ->
              if (Timber.treeCount() > 0) {
                Timber.d(null as Throwable?, "#cards update last open day, day: $day, week: $week")
              }

              // Must be set before loadCardsAction emits, because getDay() reads it while the
              // cards are loading.
              currentWeekDay = day

              loadCardsAction.b(Unit)
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error get last open day")
              }
            }
        ))

    subscriptions.c(preferencesBelly.observeLastWeekNumber()
        .l()
        .V(
            { week -> view.updateCurrentWeek(week) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error update current week")
              }
            }
        ))

    subscriptions.c(loadCardsAction
        .p {
          if (Timber.treeCount() > 0) {
            Timber.d(null as Throwable?, "#cards loadCardsAction")
          }
          view.showProgress(true)
        }
        .y {
          dataRepository
              .observeCardsForWeek(realm, week, getDay(), preferencesBelly.contentLanguage)
              .retryWithDelay(delay = 3000, maxRetries = 5)
              .handleError { error ->
                if (Timber.treeCount() > 0) {
                  Timber.d(null as Throwable?, "#cards error load tips, message: $error")
                }
              }
        }
        .p {
          view.showProgress(false)
        }
        .V(
            { cards -> view.showCards(cards) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error tips")
              }
            }
        ))

    // Initial load, sent after the subscription for the same reason as the sequence fetch.
    loadCardsAction.b(Unit)
  }
}
