/*
 * A tag-filter view contract: the tag list, a nullable plain card list rather than Realm results,
 * and the pro status and unlocks that decide locks.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ITagsView : IMvpView {

    fun showTags(tags: List<BellyTag>)

    fun showCards(cards: List<BellyCard>?)

    fun updatePro(hasPro: Boolean)

    fun updateUnlockList(unlockList: List<Unlock>)
}
