/*
 * Gates a piece of locked content behind either a rewarded ad or a subscription, then opens that
 * content. Content type, id, week and source screen are read in initArgs and kept in @State
 * fields. initViews builds ad request parameters from the saved week and creates an AdViewModel
 * whose event stream drives analytics and closing. When the ad closes after being shown with a
 * reward, an Unlock expiring one day later is saved and the content screen opens. The subscribe
 * path opens a paywall for a result, and a successful result makes onResume open the content.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewPropertyAnimator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.ActivityGeneralUnlockContentBinding
import com.beldelor.hellobelly.extensions.showHideWithAlphaAnimation
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.BaseActivity
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.evernote.android.state.State
import org.joda.time.LocalDateTime
import ru.privitro.external.admanager.AdManager
import ru.privitro.external.admanager.createAdManager
import timber.log.Timber
import javax.inject.Inject

/**
 * The activity itself is handed to AdViewModel, and rewardedVideoShowed is the IUnlockViewCallback
 * hook that marks the reward as earned.
 */
class UnlockContentActivity : BaseActivity<ActivityGeneralUnlockContentBinding>(), IUnlockViewCallback {

    @Inject
    lateinit var preferencesBelly: BellyAppPreferences

    /**
     * Created in initViews, so touching it earlier throws an uninitialized-property error.
     */
    internal lateinit var viewModel: AdViewModel

    /**
     * Built on first access, which happens in initViews on the main thread, so the unsynchronized
     * lazy mode suffices; the set passed holds this activity's class.
     */
    private val adManager by lazy(LazyThreadSafetyMode.NONE) {
        application.createAdManager(true, setOf(this::class.java))
    }
    /**
     * Must be assigned before viewModel is built, because AdViewModel receives it.
     */
    private lateinit var params: AdManager.RequestParameters

    @State
    var fromScreen: String? = null
    @State
    var contentType: Int? = null
    @State
    var contentId: Long = 0
    @State
    var week: Int = 0

    private var animationDrawable: AnimationDrawable? = null
    private var buttonsAnimator: ViewPropertyAnimator? = null
    private var waitAnimator: ViewPropertyAnimator? = null

    private var exitDialog: AlertDialog? = null

    /**
     * hasPurchase is set in onActivityResult and read in onResume; hasReward and isShowed must
     * both be true at AdClosed for the content to unlock.
     */
    private var hasPurchase = false
    private var hasReward = false
    private var isShowed = false

    companion object {

        private const val EXTRA_FROM_SCREEN = "extra::from_screen"
        private const val EXTRA_CONTENT_TYPE = "extra::content_type"
        private const val EXTRA_CONTENT_ID = "extra::content_id"
        private const val EXTRA_CONTENT_WEEK = "extra::content_week"

        /**
         * Key under which the purchase id is read from the paywall's result Intent.
         */
        const val EXTRA_PURCHASE_ID = "extra::purchase_id"

        /**
         * Week boundaries for getTrimester: weeks 14 to 27 map to SECOND and week 28 on maps to
         * THIRD.
         */
        private const val SECOND_TRIMESTER = 14
        private const val THIRD_TRIMESTER = 28
        private const val ANIMATION = 50

        private const val UNLOCK_DAYS = 1
        /**
         * Matched in onActivityResult to recognise the paywall's result.
         */
        private const val REQUEST_CODE = 2021

        /**
         * Variant for content addressed by id; no week extra is put, so week reads back as 0.
         */
        fun openScreen(
            context: Context,
            fromScreen: String?,
            contentType: Int,
            contentId: Long? = null
        ) =
            context.startActivity(
                Intent(context, UnlockContentActivity::class.java)
                    .putExtra(EXTRA_FROM_SCREEN, fromScreen)
                    .putExtra(EXTRA_CONTENT_TYPE, contentType)
                    .putExtra(EXTRA_CONTENT_ID, contentId)
            )

        /**
         * Variant for content addressed by week; no id extra is put, so contentId reads back as 0.
         */
        fun openScreen(context: Context, fromScreen: String?, contentType: Int, week: Int) =
            context.startActivity(
                Intent(context, UnlockContentActivity::class.java)
                    .putExtra(EXTRA_FROM_SCREEN, fromScreen)
                    .putExtra(EXTRA_CONTENT_TYPE, contentType)
                    .putExtra(EXTRA_CONTENT_WEEK, week)
            )
    }

