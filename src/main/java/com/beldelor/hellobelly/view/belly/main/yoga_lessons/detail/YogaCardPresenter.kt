/*
 * Shows one yoga lesson card, or a whole trimester's lesson list for pro users, by chaining Rx
 * pipelines that are driven by three PublishSubjects. onCreateAction wires a server fetch for a
 * lesson. onStartAction wires pro-status updates and the local observers, then decides which
 * subjects to fire. Because PublishSubjects drop events that arrive before a subscriber exists,
 * every onNext comes after the subscriptions it targets.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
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
 * lessonToday picks the single-lesson path in onStartAction, even for pro users, and also triggers
 * a server fetch of lessonId.
 */
class YogaCardPresenter(
    private val trimester: Int,
    private val lessonId: Long,
    private val lessonToday: Boolean
) : MvpPresenter<IYogaCardView>() {

    companion object {
        /**
         * Passed to retryWithDelay, together with FETCH_LESSON_RETRY_COUNT, for each fetch of a
         * lesson.
         */
        private const val FETCH_LESSON_RETRY_DELAY = 3000L
        private const val FETCH_LESSON_RETRY_COUNT = 5
    }

    @Inject lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var preferencesBelly: BellyAppPreferences
    @Inject lateinit var dataRepository: BellyDataRepository

    /**
     * Emits Unit to request the full trimester list, a lesson id to observe one lesson locally, or
     * a lesson id to fetch from the server, respectively.
     */
    private val loadLessonsSubject = PublishSubject.create<Unit>()
    private val loadLessonSubject = PublishSubject.create<Long>()
    private val fetchLessonSubject = PublishSubject.create<Long>()

    override fun initComponent(component: PresenterComponent) {
        component.injectYogaCardPresenter(this)
    }

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        // The fetch result is only logged; the view gets the data through the local observer in
        // onStartAction. distinctUntilChanged drops a repeated id, such as one sent again by a
        // later onStartAction, for as long as this subscription lives.
        subscriptions.add(fetchLessonSubject
            .filter { preferencesBelly.hasToken() }
            .distinctUntilChanged()
            .flatMapSingle { lessonId ->
                dataRepository
                    .fetchYogaLesson(realm, lessonId)
                    .retryWithDelay(FETCH_LESSON_RETRY_DELAY, FETCH_LESSON_RETRY_COUNT)
                    .handleError { error ->
                        if (Timber.treeCount() > 0) Timber.e("#yoga_card error fetch lesson, message: %s", error)
                    }
            }
            .subscribe(
                { yogaLesson ->
                    if (Timber.treeCount() > 0) Timber.d("#yoga_card fetch yoga card success, id: %s", yogaLesson.id)
                },
                { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#yoga_card fetch yoga card error")
                }
            ))
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        // hasToken is checked on every emission, so pro changes are ignored while it is false, and
        // unchanged values are not pushed again.
        subscriptions.add(preferences
            .observeHasPro()
            .filter { preferencesBelly.hasToken() }
            .distinctUntilChanged()
            .subscribe(
                view::updateProStatus,
                { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#yoga_card error load lesson")
                }
            ))

        // Ids of 0 or below are dropped, so the view receives nothing for them. Each emission of
        // the single lesson is wrapped in a one-element list so it can reuse
        // showLessonsAtTrimester.
        subscriptions.add(loadLessonSubject
            .filter { it > 0L }
            .flatMap { lessonId -> dataRepository.observeYogaLesson(realm, lessonId) }
            .map { lesson ->
                mutableListOf<BellyYogaLesson>().apply {
                    add(lesson)
                }
            }
            .subscribe(
                view::showLessonsAtTrimester,
                { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#yoga_card error load lesson")
                }
            ))

        // The hasProAccount check is repeated at emission time, so a request is dropped if the
        // account is no longer pro.
        subscriptions.add(loadLessonsSubject
            .filter { preferences.hasProAccount() }
            .flatMap { dataRepository.observeYogaLessons(realm, trimester) }
            .subscribe(
                view::showLessonsAtTrimester,
                { error ->
                    if (Timber.treeCount() > 0) Timber.e(error, "#yoga_card error load lessons")
                }
            ))

        // Example: a pro user with lessonToday false sees the trimester list. A pro user with
        // lessonToday true, or any non-pro user, sees only lessonId, and lessonToday adds a server
        // fetch.
        if (preferences.hasProAccount() && !lessonToday) {
            loadLessonsSubject.onNext(Unit)
        } else {
            if (lessonToday) {
                // This reaches the fetch pipeline only if onCreateAction has already subscribed to
                // it.
                fetchLessonSubject.onNext(lessonId)
            }

            loadLessonSubject.onNext(lessonId)
        }
    }
}
