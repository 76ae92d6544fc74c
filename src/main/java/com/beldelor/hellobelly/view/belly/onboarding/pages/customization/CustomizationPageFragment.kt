/*
 * Runs the onboarding customization screen's animations. A looping tree frame animation plays, the
 * womb image bobs up and down, and the progress icon spins and pulses while a percentage counter
 * climbs. The presenter calls showProgress, showCurrentSection and endCustomization to drive it.
 * Each loop is two animators that start each other from onAnimationEnd. A cancel flag, set in
 * onAnimationCancel, stops that chaining. onStart clears the flags and the teardown callbacks
 * cancel everything. The flags and the last shown percentage are kept across state saves through
 * the generated StateSaver.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.repositories.BellyDataRepository
import com.beldelor.hellobelly.databinding.FragmentBellyOnboardingPageCustomizationBinding
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.evernote.android.state.State

import javax.inject.Inject

class CustomizationPageFragment : MvpFragment<FragmentBellyOnboardingPageCustomizationBinding, ICustomizationPageView,
        CustomizationPagePresenter>(), ICustomizationPageView {

    companion object {

        private const val ANIMATION_TREES_DURATION = 50

        fun newInstance(): CustomizationPageFragment {
            return CustomizationPageFragment()
        }

    }

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    @Inject
    lateinit var bellyDataRepository: BellyDataRepository

    /**
     * The last value written to the percentage text, used as the start of the next counting
     * animation. For example, showProgress(40) followed by showProgress(75) counts 40 to 75 rather
     * than 0 to 75.
     */
    @State
    var prevProgress = 0

    /**
     * The cancel flags exist because Animator.cancel() also calls onAnimationEnd. Without a flag,
     * a cancelled leg would start its partner and the loop would outlive onStop.
     */
    @State
    var isAnimationDownCancel = false

    @State
    var isAnimationEndCancel = false

    @State
    var isAnimationStartCancel = false

    @State
    var isAnimationUpCancel = false

    private var animationTreesDrawable: AnimationDrawable? = null
    private var animationUp: ObjectAnimator? = null
    private var animationDown: ObjectAnimator? = null
    private var animationStart: AnimatorSet? = null
    private var animationEnd: AnimatorSet? = null

    private var valueAnimator: ValueAnimator? = null

    /**
     * Holds the icon animators created by showCurrentSection so that the lifecycle callbacks can
     * cancel them. Entries are only ever added, never removed.
     */
    private val animators: ArrayList<ViewPropertyAnimator> = ArrayList()

    override val mvpView: CustomizationPageFragment
        get() = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyOnboardingPageCustomizationBinding
        get() = { inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean ->
            FragmentBellyOnboardingPageCustomizationBinding.inflate(inflater, viewGroup, attachToRoot) }

    override fun initComponent(component: FragmentComponent) {
        component.injectBellyCustomizationPageFragment(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        Analytics.trackEvent("onboarding_new_customization_open")
        animationTreesDrawable = AnimationUtils.createFrameAnimation(binding.root.context, AnimationUtils.frameIdsSet7, ANIMATION_TREES_DURATION)
        binding.ivTrees.setImageDrawable(animationTreesDrawable)

        // Posted so that y is read after layout has placed the view; read earlier, it could be 0.
        // If the laid-out y is 300, the image bobs between 300 and 500 at 1500 ms per leg.
        binding.ivWomanWomb.post {
            val translationY = binding.ivWomanWomb.y
            val translationYEnd = binding.ivWomanWomb.y + 200f

            // Moves from the lowered position back up, then hands off to animationDown. The two
            // legs ping-pong until a cancel sets their flag.
            animationUp = ObjectAnimator.ofFloat(binding.ivWomanWomb, "y", translationYEnd, translationY)
            animationUp?.interpolator = AccelerateDecelerateInterpolator()
            animationUp?.duration = 1500
            animationUp?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimationUpCancel) {
                        animationDown?.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimationUpCancel = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            animationDown = ObjectAnimator.ofFloat(binding.ivWomanWomb, "y", translationY, translationYEnd)
            animationDown?.interpolator = AccelerateDecelerateInterpolator()
            animationDown?.duration = 1500
            animationDown?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!isAnimationDownCancel) {
                        animationUp?.start()
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    isAnimationDownCancel = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            // The first pass starts with the downward leg. onStart's animationUp?.start() runs
            // before this posted block on first show, so it finds animationUp null and does
            // nothing.
            animationDown?.start()
        }

        // One spin with growth to 1.5x, followed by animationEnd, which reverses it. Together they
        // loop like the womb pair, but this loop only starts from showProgress(true).
        animationStart = AnimatorSet()
        animationStart?.interpolator = DecelerateInterpolator()
        animationStart?.playTogether(
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "rotation", 0f, 360f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleX", 1f, 1.5f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleY", 1f, 1.5f))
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

        animationEnd = AnimatorSet()
        animationEnd?.interpolator = AccelerateInterpolator()
        animationEnd?.playTogether(
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "rotation", 360f, 0f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleX", 1.5f, 1f),
                ObjectAnimator.ofFloat(binding.ivCustomizationProgress, "scaleY", 1.5f, 1f))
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

        // Counts the percentage over 1000 ms. Its start and end values are supplied on each call
        // to showProgress(Int).
        valueAnimator = ValueAnimator()
        valueAnimator?.duration = 1000
        valueAnimator?.addUpdateListener {
            // The animated value is parsed back through its string form, and a null value falls
            // back to 0. Each frame stores it in prevProgress, so a cancelled count leaves
            // prevProgress at the last value shown.
            val value = it?.animatedValue
            prevProgress = Integer.valueOf(value?.toString() ?: "0")
            binding.tvProgressCustomization.text = "$prevProgress%"
        }
    }

    /**
     * Clears all four flags so the loops can chain again after onStop cancelled them, or after
     * restored state brought back true flags. Only the womb bob and the trees restart here; the
     * progress-icon loop waits for showProgress(true).
     */
    override fun onStart() {
        super.onStart()
        isAnimationStartCancel = false
        isAnimationEndCancel = false
        isAnimationDownCancel = false
        isAnimationUpCancel = false
        animationUp?.start()
        animationTreesDrawable?.start()
    }

    /**
     * Cancelling here trips each leg's cancel flag, so no loop restarts itself while the fragment
     * is stopped.
     */
    override fun onStop() {
        animationTreesDrawable?.stop()
        animationUp?.cancel()
        animationDown?.cancel()
        animationStart?.cancel()
        animationEnd?.cancel()
        valueAnimator?.cancel()

        for (a in animators) {
            a.cancel()
        }
        super.onStop()
    }

    /**
     * Repeats the onStop teardown in full.
     */
    override fun onDestroy() {
        animationTreesDrawable?.stop()
        animationUp?.cancel()
        animationDown?.cancel()
        animationStart?.cancel()
        animationEnd?.cancel()
        valueAnimator?.cancel()

        for (a in animators) {
            a.cancel()
        }
        super.onDestroy()
    }

    /**
     * Repeats the same teardown once more when the fragment detaches.
     */
    override fun onDetach() {
        animationTreesDrawable?.stop()
        animationUp?.cancel()
        animationDown?.cancel()
        animationStart?.cancel()
        animationEnd?.cancel()
        valueAnimator?.cancel()

        for (a in animators) {
            a.cancel()
        }
        super.onDetach()
    }

    /**
     * Stops only the trees and the womb bob. The progress-icon loop, the counter and the section
     * icon animators keep running.
     */
    override fun onLowMemory() {
        animationTreesDrawable?.stop()
        animationUp?.cancel()
        animationDown?.cancel()
        super.onLowMemory()
    }

    override fun createPresenter(): CustomizationPagePresenter {
        return CustomizationPagePresenter()
    }

    override val presenterCode: Int
        get() = 341357113

    @SuppressLint("SetTextI18n")
    override fun showProgress(progress: Int) {
        valueAnimator?.setObjectValues(prevProgress, progress)
        valueAnimator?.start()
    }

    /**
     * true starts the icon pulse and resets the text to "0%". prevProgress is not reset, so the
     * next count still begins from the old value. false cancels both halves, which sets their
     * flags. The pulse keeps chaining only while isAnimationStartCancel is false, and only onStart
     * clears that flag.
     */
    override fun showProgress(show: Boolean) {
        if (show) {
            animationStart?.start()
            binding.tvProgressCustomization.text = "0%"
        } else {
            animationStart?.cancel()
            animationEnd?.cancel()
        }
    }

    /**
     * Sections 1–3 share the tips text and icon, and 4–9 each have their own. Any other value
     * leaves the "please wait" text and animates no icon. Each call with an icon appends another
     * animator to animators.
     */
    override fun showCurrentSection(section: Int) {
        var text = R.string.general_please_wait
        var icon: ImageView? = null
        when (section) {
            1, 2, 3 -> {
                text = R.string.belly_prepare_tips
                icon = binding.ivCustomizationTips
            }
            4 -> {
                text = R.string.belly_prepare_baby
                icon = binding.ivCustomizationWomb
            }
            5 -> {
                text = R.string.belly_prepare_yoga
                icon = binding.ivCustomizationYoga
            }
            6 -> {
                text = R.string.belly_prepare_calm
                icon = binding.ivCustomizationMeditations
            }
            7 -> {
                text = R.string.belly_prepare_eat
                icon = binding.ivCustomizationEats
            }
            8 -> {
                text = R.string.belly_prepare_symptoms
                icon = binding.ivCustomizationSymptoms
            }
            9 -> {
                text = R.string.belly_prepare_hospital_bag
                icon = binding.ivCustomizationChecklists
            }
        }
        binding.tvCustomizeContentInfo.text = getString(text)
        if (icon != null) {
            animators.add(AnimationUtils.showHideWithAlphaAnimation(icon, 300, true))
        }
    }

    /**
     * Waits 1100 ms, a little longer than the 1000 ms counter, before logging, stopping the icon
     * loop and moving the host to page 2. If the fragment has no activity by then, the page does
     * not change. A host that is not OnboardingActivity makes the cast throw.
     */
    override fun endCustomization() {
        binding.rootConstraintLayout.postDelayed({
            Analytics.trackEvent("onboarding_new_customization_finish")
            showProgress(false)
            (activity as OnboardingActivity?)?.changePage(2)
        }, 1100)
    }
}
