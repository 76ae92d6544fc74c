/*
 * Lists vaccination periods in a RecyclerView, each row a period header followed by one inflated
 * card per vaccine. updatePeriods replaces the list and updateProStatus changes the lock flag;
 * both recompute currentMonth and rebind every row. On bind, the period equal to currentMonth is
 * highlighted, and the header shows either the birth string or a month-year text with a month
 * count since birth. Each vaccine's status text, colors and lock come from doneAt, dateTo and
 * hasPro. Taps go to IVaccineClickListener: unlocked vaccines report their id, and locked ones
 * call onVaccineLock.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.Period
import com.beldelor.hellobelly.databinding.TipsLayoutItemVaccineBinding
import com.beldelor.hellobelly.databinding.TipsLayoutItemVaccinePeriodBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils
import java.util.Date

class VaccinationsAdapter(
    private var listener: IVaccineClickListener,
    private var hasPro: Boolean,
    date: Date?
) : RecyclerView.Adapter<VaccinationsAdapter.PeriodVaccinationViewHolder>() {

    interface IVaccineClickListener {
        fun onVaccineClick(vaccinationId: Long)
        fun onVaccineLock()
    }

    private val list: MutableList<Period> = mutableListOf()
    /**
     * Normalized with startOfMonth so it can be compared by equality with period.date when
     * choosing the birth label, and used as the start for monthsBetween.
     */
    private var birthDate: Date = AppDateUtils.startOfMonth(date)
    /**
     * Recomputed on each update, so highlighting follows the value at the last update rather than
     * at construction.
     */
    private var currentMonth: Date? = AppDateUtils.startOfMonth(null)

    override fun getItemCount(): Int {
        return list.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updatePeriods(list: List<Period>) {
        this.list.clear()
        this.list.addAll(list)
        currentMonth = AppDateUtils.startOfMonth(null)
        // Every row is rebound, because a new list can change any row's highlight, divider and
        // lock states.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro
        currentMonth = AppDateUtils.startOfMonth(null)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PeriodVaccinationViewHolder, position: Int) {
        holder.bindData(list[position], position);
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodVaccinationViewHolder {
        val binding: TipsLayoutItemVaccinePeriodBinding =
            TipsLayoutItemVaccinePeriodBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PeriodVaccinationViewHolder(binding)
    }

    inner class PeriodVaccinationViewHolder(private val binding: TipsLayoutItemVaccinePeriodBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindData(period: Period, position: Int) {
            // Date equality compares exact millisecond values, so only a period date matching
            // currentMonth exactly is highlighted; a null period.date counts as current only if
            // currentMonth is also null.
            val isCurrentPeriod = period.date == currentMonth

            val backgroundColor = if (isCurrentPeriod) R.color.tips_pink1 else R.color.tips_transparent
            // Example: the current period gets 10 dp corners, a pink card and white text; every
            // other period gets 0 dp, a transparent card and black text.
            val radiusDp = if (isCurrentPeriod) 10 else 0

            val radiusPx = ViewUtils.dpToPx(itemView.resources, radiusDp).toFloat()
            val textColor = if (isCurrentPeriod) R.color.tips_white else R.color.tips_black1

            // A null period date falls back to the current time for the month count.
            val monthDiff = AppDateUtils.monthsBetween(birthDate, period.date ?: Date())

            binding.periodCard.setCardBackgroundColor(ContextCompat.getColor(itemView.context, backgroundColor))
            binding.periodCard.radius = radiusPx
            binding.period.text =
                if (period.date == birthDate) itemView.context.getString(R.string.tips_birth)
                else AppDateUtils.formatMonthYear(period.date)
            binding.period.setTextColor(ContextCompat.getColor(itemView.context, textColor))

            // The count text is always set but shown only when monthDiff is above zero; for
            // example, 0 hides it and 3 shows the plural text for 3.
            binding.tvPeriodMonth.setVisible(monthDiff > 0)
            binding.tvPeriodMonth.text = itemView.resources.getQuantityString(R.plurals.tips_plural_months, monthDiff, monthDiff)
            binding.tvPeriodMonth.setTextColor(ContextCompat.getColor(itemView.context, textColor))

            // With 5 items, positions 0 to 3 show the divider and position 4, the last one, hides
            // it.
            binding.viewDivider.setVisible(position < itemCount - 1)

            // Holders are recycled, so the previous period's vaccine views are cleared first;
            // otherwise they would pile up under this period.
            binding.vaccinesLayout.removeAllViews()

            // Each card is inflated against layoutPeriod without attaching, so its root gets
            // layout params from that parent, which the margin cast below relies on. The card is
            // then added to vaccinesLayout at its index.
            period.vaccines.forEachIndexed { vaccineIndex, vaccination ->

                val vaccinesBinding = TipsLayoutItemVaccineBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    binding.layoutPeriod,
                    false
                )

                // Overdue means not done and isPastDate holds for dateTo, or for the current time
                // when dateTo is null.
                val isOverdue = vaccination.doneAt == null && AppDateUtils.isPastDate(vaccination.dateTo ?: Date())

                // Overdue takes priority over done for the icon, and 0 leaves no icon.
                val dateDrawable = when {
                    isOverdue -> R.drawable.tips_ic_vaccines_overdue
                    vaccination.doneAt != null -> R.drawable.tips_ic_vaccines_done
                    else -> 0
                }
                val isDoneDateBeforeToday = AppDateUtils.isBeforeNow(vaccination.doneAt)
                // Done vaccines are greyed out: gray title, subtitle and card. Pending ones get a
                // white title, a purple subtitle and a purple card.
                val colorResId = if (vaccination.doneAt == null) R.color.tips_white else R.color.tips_text_color_gray10
                val textColorResId = if (vaccination.doneAt == null) R.color.tips_purple9 else R.color.tips_text_color_gray10
                val cardBackgroundColorResId = if (vaccination.doneAt == null) R.color.tips_purple8 else R.color.tips_gray21

                vaccinesBinding.card.setCardBackgroundColor(ContextCompat.getColor(itemView.context, cardBackgroundColorResId))
                vaccinesBinding.title.text = vaccination.title?.cleanText()
                vaccinesBinding.title.setTextColor(ContextCompat.getColor(itemView.context, colorResId))
                vaccinesBinding.subtitle.text = vaccination.subtitle?.cleanText()
                vaccinesBinding.subtitle.setTextColor(ContextCompat.getColor(itemView.context, textColorResId));

                // Branch order matters: overdue comes first, then a doneAt before now shows as
                // done, and a doneAt not before now shows as planned. With none of these, the text
                // is null.
                vaccinesBinding.date.text =when {
                    isOverdue -> itemView.context.getString(R.string.tips_overdue)
                    vaccination.doneAt != null && isDoneDateBeforeToday -> itemView.context.getString(R.string.tips_done_date_format,
                        AppDateUtils.formatDateRelative(vaccination.doneAt
                            ?: vaccination.dateFrom ?: Date()))

                    vaccination.doneAt != null && !isDoneDateBeforeToday -> itemView.context.getString(R.string.tips_planned_date_format,
                        AppDateUtils.formatDateRelative(vaccination.doneAt
                            ?: vaccination.dateFrom ?: Date()))

                    else -> null
                }
                vaccinesBinding.date.setCompoundDrawablesWithIntrinsicBounds(dateDrawable, 0, 0, 0)
                vaccinesBinding.date.compoundDrawablePadding = ViewUtils.dpToPxInt(itemView.resources, 8)
                vaccinesBinding.date.setTextColor(ContextCompat.getColor(itemView.context, colorResId))

                vaccinesBinding.ivVaccineIcon.loadImage(vaccination.imageUrl)
                // The lock icon is at full opacity for pending vaccines and half opacity for done
                // ones.
                vaccinesBinding.ivVaccineLock.alpha = if (vaccination.doneAt == null) 1f else 0.5f

                // Every vaccine except the last gets a 12 dp bottom margin; with 3 vaccines,
                // indices 0 and 1 get it and index 2 does not.
                if (vaccineIndex < period.vaccines.size - 1) {
                    (vaccinesBinding.root.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                        0, 0, 0,
                        ViewUtils.dpToPxInt(itemView.resources, 12)
                    )
                    vaccinesBinding.root.requestLayout()
                }

                // Decided from the vaccine's index within its period and hasPro. The same result
                // both hides the lock icon and chooses the tap action.
                val isUnlocked: Boolean = ContentLockUtils.isUnlocked(3, vaccineIndex, hasPro)
                vaccinesBinding.ivVaccineLock.setVisible(!isUnlocked);

                vaccinesBinding.card.setOnClickListener {
                    // isUnlocked is captured at bind time, so a pro change reaches taps only
                    // through updateProStatus, which rebinds every row.
                    if (isUnlocked) listener.onVaccineClick(vaccination.id) else listener.onVaccineLock()
                }

                binding.vaccinesLayout.addView(vaccinesBinding.root, vaccineIndex)
            }
        }
    }
}
