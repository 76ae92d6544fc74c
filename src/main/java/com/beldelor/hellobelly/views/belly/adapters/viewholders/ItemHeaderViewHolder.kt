/*
 * Binds a list header's title and image in one of two ways. bindItem formats a HeaderItem's title
 * string resource with its emoji, while bindHeader takes ready text and a drawable. A share area
 * calls IShareClickCallBack when tapped, and its visibility is set only in bindItem.
 */
package com.beldelor.hellobelly.views.belly.adapters.viewholders

import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.belly.lists.HeaderItem
import com.beldelor.hellobelly.databinding.BellyItemHeaderListBinding
import com.beldelor.hellobelly.extensions.setVisible

class ItemHeaderViewHolder(
	private val binder: BellyItemHeaderListBinding,
	private val shareCallback: IShareClickCallBack? = null,
	private val showShare: Boolean = false
) : RecyclerView.ViewHolder(binder.root) {

	init {
		// With no callback, a tap on the share area does nothing.
		binder.layoutShare.setOnClickListener { onShareClick(it) }
	}

	private fun onShareClick(view: View) {
		shareCallback?.onClickShareButton()
	}

	fun bindItem(item: HeaderItem) {
		binder.layoutShare.setVisible(showShare)
		binder.tvTitle.text = itemView.context.getString(item.titleRes, item.emoji)
		binder.ivHeader.setImageResource(item.headerImage)
	}

	fun bindHeader(text: String, @DrawableRes headerImage: Int) {
		binder.tvTitle.text = text
		binder.ivHeader.setImageResource(headerImage)
	}

	interface IShareClickCallBack {
		fun onClickShareButton()
	}
}
