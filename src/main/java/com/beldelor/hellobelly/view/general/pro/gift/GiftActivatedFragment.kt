/*
 * Bottom dialog confirming that a gift was activated. On view setup it records an analytics event,
 * fills the finish text from a format string with a fixed escaped character argument, and closes
 * itself when the close arrow is tapped.
 */
package com.beldelor.hellobelly.view.general.pro.gift

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.FragmentGeneralGiftActivatedBinding
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseBottomDialogFragment

class GiftActivatedFragment : BaseBottomDialogFragment<FragmentGeneralGiftActivatedBinding>() {

    companion object {
        const val TAG = "gift-activated"
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGeneralGiftActivatedBinding =
        FragmentGeneralGiftActivatedBinding::inflate

    override fun initViews(view: View) {
        // analytics
        Analytics.trackEvent("gift_activated_open")

        binding.tvGiftActivatedFinishText.text = getString(R.string.general_gift_activated_enjoy,
            "\uD83D\uDE0D")

        // close() comes from the base dialog, and the arrow is the only close trigger set up in
        // this code.
        binding.ivArrowClose.setOnClickListener {
            close()
        }
    }
}
