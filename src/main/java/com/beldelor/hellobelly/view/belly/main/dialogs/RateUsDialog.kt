/*
 * Builds a custom rate-us AlertDialog once, in the constructor, and routes its taps to a callback.
 * Each of the three tap targets logs its own analytics event, calls the matching callback method,
 * then dismisses the dialog. Cancelling by back or an outside touch calls onRateCloseClick without
 * an event; show logs an event before displaying.
 */
package com.beldelor.hellobelly.view.belly.main.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.utils.analytics.Analytics

@SuppressLint("InflateParams")
class RateUsDialog(private val dialogCallback: IRateUsDialogCallback, context: Context) {

    private val alertDialog: AlertDialog

    init {
        // It is inflated with a null root because the dialog supplies the parent, which is why the
        // lint warning is suppressed.
        val view = LayoutInflater.from(context).inflate(R.layout.belly_dialog_view_rate_us, null)

        // With the safe calls, a layout lacking one of these ids just skips that label or
        // listener.
        view.findViewById<TextView>(R.id.tv_rate_us_no)
            ?.text = context.getString(R.string.general_rate_us_dialog_button_no, "\uD83D\uDE29")

        view.findViewById<TextView>(R.id.tv_rate_us_yes)
            ?.text = context.getString(R.string.general_rate_us_dialog_button_yes, "\u2764\uFE0F")

        val builder = AlertDialog.Builder(context)
        with(builder) {
            setView(view)
            // Dismissing through the buttons does not trigger this cancel listener, so a close is
            // reported only once.
            setOnCancelListener {
                dialogCallback.onRateCloseClick()
            }
        }
        // The dialog must exist before the listeners below, which dismiss it.
        alertDialog = builder.create()
        alertDialog.window?.setBackgroundDrawableResource(R.drawable.belly_background_dialog_rate_us)

        view.findViewById<View>(R.id.layout_rate_us_no)?.setOnClickListener {
            Analytics.trackEvent("rateus_no_click")
            dialogCallback.onRateNoClick()
            alertDialog.dismiss()
        }
        view.findViewById<View>(R.id.layout_rate_us_yes)?.setOnClickListener {
            Analytics.trackEvent("rateus_yes_click")
            dialogCallback.onRateYesClick()
            alertDialog.dismiss()
        }
        view.findViewById<View>(R.id.iv_close)?.setOnClickListener {
            Analytics.trackEvent("rateus_close_click")
            dialogCallback.onRateCloseClick()
            alertDialog.dismiss()
        }
    }

    fun dismiss() {
        alertDialog.dismiss()
    }

    interface IRateUsDialogCallback {
        fun onRateYesClick()
        fun onRateNoClick()
        fun onRateCloseClick()
    }

    fun show() {
        Analytics.trackEvent("rateus_show")
        alertDialog.show()
    }
}
