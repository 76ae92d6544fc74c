/*
 * Binds one hospital bag row and turns its taps into updates. bindItem copies the item's id,
 * title, count, completed flag and custom label into fields. The minus and plus buttons and the
 * checkbox change those fields and pass the whole state to IUpdateItemCallback. A completed row is
 * dimmed to half alpha and ignores count changes. Only rows labelled custom report that they may
 * be swiped away.
 */
package com.beldelor.hellobelly.views.belly.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.belly.lists.BellyHospitalBagItem
import com.beldelor.hellobelly.databinding.BellyItemHospitalBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.utils.Vibrator
import com.beldelor.hellobelly.view.belly.main.hospital_bag.IUpdateItemCallback

class HospitalBagItemViewHolder(
	private val binding: BellyItemHospitalBinding,
	private val itemCallback: IUpdateItemCallback
) : RecyclerView.ViewHolder(binding.root), ISwipeDeleteHolder {

	var listPosition: Int = 0
		private set

	var id: Long = 0
		private set

	/**
	 * Reads the flag that bindItem sets from label == "custom", so it is false until the first
	 * bind.
	 */
	override fun canDeleteItem(): Boolean = custom

	private var title: String? = null
	private var count: Int = 0
	private var completed: Boolean = false
	private var custom: Boolean = false

	init {
		binding.ivMinus.setOnClickListener { onMinusClick(it) }
		binding.ivPlus.setOnClickListener { onPlusClick(it) }
		binding.cbCompleted.setOnClickListener { onCompletedChange(it) }
	}

	private fun onMinusClick(view: View) {
		updateCount(view)
	}

	private fun onPlusClick(view: View) {
		updateCount(view)
	}

	private fun onCompletedChange(view: View) {
		completed = binding.cbCompleted.isChecked
		itemCallback.updateItemCallback(id, title!!, count, completed)
		if (completed) Vibrator.vibrate(binding.root.context)
		setAlpha()
	}

	private fun updateCount(view: View) {
		// A completed item keeps its count: the taps change nothing and no callback is sent.
		if (completed) return
		when (view.id) {
			// Count never goes below 0; minus at 0 still reports the unchanged count.
			R.id.iv_minus -> if (count > 0) count--
			R.id.iv_plus -> count++
		}
		binding.tvQuantity.text = count.toString()

		itemCallback.updateItemCallback(id, title!!, count, completed)
	}

	private fun setAlpha() {
		val alpha = if (completed) 0.5f else 1f
		binding.ivHospitalItem.alpha = alpha
		binding.tvItemTitle.alpha = alpha
		binding.tvQuantity.alpha = alpha
		binding.cbCompleted.alpha = alpha
		binding.ivMinus.alpha = alpha
		binding.ivPlus.alpha = alpha
	}

	fun bindItem(item: BellyHospitalBagItem?, position: Int, showDivider: Boolean) {
		if (item == null) return
		id = item.id
		title = item.title
		count = item.count
		completed = item.completed
		custom = item.label == "custom"

		listPosition = position

		// Custom items and items without an image URL get the default bag picture.
		if (item.imageUrl.isNullOrEmpty() || item.isCustom) {
			binding.ivHospitalItem.setImageResource(R.drawable.belly_misc_bag_image)
		} else {
			binding.ivHospitalItem.loadImage(item.imageUrl)
		}

		binding.viewDivider.visibility = if (showDivider) View.VISIBLE else View.GONE

		// Only the shown text is capitalised, so towels becomes Towels; the title field keeps the
		// raw value for callbacks.
		val title = item.title?.run {
			if (isNotEmpty()) get(0).toString().uppercase() + substring(1) else this
		}
		binding.tvItemTitle.text = title
		binding.tvQuantity.text = item.count.toString()
		binding.cbCompleted.isChecked = item.completed

		setAlpha()
	}
}
