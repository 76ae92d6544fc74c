/*
 * Caches presenters by integer id, so a presenter created once is returned again on later lookups
 * until it is released.
 */
package com.beldelor.hellobelly.view.base

import android.annotation.SuppressLint
import com.beldelor.hellobelly.view.base.mvp.MvpPresenter

class PresenterManager {

	@SuppressLint("UseSparseArrays")
	private val presenterMap: HashMap<Int, MvpPresenter<*>> = HashMap()

	fun <P : MvpPresenter<*>> getPresenter(id: Int, createPresenter: () -> P): P {
		var presenter = presenterMap[id]
		if (presenter == null) {
			presenter = createPresenter()
			presenterMap[id] = presenter
		}
		return presenter as P
	}

	fun releaseAllPresenters() {
		presenterMap.clear()
	}

	/**
	 * Returns the removed presenter, or null if the id was not cached.
	 */
	fun releasePresenter(id: Int): MvpPresenter<*>? {
		return presenterMap.remove(id)
	}

}