    override val bindingInflater: (LayoutInflater) -> ActivityGeneralUnlockContentBinding =
        ActivityGeneralUnlockContentBinding::inflate

    /**
     * Missing extras fall back to "Ad Unlock", -1, 0 and 0. If the bundle is null nothing is set,
     * contentType stays null, and goToScreen then neither navigates nor finishes.
     */
    override fun initArgs(bundle: Bundle?) {
        bundle?.let {
            fromScreen = bundle.getString(EXTRA_FROM_SCREEN, "Ad Unlock")
            contentType = bundle.getInt(EXTRA_CONTENT_TYPE, -1)
            contentId = bundle.getLong(EXTRA_CONTENT_ID, 0)
            week = bundle.getInt(EXTRA_CONTENT_WEEK, 0)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectUnlockContentActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        Analytics.trackEvent("unlock_screen_open")

        // The same saved week feeds both the trimester and the raw week parameter.
        val trimester = getTrimester(preferencesBelly.getLastWeekNumber())
        params = AdManager.RequestParameters(
            trimester,
            preferencesBelly.getLastWeekNumber(),
            false,
            "3.1.30"
        )
        viewModel = AdViewModel(adManager, params, this)
        // Only SUCCESS events carry AdEvents; AdShowed records that an ad was actually displayed,
        // and AdClosed decides between unlocking and leaving.
        viewModel.events.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    Timber.d("#unlock observe events SUCCESS, event: $it")
                    (it.data as? AdManager.AdEvent.AdShowed)?.let { showed ->
                        HashMap<String, Any?>().apply {
                            put("format", showed.format)
                            put("supplier", showed.supplier)
                            put("mediation", showed.mediation)

                            Analytics.trackEventWithParams("ad_showed", this)

                            isShowed = true
                        }
                    }
                    (it.data as? AdManager.AdEvent.AdClosed)?.let { closed ->
                        HashMap<String, Any?>().apply {
                            put("format", closed.format)
                            put("supplier", closed.supplier)
                            put("has_reward", hasReward)

                            Analytics.trackEventWithParams("ad_closed", this)

                            // For example, if the user closes the ad before earning the reward,
                            // hasReward is false, so the screen finishes and nothing is saved.
                            if (isShowed && hasReward) {
                                saveAndClose()
                            } else finishAfterTransition()
                        }
                    }
                }
                Status.LOADING -> Timber.d("#unlock observe events LOADING")
                // An error only shows a toast; the screen is not closed.
                Status.ERROR -> Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Shared by both close paths; confirming finishes the screen without unlocking anything.
        exitDialog = DialogUtils.createAdWarningDialog(this) { finishAfterTransition() }

        animationDrawable = AnimationUtils.createFrameAnimation(
            binding.root.context,
            AnimationUtils.frameIdsSet1,
            ANIMATION
        )
        // The frame animation is started in onResume and stopped in onPause and onLowMemory.
        binding.ivHeart.setImageDrawable(animationDrawable)

        binding.tvWatchVideo.text = getString(R.string.general_watch_video, "\uD83C\uDFA5")
        binding.tvSubscribe.text = getString(R.string.general_subscribe, "\uD83C\uDF7C")
        binding.tvWaitAd.text = getString(R.string.general_wait_ad, "\uD83D\uDCFA")

        binding.ivClose.setOnClickListener {
            Analytics.trackEvent("unlock_screen_icon_close_click")
            exitDialog?.show()
        }
        binding.tvContinueWithLimits.setOnClickListener {
            Analytics.trackEvent("unlock_screen_continue_with_limits_click")
            exitDialog?.show()
        }
        binding.layoutWatchVideo.setOnClickListener {
            Analytics.trackEvent("unlock_screen_watch_ad_click")

            // Both animators are kept so onPause can cancel them.
            buttonsAnimator = binding.layoutButtons.showHideWithAlphaAnimation(100, false)
            // The rewarded video starts once the waiting block is shown
            waitAnimator = binding.layoutWaitAd.showHideWithAlphaAnimation(150, true) {
                viewModel.showRewardedVideo()
            }
        }
        binding.layoutSubscribe.setOnClickListener {
            Analytics.trackEvent("unlock_screen_subscribe_click")
            // Launched for a result with REQUEST_CODE, which onActivityResult checks.
            RepeatPaywallActivity.openScreen(REQUEST_CODE, this, "Ad Unlock")
        }
    }

