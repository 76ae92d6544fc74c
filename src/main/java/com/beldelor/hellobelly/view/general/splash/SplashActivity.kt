/*
 * Chooses which of two app modes to open at launch, after the Branch link session answers or a 5
 * second timeout fires. Mode 1 opens tips and any other mode opens belly. initViews stores the
 * current mode and the device id, and fetches a push token when none is stored. initArgs reads a
 * requested mode from the intent. onStart starts Branch and posts the timeout. Each path sets
 * branchIsInit and calls closeSplashAndGo, which opens the chosen mode's main or onboarding screen
 * and finishes. Link parameters can save a referral and a pro token to preferences first.
 */
package com.beldelor.hellobelly.view.general.splash

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.annotation.SuppressLint
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.view.base.EmptyBaseActivity
import com.evernote.android.state.State
import com.google.firebase.messaging.FirebaseMessaging
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

class SplashActivity : EmptyBaseActivity() {

    companion object {
        /**
         * Intent key written by switchAppMode and read back in initArgs.
         */
        private const val EXTRA_APP_MODE = "extra::app_mode"

        /**
         * Either feature value makes checkUnlockParams store the link's token.
         */
        private const val FEATURE_UNLOCK_PRO = "unlock_pro"
        private const val FEATURE_GIFT_PRO = "guest_pass"

        /**
         * Restarts the splash with a requested mode; closeSplashAndGo opens tips for 1 and belly
         * for any other value.
         */
        fun switchAppMode(context: Context, mode: Int) {
            context.startActivity(Intent(context, SplashActivity::class.java)
                    .putExtra(EXTRA_APP_MODE, mode))
        }
    }

    @Inject
    lateinit var preferences: GeneralAppPreferences
    @Inject lateinit var preferencesBelly: BellyAppPreferences
    @Inject lateinit var preferencesTips: TipsAppPreferences

    /**
     * Stays false until Branch answers or the timeout fires; closeSplashAndGo does nothing while
     * it is false.
     */
    @State var branchIsInit: Boolean = false

    /**
     * Stored mode used only when no mode was requested through the intent.
     */
    @State var currentAppMode: Int? = null
    @State var switchAppMode: Int? = null

    /**
     * Main-looper handler that holds the pending timeout; created in onStart and dropped in
     * onStop.
     */
    private var handler: Handler? = null

    override fun getLayoutId(): Int? = null

