/*
 * Renders the horizontal strip of month chips, months 1 to 36, with an optional 37th chip for the
 * "our app" entry; adapter position p always shows month p + 1. Each bind derives three flags from
 * the adapter's lastOpenMonth and selectedMonth, and those flags pick the chip's text, style,
 * background and click route. Both update methods change adapter state and then rebind every chip,
 * so no holder keeps stale flags.
 */
package com.beldelor.hellobelly.view.tips.main.tips

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.TipsItemViewMonthBinding
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.utils.AppDateUtils

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

class MonthsAdapter(
    resources: Resources,
    private var lastOpenMonth: Int,
    private var selectedMonth: Int,
    private val listener: IMonthListener,
    private var hasOurApp: Boolean = true
) : RecyclerView.Adapter<MonthsAdapter.MonthViewHolder>() {

    /**
     * Loaded once per adapter and reapplied on every bind after the style, so the bold face is the
     * typeface each chip ends up with.
     */
    private val typefaceBold: Typeface =
        TypefaceUtils.load(resources.assets, resources.getString(R.string.font_bold))

    // One extra item after the months when the "our app" entry is shown
    override fun getItemCount(): Int = if (hasOurApp) ELEMENTS_COUNT else MONTHS_COUNT

    @SuppressLint("NotifyDataSetChanged")
    fun updateLastOpenMonth(lastOpenMonth: Int) {
        this.lastOpenMonth = lastOpenMonth
        // Selection resets to the newest open month and discards any earlier manual choice; e.g.
        // lastOpenMonth 7 highlights chip 7.
        this.selectedMonth = lastOpenMonth
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSelectedMonth(selectedMonth: Int) {
        this.selectedMonth = selectedMonth
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        // Positions are zero-based and months one-based: position 0 binds month 1, and position 36
        // binds the our-app item 37.
        holder.bindData(position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding =
            TipsItemViewMonthBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthViewHolder(binding)
    }

    inner class MonthViewHolder(private val binding: TipsItemViewMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bindData rewrites these flags, and the click listener set once in init reads them
         * at click time, so a recycled holder routes clicks for the month it currently shows.
         */
        private var isClosed = false
        private var isMonthSelected = false
        private var isOurApp = false
        private var month = 1

        init {
            binding.tvMonth.setOnClickListener {
                if (isOurApp) {
                    this@MonthsAdapter.listener.onOurAppSelect()
                } else if (isClosed) {
                    this@MonthsAdapter.listener.onMonthNoRush(month)
                } else {
                    this@MonthsAdapter.listener.onMonthSelect(month)
                }
            }
        }

        /**
         * Selected is checked before closed, so a selected month past lastOpenMonth still looks
         * selected, yet a click on it still goes to onMonthNoRush.
         */
        private val backgroundRes: Int
            get() = when {
                isOurApp -> {
                    R.drawable.tips_background_item_month_our_app
                }
                isMonthSelected -> {
                    R.drawable.tips_background_item_month_selected
                }
                isClosed -> {
                    R.drawable.tips_background_item_month_closed
                }
                else -> {
                    R.drawable.tips_background_item_month
                }
            }

        private val styleRes: Int
            get() = when {
                isOurApp -> {
                    R.style.TipsMonthItem_OurApp
                }
                isMonthSelected -> {
                    R.style.TipsMonthItem_Active
                }
                isClosed -> {
                    R.style.TipsMonthItem_Closed
                }
                else -> {
                    R.style.TipsMonthItem_NonActive
                }
            }

        fun bindData(month: Int) {
            this.month = month
            isMonthSelected = month == this@MonthsAdapter.selectedMonth
            // With hasOurApp false the list holds only 36 items, so month 37 is never bound and
            // this stays false.
            isOurApp = if (this@MonthsAdapter.hasOurApp) month == 37 else false
            // Months after the last open one are closed; e.g. lastOpenMonth 5 closes months 6 to
            // 36.
            isClosed = month > this@MonthsAdapter.lastOpenMonth
            binding.tvMonth.text = if (month == 37) {
                itemView.context.getString(R.string.tips_fragment_navigation_our_app_baby_snap)
            } else {
                AppDateUtils.getAgeLabel(itemView.resources, month)
            }
            binding.tvMonth.setTextStyle(styleRes)
            binding.tvMonth.setBackgroundResource(backgroundRes)
            CalligraphyUtils.applyFontToTextView(binding.tvMonth, typefaceBold)
        }
    }

    interface IMonthListener {
        fun onMonthSelect(month: Int)

        fun onMonthNoRush(month: Int)

        fun onOurAppSelect()
    }

    companion object {

        /**
         * Months plus the one our-app entry; getItemCount falls back to MONTHS_COUNT when that
         * entry is hidden.
         */
        private const val ELEMENTS_COUNT = 37

        private const val MONTHS_COUNT = 36
    }
}
