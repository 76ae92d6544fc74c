/*
 * Drives the to-do list for one week. It streams that week's items to the view and reports changes
 * in the completed count to analytics. It also turns item checks and deletions pushed into two
 * processors into repository writes. The injected fields are lateinit, so initComponent must fill
 * them before onStartAction runs. All five subscriptions go into the supplied CompositeDisposable,
 * so disposing it stops every stream together.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week

import android.util.Pair
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.rxbus.TodoMoveEndEvent
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import javax.inject.Inject
import timber.log.Timber

class WeekTodoListPresenter(private val week: Int) : MvpPresenter<IWeekTodoListView>() {
    @Inject
    lateinit var dataRepository: BellyDataRepository

    @Inject
    lateinit var preferences: BellyAppPreferences

    @Inject
    lateinit var rxBus: RxBus

    /**
     * Callers push a pair of item id and new completed flag. A PublishProcessor drops values
     * emitted while nobody subscribes, so only pushes made while the onStartAction pipeline is
     * alive take effect.
     */
    var updateItemAction = PublishProcessor.create<Pair<Long, Boolean>>()

    /**
     * Receives ids of items to delete; like updateItemAction it has no replay, so ids pushed
     * before onStartAction subscribes are lost.
     */
    var deleteItemAction = PublishProcessor.create<Long>()

    override fun initComponent(component: PresenterComponent) {
        component.injectWeekTodoListPresenter(this)
    }

    override fun onStartAction(subscriptions: CompositeDisposable) {
        subscriptions.add(rxBus.register(TodoMoveEndEvent::class.java, week) {
            view.moveToEnd()
        })

        val sourceObservable = dataRepository.fetchTodoItemsByLabel(realm = realm, label = week)

        subscriptions.add(sourceObservable.subscribe(view::showTodoList))

        subscriptions.add(
            dataRepository
                .observeCompletedTodoCount(realm = realm, label = week)
                .distinctUntilChanged()
                .subscribe(
                    {
                        val trackData: HashMap<String, Any?> = hashMapOf()
                        trackData["week"] = week
                        trackData["checked_items"] = it

                        Analytics.trackEventWithParams(
                            eventName = "checkups_checkbox",
                            map = trackData
                        )

                        // The log call runs only when at least one Timber tree is planted.
                        if (Timber.treeCount() > 0) {
                            Timber.d("#todo checkbox size: $it, week: $week")
                        }
                    },
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo error get checked size")
                        }
                    }
                )
        )

        subscriptions.add(
            updateItemAction
                .onBackpressureBuffer()
                .toObservable()
                .flatMapSingle { pair ->
                    dataRepository
                        .fetchTodoItem(realm = realm, id = pair.first)
                        .map { it.apply { completed = pair.second } }
                }
                .flatMapSingle { item ->
                    dataRepository
                        .updateTodoItem(instance = realm, item = item)
                        .handleError { errorMessage ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#todo error update item, message: $errorMessage")
                            }
                            // Update failures pass notifyAdapter false, whereas delete failures
                            // below pass true.
                            view.showError(message = errorMessage, notifyAdapter = false)
                        }
                }
                .subscribe(
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#todo update item success, id: ${it.id}")
                        }
                    },
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo update item error")
                        }
                        // An error reaching the subscriber ends this pipeline, so later
                        // updateItemAction values are not processed until onStartAction subscribes
                        // again.
                        view.showError(message = null, notifyAdapter = false)
                    }
                )
        )

        subscriptions.add(
            deleteItemAction
                .onBackpressureBuffer()
                .toObservable()
                .flatMapSingle { id ->
                    dataRepository
                        .deleteTodoItem(instance = realm, id = id)
                        .handleError { errorMessage ->
                            if (Timber.treeCount() > 0) {
                                Timber.e("#todo error delete item, message: $errorMessage")
                            }
                            view.showError(message = errorMessage, notifyAdapter = true)
                        }
                }
                .subscribe(
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#todo delete item success, id: $it")
                        }
                    },
                    {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#todo delete item error")
                        }
                        view.showError(message = null, notifyAdapter = true)
                    }
                )
        )
    }
}
