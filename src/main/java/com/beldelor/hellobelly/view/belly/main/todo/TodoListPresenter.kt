package com.beldelor.hellobelly.view.belly.main.todo

import android.util.Pair

import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.TodoMoveEndEvent
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

import timber.log.Timber

class TodoListPresenter : MvpPresenter<ITodoListView>() {

    @Inject
    lateinit var preferences: GeneralAppPreferences

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var rxBus: RxBus

    /**
     * Public so the view can push (Int, String) pairs; the pair is passed to createTodoItem as
     * (second, first).
     */
    val createAction: PublishSubject<Pair<Int, String>> = PublishSubject.create()
    private val fetchAction: PublishSubject<Unit> = PublishSubject.create()
    private val trackAction: PublishSubject<String> = PublishSubject.create()

    override fun initComponent(component: PresenterComponent) {
        component.injectTodoListPresenter(this)
    }

    /**
     * Seeded in onCreateAction, then compared against in onStartAction so a stored value the
     * screen already has is not sent again.
     */
    private var lastWeekNumber: Int = 0

    override fun onCreateAction(subscriptions: CompositeDisposable) {
        lastWeekNumber = preferencesBelly.getLastWeekNumber()

        // Emissions are dropped while there is no token, and the same section sent twice in a row
        // is tracked only once.
        subscriptions.add(
            trackAction.filter { preferencesBelly.hasToken() }
                .distinctUntilChanged()
                .flatMapSingle {
                    dataRepository.trackSection(it)
                        .retryWithDelay(5000L, 5)
                        .handleError {
                            // Logging is guarded so nothing is formatted when no Timber tree is
                            // planted.
                            if (Timber.treeCount() > 0) {
                                Timber.e("#todo-list error track section")
                            }
                        }
                }
                .subscribe(
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#todo-list track section")
                        }
                    },
                    {
                        // An error that reaches this handler ends the subscription, so later
                        // trackAction emissions are no longer processed.
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo-list error track section")
                        }
                    }
                )
        )

        subscriptions.add(
            fetchAction.flatMapSingle {
                dataRepository.fetchTodoItems(realm)
                    .retryWithDelay(3000L, 3)
                    .handleError {

                        if (Timber.treeCount() > 0) {
                            Timber.e("#todo-list error fetch list, message: $it")
                        }

                        // The view is told about each failure that reaches handleError.
                        view.showError(it)
                    }
            }.subscribe(
                {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#todo-list fetch items")
                    }
                },
                {
                    // Same as tracking: reaching this handler ends the fetch subscription, and the
                    // view gets showError with no error.
                    view.showError(null)
                }
            )
        )

        // Pushed only after both subscriptions exist, since a PublishSubject drops items that have
        // no subscriber.
        trackAction.onNext("todo")
        fetchAction.onNext(Unit)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {

        // Inside with, this is the filtered, de-duplicated pro observable, so showHasPro runs only
        // while a token exists and only on a change.
        with(preferences.observeHasPro().filter {
            preferencesBelly.hasToken()
        }.distinctUntilChanged()) {
            subscriptions.add(
                this.subscribe(
                    view::showHasPro,
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo error pro")
                        }
                    }
                )
            )
        }

        subscriptions.add(
            preferencesBelly.observeLastWeekNumber
                .distinctUntilChanged()
                .filter { it != lastWeekNumber }
                .subscribe(
                    {
                        lastWeekNumber = it
                        view.updateLastWeek(it)
                    },
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo-list error update lastWeek")
                        }
                    }
                )
        )


        subscriptions.add(
            createAction.flatMapSingle {
                dataRepository.createTodoItem(realm, it.second, it.first)
                    .retryWithDelay(3000L, 3)
                    .handleError { error ->
                        if (Timber.treeCount() > 0) {
                            Timber.e("#todo-list error create new item, message: $error")
                        }

                        view.showError(error)
                    }
            }.subscribe(
                {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#todo-list create new item success")
                    }

                    // The created item's label is broadcast so other screens can react to the new
                    // item.
                    rxBus.sendEvent(TodoMoveEndEvent(it.label))
                },
                {
                    view.showError(null)
                }
            )
        )
    }
}
