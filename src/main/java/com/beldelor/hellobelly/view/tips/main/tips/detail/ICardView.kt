/*
 * Callbacks that CardPresenter uses to show progress, the card, its Realm tag results, the share
 * link and errors. showError(null) means an error without a message.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail

import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.view.base.mvp.IMvpView
import io.realm.RealmResults

interface ICardView : IMvpView {

    fun showProgress()

    fun showProgress(show: Boolean)

    fun showCard(card: TipsCard)

    fun showTags(tags: RealmResults<TipsTag>)

    fun showInstaLink(link: String)

    fun showError(error: String?)
}
