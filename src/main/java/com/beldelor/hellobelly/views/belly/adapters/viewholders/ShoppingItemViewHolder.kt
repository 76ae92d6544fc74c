/*
 * Binds one shopping list row: bindItem stores the item's id, title, count, completed flag and
 * custom label. Taps on minus, plus and the checkbox change that state and send all of it to
 * IUpdateItemCallback. The holder itself is the click listener for minus and plus, and onClick
 * tells them apart by view id. Completed rows are dimmed to half alpha and their count is frozen,
 * and only custom rows may be swipe-deleted.
 */
package com.beldelor.hellobelly.views.belly.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.lists.BellyShoppingListItem
import com.beldelor.hellobelly.databinding.BellyItemShoppingBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.utils.Vibrator
import com.beldelor.hellobelly.view.belly.main.shopping_list.IUpdateItemCallback

class ShoppingItemViewHolder(
	private val binder: BellyItemShoppingBinding,
	private val itemCallback: IUpdateItemCallback
) : RecyclerView.ViewHolder(binder.root), ISwipeDeleteHolder, View.OnClickListener {

	var listPosition: Int = 0
		private set

	var id: Long = 0
		private set

	override fun canDeleteItem(): Boolean = custom

	private var title: String? = null
	private var count: Int = 0
	private var completed: Boolean = false
	private var custom: Boolean = false

	init {
		binder.ivMinus.setOnClickListener(this)
		binder.ivPlus.setOnClickListener(this)
		binder.cbCompleted.setOnClickListener { onCheckedChange(it) }
	}

	private fun onCheckedChange(view: View) {
		completed = binder.cbCompleted.isChecked
		itemCallback.updateItemCallback(id, title!!, count, completed)
		// The update is sent before vibrating, and vibration happens only when an item becomes
		// completed.
		if (completed) Vibrator.vibrate(binder.root.context)
		setAlpha()
	}

	private fun setAlpha() {
		val alpha = if (completed) 0.5f else 1f
		binder.ivShoppingItem.alpha = alpha
		binder.tvItemTitle.alpha = alpha
		binder.tvQuantity.alpha = alpha
		binder.cbCompleted.alpha = alpha
		binder.ivMinus.alpha = alpha
		binder.ivPlus.alpha = alpha
	}

	fun bindItem(item: BellyShoppingListItem, position: Int, showDivider: Boolean) {
		id = item.id
		title = item.title
		count = item.count
		completed = item.completed
		custom = item.label == "custom"

		listPosition = position

		if (item.imageUrl.isNullOrEmpty() || item.isCustom) {
			binder.ivShoppingItem.setImageResource(R.drawable.belly_misc_bag_image)
		} else {
			binder.ivShoppingItem.loadImage(item.imageUrl)
		}

		binder.viewDivider.visibility = if (showDivider) View.VISIBLE else View.GONE

		// Capitalises only the first letter for display; an empty title stays empty.
		val title = item.title?.run {
			if (isNotEmpty()) get(0).toString().uppercase() + substring(1) else this
		}
		binder.tvItemTitle.text = title
		binder.tvQuantity.text = count.toString()
		binder.cbCompleted.isChecked = completed

		setAlpha()
	}

	override fun onClick(view: View?) {
		// Completed items ignore count taps and send no update; minus stops at 0.
		if (completed) return
		when (view?.id) {
			R.id.iv_minus -> if (count > 0) count--
			R.id.iv_plus -> count++
		}
		binder.tvQuantity.text = count.toString()

		itemCallback.updateItemCallback(id, title!!, count, completed)
	}
}
