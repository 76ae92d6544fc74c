/*
 * Connects the shopping-list screen's actions to repository calls through Rx streams, which are
 * set up each time onStartAction runs and added to the given CompositeDisposable. The fetchAction
 * emission at the end starts a list fetch, and each successful fetch then pushes fetchShareAction,
 * which requests a share URL. Create, update and delete requests arrive from the view through the
 * public subjects and processors. Each repository call goes through retryWithDelay and
 * handleError, and each action reports failures with its own code: 0 for create, 1 for update, 2
 * for delete and 3 for fetching. The view gets the list from observeShoppingList, not from the
 * fetch results.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

import android.text.TextUtils
import com.beldelor.hellobelly.core.di.components.PresenterComponent
import com.beldelor.hellobelly.data.models.belly.lists.Item
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.extensions.handleError
import com.beldelor.hellobelly.extensions.retryWithDelay
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

class ShoppingListPresenter : MvpPresenter<IShoppingListView>() {
	lateinit var preferences: GeneralAppPreferences
	lateinit var preferencesBelly: BellyAppPreferences
	lateinit var dataRepository: BellyDataRepository

	/**
	 * Only this presenter emits into these subjects: fetchAction at the end of onStartAction, and
	 * fetchShareAction after each successful list fetch.
	 */
	private val fetchAction = PublishSubject.create<Unit>()
	private val fetchShareAction = PublishSubject.create<Unit>()
	/**
	 * These are declared var, so a new instance assigned after onStartAction would have no
	 * subscriber until the next start.
	 */
	var createItemAction = PublishSubject.create<String>()
	/**
	 * PublishProcessor signals MissingBackpressureException when the subscriber has not requested
	 * items, so the update and delete streams call onBackpressureBuffer to queue ids and items
	 * instead.
	 */
	var deleteItemAction = PublishProcessor.create<Long>()
	var updateItemAction = PublishProcessor.create<Item>()

	override fun initComponent(component: PresenterComponent) {
		component.injectShoppingListPresenter(this)
	}

	override fun onStartAction(subscriptions: CompositeDisposable) {
		// The pro flag reaches the view only while a token exists, and only when its value
		// changes.
		subscriptions.add(preferences.observeHasPro()
				.filter { preferencesBelly.hasToken() }
				.distinctUntilChanged()
				.subscribe(view::showHasPro) {
					if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error pro")
				})

		// A share URL is requested only with a token and while no URL is stored in
		// preferencesBelly.
		subscriptions.add(fetchShareAction
				.filter { preferencesBelly.hasToken() && TextUtils.isEmpty(preferencesBelly.currentShoppingListUrl) }
				.flatMapSingle {
					dataRepository.fetchShoppingListUrl()
							.retryWithDelay(3000, 3)
							.handleError({
								if (Timber.treeCount() > 0) Timber.e("#shopping_list error fetch share url")
								view.showError(3, it)
							})
				}
				.subscribe({
					if (Timber.treeCount() > 0) Timber.d("#shopping_list share link: ${it.link}")
				}) {
					if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error fetch share link")
				}
		)

		// An error reaching this subscribe ends the stream, so later fetchAction emissions are
		// ignored until the next onStartAction.
		subscriptions.add(fetchAction.flatMapSingle {
			dataRepository.fetchShoppingList(realm)
					.retryWithDelay(3000, 3)
					.handleError({
						if (Timber.treeCount() > 0) Timber.e("#shopping_list error fetch cards")
						view.showError(3, it)
					})
		}.subscribe({
			if (Timber.treeCount() > 0) Timber.d("#shopping_list fetch list size: ${it.size}")
			fetchShareAction.onNext(Unit)
		}) {
			view.showError(3, null)
			if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list fetch list error")
		})

		// observe list
		dataRepository.observeShoppingList(realm)
				.subscribe(view::showShoppingList)
				.also { subscriptions.add(it) }

		// observe checked items for analytics
		dataRepository.observeCompletedShoppingCount(realm)
				.distinctUntilChanged()
				.subscribe({
					Analytics.trackEventWithParam("shoppinglist_checkbox", "checked_items", it)
					if (Timber.treeCount() > 0) Timber.d("#shopping_list checkbox size: $it")
				}) {
					if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error get checked size")
				}
				.also { subscriptions.add(it) }

		// Blank titles are dropped before any repository call.
		subscriptions.add(createItemAction
				.filter { !TextUtils.isEmpty(it) }
				.flatMapSingle {
					dataRepository.createCustomShoppingItem(realm, it)
							.retryWithDelay(3000, 3)
							.handleError({
								if (Timber.treeCount() > 0) Timber.e("#shopping_list error create item")
								view.showError(0, it)
							})
				}
				.subscribe({
					if (Timber.treeCount() > 0) Timber.d("#shopping_list create item")
					view.moveToLast()
				}) {
					view.showError(0, null)
					if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error create item")
				})

		subscriptions.add(updateItemAction.onBackpressureBuffer().flatMapSingle {
			dataRepository.updateShoppingItem(realm, it)
					.retryWithDelay(3000, 3)
					.handleError({
						if (Timber.treeCount() > 0) Timber.e("#shopping_list error update item")
						view.showError(1, it)
					})
		}.subscribe({
			if (Timber.treeCount() > 0) Timber.d("#shopping_list update item")
		}) {
			view.showError(1, null)
			if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error update item")
		})

		subscriptions.add(deleteItemAction.onBackpressureBuffer().flatMapSingle {
			dataRepository.deleteCustomShoppingItem(realm, it)
					.retryWithDelay(3000, 3)
					.handleError({
						if (Timber.treeCount() > 0) Timber.e("#shopping_list error delete item, message: $it")
						view.showError(2, it)
						// Delete failures also call showErrorDelete, unlike the other actions.
						view.showErrorDelete()
					})
		}.subscribe({
			if (Timber.treeCount() > 0) Timber.d("#shopping_list delete item")
		}) {
			view.showError(2, null)
			view.showErrorDelete()
			if (Timber.treeCount() > 0) Timber.e(it, "#shopping_list error delete item")
		})

		// This must come after all subscriptions exist, because PublishSubject does not replay, so
		// an earlier emission would be lost.
		fetchAction.onNext(Unit)
	}
}
