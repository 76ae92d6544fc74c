/*
 * Shows the yoga lessons screen as a pager with one page per trimester and three tab labels above
 * it. initViews works out the last open trimester from the stored week number, styles the labels
 * and places the pager on that trimester. After that, page changes call back into
 * updateTrimestersViews so the labels follow swipes. Tapping a label either moves the pager or,
 * for a trimester past the last open one, shows a bottom dialog instead. The presenter drives the
 * loading, error and retry states through the view methods and can change the open range with
 * updateOpenTrimester, which keeps the field, the adapter and the pager in step.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyYogaLessonsBinding
import com.beldelor.hellobelly.extensions.setTextStyle
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.CustomTypefaceSpan
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.NoRushBottomDialogFragment
import com.evernote.android.state.State
import timber.log.Timber
import java.util.Locale
import javax.inject.Inject

class YogaLessonsFragment :
    MvpFragment<FragmentBellyYogaLessonsBinding, IYogaLessonsView, YogaLessonsPresenter>(),
    IYogaLessonsView,
    View.OnClickListener {

    @State
    var lastOpenTrimester = 1

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    private lateinit var pagerAdapter: TrimesterAdapter

    private val view = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyYogaLessonsBinding
        get() = FragmentBellyYogaLessonsBinding::inflate

    /**
     * Builds one line from two strings joined by a space: the first in the regular font, the
     * second bold, pink and clickable. For example, with text1 of length 10 and text2 of length 5,
     * the regular span covers 0 to 10, the space sits at index 10, and the styled spans cover 11
     * to 16, which is the full string length.
     */
    private fun initPartnerLink() {

        // The partner link is shown only for the Russian locale
        if (Locale.getDefault().language != "ru") {
            binding.tvPartnership.setVisible(false)
            return
        }

        val text1 = getString(R.string.belly_yoga_partnership_1)
        val text2 = getString(R.string.belly_yoga_partnership_2)
        val clickableSpan = object : ClickableSpan() {

            override fun onClick(widget: View) {
                // Opens the link with any activity that can view the URL; startActivity throws
                // ActivityNotFoundException if no such activity exists.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MOTHERHOOD_PRACTICE_URL)))
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Removes the underline that the default ClickableSpan drawing adds.
                ds.isUnderlineText = false
            }
        }
        // Both typefaces are loaded from assets on each call, with their file names read from
        // string resources.
        val regularTypeface = Typeface.createFromAsset(
            binding.tvPartnership.context.assets,
            getString(R.string.font_regular)
        )
        val boldTypeface = Typeface.createFromAsset(
            binding.tvPartnership.context.assets,
            getString(R.string.font_bold)
        )
        val text = SpannableStringBuilder(text1 + " " + text2)
        text.setSpan(
            CustomTypefaceSpan(regularTypeface),
            0,
            text1.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        text.setSpan(
            CustomTypefaceSpan(boldTypeface),
            text1.length + 1,
            text1.length + 1 + text2.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        text.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    binding.tvPartnership.context,
                    R.color.belly_pink1
                )
            ),
            text1.length + 1,
            text1.length + 1 + text2.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        text.setSpan(
            clickableSpan,
            text1.length + 1,
            text1.length + 1 + text2.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        binding.tvPartnership.text = text
        // Without LinkMovementMethod the ClickableSpan gets no taps and the text only looks like a
        // link.
        binding.tvPartnership.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPartnership.visibility = View.VISIBLE
    }

    /**
     * Styles the three labels: the active one as selected, any other at or below lastOpenTrimester
     * as open, and any above it as closed, so trimester 1 is never closed. For example, with
     * lastOpenTrimester 2 and active 1, label 1 is selected, label 2 is open and label 3 is
     * closed. It reads the field, so lastOpenTrimester must be set before this is called.
     */
    private fun updateTrimestersViews(activeTrimester: Int) {
        // Skips building the log string when no logging tree is planted.
        if (Timber.treeCount() > 0) {
            Timber.d("#yoga updateTrimestersViews activeTrimester: $activeTrimester")
        }

        val trimester1Drawable =
            if (activeTrimester == 1) R.drawable.belly_background_item_week_selected
            else R.drawable.belly_background_item_week_open
        val trimester2Drawable =
            if (activeTrimester == 2) R.drawable.belly_background_item_week_selected
            else if (lastOpenTrimester >= 2) R.drawable.belly_background_item_week_open
            else R.drawable.belly_background_item_week_closed
        val trimester3Drawable =
            if (activeTrimester == 3) R.drawable.belly_background_item_week_selected
            else if (lastOpenTrimester >= 3) R.drawable.belly_background_item_week_open
            else R.drawable.belly_background_item_week_closed

        val trimester1TextStyle =
            if (activeTrimester == 1) R.style.BellyTrimesterItem_Active
            else R.style.BellyTrimesterItem_NonActive
        val trimester2TextStyle =
            if (activeTrimester == 2) R.style.BellyTrimesterItem_Active
            else if (lastOpenTrimester >= 2) R.style.BellyTrimesterItem_NonActive
            else R.style.BellyTrimesterItem_Closed
        val trimester3TextStyle =
            if (activeTrimester == 3) R.style.BellyTrimesterItem_Active
            else if (lastOpenTrimester >= 3) R.style.BellyTrimesterItem_NonActive
            else R.style.BellyTrimesterItem_Closed

        binding.tvTrimester1.setBackgroundResource(trimester1Drawable)
        binding.tvTrimester1.setTextStyle(trimester1TextStyle)

        binding.tvTrimester2.setBackgroundResource(trimester2Drawable)
        binding.tvTrimester2.setTextStyle(trimester2TextStyle)

        binding.tvTrimester3.setBackgroundResource(trimester3Drawable)
        binding.tvTrimester3.setTextStyle(trimester3TextStyle)
    }

    override val mvpView: YogaLessonsFragment get() {
        return view
    }

    override fun createPresenter(): YogaLessonsPresenter {
        return YogaLessonsPresenter()
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectYogaLessonsFragment(this)
    }

    override val presenterCode: Int get() {
        return 1657742338
    }

    /**
     * lastOpenTrimester must be read before the labels are styled and the adapter is built, since
     * both take it as input. The labels are styled directly here because the page callback is
     * registered only after the first setCurrentItem.
     */
    override fun initViews() {
        (activity as MainActivity?)?.updateTitle(R.string.belly_nav_item_mommy_yoga)
        // Maps the stored last week number to a trimester; for example, if this gives 2,
        // trimesters 1 and 2 are open.
        lastOpenTrimester = AppDateUtils.getTrimester(preferencesBelly.getLastWeekNumber())

        initPartnerLink()

        Analytics.trackEvent("yoga_lessons_open")

        binding.tvTrimester1.text = getString(R.string.belly_trimester_format, 1)
        binding.tvTrimester2.text = getString(R.string.belly_trimester_format, 2)
        binding.tvTrimester3.text = getString(R.string.belly_trimester_format, 3)
        binding.tvTrimester1.setOnClickListener(this)
        binding.tvTrimester2.setOnClickListener(this)
        binding.tvTrimester3.setOnClickListener(this)
        updateTrimestersViews(lastOpenTrimester)

        pagerAdapter = TrimesterAdapter(
            fragment = this,
            openedTrimester = lastOpenTrimester
        )
        binding.vpTrimesters.apply {
            adapter = pagerAdapter
            // Keeps one page on each side of the current one built while it is off screen.
            offscreenPageLimit = 1
            // Pager positions start at zero and trimesters at one, so trimester 2 is page 1; no
            // animation is used for the first placement.
            setCurrentItem(lastOpenTrimester - 1, false)
            registerOnPageChangeCallback(pageChangeCallback)
        }

        // Pushes a Unit into the presenter's fetchAction to request the lessons again.
        binding.ivRetry.setOnClickListener { presenter.fetchAction.onNext(Unit) }
    }

    /**
     * Converts the selected position back to a trimester number so the labels follow both swipes
     * and setCurrentItem calls. It also re-expands the app bar so the labels are visible on the
     * new page.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            updateTrimestersViews(position + 1)
            binding.appBarYogaLessons.setExpanded(true)
        }
    }

    /**
     * A tap on a label past lastOpenTrimester shows the no-rush dialog for that trimester instead
     * of moving the pager. A tap at or below it scrolls there with animation, and the page
     * callback then restyles the labels. For example, with lastOpenTrimester 2, tapping label 3
     * shows the dialog.
     */
    override fun onClick(view: View?) {
        // The trimester number is stored in the view's tag
        val selectedTrimester = view?.tag.toString().toInt()

        if (selectedTrimester > lastOpenTrimester) {
            val fragment: DialogFragment = NoRushBottomDialogFragment.newInstance(selectedTrimester, false)
            fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
            // Shown through the child fragment manager, so the dialog is tied to this fragment's
            // lifecycle.
            fragment.show(childFragmentManager, "no-rush")
        } else {
            if (Timber.treeCount() > 0) {
                Timber.d("#yoga onTrimesterSelected trimester: $selectedTrimester")
            }

            binding.vpTrimesters.setCurrentItem(selectedTrimester - 1, true)
        }
    }

    override fun onDestroyView() {
        // Unregistered before the view is torn down, because the callback touches the binding and
        // must not outlive the view.
        binding.vpTrimesters.unregisterOnPageChangeCallback(pageChangeCallback)

        super.onDestroyView()
    }

    /**
     * Hides retry while the progress bar is shown.
     */
    override fun showLoading() {
        binding.ivRetry.setVisible(false)
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showLessons() {
        binding.ivRetry.setVisible(false)
        binding.progressBar.setVisible(false)
    }

    override fun showError(message: String?) {
        binding.ivRetry.setVisible(true)
        binding.progressBar.setVisible(false)

        // A null message falls back to a generic error string.
        val errorMessage = message ?: getString(R.string.general_error_response_no_status)
        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
    }

    /**
     * The field is updated first so that the page callback fired by setCurrentItem styles the
     * labels against the new value. The adapter is told as well so its pages reflect the new open
     * range.
     */
    override fun updateOpenTrimester(trimester: Int) {
        lastOpenTrimester = trimester
        pagerAdapter.updateOpenedTrimesters(trimester)
        binding.vpTrimesters.setCurrentItem(trimester - 1, true)
    }

    companion object {

        private const val MOTHERHOOD_PRACTICE_URL = "http://yoga-partner.example"

        /**
         * Creates the fragment with an empty argument bundle.
         */
        fun newInstance() = YogaLessonsFragment().apply {
            arguments = Bundle()
        }
    }
}
