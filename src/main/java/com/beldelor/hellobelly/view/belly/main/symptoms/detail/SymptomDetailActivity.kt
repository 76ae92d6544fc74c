/*
 * Shows one symptom item, picked by a numeric id from the launching extras, and styles the section
 * headers in its description. initArgs stores the id, which createPresenter hands to
 * SymptomDetailPresenter and presenterCode folds into a hash. The presenter then calls back into
 * showSymptom or showError. initViews loads the bold typeface that showSymptom needs, so it must
 * run before any symptom is shown.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms.detail

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.widget.Toast

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.databinding.ActivityBellySymptomDetailBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.CustomTypefaceSpan
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.evernote.android.state.State

class SymptomDetailActivity : MvpActivity<ActivityBellySymptomDetailBinding, ISymptomDetailView, SymptomDetailPresenter>(),
        ISymptomDetailView {
    /**
     * Kept across recreation by the state library, and stays 0 when no extras arrive.
     */
    @State
    var id: Long = 0

    private lateinit var typefaceBold: Typeface

    override val view: SymptomDetailActivity = this
    override val bindingInflater: (LayoutInflater) -> ActivityBellySymptomDetailBinding =
        ActivityBellySymptomDetailBinding::inflate

    /**
     * If the bundle is non-null but lacks the key, id becomes 1; a null bundle leaves id
     * unchanged.
     */
    override fun initArgs(extras: Bundle?) {
        extras?.let {
            id = it.getLong(EXTRA_ID, 1L)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectSymptomDetailActivity(this)
    }

    override fun initViews(savedState: Bundle?) {
        Analytics.trackEventWithParam("symptoms_item_open", "id", id)
        typefaceBold = Typeface.createFromAsset(resources.assets, getString(R.string.font_bold))

        binding.backButton.setOnClickListener {
            finishAfterTransition()
        }

        // The lambda given to bounceAnimation unchecks the toggle, so a tap plays the bounce but
        // leaves the toggle unchecked.
        binding.toggleCardLike.setOnClickListener {
            AnimationUtils.bounceAnimation(binding.toggleCardLike) {
                binding.toggleCardLike.isChecked = false
            }
        }

        binding.toggleCardDislike.setOnClickListener {
            AnimationUtils.bounceAnimation(binding.toggleCardDislike) {
                binding.toggleCardDislike.isChecked = false
            }
        }
    }

    override fun showError(text: String?) {
        // A null text, which the presenter sends on stream errors, falls back to a generic error
        // string.
        Toast.makeText(this, text ?: getString(R.string.general_error_response_no_status), Toast.LENGTH_SHORT).show()
    }

    override fun showSymptom(symptom: BellyHelpItem) {
        binding.titleText.text = symptom.title?.cleanText()
        binding.tvSymptomItemSubtitle.text = symptom.label?.cleanText()
        binding.tvSymptomItemSubtitle.setVisible(symptom.label?.isNotEmpty() == true)
        binding.toggleCardDislike.isChecked = symptom.disliked
        binding.toggleCardLike.isChecked = symptom.liked
        binding.ivSymptomWarning.setVisible(symptom.warning)

        val text = symptom.description?.cleanText()
        val spanBody = SpannableStringBuilder(text ?: "")
        val header1 = getString(R.string.belly_symptoms_header_1)
        val header2 = getString(R.string.belly_symptoms_header_2)
        val count = resources.getDimensionPixelSize(R.dimen.belly_symptom_header)
        // With no description the method returns here, so bodyText keeps whatever it showed
        // before.
        if (text.isNullOrEmpty()) {
            return
        }
        // Section headers inside the description are shown bold and larger
        var pos = text.indexOf(header1)
        // Only the first occurrence of each header is styled. For example, a header1 of length 8
        // found at index 20 gets spans over characters 20 to 28, end exclusive, sized to count
        // pixels.
        if (pos != -1) {
            spanBody.setSpan(CustomTypefaceSpan(typefaceBold), pos, pos + header1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spanBody.setSpan(AbsoluteSizeSpan(count), pos, pos + header1.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        // header2 is searched independently of header1, so either, both or neither may end up
        // styled.
        pos = text.indexOf(header2)
        if (pos != -1) {
            spanBody.setSpan(CustomTypefaceSpan(typefaceBold), pos, pos + header2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            spanBody.setSpan(AbsoluteSizeSpan(count), pos, pos + header2.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        binding.bodyText.text = spanBody
    }

    /**
     * Derived from id, so different symptoms use different strings; for example, id 42 hashes
     * "belly::symptom_42".
     */
    override val presenterCode: Int
        get() = "belly::symptom_$id".hashCode()

    /**
     * Reads id, so it yields the intended item only after initArgs has set it.
     */
    override fun createPresenter(): SymptomDetailPresenter {
        return SymptomDetailPresenter(id)
    }

    companion object {
        const val EXTRA_ID = "extra::symptom_id"
    }
}
