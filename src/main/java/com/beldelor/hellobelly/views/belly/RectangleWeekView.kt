/*
 * Frame layout that shows a week label in a single TextView and styles it by two flags, opened and
 * selected. Setting label rewrites the text, and setting either flag reapplies one of three
 * background and text-style pairs. The fields marked @State are saved and restored through
 * StateSaver, which hands them to RectangleWeekView$$StateSaver in this package.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.extensions.setTextStyle
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

class RectangleWeekView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * -1 marks a view that has no week assigned yet; the value is only stored and saved here.
     */
    @State
    var week: Int = -1
    @State
    private var isWeekSelected = false
    @State
    private var isOpened = false
    @State
    var rectangleTag: Long = -1L
    /**
     * The setter pushes every new value into the label view, including the value set during a
     * state restore.
     */
    @State
    var label: String? = null
        set(value) {
            field = value
            updateLabel()
        }
    // The label is the view's one child; the label text and the week styles are set on it.
    private var labelView: TextView? = TextView(context).also { addView(it) }

    private fun updateLabel() {
        if (labelView != null) {
            labelView!!.text = label
        }
    }

    fun isWeekSelected(): Boolean {
        return isWeekSelected
    }

    fun isOpened(): Boolean {
        return isOpened
    }

    fun setOpened(opened: Boolean) {
        isOpened = opened
        updateStyle()
    }

    fun setWeekSelected(weekSelected: Boolean) {
        isWeekSelected = weekSelected
        updateStyle()
    }

    fun setListener(listener: IRectangleSelectorListener) {
    }

    /**
     * A closed week gets the closed style whatever its selection; only an opened week tells
     * selected and not selected apart.
     */
    private fun updateStyle() {
        if (isOpened) {
            if (isWeekSelected) {
                labelView?.setBackgroundResource(R.drawable.belly_background_item_week_selected)
                labelView?.let { setTextStyle(it, R.style.BellyWeekItem_Active) }
            } else {
                labelView?.setBackgroundResource(R.drawable.belly_background_item_week_open)
                labelView?.let { setTextStyle(it, R.style.BellyWeekItem_NonActive) }
            }
        } else {
            labelView?.setBackgroundResource(R.drawable.belly_background_item_week_closed)
            labelView?.let { setTextStyle(it, R.style.BellyWeekItem_Closed) }
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = super.onSaveInstanceState()
        return StateSaver.saveInstanceState(this, state)
    }

    /**
     * Restoring calls setOpened and setWeekSelected, so the style is reapplied without a separate
     * call.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }
}
