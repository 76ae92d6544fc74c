/*
 * Fills a RecyclerView with one week's cards from a Realm query, optionally followed by a single
 * footer row that uses its own layout. The owning view pushes the query and footer flag through
 * updateCards, and pushes the pro flag, current week and unlock entries through their own update
 * methods. Each of these methods redraws the whole list when it acts. During a bind, the card
 * holder combines those shared values with the card's position and opened flag to decide whether
 * the card is open. It then shows or hides the lock icon and sends taps to the click or blocked
 * callback.
 */
package com.beldelor.hellobelly.view.belly.main.tips.week

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.databinding.BellyItemWeekCardBinding
import com.beldelor.hellobelly.databinding.BellyItemWeekCardNotSoFastBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

/**
 * Starts with no data and with Realm auto-updates off, so rows change only when one of the update
 * methods below notifies.
 */
class WeekCardsAdapter(
    private var hasPro: Boolean,
    private var currentWeek: Int,
    private val week: Int,
    private val cardListener: IWeekCardListener,
) : RealmRecyclerViewAdapter<BellyCard, RecyclerView.ViewHolder>(null, false, false) {

    /**
     * Set only by updateCards; when true, one non-card row follows the last card.
     */
    private var hasFooter = false

    /**
     * The adapter's own copy of the unlock entries, read on every card bind.
     */
    private val unlockList = mutableListOf<Unlock>()

    override fun getItemCount(): Int {
        // Null data counts as zero cards, so 5 cards plus a footer gives 6 rows, and no cards plus
        // a footer gives 1.
        val count = data?.size ?: 0

        return if (hasFooter) count + 1 else count
    }

    override fun getItemViewType(position: Int): Int {
        val count = data?.size ?: 0

        // The footer is the row just past the last card: with 3 cards it is position 3, with none
        // it is position 0.
        val isFooter = (count == 0 && position == 0 && hasFooter)
                || (hasFooter && position == count)

        return if (isFooter) ITEM_FOOTER else ITEM_CARD
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            // Footer holders are skipped, and the empty check keeps getItem from running without
            // data.
            if (!data.isNullOrEmpty()) {
                getItem(position)?.let { holder.bindData(it, position) }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCards(results: RealmResults<BellyCard>, hasFooter: Boolean) {
        // Replaces the query and the footer flag together, then redraws everything, because Realm
        // auto-updates are off.
        updateData(results)
        this.hasFooter = hasFooter
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCurrentWeek(currentWeek: Int) {
        // Skips the redraw when the week is unchanged; every bind reads this value in
        // isTypeAccessible.
        if (this.currentWeek != currentWeek) {
            this.currentWeek = currentWeek
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        if (this.hasPro != hasPro) {
            this.hasPro = hasPro
            notifyDataSetChanged()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnlockList(unlockList: List<Unlock>) {
        // Clears and then copies, so later changes to the caller's list do not reach this adapter
        // until the next call.
        this.unlockList.clear()
        this.unlockList.addAll(unlockList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_CARD gets the footer layout.
        return if (viewType == ITEM_CARD) {
            CardViewHolder(
                BellyItemWeekCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                cardListener
            )
        } else {
            NotSoFastViewHolder(
                BellyItemWeekCardNotSoFastBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    interface IWeekCardListener {

        fun onCardClicked(cardId: Long, image: View)

        fun onCardBlocked(cardId: Long)
    }

    class NotSoFastViewHolder(binding: BellyItemWeekCardNotSoFastBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner class, so each bind reads the adapter's current hasPro, week, currentWeek and
     * unlockList.
     */
    inner class CardViewHolder(
        private val binder: BellyItemWeekCardBinding,
        private val listener: IWeekCardListener,
    ) : RecyclerView.ViewHolder(binder.root) {

        /**
         * Rewritten on each bind, so the one click listener set in init reports the card this
         * recycled holder now shows.
         */
        private var cardId = 0L

        private var cardOpened = false

        private var cardPosition = 0

        init {
            binder.cardContainer.setOnClickListener {
                // Uses the cardOpened value from the last bind, so a tap only reflects flag
                // changes after the next redraw.
                if (cardOpened) listener.onCardClicked(cardId, binder.ivCardImage) else listener.onCardBlocked(cardId)
            }
        }

        fun bindData(card: BellyCard, position: Int) {
            cardId = card.id
            cardPosition = position

            // The leading 0 is the content type passed to the lock checks for week cards
            cardOpened = ContentLockUtils.isUnlocked(0, position, hasPro, week, card.opened)
                    || ContentLockUtils.hasValidUnlock(unlockList, 0, cardId)
                    || ContentLockUtils.isTypeAccessible(hasPro, week, currentWeek)

            binder.ivCardLock.setVisible(!cardOpened)

            binder.tvCardTitle.text = card.title?.cleanText()

            if (!card.imageUrl.isNullOrEmpty()) {
                binder.ivCardImage.loadImage(card.imageUrl)
            } else {
                // Clears the recycled holder's previous image when this card has no URL.
                binder.ivCardImage.setImageDrawable(null)
            }
        }
    }

    companion object {

        private const val ITEM_CARD = 0
        private const val ITEM_FOOTER = 1
    }
}
