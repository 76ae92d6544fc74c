/*
 * Screen contract the card presenter drives, receiving the card, its tags, progress and error
 * state, a share link and the today list; the two showProgress overloads are called from different
 * presenter chains.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail

import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ICardView : IMvpView {

    fun showCard(card: BellyCard)

    fun showTags(tags: RealmResults<BellyTag>)

    fun showProgress()

    fun showProgress(show: Boolean)

    fun showError(error: String?)

    fun showInstaLink(link: String)

    fun showToday(today: List<BellyToday>)
}
