/*
 * Lists one tappable tile per pregnancy week, 1 to 42, plus an optional 43rd baby tips tile, and
 * reports taps to IWeekListener. The adapter holds currentWeek and selectedWeek, and
 * setCurrentWeek and setSelectedWeek replace them and rebind every row. Each WeekViewHolder takes
 * its week from position + 1. It then derives its style, background and click action from those
 * two values.
 */
package com.beldelor.hellobelly.views.belly.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.BellyItemWeekRectangleBinding
import com.beldelor.hellobelly.extensions.setTextStyle

class WeeksAdapter(
	private var currentWeek: Int,
	private var selectedWeek: Int,
	private val listener: IWeekListener,
	private val includeBabyTips: Boolean,
) : RecyclerView.Adapter<WeeksAdapter.WeekViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder =
		BellyItemWeekRectangleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			.let { WeekViewHolder(it) }

	/**
	 * The extra 43rd row exists only with includeBabyTips.
	 */
	override fun getItemCount(): Int = if (includeBabyTips) 43 else 42

	@SuppressLint("NotifyDataSetChanged")
	fun setCurrentWeek(currentWeek: Int) {
		this.currentWeek = currentWeek
		// A full rebind is needed because moving the current week can open or close any number of
		// tiles.
		notifyDataSetChanged()
	}

	@SuppressLint("NotifyDataSetChanged")
	fun setSelectedWeek(selectedWeek: Int) {
		this.selectedWeek = selectedWeek
		// Both the old and the new selected tile must restyle, so every row is rebound.
		notifyDataSetChanged()
	}

	override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
		holder.bindData(position + 1)
	}

	inner class WeekViewHolder(
		private val binding: BellyItemWeekRectangleBinding,
	) : RecyclerView.ViewHolder(binding.root) {

		private var isOurApp = false
		private var isSelected = false
		private var isClosed = false
		private var week = 1

		init {
			binding.tvWeek.setOnClickListener { onWeekClick(it) }
		}

		private fun onWeekClick(view: View) {
			// Order matters: the baby tips tile goes to onOurAppSelect even though week 43 is
			// beyond currentWeek. With currentWeek 20, week 25 calls onWeekNoRush(25) and week 12
			// calls onWeekSelect(12).
			when {
				isOurApp -> listener.onOurAppSelect()
				isClosed -> listener.onWeekNoRush(week)
				else -> listener.onWeekSelect(week)
			}
		}

		@DrawableRes
		private fun getBackgroundRes() = when {
			isOurApp -> R.drawable.belly_background_item_week_our_app
			isSelected -> R.drawable.belly_background_item_week_selected
			isClosed -> R.drawable.belly_background_item_week_closed
			else -> R.drawable.belly_background_item_week_open
		}

		@StyleRes
		private fun getStyleRes() = when {
			isOurApp -> R.style.BellyWeekItem_OurApp
			isSelected -> R.style.BellyWeekItem_Active
			isClosed -> R.style.BellyWeekItem_Closed
			else -> R.style.BellyWeekItem_NonActive
		}

		fun bindData(week: Int) {
			this.week = week
			isSelected = week == selectedWeek
			isOurApp = includeBabyTips && week == 43
			// The current week itself stays open; only later weeks are closed.
			isClosed = week > currentWeek

			// Item 43 is the extra baby tips entry after the 42 weeks
			val formatRes = if (week == 43) R.string.belly_nav_item_app_baby_tips else R.string.belly_week_format
			binding.tvWeek.text = itemView.context.getString(formatRes, week)
			binding.tvWeek.setTextStyle(getStyleRes())
			binding.tvWeek.setBackgroundResource(getBackgroundRes())
		}
	}

	interface IWeekListener {
		fun onOurAppSelect()
		fun onWeekNoRush(week: Int)
		fun onWeekSelect(week: Int)
	}

	companion object
}
