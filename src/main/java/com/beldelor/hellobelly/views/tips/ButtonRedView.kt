/*
 * Inflates a red button layout into itself and passes clicks on it to an optional listener. The
 * title and text properties push their values into the inflated text views, and StateSaver saves
 * and restores both with the view's state.
 */
package com.beldelor.hellobelly.views.tips

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.extensions.setVisible
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver

class ButtonRedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var titleView: TextView? = null
    private var textView: TextView? = null

    private fun initViews() {

        // With this as parent and attachToRoot true, the returned root is the view itself, so the
        // lookups below search the inflated children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.tips_view_button_red, this, true)

        this.titleView = rootView.findViewById(R.id.tv_button_title)
        this.textView = rootView.findViewById(R.id.tv_button_text)

        rootView.findViewById<View>(R.id.button_red)?.apply {
            setOnClickListener { view ->
                this@ButtonRedView.apply {
                    // A click with no listener set does nothing.
                    listener?.onButtonRedClicked()
                }
            }
        }
    }

    interface IButtonRedListener {
        fun onButtonRedClicked()
    }

    private var listener: IButtonRedListener? = null

    fun setListener(listener: IButtonRedListener) {
        this.listener = listener
    }

    @State
    var title: String? = null
        set(value) {
            field = value
            titleView?.text = field
        }

    @State
    var text: String? = null
        set(value) {
            field = value
            textView?.text = field
            // Null or empty text hides the text view: "" hides it, while "Tip" shows it.
            textView?.setVisible(!field.isNullOrEmpty())
        }

    override fun onSaveInstanceState(): Parcelable {
        // Wraps the parent state so the @State fields travel with it; restore unwraps them before
        // the parent sees its own state.
        return StateSaver.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(StateSaver.restoreInstanceState(this, state))
    }

    /**
     * Runs after the property initializers, so the initial nulls go straight to the backing fields
     * without calling the setters.
     */
    init {
        initViews()
    }
}
