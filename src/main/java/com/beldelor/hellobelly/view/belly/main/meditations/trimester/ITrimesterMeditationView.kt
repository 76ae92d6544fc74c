/*
 * Declares what a trimester meditation presenter can push to its screen: pro status and unlock
 * lists that decide lock state, plus Realm-backed meditation results to display.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ITrimesterMeditationView : IMvpView {

    fun updateProStatus(hasPro: Boolean)

    fun updateUnlockList(unlockList: List<Unlock>)

    fun showMeditations(meditations: RealmResults<BellyMeditation>)

}
