/*
 * Contract for a view that shows a trimester's yoga lessons as live Realm results and refreshes
 * them when pro status or unlocks change.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.view.base.mvp.IMvpView

import io.realm.RealmResults

interface IYogaTrimesterLessonsView : IMvpView {

    fun showLessons(yogaLessons: RealmResults<BellyYogaLesson>)

    fun updateProStatus(isPro: Boolean)

    fun updateUnlockList(unlockList: List<Unlock>)
}
