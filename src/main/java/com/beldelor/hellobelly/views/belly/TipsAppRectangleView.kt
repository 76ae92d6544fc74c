/*
 * Frame layout that carries an integer circleTag, -1 until set, through saved instance state. It
 * hands saving and restoring to StateSaver, which uses TipsAppRectangleView$$StateSaver.
 */
package com.beldelor.hellobelly.views.belly

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

class TipsAppRectangleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    @field:State
    var circleTag: Int = -1;

    fun setListener(listener: IRectangleSelectorListener) {
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = super.onSaveInstanceState()
        return StateSaver.saveInstanceState(this, state)
    }

    /**
     * StateSaver unwraps the Bundle and writes circleTag back before the superclass receives its
     * own state.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }
}
