/*
 * Binds one BellyCard into a grid cell and decides whether the card is open or locked. bindData
 * stores the card's id, week and favourite flag in fields and shows the lock icon when cardOpened
 * is false. The click listener is set once in init and reads those fields, so a tap acts on
 * whichever card was bound last.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.databinding.BellyItemFilterCardBinding
import com.beldelor.hellobelly.extensions.loadImageWithCrop
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils

class CardViewHolder(
    private val binding: BellyItemFilterCardBinding,
    private val listener: ICardListener,
    private val hasPro: Boolean,
    private val unlockList: List<Unlock>,
    private val tags: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    private var cardId: Long = 0
    private var cardWeek: Int = 0
    private var cardPosition: Int = 0
    private var cardOpened: Boolean = false
    private var cardIsFavorite: Boolean = false

    init {
        // An open card goes to onCardClicked, with the image view passed on as the shared view; a
        // locked card goes to onCardBlocked.
        binding.cardFrame.setOnClickListener {
            if (cardOpened) listener.onCardClicked(cardId, binding.ivCardImage) else listener.onCardBlocked(cardId)
        }
    }

    fun bindData(bellyCard: BellyCard, cropSize: Int, position: Int) {
        this.cardId = bellyCard.id
        this.cardWeek = bellyCard.pregnancyWeek
        this.cardPosition = if (tags) position else bellyCard.position
        this.cardIsFavorite = bellyCard.favourite
        // The card is open if ContentLockUtils allows its week for content type 0, or unlockList
        // holds a valid unlock for its id, or it is a favourite.
        this.cardOpened = ContentLockUtils.isUnlocked(
            contentType = 0,
            week = this.cardWeek,
            isPremium = hasPro, isRewarded = this.cardOpened
        ) || ContentLockUtils.hasValidUnlock(unlockList, 0, this.cardId) ||
                this.cardIsFavorite

        //bind card details
        binding.title.text = bellyCard.title
        binding.week.text = binding.root.context.getString(R.string.belly_week_format, cardWeek)
        binding.ivCardImage.loadImageWithCrop(bellyCard.imageUrl, cropSize)
        setVisible(binding.ivCardLock, !cardOpened)
    }
}
