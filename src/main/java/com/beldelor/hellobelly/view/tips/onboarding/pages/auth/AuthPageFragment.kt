/*
 * Runs the onboarding sign-in page. The Google and Facebook buttons start each provider's login,
 * and the resulting token, email and id are packed into OAuthInfo and pushed into the presenter's
 * oauthAction subject. Google results arrive directly in onActivityResult. Facebook results go
 * from onActivityResult through facebookCallbackManager to facebookCallback, which then fetches
 * the profile with a Graph request. The presenter answers through showProgress and endAuth, and
 * endAuth moves OnboardingActivity to page 3. A skip link fades in after five seconds and also
 * jumps to page 3, and onStop tears down the dialog, the animation, the pending runnable and the
 * Facebook callback.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.auth

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsOnboardingPageAuthBinding
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import org.json.JSONException
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuthPageFragment : MvpFragment<FragmentTipsOnboardingPageAuthBinding, IAuthPageView, AuthPagePresenter>(), IAuthPageView {

    @Inject
    lateinit var preferences: TipsAppPreferences

    /**
     * Created in initViews, shown and hidden by showProgress, and dismissed in onStop; while it is
     * null those calls do nothing.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Set only once skipShowRunnable has run, and kept so onStop can cancel the fade.
     */
    private var skipAnimator: ViewPropertyAnimator? = null
    /**
     * Kept in a field so onStop removes the same instance that was posted on tvSkipNow.
     */
    private var skipShowRunnable: Runnable? = null

    /**
     * Receives the activity results forwarded in onActivityResult and hands Facebook login results
     * to facebookCallback while it is registered.
     */
    private val facebookCallbackManager = CallbackManager.Factory.create()
    private val facebookCallback = object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) {
            val token = result.accessToken
            // Login yields only a token, so the profile is fetched asynchronously and OAuthInfo is
            // emitted from the Graph response callback.
            GraphRequest.newMeRequest(token) { `object`, response ->
                if (Timber.treeCount() > 0) {
                    Timber.d("#auth facebook onSuccess, response: $response")
                }
                try {
                    // getString throws JSONException when a field is absent, for example when no
                    // email was granted; nothing is emitted then, and the page does not change.
                    val id = `object`?.getString("id")
                    val email = `object`?.getString("email")
                    if (Timber.treeCount() > 0) {
                        Timber.d("#auth facebook success - id: $id, email: $email")
                    }
                    presenter.oauthAction.onNext(OAuthInfo(AuthPagePresenter.FACEBOOK_PROVIDER, result.accessToken.token, email, id))
                } catch (ex: JSONException) {
                    if (Timber.treeCount() > 0) {
                        Timber.e(ex, "#auth facebook onSuccess json error")
                    }
                }
            }.apply {
                val bundle = Bundle()
                // Limits the me request to these fields; name is requested but never read.
                bundle.putString("fields", "id,name,email")
                parameters = bundle
            }.executeAsync()
        }

        // Cancel and error only log, so no progress is shown and the page stays put.
        override fun onCancel() {
            if (Timber.treeCount() > 0) {
                Timber.e("#auth facebook onCancel")
            }
        }

        override fun onError(error: FacebookException) {
            if (Timber.treeCount() > 0) {
                Timber.e(error, "#auth facebook error")
            }
        }
    }

    override val mvpView: IAuthPageView = this

    override val bindingInflater: (android.view.LayoutInflater, android.view.ViewGroup?, Boolean) -> FragmentTipsOnboardingPageAuthBinding = FragmentTipsOnboardingPageAuthBinding::inflate

    override fun initComponent(component: FragmentComponent) {
        component.injectTipsAuthPageFragment(this)
    }

    override fun createPresenter() = AuthPagePresenter()

    override val presenterCode = -1794530994

    override fun initViews() {
        Analytics.trackEvent("tips_app_onboarding_oauth_open")

        progressDialog = DialogUtils.createProgressDialog(requireContext())

        // requestEmail makes the account email available to the success listener in
        // onActivityResult.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build()
        val googleSignInClient = GoogleSignIn.getClient(requireContext(), googleSignInOptions)

        binding.layoutButtonGoogle.setOnClickListener {
            startActivityForResult(googleSignInClient.signInIntent, GOOGLE_SIGN_IN_CODE)
        }

        binding.layoutButtonFacebook.setOnClickListener {
            val loginManager = LoginManager.getInstance()
            // The callback is registered on each click rather than in initViews, and onStop
            // unregisters it.
            loginManager.registerCallback(facebookCallbackManager, facebookCallback)
            loginManager.logInWithReadPermissions(this, listOf("email"))
        }

        // Animates the skip link's alpha to 1 over one second; the link becomes visible when the
        // fade starts and clickable only when it ends or is cancelled.
        skipShowRunnable = Runnable {
            skipAnimator = binding.tvSkipNow.animate().alpha(1f).setDuration(1000)
                    .setListener(object: Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            binding.tvSkipNow.setVisible(true)
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.tvSkipNow.isEnabled = true
                        }

                        // A cancel, such as the one from onStop, still leaves the link fully
                        // opaque and enabled.
                        override fun onAnimationCancel(animation: Animator) {
                            binding.tvSkipNow.alpha = 1f
                            binding.tvSkipNow.isEnabled = true
                        }
                    })
        }

        // Five seconds becomes 5000 ms; onStop removes the runnable if it has not run yet.
        binding.tvSkipNow.postDelayed(skipShowRunnable, TimeUnit.SECONDS.toMillis(5))

        binding.tvSkipNow.setOnClickListener {
            // Stores the skip flag, then goes to the same page 3 that endAuth uses; the safe cast
            // does nothing if the host is not OnboardingActivity.
            preferences.setUserOauthAuthorizedSkip(true)
            (activity as? OnboardingActivity)?.changePage(3)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GOOGLE_SIGN_IN_CODE) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                    .addOnSuccessListener {
                        if (Timber.treeCount() > 0) {
                            Timber.d("#auth google success - id: ${it.id}, email: ${it.email}")
                        }
                        presenter.oauthAction.onNext(OAuthInfo(AuthPagePresenter.GOOGLE_PROVIDER, it.idToken, it.email, it.id))
                    }
                    .addOnFailureListener {
                        if (Timber.treeCount() > 0) {
                            Timber.e(it, "#auth google error")
                        }
                    }
                    .addOnCanceledListener {
                        if (Timber.treeCount() > 0) {
                            Timber.e("#auth google cancel")
                        }
                    }
        }

        // Every result is passed on, not just Facebook's, because the callback manager matches its
        // own request codes; this is how facebookCallback gets its login result.
        facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStop() {
        progressDialog?.dismiss()
        skipAnimator?.cancel()
        binding.tvSkipNow.removeCallbacks(skipShowRunnable)
        LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
        super.onStop()
    }

    override fun showProgress(requireShow: Boolean) {
        if (requireShow) {
            progressDialog?.show()
        } else {
            progressDialog?.dismiss()
        }
    }

    /**
     * provider is null when authentication failed; that case is still tracked and still moves to
     * page 3.
     */
    override fun endAuth(provider: String?) {
        Analytics.trackEventWithParam("tips_app_onboarding_oauth_finish", "value", provider)
        (activity as? OnboardingActivity)?.changePage(3)
    }

    companion object {
        /**
         * Request code that onActivityResult uses to tell the Google sign-in result apart from
         * other results.
         */
        private const val GOOGLE_SIGN_IN_CODE = 777

        fun newInstance() = AuthPageFragment()
    }
}