    /**
     * Navigation is deferred to onResume, which Android calls after delivering the result; only a
     * matching code with RESULT_OK counts as a purchase.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val purchaseId = data?.getStringExtra(EXTRA_PURCHASE_ID)
            Analytics.trackEventWithParam("unlock_screen_return_with_purchase", "value", purchaseId)

            hasPurchase = true
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        Analytics.trackEvent("unlock_screen_close")

        super.onDestroy()
    }

    override fun onLowMemory() {
        animationDrawable?.stop()

        super.onLowMemory()
    }

    override fun onPause() {
        animationDrawable?.stop()
        buttonsAnimator?.cancel()
        waitAnimator?.cancel()

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        animationDrawable?.start()

        // After a purchase the content opens right away
        if (hasPurchase) {
            goToScreen()
        }
    }

    override fun onStop() {
        // Dismissing here keeps the dialog from staying attached to a window that is no longer
        // visible.
        exitDialog?.dismiss()

        super.onStop()
    }

    /**
     * For example, week 20 gives SECOND, week 28 gives THIRD, and weeks 0 or 13 give FIRST.
     */
    private fun getTrimester(week: Int): AdManager.RequestParameters.Trimester {
        return when {
            week in SECOND_TRIMESTER until THIRD_TRIMESTER -> AdManager.RequestParameters.Trimester.SECOND
            week >= THIRD_TRIMESTER -> AdManager.RequestParameters.Trimester.THIRD
            else -> AdManager.RequestParameters.Trimester.FIRST
        }
    }

    /**
     * Navigation needs a non-zero id or week. Type 1 with week 12 opens BabyActivity for week 12.
     * A type outside 0 to 3, such as the default -1, opens nothing but still finishes.
     */
    private fun goToScreen() {
        Timber.d("#unlock goToScreen, contentType: $contentType, week: $week, contentId: $contentId")

        if (contentType != null) {
            if (contentId != 0L || week != 0) {
                when (contentType) {
                    0 -> CardActivity.openScreen(this, fromScreen, null, contentId)
                    1 -> BabyActivity.openScreen(this, week)
                    2 -> YogaCardActivity.openScreen(this, contentId)
                    3 -> MeditationActivity.openScreen(this, contentId)
                }
            }
            finishAfterTransition()
        }
    }

    /**
     * toDate().time yields epoch milliseconds, so the expiry is now plus one day in milliseconds.
     * Week-based content is stored with contentId 0, because the week itself is not saved in the
     * Unlock.
     */
    private fun saveAndClose() {
        contentType?.let {
            // The content stays unlocked until this moment
            val date = LocalDateTime
                .now()
                .plusDays(UNLOCK_DAYS)
                .toDate()
                .time

            preferencesBelly.addUnlock(
                Unlock(
                    it,
                    contentId,
                    date
                )
            )
            Timber.d("#unlock rewarded showed, unlock date: $date")

            goToScreen()
        }
    }

    /**
     * This only records the reward; unlocking waits for the AdClosed event, so that the ad has
     * finished before the content opens.
     */
    override fun rewardedVideoShowed() {
        Timber.d("#unlock rewarded showed")
        hasReward = true
    }
}
