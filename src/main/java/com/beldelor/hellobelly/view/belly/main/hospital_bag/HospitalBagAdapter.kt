/*
 * Shows the hospital bag list in a RecyclerView, from one flat list that mixes a header, group
 * rows and bag items. updateData replaces the whole list. View types are chosen from the position
 * and the element's class, and onBindViewHolder casts each element to the class its holder
 * expects. The two callbacks are handed to the item and header holders when they are created.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.data.models.belly.lists.GroupItem
import com.beldelor.hellobelly.data.models.belly.lists.HeaderItem
import com.beldelor.hellobelly.databinding.BellyItemGroupBinding
import com.beldelor.hellobelly.databinding.BellyItemHeaderListBinding
import com.beldelor.hellobelly.databinding.BellyItemHospitalBinding
import com.beldelor.hellobelly.views.belly.adapters.viewholders.HospitalBagItemViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemGroupViewHolder
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder

class HospitalBagAdapter(
    private val mCallback: IUpdateItemCallback,
    private val mShareClickCallBack: ItemHeaderViewHolder.IShareClickCallBack
) : RecyclerView.Adapter<ViewHolder>() {

    private val arrayList: MutableList<Any?>

    override fun getItemViewType(indexPath: Int): Int {
        // Position 0 is always the header, whatever it holds, so the first element must be a
        // HeaderItem or the cast in onBindViewHolder fails. Every later element that is not a
        // GroupItem becomes an item row.
        return if (indexPath == 0) ITEM_TYPE_HEADER else if (arrayList[indexPath] is GroupItem) ITEM_TYPE_GROUP else ITEM_TYPE_ITEM
    }

    override fun getItemCount(): Int {
        // Both branches return the list size, so an empty list gives 0.
        return if (arrayList.isEmpty()) 0 else arrayList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val item = arrayList[position]
        if (viewHolder is ItemHeaderViewHolder) {
            viewHolder.bindItem(item as HeaderItem)
        } else if (viewHolder is ItemGroupViewHolder) {
            viewHolder.bindItem(item as GroupItem)
        } else {
            // True when the next element is also a bag item. For [header, group, A, B], A at
            // position 2 gets true because element 3 is B, while B at position 3 gets false
            // because no element follows it.
            val isShouldBeCollapsed = position < itemCount - 1 && arrayList[position + 1] is BellyHospitalBagItem
            (viewHolder as HospitalBagItemViewHolder).bindItem(item as BellyHospitalBagItem, position, isShouldBeCollapsed)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ITEM_TYPE_HEADER -> {
                val bindingHeader = BellyItemHeaderListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemHeaderViewHolder(bindingHeader, mShareClickCallBack, true)
            }
            ITEM_TYPE_GROUP -> {
                val bindingGroup = BellyItemGroupBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ItemGroupViewHolder(bindingGroup)
            }

            else -> {
                val bindingItem = BellyItemHospitalBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                HospitalBagItemViewHolder(bindingItem, mCallback)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun updateData(items: List<Any>) {
        // Clearing and refilling the same list, then notifying a full change, redraws every row.
        arrayList.clear()
        arrayList.addAll(items)
        notifyDataSetChanged()
    }

    companion object {
        private const val ITEM_TYPE_HEADER = 0
        private const val ITEM_TYPE_GROUP = 1
        private const val ITEM_TYPE_ITEM = 2
        private const val STATIC_ELEMENTS_COUNT = 1
    }

    init {
        arrayList = ArrayList()
    }
}
