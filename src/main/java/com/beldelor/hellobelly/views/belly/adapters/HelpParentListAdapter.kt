/*
 * Shows help parent entries from a Realm collection as rows with a title and an image. A header
 * row built from titleRes, emoji and iconRes can precede them. Data indexes are shifted by one
 * while showHeader is true, and setShowHeader refreshes the whole list after a change. Each row
 * caches the bound item's id, title, image URL and child count, so its click listener, installed
 * once, can decide at click time whether to open the item directly or report it as a parent.
 * isExpanded is read on every click, so setting it changes that routing without a rebind.
 */
package com.beldelor.hellobelly.views.belly.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.databinding.BellyItemHeaderListBinding
import com.beldelor.hellobelly.databinding.ViewCatalogParentItemBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.views.belly.adapters.viewholders.ItemHeaderViewHolder
import io.realm.RealmRecyclerViewAdapter

class HelpParentListAdapter(
    context: Context,
    private val itemCallback: IHelpItemCallback,
    @DrawableRes private val iconRes: Int,
    @StringRes private val titleRes: Int,
    private val emoji: String
) : RealmRecyclerViewAdapter<BellyHelpItem?, RecyclerView.ViewHolder?>(null, false, false) {

    private var showHeader: Boolean = true
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * When true, every row click goes to onHelpItemClick, whatever the child count.
     */
    var isExpanded = false

    @SuppressLint("NotifyDataSetChanged")
    fun setShowHeader(showHeader: Boolean) {
        this.showHeader = showHeader
        notifyDataSetChanged()
    }

    /**
     * Null or empty data gives 0, so the header is never shown on its own.
     */
    override fun getItemCount(): Int {
        if (!data.isNullOrEmpty()) {
            return data!!.size + if (showHeader) 1 else 0
        } else {
            return 0
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && showHeader) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemHeaderViewHolder) {
            val headerString = holder.itemView.context.getString(titleRes, emoji)
            holder.bindHeader(headerString, iconRes)
        } else {
            // Example: with the header shown, position 1 reads index 0; with it hidden, position 0
            // reads index 0.
            val index = position - if (showHeader) 1 else 0
            val item = getItem(index)
            (holder as ItemViewHolder).bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            ItemHeaderViewHolder(BellyItemHeaderListBinding.inflate(layoutInflater, parent, false))
        } else {
            ItemViewHolder(ViewCatalogParentItemBinding.inflate(layoutInflater, parent, false))
        }
    }

    inner class ItemViewHolder(private val binding: ViewCatalogParentItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * All four fields are replaced on each bind and read by the click listener, so they match
         * the item the recycled row currently shows.
         */
        private var itemId: Long = 0
        private var childsCount: Int = 0
        private var title: String? = null
        private var imageUrl: String? = null

        init {
            binding.layout.setOnClickListener {
                if (this@HelpParentListAdapter.isExpanded) {
                    itemCallback.onHelpItemClick(itemId)
                } else {
                    // Example: with isExpanded false, a childsCount of 3 calls
                    // onHelpParentItemClick with the cached title and image URL, while a
                    // childsCount of 0 calls onHelpItemClick.
                    if (childsCount == 0) {
                        itemCallback.onHelpItemClick(itemId)
                    } else {
                        itemCallback.onHelpParentItemClick(itemId, title, imageUrl)
                    }
                }
            }
        }

        fun bind(item: BellyHelpItem?) {
            // bind requires a non-null item; the non-null assertion throws on null.
            itemId = item!!.id
            title = item.title
            imageUrl = item.imageUrl
            childsCount = item.childsCount

            binding.item.text = item.title
            binding.ivHelpParentIcon.loadImage(item.imageUrl)
        }
    }

    interface IHelpItemCallback {
        fun onHelpItemClick(id: Long)
        fun onHelpParentItemClick(id: Long, title: String?, imageUrl: String?)
    }

}
