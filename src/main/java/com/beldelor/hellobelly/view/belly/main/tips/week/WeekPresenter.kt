/*
 * Drives the screen for one fixed week by wiring preference streams and repository calls to the
 * view. On create it caches the content language and opened-card count, then subscribes
 * fetchSequenceAction so each trigger fetches that week's sequences while a token exists, and
 * fires the first fetch. On start it forwards pro status, unlock list and current week number to
 * the view, re-fetches sequences when the language changes, and reloads cards when the opened-card
 * count changes for the current week. Every subscription goes into the CompositeDisposable passed
 * in by the base presenter.
 */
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
 * preferencesBelly.getLastWeekNumber().
 */
class WeekPresenter(private val week: Int)
    : MvpPresenter<IWeekView>() {

  companion object {
    private const val LAST_DAY = 7
  }

  @Inject lateinit var preferences: GeneralAppPreferences
  @Inject lateinit var preferencesBelly: BellyAppPreferences
  @Inject lateinit var dataRepository: BellyDataRepository

  /**
   * Cached so the language observer reacts only to a value that differs from the one read in
   * onCreateAction; null before that.
   */
  private var contentLanguage: String? = null
  /**
   * Day limit used by getDay when this week is the last week. For example, with last week 12 and a
   * count of 4, week 12 loads up to day 4, week 11 up to 7, week 13 none.
   */
  private var currentWeekDay = 0

  /**
   * PublishSubjects do not replay, so a trigger sent before its subscription exists is lost; hence
   * each onNext comes after the matching subscribe.
   */
  private val fetchSequenceAction = PublishSubject.create<Unit>()
  private val loadCardsAction = PublishSubject.create<Unit>()

  // Past weeks show every day, the current week up to the current day, future weeks none.
  private fun getDay(): Int {
    return if (week < preferencesBelly.getLastWeekNumber()) {
      LAST_DAY
    } else if (week == preferencesBelly.getLastWeekNumber()) {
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
    // Seeding the count lets the observer below skip an emission equal to the stored value.
    currentWeekDay = preferencesBelly.getLastWeekCardsCount()

    subscriptions.add(fetchSequenceAction
        .filter { preferencesBelly.hasToken() }
        .flatMapSingle {
          dataRepository
              .fetchSequences(realm, week)
              .retryWithDelay(3000, 3)
              .handleError { error ->
                if (Timber.treeCount() > 0) {
                  Timber.e("#cards error fetch sequence, message: $error")
                }
              }
        }
        .subscribe(
            { count ->
              if (Timber.treeCount() > 0) {
                Timber.d("#cards sequence size: ${count.size}")
              }
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error fetch sequence size")
              }
            }
        ))

    // First fetch, sent only after the subscription above is in place.
    fetchSequenceAction.onNext(Unit)
  }

  override fun onStartAction(subscriptions: CompositeDisposable) {
    // Pro status reaches the view only while a token exists, and only when it changes.
    subscriptions.add(preferences.observeHasPro()
        .filter { preferencesBelly.hasToken() }
        .distinctUntilChanged()
        .subscribe(
            { status -> view.updateProStatus(status) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error pro status")
              }
            }
        ))

    subscriptions.add(preferencesBelly.observeUnlockList(0)
        .subscribe(
            { unlockList -> view.updateUnlockList(unlockList) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#card error get unlock list")
              }
            }
        ))

    // An empty optional is dropped, as is a language equal to the cached one, so reopening the
    // screen does not re-fetch.
    subscriptions.add(preferencesBelly.observeContentLanguage
        .filter { it.isPresent() }
        .map { optional -> optional.getValue() }
        .filter { language -> language != contentLanguage }
        .distinctUntilChanged()
        .subscribe(
            { language ->
              contentLanguage = language

              // Sequences are fetched again in the new language.
              fetchSequenceAction.onNext(Unit)
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error get content language")
              }
            }
        ))

    subscriptions.add(preferencesBelly.observeLastWeekCardsCount
        .filter { day -> day != currentWeekDay && week == preferencesBelly.getLastWeekNumber() }
        .distinctUntilChanged()
        .subscribe(
            { day ->
              if (Timber.treeCount() > 0) {
                Timber.d("#cards update last open day, day: $day, week: $week")
              }

              // Stored before triggering, so getDay reads the new count when the card stream is
              // rebuilt.
              currentWeekDay = day

              loadCardsAction.onNext(Unit)
            },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error get last open day")
              }
            }
        ))

    subscriptions.add(preferencesBelly.observeLastWeekNumber
        .distinctUntilChanged()
        .subscribe(
            { week -> view.updateCurrentWeek(week) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error update current week")
              }
            }
        ))

    subscriptions.add(loadCardsAction
        .doOnNext {
          if (Timber.treeCount() > 0) {
            Timber.d("#cards loadCardsAction")
          }
          view.showProgress(true)
        }
        .switchMap {
          dataRepository
              .observeCardsForWeek(realm, week, getDay(), preferencesBelly.contentLanguage)
              .retryWithDelay(3000, 5)
              .handleError { error ->
                if (Timber.treeCount() > 0) {
                  Timber.d("#cards error load tips, message: $error")
                }
              }
        }
        .doOnNext {
          // Progress is hidden on every emission of the card stream, including later updates.
          view.showProgress(false)
        }
        .subscribe(
            { cards -> view.showCards(cards) },
            { throwable ->
              if (Timber.treeCount() > 0) {
                Timber.e(throwable, "#cards error tips")
              }
            }
        ))

    // Initial card load, sent after all subscriptions are registered.
    loadCardsAction.onNext(Unit)
  }
}
