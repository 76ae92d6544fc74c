/*
 * Feeds one month's Realm tips cards into a RecyclerView, optionally followed by a single footer
 * row. The footer is one extra slot after the last card in getItemCount, getItemId and
 * getItemViewType, and onCreateViewHolder picks the footer or card layout from that view type.
 * Each card holder remembers the last card bound to it. Its click goes to the listener as an open
 * or a lock event, using the same ContentLockUtils check that toggles the lock icon. Changing
 * hasFooter or hasPro redraws every row.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.databinding.TipsLayoutItemCardBinding
import com.beldelor.hellobelly.databinding.TipsLayoutItemCardFooterBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImageWithCrop
import com.beldelor.hellobelly.extensions.setHeightLikeWidth
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils
import io.realm.RealmRecyclerViewAdapter

class MonthTipsCardsAdapter(
        private val month: Int,
        private val listener: ICardClickListener
) : RealmRecyclerViewAdapter<TipsCard, RecyclerView.ViewHolder>(null, false, false) {

    companion object {
        private const val CROP_CARD_SIZE = 640

        private const val TYPE_CARD = 0
        private const val TYPE_FOOTER = 1
    }

    /**
     * Adds one trailing row; the full notify is needed because both the item count and the view
     * type of the last slot change.
     */
    var hasFooter: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Read by every card holder at bind and at click time, so a change must rebind all rows to
     * refresh their lock icons.
     */
    var hasPro: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Example: 3 cards with a footer give 4 rows; null data with a footer gives the footer alone.
     */
    override fun getItemCount(): Int {
        var itemCnt: Int = data?.size ?: 0
        if (hasFooter) itemCnt++
        return itemCnt
    }

    /**
     * With a footer, size equals the card count, so the slot right after the last card (position 3
     * for 3 cards) gets the fixed footer id 1; card rows use the Realm id, falling back to the
     * position when no item is returned.
     */
    override fun getItemId(position: Int): Long {
        val size: Int? = data?.size?.minus(if (hasFooter) 0 else 1)
        return if (hasFooter && size != null && position == size) {
            // Set footer id
            1
        } else {
            getItem(position)?.id ?: position.toLong()
        }
    }

    /**
     * Returns TYPE_FOOTER only when a footer is enabled and the position equals the card count,
     * which also covers the empty case at position 0; the inner conditional always yields 0
     * because hasFooter is already true there.
     */
    override fun getItemViewType(position: Int): Int {
        val sizeRaw = data?.size ?: 0
        return when {
            // Footer item is the only item
            sizeRaw == 0 && position == 0 && hasFooter -> TYPE_FOOTER

            // Footer item is the last item
            hasFooter && position == sizeRaw - (if (hasFooter) 0 else 1) -> TYPE_FOOTER

            // Common card item
            else -> TYPE_CARD
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check runs first, so the footer position, which lies past the last card, is
        // never passed to getItem.
        if (holder is CardViewHolder && getItem(position) != null) {
            getItem(position)?.let { holder.bindCard(it, position) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_FOOTER) {
            val binding: TipsLayoutItemCardFooterBinding = TipsLayoutItemCardFooterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            KeepCalmViewHolder(binding)
        } else {
            val binding: TipsLayoutItemCardBinding = TipsLayoutItemCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            CardViewHolder(binding)
        }
    }

    interface ICardClickListener {
        fun onCardClick(view: View, id: Long?)

        fun onCardLock()
    }

    /**
     * cardId, cardOpened and cardPosition are overwritten on every bind, so the click listener set
     * once in init acts on whichever card the recycled holder currently shows.
     */
    inner class CardViewHolder(private val binding: TipsLayoutItemCardBinding) : RecyclerView.ViewHolder(binding.root) {

        private var cardId = 0L
        private var cardOpened = false

        private var cardPosition = 0

        /**
         * Square sizing is posted so it runs after the item has been laid out and has a width to
         * copy.
         */
        init {
            // Make the card layout a square
            itemView.post { itemView.setHeightLikeWidth() }

            // Set card click listener
            itemView.setOnClickListener { view: View ->
                if (ContentLockUtils.isUnlocked(0, cardPosition, hasPro, cardOpened, month)) {
                    // Opens only when ContentLockUtils reports the bound card unlocked for this
                    // month and pro status; otherwise the listener is told the card is locked.
                    listener.onCardClick(view, cardId)
                } else {
                    listener.onCardLock()
                }
            }
        }

        fun bindCard(card: TipsCard, cardPosition: Int) {
            this.cardId = card.id
            this.cardOpened = card.opened
            this.cardPosition = cardPosition

            binding.cardTitle.text = card.title?.cleanText()
            binding.ivCardPreview.loadImageWithCrop(card.imageUrl, CROP_CARD_SIZE)
            // Uses the same arguments as the click check, so the lock icon shows exactly when a
            // click would report a lock instead of opening.
            binding.ivContentLock.setVisible(!ContentLockUtils.isUnlocked(0, cardPosition, hasPro, cardOpened, month))
        }
    }

    /**
     * Footer content is fixed text, so it is filled once at creation and onBindViewHolder leaves
     * this holder alone.
     */
    inner class KeepCalmViewHolder(binding: TipsLayoutItemCardFooterBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.noRushTitle.text = itemView.context.getString(R.string.tips_keep_calm_item_title)
            binding.noRushText.text = itemView.context.getString(R.string.tips_keep_calm_item_text)
        }
    }
}
