/*
 * Bottom dialog that invites the user to share a gift link, driven by GiftPresenter through the
 * IGiftView contract. On view setup it logs the used and limit link counts from preferences, shows
 * them in a counter, and puts a frame animation in the image view. The animation starts in
 * onResume and is stopped in onPause and onDestroy. The presenter calls updateGiftStatus, which
 * either copies the current link and description from preferences into state fields or closes the
 * dialog. Tapping either of two layouts shares the description and link, but only once a non-empty
 * link is stored.
 */
package com.beldelor.hellobelly.view.general.pro.gift

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentGeneralGiftProBinding
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment
import com.evernote.android.state.State
import javax.inject.Inject

class GiftFragment : BottomMvpFragment<FragmentGeneralGiftProBinding, IGiftView, GiftPresenter>(), IGiftView {

    companion object {

        private const val ANIMATION: Int = 50

        private const val TAG: String = "gift-pro-view"

        /**
         * Does nothing when fragmentManager is null; otherwise it shows a new instance with the
         * transparent dialog style under TAG.
         */
        fun openScreen(fragmentManager: FragmentManager?) {
            fragmentManager?.let {
                val dialog = GiftFragment()
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
                dialog.show(it, TAG)
            }
        }
    }

    private var animationDrawable: AnimationDrawable? = null

    @State
    var giftLink: String? = null

    @State
    var giftDescription: String? = null

    @Inject
    lateinit var preferences: GeneralAppPreferences


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentGeneralGiftProBinding =
        FragmentGeneralGiftProBinding::inflate

    override val mvpView: GiftFragment = this

    override fun createPresenter(): GiftPresenter = GiftPresenter()

    /**
     * Built only from the class name, so every instance maps to the same key; the fallback keeps
     * the key non-null when canonicalName returns null.
     */
    override val presenterCode: Int get() = (GiftFragment::class.java.canonicalName ?: "gift").hashCode()

    override fun initComponent(component: FragmentComponent) {
        component.injectGiftFragment(this)
    }

    override fun initViews(view: View) {
        // The used and limit values are read straight from preferences when the dialog opens, not
        // taken from the presenter.
        val analyticParams = HashMap<String, Any?>().apply {
            put("gift_links_limit", preferences.getLinksLimit())
            put("gift_used_links", preferences.getUsedLinks())
        }

        Analytics.trackEventWithParams("gift_open", analyticParams)

        // гифка
        animationDrawable = AnimationUtils.createFrameAnimation(view.context, AnimationUtils.frameIdsSet3, ANIMATION)

        binding.tvGiftTitle.text =
            getString(R.string.general_gift_title, "\uD83D\uDE0D")

        // сколько пригласил друзей
        binding.tvFormatPassedUsers.text =
            getString(
                R.string.general_format_passes_used,
                preferences.getUsedLinks(),
                preferences.getLinksLimit()
            )

        binding.ivWomans.setImageDrawable(animationDrawable)

        // листнер кликов
        binding.layoutShareGift.setOnClickListener {
            val gift = giftLink
            if (gift != null && gift.isNotEmpty()) {
                Analytics.trackEvent("gift_share_click")
                val shareMessage = "$giftDescription\n$giftLink"
                val title = getString(R.string.general_gift_title,
                    "\uD83D\uDE0D")
                ShareUtils.shareTextWithTitle(requireActivity(), shareMessage, title)
            }
        }

        // Shares exactly as the share layout above does and sends the same analytics event name.
        binding.layoutCardGift.setOnClickListener {
            val gift = giftLink
            if (gift != null && gift.isNotEmpty()) {
                Analytics.trackEvent("gift_share_click")
                val shareMessage = "$giftDescription\n$giftLink"
                val title = getString(R.string.general_gift_title,
                    "\uD83D\uDE0D")
                ShareUtils.shareTextWithTitle(requireActivity(), shareMessage, title)
            }
        }

    }

    override fun onDestroy() {
        animationDrawable?.stop()
        super.onDestroy()
    }

    override fun onPause() {
        animationDrawable?.stop()
        super.onPause()
    }

    /**
     * Paired with onPause so the frame animation runs only while the dialog is resumed;
     * animationDrawable is null before initViews, which is why ?. calls are used.
     */
    override fun onResume() {
        super.onResume()
        animationDrawable?.start()
    }

    /**
     * hasGift is the result of the presenter's canShareGiftLink check. True reloads the link and
     * description from preferences rather than from this call; false dismisses the dialog.
     */
    override fun updateGiftStatus(hasGift: Boolean) {
        if (hasGift) {
            giftLink = preferences.getCurrentGiftLink()
            giftDescription = preferences.getCurrentGiftDescription()
        } else {
            close()
        }
    }
}
