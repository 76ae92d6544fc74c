/*
 * Feeds a RecyclerView whose position 0 is a single row of checkable tag chips and whose later
 * positions are cards, offset by STATIC_ELEMENTS. The update methods replace a backing list and
 * redraw everything. Selection changes from outside go through notifyItemChanged on the chip row
 * with a payload object that the partial bind applies to the existing chips. tagsSelected is
 * shared by the adapter and the chips' click listeners, so checked state is restored whenever the
 * chip row is rebuilt. Card holders are given hasPro and unlockList when they are created.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.databinding.BellyItemFilterCardBinding
import com.beldelor.hellobelly.databinding.BellyItemTagsCardBinding
import com.beldelor.hellobelly.extensions.createTagBackgroundColorStateList
import com.beldelor.hellobelly.extensions.createTagBorderTextColorStateList
import com.google.android.material.chip.Chip
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import timber.log.Timber

class TagsCardsAdapter(
    private val cardListener: ICardListener,
    private val tagListener: ITagListener,
    private var hasPro: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tags = arrayListOf<BellyTag>()
    private val cards = arrayListOf<BellyCard>()
    /**
     * Ids of checked tags. Chip clicks, selectedTag and both clear methods write it, and bindData
     * reads it to set each chip's checked state.
     */
    private val tagsSelected = arrayListOf<Long>()
    private val unlockList = arrayListOf<Unlock>()

    @SuppressLint("NotifyDataSetChanged")
    fun updatePro(hasPro: Boolean) {
        this.hasPro = hasPro
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateTags(tags: List<BellyTag>) {
        this.tags.clear()
        this.tags.addAll(tags)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateCards(list: List<BellyCard>?) {
        this.cards.clear()
        if (list != null) cards.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnlockList(unlockList: List<Unlock>) {
        this.unlockList.clear()
        this.unlockList.addAll(unlockList)
        notifyDataSetChanged()
    }

    fun selectedTag(tagId: Long) {
        tagsSelected.add(tagId)
        // STATIC_ELEMENTS - 1 is position 0, the chip row. The payload makes the partial bind call
        // selectTag on the existing chips.
        notifyItemChanged(STATIC_ELEMENTS - 1, SelectTagPayload(tagId))
    }

    fun cleanSelectedTags() {
        tagsSelected.clear()
        // The listener is told before the chip row is updated. The payload then unchecks the chips
        // that are already drawn.
        tagListener.onTagsClean()
        notifyItemChanged(STATIC_ELEMENTS - 1, CleanTagsPayload())
    }

    /**
     * For the chip row, payloads are applied in the order they were queued. The base
     * implementation then calls the two-argument onBindViewHolder, which also rebuilds the chips
     * from tags and tagsSelected.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if(holder is TagsViewHolder) {
            for (payload in payloads) {
                if (payload is CleanTagsPayload) {
                    holder.clearSelectedTags()
                } else if (payload is SelectTagPayload) {
                    holder.selectTag(payload.tagId)
                }
            }
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is CardViewHolder) {
            // Card positions are shifted by the chip row, so position 1 reads cards[0].
            holder.bindData(cards[position - STATIC_ELEMENTS], CROP_CARD_SIZE, position)
        }
        if(holder is TagsViewHolder) {
            holder.bindData()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // With 3 cards, getItemCount is 4. Position 0 gets ITEM_TYPE_TAGS and positions 1 to 3 get
        // ITEM_TYPE_CARDS.
        return if (position >= STATIC_ELEMENTS) ITEM_TYPE_CARDS else ITEM_TYPE_TAGS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == ITEM_TYPE_CARDS) {
            CardViewHolder(
                BellyItemFilterCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                cardListener,
                hasPro,
                unlockList,
                true
            )
        } else {
            TagsViewHolder(BellyItemTagsCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun getItemCount(): Int {
        return cards.size + STATIC_ELEMENTS
    }

    private class CleanTagsPayload

    private class SelectTagPayload(val tagId: Long)

    inner class TagsViewHolder(private val binding: BellyItemTagsCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Loaded once per holder from the asset path named by R.string.font_medium, then used as a
         * span on every chip label.
         */
        private var typefaceBold: Typeface =
            TypefaceUtils.load(binding.root.resources.assets, binding.root.context.getString(R.string.font_medium))

        fun bindData() {
            // Old chips are dropped first, so a rebind does not append a second set of chips.
            binding.chipGroup.removeAllViews()
            for (tag in tags) {
                val chip = Chip(binding.root.context).apply {
                    chipBackgroundColor = createTagBackgroundColorStateList(context, tag.bgColor)
                    chipStrokeColor = createTagBorderTextColorStateList(context, tag.bgColor, false)
                    setTextColor(createTagBorderTextColorStateList(context, tag.textColor, true))
                    setTextAppearanceResource(R.style.BellyChipTitleTextAppearance)
                    chipStrokeWidth = 1.5f
                    // The label is the title followed by the card count, for example a title Sleep
                    // with cardsCount 12 reads "Sleep 12".
                    text = CalligraphyUtils.applyTypefaceSpan("${tag.title} ${tag.cardsCount}", typefaceBold)
                    isCheckable = true
                    this.checkedIcon = null
                    // The chip's view id carries the tag id cut down to an Int. selectTag finds
                    // the chip by this id, and the click listener turns it back into a Long.
                    this.id = tag.id.toInt()
                    isChecked = tagsSelected.contains(tag.id)
                    setOnClickListener {
                        val id = it.id.toLong()
                        // A Chip toggles its checked state before calling the click listener, so
                        // isChecked here is the new state.
                        val isSelected = (it as Chip).isChecked
                        if (isSelected) {
                            tagsSelected.add(id)
                        } else {
                            tagsSelected.remove(id)
                        }
                        tagListener.onTagClicked(id, isSelected)
                    }
                }
                binding.chipGroup.addView(chip)
            }
        }

        /**
         * Finds the chip whose id is tagId and checks it. If no chip has that id, nothing happens.
         * The id was already added to tagsSelected by selectedTag.
         */
        fun selectTag(tagId: Long) {
            Timber.d("#test selectTag: $tagId")
            (binding.chipGroup.findViewById<Chip>(tagId.toInt()))?.isChecked = true
        }

        /**
         * Empties the shared selection list and unchecks every chip in the group.
         */
        fun clearSelectedTags() {
            Timber.d("#tags clearSelectedTags")
            tagsSelected.clear()
            binding.chipGroup.clearCheck()
        }

    }

    companion object {
        private const val ITEM_TYPE_TAGS = 777
        private const val ITEM_TYPE_CARDS = 888
        private const val STATIC_ELEMENTS = 1
        private const val CROP_CARD_SIZE = 640
    }
}
