/*
 * Shows the pro-account screen as a dialog fragment and links its generated view binding to
 * YouProPresenter through the MVP base class. openScreen creates the fragment, gives it a
 * transparent dialog style and shows it under a fixed tag. initViews logs a show event, fills two
 * text views with formatted strings that take emoji arguments, and sets the close and gift click
 * handlers. The gift layout is hidden at start, and updateGiftStatus, which the presenter calls,
 * keeps it hidden.
 */
package com.beldelor.hellobelly.view.general.pro.you

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentGeneralYouProBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment
import com.beldelor.hellobelly.view.general.pro.gift.GiftFragment

class YouProFragment: BottomMvpFragment<FragmentGeneralYouProBinding, IYouProView, YouProPresenter>(), IYouProView {

    companion object {

        private const val TAG = "you-pro-view"

        fun openScreen(fragmentManager: FragmentManager) {
            YouProFragment().apply {
                // The style has to be set before show, because DialogFragment reads it when it
                // builds its dialog.
                setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
                show(fragmentManager, TAG)
            }
        }

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGeneralYouProBinding
        get() = FragmentGeneralYouProBinding::inflate

    override val mvpView: YouProFragment
        get() = this

    /**
     * The key comes from the hash of the class's canonical name; the literal is hashed only when
     * canonicalName is null.
     */
    override val presenterCode: Int get() = YouProFragment::class.java.canonicalName?.hashCode()
            ?: "you_pro".hashCode()

    override fun initComponent(component: FragmentComponent) {
        component.injectYouProFragment(this)
    }

    override fun initViews(view: View) {
        Analytics.trackEvent("proscreen_show")
        binding.tvEatOrNot.text = getString(R.string.general_fragment_pro_version_text, "\uD83E\uDD18")
        binding.tvDailyTips.text = getString(R.string.general_gift_hello_belly_title, "\uD83C\uDF7C")

        binding.ivArrowClose.setOnClickListener {
            close()
        }

        binding.layoutGift.setVisible(false)
        binding.layoutGift.setOnClickListener {
            // Opens the gift screen through this fragment's child manager and then closes this
            // screen.
            GiftFragment.openScreen(childFragmentManager)
            close()
        }
    }

    override fun updateGiftStatus(isActive: Boolean) {
        // The gift banner stays hidden whatever the status is
        binding.layoutGift.setVisible(false)
    }

    override fun createPresenter(): YouProPresenter = YouProPresenter()

}
