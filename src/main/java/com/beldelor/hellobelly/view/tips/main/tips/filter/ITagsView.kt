/*
 * Tag screen contract: pro changes, the tag list, and matching cards, which may be null as a plain
 * list.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.view.base.mvp.IMvpView

interface ITagsView : IMvpView {

    fun updatePro(hasPro: Boolean)

    fun showTags(tags: List<TipsTag>)

    fun showCards(cards: List<TipsCard>?)
}
