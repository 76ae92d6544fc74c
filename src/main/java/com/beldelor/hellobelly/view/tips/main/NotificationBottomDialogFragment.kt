/*
 * Shows a bottom dialog that invites the user to allow notifications. showNotificationDialog
 * builds the fragment with a transparent dialog style and shows it under a fixed tag. onAttach
 * takes the host as INotificationsListener if it implements that interface. initViews then fills
 * the texts, wires the three controls and records in preferences that the dialog was shown. Only
 * the allow button reaches the listener; the other two controls just close the dialog.
 */
package com.beldelor.hellobelly.view.tips.main

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.BottomTipsDialogNotificationsBinding
import com.beldelor.hellobelly.view.base.BaseBottomDialogFragment
import javax.inject.Inject
import timber.log.Timber

class NotificationBottomDialogFragment : BaseBottomDialogFragment<BottomTipsDialogNotificationsBinding>() {

    companion object {

        /**
         * Tag under which the dialog is added to the activity's fragment manager.
         */
        private const val TAG = "dialog-notification"

        fun showNotificationDialog(activity: FragmentActivity) {
            NotificationBottomDialogFragment().apply {
                setStyle(DialogFragment.STYLE_NORMAL, R.style.TipsTransparentDialog)
            }.show(activity.supportFragmentManager, TAG)
        }
    }

    interface INotificationsListener {
        fun onAllowNotifications()
    }

    @Inject lateinit var preferences: TipsAppPreferences
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> BottomTipsDialogNotificationsBinding =
            BottomTipsDialogNotificationsBinding::inflate

    /**
     * Stays null when the host context does not implement INotificationsListener, in which case
     * the allow button only closes the dialog.
     */
    private var listener: INotificationsListener? = null

    override fun initComponent(component: FragmentComponent) {
        component.injectNotificationBottomDialogFragment(this)
    }

    override fun initViews(view: View) {
        binding.tvNotificationDescription.text =
                getString(R.string.tips_bottom_dialog_notification_text, "\ud83d\udc76")
        binding.tvButtonAllow.text = getString(R.string.tips_bottom_dialog_notification_button_allow, "\ud83c\udf7f")

        binding.tvButtonAllow.setOnClickListener {
            listener?.onAllowNotifications()
            close()
        }
        binding.tvNotNow.setOnClickListener { close() }
        binding.clArrow.setOnClickListener { close() }

        // Set as soon as the views are built, whether or not the user allows anything.
        preferences.isNotificationDialogShown = true
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as? INotificationsListener
        } catch (e: Exception) {
            if (Timber.treeCount() > 0) Timber.e(e, "#notification cannot attach listener")
        }
    }

}
