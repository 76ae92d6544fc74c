/*
 * Lists forty tappable week circles for weeks 1 to 40 and highlights the chosen one. A tap in a
 * view holder sets selectedWeek, which redraws every row, and then tells the listener. Each holder
 * turns its adapter position into a week by adding one. It compares that week to selectedWeek to
 * choose between pink text with a filled circle and white text with an outline.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.BellyItemWeekCircleBinding

class WeekPickerAdapter(context: Context, private val listener: IWeekPickerListener) : RecyclerView.Adapter<WeekPickerAdapter.WeekPickerViewHolder>() {
    private var textWhite: Int
    private var textPink: Int
    /**
     * Set to selectedWeek minus one, so week 12 gives position 11.
     */
    private var selectedPosition = -1

    /**
     * The default -1 matches no row, since weeks run from 1 to 40.
     */
    var selectedWeek = -1
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            selectedPosition = value.minus(1)
            // Redraws every row, so both the old and the new selection update their colours.
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: WeekPickerViewHolder, position: Int) {
        holder.setData(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekPickerViewHolder {
        return WeekPickerViewHolder(BellyItemWeekCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The row count is fixed, so positions 0 to 39 map to weeks 1 to 40.
     */
    override fun getItemCount() = MAX_WEEKS

    interface IWeekPickerListener {
        fun onWeekSelected(week: Int)
    }

    /**
     * Colours are resolved once here and shared by every view holder.
     */
    init {
        textWhite = ContextCompat.getColor(context, R.color.belly_textPrimaryWhite)
        textPink = ContextCompat.getColor(context, R.color.belly_pink1)
    }

    inner class WeekPickerViewHolder(private val binding: BellyItemWeekCircleBinding) : RecyclerView.ViewHolder(binding.root) {
        private var pickerPosition: Int = 0
        private var pickerWeek = 1

        init {
            // The click listener is set once per holder and reads pickerWeek at click time, so a
            // recycled holder reports the week it was last bound to.
            binding.weekCircle.setOnClickListener {
                // Setting selectedWeek first triggers the redraw before the listener is told.
                selectedWeek = pickerWeek
                listener.onWeekSelected(pickerWeek)
            }
        }

        fun setData(pickerPosition: Int) {
            this.pickerPosition = pickerPosition
            pickerWeek = pickerPosition.plus(1)
            // Position 4 gives week 5, which is drawn as selected only when selectedWeek is 5.
            val selected = selectedWeek == pickerWeek

            binding.weekNumber.text =
                itemView.context.getString(R.string.belly_week_title_format, pickerWeek)
            binding.weekNumber.setTextColor(if(selected) textPink else textWhite)
            binding.weekLabel.text = itemView.context.getString(R.string.belly_week)
            binding.weekLabel.setTextColor(if(selected) textPink else textWhite)
            binding.weekCircle.background = ContextCompat.getDrawable(
                binding.root.context,
                if (selected) R.drawable.belly_week_circle_white
                else R.drawable.belly_week_circle_border_white
            )
        }
    }

    companion object {
        private const val MAX_WEEKS = 40
    }
}
