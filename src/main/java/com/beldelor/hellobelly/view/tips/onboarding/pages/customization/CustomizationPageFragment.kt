/*
 * Runs the onboarding customization page: a progress image pulses in a loop, a percentage label
 * counts up, and a text line and icon show the section being prepared. The presenter drives it
 * through the view interface: showProgress(true) starts the pulse, showCurrentSection and
 * showProgress(Int) report each section, and endCustomization moves the host activity to page 2.
 * Every animator is built in initViews and cancelled in onStop and onDestroy, while the @State
 * fields keep the cancel flags and last percentage across saved state.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.customization

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.databinding.FragmentTipsOnboardingPageCustomizationBinding
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.evernote.android.state.State

class CustomizationPageFragment : MvpFragment<FragmentTipsOnboardingPageCustomizationBinding, ICustomizationPageView, CustomizationPagePresenter>(), ICustomizationPageView {
    /**
     * Holds each icon animator started by showCurrentSection so that onStop and onDestroy can
     * cancel it.
     */
    private val animators: MutableList<ViewPropertyAnimator> = ArrayList()
    private var animationStart: AnimatorSet? = null
    private var animationEnd: AnimatorSet? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Set when the grow leg is cancelled; Android calls onAnimationEnd right after
     * onAnimationCancel, and this flag stops that end callback from restarting the loop.
     */
    @State
    var isAnimationStartCancel = false
    /**
     * Same role for the shrink leg, guarding the restart of animationStart.
     */
    @State
    var isAnimationEndCancel = false
    /**
     * Last percentage written to the label; the next showProgress(Int) counts up from it.
     */
    @State
    var prevProgress = 0

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsOnboardingPageCustomizationBinding =
        FragmentTipsOnboardingPageCustomizationBinding::inflate

    override val presenterCode: Int
        get() = -931095053
    override val mvpView: CustomizationPageFragment = this
    override fun initComponent(component: FragmentComponent) {
        component.injectCustomizationPageFragment(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        Analytics.trackEvent("tips_app_onboarding_customization_open")
        // Grow leg: over 1500 ms the image turns from 0 to 360 degrees and scales from 1 to 1.5
        // while decelerating; its end starts animationEnd, whose end starts this set again, giving
        // an endless pulse.
        animationStart = AnimatorSet().apply {
            interpolator = DecelerateInterpolator()
        }
        animationStart?.playTogether(
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleY", 1f, 1.5f)
        )
        animationStart?.duration = 1500
        animationStart?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isAnimationStartCancel) {
                    animationEnd?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimationStartCancel = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Shrink leg, the mirror of animationStart: 360 to 0 degrees and 1.5 to 1 scale over 1500
        // ms, accelerating.
        animationEnd = AnimatorSet().apply {
            interpolator = AccelerateInterpolator()
        }
        animationEnd?.playTogether(
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "rotation", 360f, 0f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleX", 1.5f, 1f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleY", 1.5f, 1f)
        )
        animationEnd?.duration = 1500
        animationEnd?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if (!isAnimationEndCancel) {
                    animationStart?.start()
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isAnimationEndCancel = true
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        // Counts the label between two integers over 1000 ms; the range is set on each
        // showProgress(Int) call.
        valueAnimator = ValueAnimator().apply {
            duration = 1000
        }
        valueAnimator?.addUpdateListener { animator ->
            prevProgress = (animator.animatedValue)?.toString()?.toInt() ?: 0
            binding.tvProgressCustomization.text = "$prevProgress%"
        }
    }

    override fun onDestroy() {
        animators.forEach { it.cancel() }
        animationStart?.cancel()
        animationEnd?.cancel()
        valueAnimator?.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // The cancels in onStop set both flags; clearing them here lets a later showProgress(true)
        // run the full loop again.
        isAnimationEndCancel = false
        isAnimationStartCancel = false
    }

    override fun onStop() {
        animators.forEach { it.cancel() }
        animationStart?.cancel()
        animationEnd?.cancel()
        valueAnimator?.cancel()
        super.onStop()
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            // prevProgress is not reset here, so the next count still starts from its stored
            // value.
            animationStart?.start()
            binding.tvProgressCustomization.text = "0%"
        } else {
            // Cancelling both legs sets both flags, so neither leg restarts the other.
            animationStart?.cancel()
            animationEnd?.cancel()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showProgress(progress: Int) {
        // Animates from the last shown value to the new one, for example from 39 to 59 after
        // section 3.
        valueAnimator?.setObjectValues(prevProgress, progress)
        valueAnimator?.start()
    }

    override fun endCustomization() {
        // The 1100 ms wait outlasts the 1000 ms count animation, so the final percentage is shown
        // before the loop stops and page 2 opens; a null activity skips the page change.
        binding.layoutCustomization.postDelayed({
            showProgress(false)
            (activity as OnboardingActivity?)?.changePage(2)
        }, 1100L)
    }

    override fun showCurrentSection(section: Int) {
        val textResId: Int
        val image: ImageView?
        when (section) {
            // Sections 1 and 2 share the tips text and icon; any other number shows the wait text
            // with no icon.
            1, 2 -> {
                textResId = R.string.tips_prepare_tips
                image = binding.ivCustomizationTips
            }
            3 -> {
                textResId = R.string.tips_prepare_recipes
                image = binding.ivCustomizationRecipes
            }
            4 -> {
                textResId = R.string.tips_prepare_sounds
                image = binding.ivCustomizationSounds
            }
            5 -> {
                textResId = R.string.tips_prepare_vaccination
                image = binding.ivCustomizationVaccine
            }
            else -> {
                textResId = R.string.please_wait
                image = null
            }
        }
        binding.tvCustomizeContentInfo.text = getString(textResId)
        image?.let {
            animators.add(AnimationUtils.showHideWithAlphaAnimation(it, 300, true))
        }
    }

    override fun createPresenter(): CustomizationPagePresenter {
        return CustomizationPagePresenter()
    }

    companion object {
        fun newInstance(): CustomizationPageFragment {
            return CustomizationPageFragment()
        }
    }
}
