/*
 * Feeds a RecyclerView whose first row is a group of tag chips and whose other rows are tip cards.
 * The tag row builds one checkable chip per tag, using the shared tagsSelected list to decide
 * which chips are checked. Chip clicks update that list and notify the tag listener. Selection
 * changes made from outside reach row 0 as payloads. Card rows are offset past the static row, so
 * cards[0] shows at position 1. The cards, the tags and the pro flag are each replaced whole,
 * followed by a full refresh.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.databinding.TipsItemFilterCardBinding
import com.beldelor.hellobelly.databinding.TipsItemTagsBinding
import com.beldelor.hellobelly.extensions.createTagBackgroundColorStateList
import com.beldelor.hellobelly.extensions.createTagBorderTextColorStateList
import com.google.android.material.chip.Chip

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

class TagsCardsAdapter(
    private val cardListener: ICardListener,
    private val tagListener: ITagListener,
    private var hasPro: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Number of rows ahead of the cards. getItemCount and the card index both shift by it, so
         * 3 cards give 4 rows.
         */
        private const val STATIC_ELEMENTS = 1
        /**
         * Passed unchanged to every card holder as its crop size.
         */
        private const val CROP_CARD_SIZE = 640
        private const val ITEM_TYPE_TAGS = 777
        private const val ITEM_TYPE_CARDS = 888
    }

    private var cards = mutableListOf<TipsCard>()
    private var tags = mutableListOf<TipsTag>()
    /**
     * Ids of checked tags, shared with TagsViewHolder. Its bindData reads the list to set each
     * chip's checked state, and chip clicks add or remove ids.
     */
    private val tagsSelected = mutableListOf<Long>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateTags(tagsList: List<TipsTag>) {
        tags.clear()
        tags.addAll(tagsList)
        // A full refresh makes row 0 rebuild its chips from the new tag list.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCards(cardsList: List<TipsCard>?) {
        cards.clear()
        // A null list just empties the cards, leaving only the tag row.
        cardsList?.let { cards.addAll(it) }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePro(hasPro: Boolean) {
        // The flag is handed to card holders when onCreateViewHolder builds them.
        this.hasPro = hasPro
        notifyDataSetChanged()
    }

    /**
     * Clears the selection and tells the listener, then posts a payload so that only row 0 is
     * rebound.
     */
    fun cleanSelectedTags() {
        tagsSelected.clear()
        tagListener.onTagsClean()
        notifyItemChanged(0, CleanTagsPayload())
    }

    /**
     * Records the id, then asks row 0 to check the matching chip through a payload.
     */
    fun selectedTag(tagId: Long) {
        tagsSelected.add(tagId)
        notifyItemChanged(0, SelectTagPayload(tagId))
    }

    override fun getItemCount(): Int {
        return STATIC_ELEMENTS + cards.size
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is the tag row, and every later position is a card.
        return if (position >= STATIC_ELEMENTS) ITEM_TYPE_CARDS else ITEM_TYPE_TAGS
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CardViewHolder) {
            // getOrNull skips the bind instead of throwing when there is no card, for example at
            // position 4 with 3 cards.
            val card = cards.getOrNull(position - STATIC_ELEMENTS)
            card?.let {
                holder.bindData(
                    card = card,
                    cropSize = CROP_CARD_SIZE,
                    position = position
                )
            }
        }
        // The tag row ignores position and rebuilds from tags and tagsSelected.
        if (holder is TagsViewHolder) holder.bindData()
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (holder is TagsViewHolder) {
            // Payloads are applied in order, so a clear followed by a select leaves only that one
            // chip checked.
            payloads.forEach {
                when (it) {
                    is CleanTagsPayload -> holder.clearSelectedTags()
                    is SelectTagPayload -> holder.selectTag(it.tagId)
                }
            }
        }
        // The base implementation then runs the full bind for this position too, so the chips are
        // rebuilt from tagsSelected after the payload is applied.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ITEM_TYPE_CARDS) {
            val binding = TipsItemFilterCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            // Each card holder takes the hasPro value that is current when the holder is created.
            CardViewHolder(binding = binding, listener = cardListener, hasPro = hasPro, tags = true)
        } else {
            val binding = TipsItemTagsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            TagsViewHolder(binding)
        }
    }

    inner class TagsViewHolder(private val binding: TipsItemTagsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Loaded once per holder and applied as a span to every chip label.
         */
        private val typefaceBold =
            TypefaceUtils.load(
                binding.root.resources.assets,
                binding.root.context.getString(R.string.font_medium)
            )

        fun bindData() {
            // Old chips are removed before new ones are added, so a rebind never doubles the
            // chips.
            binding.tagsGroup.removeAllViews()
            tags.forEach {
                val chip = Chip(binding.root.context).apply {
                    chipBackgroundColor = createTagBackgroundColorStateList(
                        binding.root.context, it.bgColor
                    )
                    chipStrokeColor = createTagBorderTextColorStateList(
                        binding.root.context, it.bgColor, false
                    )
                    setTextColor(
                        createTagBorderTextColorStateList(
                            binding.root.context, it.textColor, true
                        )
                    )
                    setTextAppearanceResource(R.style.TipsChipTitleTextAppearance)
                    chipStrokeWidth = 1.5f
                    // The label joins title and count with a space, for example a title of Sleep
                    // with 12 cards gives "Sleep 12".
                    text = CalligraphyUtils.applyTypefaceSpan("${it.title} ${it.cardsCount}", typefaceBold)
                    isCheckable = true
                    // No check mark is drawn, so the checked state shows only through the colour
                    // state lists.
                    checkedIcon = null
                    // The chip's view id carries the tag id
                    id = it.id.toInt()
                    // Restores the checked state of tags selected before this bind, so a full
                    // refresh keeps the selection.
                    isChecked = tagsSelected.contains(it.id)
                }
                chip.setOnClickListener {
                    // The view id was set from the tag id, so converting it back gives the tag id.
                    val id = it.id.toLong()
                    // A Chip toggles its checked state before the click listener runs, so this is
                    // the new state.
                    val isChecked = (it as Chip).isChecked
                    if (isChecked) {
                        tagsSelected.add(id)
                    } else {
                        tagsSelected.remove(id)
                    }
                    tagListener.onTagClicked(tagId = id, selected = isChecked)
                }
                binding .tagsGroup.addView(chip)
            }
        }

        fun clearSelectedTags() {
            tagsSelected.clear()
            // Resets both the shared list and the checked state of every chip in the group.
            binding.tagsGroup.clearCheck()
        }

        fun selectTag(tagId: Long) {
            // Finds the chip with the same toInt conversion used for its view id. A tag with no
            // chip in the group is ignored.
            binding.tagsGroup.findViewById<Chip>(tagId.toInt())?.isChecked = true
        }
    }

    /**
     * Payload marker that tells the tag row to clear all checks.
     */
    private class CleanTagsPayload

    /**
     * Payload carrying the id of the chip to check.
     */
    private class SelectTagPayload(val tagId: Long)
}
