/*
 * Adapter for a RecyclerView that shows one flat list of mixed rows: the first row as a header,
 * GroupItem rows as group titles, and all others as shopping items. updateData swaps in the rows,
 * getItemViewType picks a type per position, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder casts each row to the model its holder expects. Shopping item holders get the
 * edit callback and the header holder gets the share callback.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.data.models.belly.lists.GroupItem
import com.beldelor.hellobelly.data.models.belly.lists.HeaderItem
import com.beldelor.hellobelly.databinding.BellyItemGroupBinding
import com.beldelor.hellobelly.databinding.BellyItemHeaderListBinding
import com.beldelor.hellobelly.databinding.BellyItemShoppingBinding
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemGroupViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ShoppingItemViewHolder

class ShoppingAdapter(
    private val callback: IUpdateItemCallback,
    private val shareClickCallBack: ItemHeaderViewHolder.IShareClickCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object{
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_GROUP = 1
        private const val ITEM_TYPE_ITEM = 2
        private const val STATIC_ELEMENTS_COUNT = 1
    }

    private val list: MutableList<Any> = mutableListOf()

    override fun getItemCount(): Int {
        if(list.isEmpty())
            return 0
        return list.size
    }

    /**
     * Position 0 is always the header whatever it holds, so the list given to updateData must
     * start with a HeaderItem. Example: [HeaderItem, GroupItem, item, item] yields types 0, 1, 2,
     * 2.
     */
    override fun getItemViewType(position: Int): Int {
        if(position == 0){
            return ITEM_TYPE_HEADER
        } else {
            return when (list[position] is GroupItem) {
                true -> ITEM_TYPE_GROUP
                false -> ITEM_TYPE_ITEM
            }
        }
    }

    /**
     * Each cast relies on the row at this position matching the type getItemViewType gave it; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = list[position]
        when (holder) {
            is ItemHeaderViewHolder -> {
                holder.bindItem(item as HeaderItem)
            }
            is ItemGroupViewHolder -> {
                holder.bindItem(item as GroupItem)
            }
            else -> {
                // True when the following row is another shopping item in the same group
                val hasNext = position < itemCount - 1 && list[position+1] is BellyShoppingListItem
                (holder as ShoppingItemViewHolder).bindItem(item as BellyShoppingListItem, position, hasNext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val binding = BellyItemHeaderListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemHeaderViewHolder(binding, shareClickCallBack, true)
            }
            ITEM_TYPE_GROUP -> {
                val binding = BellyItemGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemGroupViewHolder(binding)
            }
            else -> {
                // Any view type other than header or group gets the shopping item layout.
                val binding = BellyItemShoppingBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ShoppingItemViewHolder(binding, callback)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(items: List<Any>) {
        // The rows are copied into the adapter's own list, so later changes to the caller's list
        // are not seen until the next call; notifyDataSetChanged then rebinds every row.
        this.list.clear()
        this.list.addAll(items)
        notifyDataSetChanged()
    }
}
