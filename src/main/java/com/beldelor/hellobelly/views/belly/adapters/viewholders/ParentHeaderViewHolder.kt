/*
 * Shows a help-parent header row: title text and an icon loaded from a URL through loadImage, with
 * no stored state and no click handling.
 */
package com.beldelor.hellobelly.views.belly.adapters.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.databinding.BellyItemHeaderHelpParentBinding
import com.beldelor.hellobelly.extensions.loadImage

class ParentHeaderViewHolder(
	private val binding: BellyItemHeaderHelpParentBinding,
) : RecyclerView.ViewHolder(binding.root) {

	fun bindItem(imgUrl: String?, title: String?) {
		binding.tvHelpParentTitle.text = title
		binding.ivHelpParentIcon.loadImage(imgUrl)
	}
}
