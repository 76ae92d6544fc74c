/*
 * Shows a gift offer after a meditation and lets the user share it as text or as an Instagram
 * story image. newInstance stores the meditation id in the arguments, initArgs reads it back, and
 * createPresenter hands it to the presenter. Tapping the Instagram row pushes an event into the
 * presenter, and the view methods showInstaProgress, showInstaLink and updateGiftStatus drive the
 * progress dialog, the image download and the gift text. The gift link and description come from
 * preferences. One progress dialog, created in initViews and released in onDestroyView, is shared
 * by the Instagram path.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.databinding.FragmentBellyMeditationGiftBinding
import com.beldelor.hellobelly.extensions.appInstalledOrNot
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment
import com.evernote.android.state.State
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.FileOutputStream
import timber.log.Timber

class MeditationFinishGiftFragment : BottomMvpFragment<FragmentBellyMeditationGiftBinding,
    IMeditationFinishGiftView, MeditationFinishGiftPresenter>(), IMeditationFinishGiftView {

    lateinit var bellyDataRepository: BellyDataRepository

    /**
     * Set by initComponent; initViews and updateGiftStatus read it, so injection must happen first
     * or access throws.
     */
    lateinit var preferences: GeneralAppPreferences

    companion object {
        const val TAG = "meditation-finish-gift-pro-view"
        private const val EXTRA_MEDITATION = "extra::meditation_id"

        /**
         * Creating the fragment any other way leaves EXTRA_MEDITATION unset, and meditationId then
         * stays 0.
         */
        fun newInstance(meditationId: Long): MeditationFinishGiftFragment {
            val fragment = MeditationFinishGiftFragment()
            val args = Bundle()
            args.putLong(EXTRA_MEDITATION, meditationId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Kept across recreation by the StateSaver, so the id survives even if arguments are not read
     * again.
     */
    @State var meditationId : Long = 0

    /**
     * Null until updateGiftStatus(true) fills it; both share listeners ignore taps while it is
     * null or empty.
     */
    @State var giftLink : String? = null

    @State var giftDescription : String? = null

    private var progressDialog : AlertDialog? = null

    /**
     * Picasso holds a Target only weakly, so this strong reference keeps the anonymous Target
     * alive until its callbacks run.
     */
    private var instaTarget : Target? = null

    private val self = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyMeditationGiftBinding =
        FragmentBellyMeditationGiftBinding::inflate

    override fun initArgs(bundle: Bundle?) {
        // A null bundle leaves meditationId as it is; a missing key yields 0.
        bundle?.let {
            meditationId = it.getLong(EXTRA_MEDITATION, 0)
        }
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectMeditationFinishGiftFragment(this)
    }

    override fun initViews(view: View) {
        Analytics.trackEventWithParams("meditation_finish_gift_open",
            hashMapOf<String, Any?>("gift_links_limit" to preferences.getLinksLimit(),
                "gift_used_links" to preferences.getUsedLinks()))
        binding.run {
           tvGiftTitle.text = getString(R.string.general_gift_title, "\uD83D\uDE0D")
           // The used count comes first and the limit second, e.g. 2 used of 5 fills the format
           // with 2 then 5.
           tvFormatPassedUsers.text = getString(R.string.general_format_passes_used,
               preferences.getUsedLinks(),
                preferences.getLinksLimit())
           layoutShareGift.setOnClickListener {
               if (!giftLink.isNullOrEmpty()) {
                   Analytics.trackEvent("meditation_finish_gift_share_click")
                   // The shared text is the description, a newline, then the link.
                   ShareUtils.shareTextWithTitle(requireActivity(),
                       "$giftDescription\n$giftLink", getString(R.string.general_gift_title, "\uD83D\uDE0D"))
               }
           }
           layoutCardGift.setOnClickListener {
               if (!giftLink.isNullOrEmpty()) {
                   Analytics.trackEvent("meditation_finish_gift_share_click")
                   ShareUtils.shareTextWithTitle(requireActivity(),
                       "$giftDescription\n$giftLink", getString(R.string.general_gift_title, "\uD83D\uDE0D"))
               }
           }
           // The row is hidden when Instagram is not installed or the activity is already gone.
           layoutShareInstagram.setVisible(activity?.appInstalledOrNot("com.instagram.android") ?: false)
           layoutShareInstagram.setOnClickListener {
               Analytics.trackEventWithParam("meditation_share_click_instagram",
                   "id", meditationId)
               // The click carries no data; it only signals the presenter's fetchInstaLink stream.
               presenter.fetchInstaLink.onNext(Unit)
           }
        }

        // Until this runs, every progressDialog?. call is a no-op.
        progressDialog = DialogUtils.createProgressDialog(view.context)
    }

    override fun onDestroyView() {
        // Dismissing before nulling releases the dialog window; later callbacks then find null and
        // do nothing.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun showInstaLink(link: String) {
        if (Timber.treeCount() > 0) Timber.d("#card instagram link: $link")
        // The file is derived from the link, so a second tap on the same link reuses the saved
        // image without downloading.
        val file = DownloadUtils.getInstagramFile(requireContext(), link)
        if (file.exists()) { // to check local caching
            progressDialog?.hide()
            ShareUtils.shareToInstagramStory(requireActivity(),
                file, "https://share.example/")
        }else {
            Picasso.get()
                .load(link)
                .into(object : Target {
                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onBitmapFailed")
                        // On failure the dialog is only hidden and nothing is shared.
                        progressDialog?.hide()
                    }

                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onBitmapLoaded, file: ${file.absolutePath}")
                        progressDialog?.hide()
                        // Overwrites the cached file with a quality-100 JPEG; use closes the
                        // stream even if compress throws.
                        val fos = FileOutputStream(file)
                        fos.use { bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                        // If the fragment has been detached by now, nothing is shared, but the
                        // file stays cached for the next tap.
                        activity?.let { ShareUtils.shareToInstagramStory(it,
                            file, "https://share.example/") }
                    }

                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        progressDialog?.let {
                            // Guards against showing the dialog twice when showInstaProgress
                            // already opened it.
                            if (!it.isShowing) {
                                it.show()
                            }
                        }
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onPrepareLoad")
                    }
                }.also { instaTarget = it })
        }
    }

    override fun showInstaProgress(visible: Boolean) {
        if (visible) {
            progressDialog?.show()
        } else {
            progressDialog?.hide()
        }
    }

    override fun updateGiftStatus(hasGift: Boolean) {
        if (hasGift) {
            giftLink = preferences.getCurrentGiftLink()
            giftDescription = preferences.getCurrentGiftDescription()
        } else close()
    }

    override fun createPresenter(): MeditationFinishGiftPresenter {
        // meditationId is read once, here, so it must already hold the argument or restored value.
        return MeditationFinishGiftPresenter(meditationId)
    }

    override val presenterCode: Int get() {
        return 1780834238
    }

    override val mvpView: MeditationFinishGiftFragment get() {
        // The fragment itself serves as the view the presenter talks to.
        return self
    }

}
