package com.beldelor.hellobelly.views.belly.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.lists.GroupItem
import com.beldelor.hellobelly.databinding.BellyItemGroupBinding

class ItemGroupViewHolder(
	private val  binder: BellyItemGroupBinding
) : RecyclerView.ViewHolder(binder.root) {
	fun bindItem(item: GroupItem) {
		// A null or empty title clears the text, so a recycled holder does not keep its old group text.
		var text = item.title ?: ""
		if (text.isEmpty()) {
			binder.tvGroupTitle.text = text
			return
		}
		// The raw "custom" label becomes a localised name; other titles get their first letter
		// uppercased.
		if (text == "custom") {
			text = itemView.context.getString(R.string.belly_custom)
		} else {
			text = text.run {
				if (isNotEmpty()) get(0).toString().uppercase() + substring(1) else this
			}
		}
		binder.tvGroupTitle.text = text
	}

	companion object
}
