/*
 * Backs a list with one fixed header row followed by help items from a Realm collection, so
 * adapter position p maps to data index p - 1. The header is bound with the constructor's title
 * and subtitle. Each item row shows its title, an optional lowercased label and an alert icon. It
 * also shows a leading initial, but only when its first character differs from the previous
 * item's. getBubbleText uses the same shifted index for the fast scroller, and row clicks report
 * the bound item's id through IHelpItemCallback.
 */
package com.beldelor.hellobelly.views.belly.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.databinding.BellyItemCatalogItemBinding
import com.beldelor.hellobelly.databinding.BellyItemHeaderHelpParentBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ParentHeaderViewHolder
import com.beldelor.hellobelly.views.belly.fastscroller.RecyclerViewFastScroller
import io.realm.RealmRecyclerViewAdapter
import java.util.Locale

class HelpChildListAdapter(
    context: Context,
    private val itemCallback: IHelpItemCallback,
    private val headerTitle: String?,
    private val headerSubtitle: String?
) : RealmRecyclerViewAdapter<BellyHelpItem?, RecyclerView.ViewHolder?>(null, false, false),
    RecyclerViewFastScroller.BubbleTextGetter {

    private val layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    /**
     * Returning true hides the row's initial. That happens when the first characters match
     * exactly, or when the current title is null or empty. Case matters, so "apple" after
     * "Avocado" counts as a change. A null current item gives false.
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
        val index = pos - 1
        // Position 0 is the header, so it gives null, as does any position past the data; for
        // example, pos 3 reads data index 2.
        if (index < 0 || data == null || index >= data!!.size) {
            return null
        }

        val originalTitle = data!!.getOrNull(index)?.title ?: return null
        return if (originalTitle.isNotEmpty()) {
            // Only the first character is uppercased, using Locale.ROOT, and the rest is kept, so
            // "bread" becomes "Bread".
            originalTitle[0].uppercase(Locale.ROOT) + originalTitle.substring(1)
        } else {
            originalTitle
        }
    }

    override fun getItemCount(): Int {
        // A non-null but empty collection still yields 1, so the header shows on its own. Null
        // data yields 0 and hides the header as well.
        return if (data == null) 0 else data!!.size + 1 //add 1 for header
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ParentHeaderViewHolder) {
            holder.bindItem(headerTitle, headerSubtitle)
        } else {
            val currentItem = getItem(position - 1) //change index to items
            // Position 1 is the first item and has no predecessor, so a non-empty title there
            // always shows its initial. Position 4 compares data index 3 with index 2.
            val prevItem = if (position > 1) getItem(position - 1 - 1) else null
            val hasSameInitial = hasSameInitial(prevItem, currentItem)
            (holder as ItemViewHolder).bind(currentItem, !hasSameInitial)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) { //header
            return ParentHeaderViewHolder(BellyItemHeaderHelpParentBinding.inflate(layoutInflater, parent, false))
        } else {
            return ItemViewHolder(BellyItemCatalogItemBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    inner class ItemViewHolder(private val binding: BellyItemCatalogItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind and read only when the row is clicked, so a recycled holder reports the
         * item it currently shows. Before any bind it is 0.
         */
        private var itemId: Long = 0
        fun bind(item: BellyHelpItem?, needBindTitle: Boolean) {
            // A null item leaves every view and itemId as they were last bound.
            if (item == null) {
                return
            }
            itemId = item.id
            binding.initial.visibility = if (needBindTitle) View.VISIBLE else View.GONE
            binding.initial.text = item.title?.take(1)
            binding.title.text = item.title
            val label = item.label
            binding.label.visibility =
                if (TextUtils.isEmpty(label)) View.GONE else View.VISIBLE
            binding.label.text =
                if (!TextUtils.isEmpty(label)) label!!.lowercase(Locale.ROOT) else null
            // Only the last adapter position hides the underline, and this is worked out against
            // the item count at bind time.
            binding.underline.visibility =
                if (absoluteAdapterPosition != (itemCount - 1)) View.VISIBLE else View.GONE
            // Any allowed value other than "dangerous" or "no", including null, shows the moderate
            // icon.
            binding.ivAlertType.setImageResource(
                when (item?.allowed) {
                    "dangerous" -> R.drawable.ic_foods_dangerous
                    "no" -> R.drawable.ic_foods_no
                    else -> R.drawable.ic_foods_moderately
                }
            )
            setVisible(binding.ivAlertType, true)
        }

        init {
            binding.layout.setOnClickListener {
                itemCallback.onHelpItemClick(itemId)
            }
        }
    }

    interface IHelpItemCallback {
        fun onHelpItemClick(id: Long)
    }
}
