/*
 * Lists help items from a Realm collection behind an optional header row. Every data index is
 * shifted by one while showHeader is true and by zero otherwise. The header text comes from
 * titleRes formatted with emoji and is shown with iconRes. Item rows show the title, an optional
 * lowercased label and an initial that appears only when the first character differs from the
 * previous row's. setShowHeader refreshes the whole list so counts, view types and offsets agree.
 * Row clicks report the bound item's id through IHelpItemCallback.
 */
package com.beldelor.hellobelly.views.belly.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.databinding.BellyItemCatalogItemBinding
import com.beldelor.hellobelly.databinding.BellyItemHeaderListBinding
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder
import com.beldelor.hellobelly.views.belly.fastscroller.RecyclerViewFastScroller
import io.realm.RealmRecyclerViewAdapter
import java.util.Locale

class HelpListAdapter constructor(
    context: Context,
    private val itemCallback: IHelpItemCallback,
    @DrawableRes private val iconRes: Int,
    @StringRes private val titleRes: Int,
    private val emoji: String,
) : RealmRecyclerViewAdapter<BellyHelpItem?, RecyclerView.ViewHolder?>(null, false, false),
    RecyclerViewFastScroller.BubbleTextGetter {

    private val layoutInflater: LayoutInflater

    /**
     * Read by getItemCount, getItemViewType, getBubbleText and onBindViewHolder. Change it only
     * through setShowHeader so the list is refreshed to match.
     */
    private var showHeader : Boolean = true

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    /**
     * Returning true hides the initial: either the first characters match exactly, or the current
     * title is null or empty. A null current item gives false.
     */
    private fun hasSameInitial(prevItem: BellyHelpItem?, currentItem: BellyHelpItem?): Boolean {
        if (currentItem == null) {
            return false
        }

        val prevInitial = prevItem?.title?.take(1)
        val currentInitial = currentItem.title?.take(1)
        return if (!currentInitial.isNullOrEmpty()) {
            currentInitial == prevInitial
        } else {
            true
        }
    }

    override fun getBubbleText(pos: Int): String? {
        // When the header is shown, the scroller position is moved back by one (past the header) before indexing
        // the data. The result is the raw first character, not uppercased. Empty or out-of-range
        // titles give null.
        val index = pos - if(showHeader) 1 else 0

        // Example: with the header shown and 5 items, pos 0 gives index -1 and so null, while pos
        // 5 gives index 4.
        if (index < 0 || data == null || index >= data!!.size)
            return null

        val title: String? = data!![index]?.title
        return if(!title.isNullOrEmpty())
            title.substring(0, 1)
        else
            null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setShowHeader(showHeader: Boolean) {
        this.showHeader = showHeader
        // Toggling the header shifts every position by one, so the whole list is refreshed rather
        // than a single range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Null or empty data gives 0, so the header is never shown without items.
        if (!data.isNullOrEmpty())
            return data!!.size + if(showHeader) 1 else 0
        else
            return 0
    }

    override fun getItemViewType(position: Int): Int {
        // With the header hidden, every position, including 0, is an item row.
        if (position == 0 && showHeader) { // header
            return 0
        } else {
            return 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHeaderViewHolder) {
            // emoji is passed as the format argument of the titleRes string.
            val headerString = holder.itemView.context.getString(titleRes, emoji)
            holder.bindHeader(headerString, iconRes)
        } else {
            // Example: with the header shown, position 3 reads index 2; with it hidden, position 3
            // reads index 3.
            val index = position - if(showHeader) 1 else 0

            val currentItem = getItem(index) //change index to items
            val prevItem = if (position > 1) getItem(index - 1) else null
            val hasSameInitial = hasSameInitial(prevItem, currentItem)
            (holder as ItemViewHolder).bind(currentItem, !hasSameInitial)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) { //header
            ItemHeaderViewHolder(
                BellyItemHeaderListBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
        } else ItemViewHolder(BellyItemCatalogItemBinding.inflate(layoutInflater, parent, false))
    }

    interface IHelpItemCallback {
        fun onHelpItemClick(id: Long)
    }

    inner class ItemViewHolder constructor(private val binding: BellyItemCatalogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Updated on every bind and read at click time, so a recycled holder reports the item it
         * now shows.
         */
        private var itemId: Long = 0

        fun bind(item: BellyHelpItem?, needBindTitle: Boolean) {
            // bind requires a non-null item; the non-null assertion throws on null.
            itemId = item!!.id
            binding.initial.visibility = if (needBindTitle) View.VISIBLE else View.GONE
            binding.initial.text = item?.title?.take(1)
            binding.title.text = item?.title
            binding.label.visibility =
                if (TextUtils.isEmpty(item?.label)) View.GONE else View.VISIBLE
            binding.label.text =
                if (!TextUtils.isEmpty(item?.label)) item?.label?.lowercase(Locale.getDefault()) else null
            binding.underline.visibility =
                if (absoluteAdapterPosition != itemCount - 1) View.VISIBLE else View.GONE
        }

        init {
            binding.layout.setOnClickListener {
                itemCallback.onHelpItemClick(itemId)
            }
        }
    }

}