    override fun initViews(savedInstanceState: Bundle?) {
        this.currentAppMode = preferences.getCurrentMode()
        this.preferences.setDeviceId(DeviceUtils.getAndroidId(this))
        // The null-safe check is true for both a missing token (null != false) and an empty one
        // (true != false), so a fetch happens in both cases.
        if (preferences.getPushToken()?.isEmpty() != false) {
            FirebaseMessaging.getInstance().token
                    .addOnSuccessListener {
                        preferences.setPushToken(it)
                    }
                    .addOnFailureListener {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#fcm failure get token")
                        }
                    }
        }
    }

    override fun initArgs(bundle: Bundle?) {
        // A null bundle leaves this null, so the stored mode decides. A bundle without the key
        // yields 0, which closeSplashAndGo treats as a request for belly.
        this.switchAppMode = bundle?.getInt(EXTRA_APP_MODE, 0)
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectSplashActivity(this)
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The new intent must be set before reInit so Branch reads the new link rather than the
        // old one.
        setIntent(intent)
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .reInit()
    }

    override fun onStart() {
        super.onStart()

        // Passes the launching URI to Branch; the result arrives in branchReferralInitListener.
        Branch.sessionBuilder(this)
                .withCallback(branchReferralInitListener)
                .withData(intent?.data)
                .init()
        // Leave the splash screen anyway if Branch has not answered within 5 seconds
        this.handler = Handler(Looper.getMainLooper())
        // The delay is in milliseconds, so 5000L is the 5 second limit.
        this.handler?.postDelayed(timeoutAction, 5000L)
    }

    override fun onStop() {
        // Removing the callback stops the timeout from routing after the activity has left the
        // foreground; onStart posts a new one.
        this.handler?.removeCallbacks(timeoutAction)
        this.handler = null
        super.onStop()
    }

    // =============================================================================================
    //  Branch Listener
    // =============================================================================================

    private val timeoutAction: Runnable = Runnable { onTimeoutAction() }

    private val branchReferralInitListener: Branch.BranchReferralInitListener = Branch.BranchReferralInitListener {
        params, error ->
        onBranchReferralInit(params, error)
    }

    /**
     * On a null result or an error it routes at once and stores nothing. Otherwise it also reads
     * the install-time referring params and runs the campaign and unlock checks on them when they
     * are non-empty. It then checks the campaign on the install params again and the unlock on the
     * session params before routing.
     */
    private fun onBranchReferralInit(params: JSONObject?, error: BranchError?) {
        if (Timber.treeCount() > 0) {
            Timber.d("#splash params: $params")
        }
        if (params == null || error != null) {
            if (Timber.treeCount() > 0) {
                Timber.e("#splash error branch link, ${error?.message ?: "empty json object"}")
            }
            this.branchIsInit = true
            closeSplashAndGo()
            return
        }

        this.branchIsInit = true

        // These are the params from the link that led to the install, not the current session's
        // link.
        var installParams = Branch.getAutoInstance(this).firstReferringParams
        if (Timber.treeCount() > 0) {
            Timber.d("#splash installParams: $installParams")
        }
        if(installParams != null && installParams.length() > 0){
            checkCampaignParams(installParams)
            checkUnlockParams(installParams);
        }

        checkCampaignParams(installParams)
        checkUnlockParams(params)
        closeSplashAndGo()
    }

    private fun checkCampaignParams(params: JSONObject){
        // A referral is saved only when both "~campaign" and "partner" are present.
        if(params.has("~campaign") && params.has("partner")){
            val paramCampaign: String = params.optString("~campaign")
            val partner: String = params.optString("partner")
            preferences.setReferral(paramCampaign,partner);
            if (Timber.treeCount() > 0) {
                Timber.d("#branch: PARAM_CAMPAIGN = $paramCampaign\n partner: $partner")
            }

        }
    }

    private fun checkUnlockParams(params: JSONObject) {
        if (params.has("feature") || params.has("~feature")) {
            // "feature" wins over "~feature". For example, {"~feature":"guest_pass","token":"abc"}
            // stores "abc" as the unverified present pro.
            val feature: String = if (params.has("feature")) {
                params.optString("feature")
            } else {
                params.optString("~feature")
            }
            if (Timber.treeCount() > 0) {
                Timber.d("#splash feature: $feature")
            }
            if (FEATURE_UNLOCK_PRO == feature || FEATURE_GIFT_PRO == feature) {
                if (params.has("token")) {
                    val tokenStr: String = params.optString("token")
                    preferences.setUnverifiedPresentPro(tokenStr);
                    if (Timber.treeCount() > 0) {
                        Timber.d("#splash token received")
                    }
                }

            }
        }
    }

    // =============================================================================================
    //  Switch Actions
    // =============================================================================================

    private fun closeSplashAndGo() {
        if (this.branchIsInit) {
            when {
                // A requested mode wins over the stored one: with switchAppMode 0 and
                // currentAppMode 1, belly opens.
                this.switchAppMode != null -> {
                    when (this.switchAppMode) {
                        1 -> this.openTips()
                        else -> this.openBelly()
                    }
                }
                this.currentAppMode == 1 -> {
                    this.openTips()
                }
                else -> {
                    this.openBelly()
                }
            }
        }
    }

    private fun onTimeoutAction() {
        if (Timber.treeCount() > 0) {
            Timber.e("#splash timeout action, branch: ${this.branchIsInit}")
        }
        // Marks Branch as done so routing can go ahead without link params.
        this.branchIsInit = true
        closeSplashAndGo()
    }

    private fun openBelly() {
        // Persists mode 0 before opening, so the next launch starts in belly; openTips saves 1 in
        // the same way.
        this.preferences.switchMode(0)
        when {
            // The mode's own onboarding flag picks the main screen or onboarding; either way this
            // splash finishes.
            this.preferencesBelly.isOnboardingCompleted() -> {
                com.beldelor.hellobelly.view.belly.main.MainActivity.openScreen(this)
                finish()
            }
            else -> {
                com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity.openScreen(this)
                finish()
            }
        }
    }

    private fun openTips() {
        this.preferences.switchMode(1)
        when {
            this.preferencesTips.isOnboardingCompleted() -> {
                com.beldelor.hellobelly.view.tips.main.MainActivity.openScreen(this)
                finish()
            }
            else -> {
                com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity.openScreen(this)
                finish()
            }
        }
    }

}
