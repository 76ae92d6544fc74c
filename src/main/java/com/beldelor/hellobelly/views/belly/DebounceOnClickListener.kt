/*
 * Drops clicks that arrive before the view's message queue runs the re-enable task posted by the
 * accepted click.
 */
package com.beldelor.hellobelly.views.belly

import android.view.View

abstract class DebounceOnClickListener : View.OnClickListener {

    companion object {
        /**
         * The flag lives in the companion, so every subclass instance shares it: a click on one
         * view blocks clicks on all others until it is reset.
         */
        private var enabled = true
        private val ENABLE_AGAIN: () -> Unit = { enabled = true }
    }

    override fun onClick(view: View) {
        if (enabled) {
            enabled = false
            view.post(ENABLE_AGAIN)
            doClick(view)
        }
    }

    abstract fun doClick(view: View)
}
