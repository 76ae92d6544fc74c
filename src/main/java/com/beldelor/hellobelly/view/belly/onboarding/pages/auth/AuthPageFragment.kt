/*
 * Runs the onboarding sign-in page. The user can log in with Google or Facebook, or skip after a
 * delayed "skip" label appears. Each login result becomes an OAuthInfo (provider, token, email,
 * id) that is pushed into the presenter's oauthAction subject. The presenter then calls
 * showProgress and endAuth, and endAuth moves the hosting OnboardingActivity to page 3. Google
 * results arrive through onActivityResult, and Facebook results arrive through a callback manager
 * that is registered in onStart and unregistered in onStop.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.auth

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import androidx.appcompat.app.AlertDialog
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.OAuthInfo
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.databinding.FragmentBellyOnboardingPageAuthBinding
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONException
import timber.log.Timber

class AuthPageFragment : MvpFragment<FragmentBellyOnboardingPageAuthBinding, IAuthPageView, AuthPagePresenter>(), IAuthPageView {

	@Inject
	lateinit var preferences: BellyAppPreferences

	private var progressDialog: AlertDialog? = null
	private var skipAnimator: ViewPropertyAnimator? = null
	private var skipShowRunnable: Runnable? = null

	/**
	 * LoginManager delivers Facebook results to facebookCallback only through this manager, so
	 * onActivityResult must forward every result to it.
	 */
	private val facebookCallbackManager = CallbackManager.Factory.create()
	private val facebookCallback = object : FacebookCallback<LoginResult> {
		override fun onCancel() {
			if (Timber.treeCount() > 0) Timber.e("#auth facebook onCancel")
		}

		override fun onError(error: FacebookException) {
			if (Timber.treeCount() > 0) Timber.e(error, "#auth facebook error")
		}

		override fun onSuccess(result: LoginResult) {
			// A successful login triggers an async Graph "me" request for id, name and email. The
			// OAuthInfo carries the Facebook access token string, while the Google path carries an
			// id token.
			GraphRequest.newMeRequest(result.accessToken) { json, response ->
				if (Timber.treeCount() > 0) Timber.d("#auth facebook onSuccess, response: $response")

				try {
					// If json is null, id and email are both null and the OAuthInfo is still sent.
					// If a requested field is absent, getString throws JSONException and nothing
					// is sent.
					val id = json?.getString("id")
					val email = json?.getString("email")
					if (Timber.treeCount() > 0) Timber.d("#auth facebook success - id: $id, email: $email")
					presenter.oauthAction.onNext(OAuthInfo(FACEBOOK_PROVIDER, result.accessToken.token, email, id))
				} catch (e: JSONException) {
					if (Timber.treeCount() > 0) Timber.e(e, "#auth facebook onSuccess json error")
				}
			}.apply {
				val parameters = Bundle()
				parameters.putString("fields", "id,name,email")
				this.parameters = parameters
			}.executeAsync()
		}
	}

	override val mvpView = this
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentBellyOnboardingPageAuthBinding =
			FragmentBellyOnboardingPageAuthBinding::inflate

	override fun initComponent(component: FragmentComponent) {
		component.injectBellyAuthPageFragment(this)
	}

	override fun initViews() {
		activity?.setStatusBarColor(R.color.belly_transparent_gray)
		activity?.setNavigationBarColor(R.color.belly_transparent_gray)

		Analytics.trackEvent("onboarding_new_oauth_open")
		// This one dialog is shown and dismissed only through showProgress and onStop.
		progressDialog = DialogUtils.createProgressDialog(binding.rootConstraintLayout.context)

		val googleClient = GoogleSignIn.getClient(binding.root.context, GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
				.requestEmail()
				.build())
		// The request code GOOGLE_SIGN_IN_CODE is how onActivityResult recognises the Google
		// sign-in result.
		binding.googleButton.setOnClickListener { startActivityForResult(googleClient.signInIntent, GOOGLE_SIGN_IN_CODE) }
		binding.facebookButton.setOnClickListener { LoginManager.getInstance().logInWithReadPermissions(this, listOf("email")) }

		// The runnable is kept in a field because onStop must pass the same instance to
		// removeCallbacks to cancel a pending show.
		skipShowRunnable = Runnable {
			skipAnimator = binding.tvSkipNow.animate()
					?.alpha(1F)
					?.setDuration(1000L)
					?.setListener(object : Animator.AnimatorListener {
						// On cancel, the label is forced fully opaque and enabled, so stopping
						// mid-fade still leaves it usable after the fade.
						override fun onAnimationCancel(animation: Animator) {
							binding.tvSkipNow.alpha = 1F
							binding.tvSkipNow.isEnabled = true
						}

						override fun onAnimationEnd(animation: Animator) {
							binding.tvSkipNow.isEnabled = true
						}

						override fun onAnimationRepeat(animation: Animator) {}

						override fun onAnimationStart(animation: Animator) {
							binding.tvSkipNow.setVisible(true)
						}
					})
		}
		// The label waits 3000 ms, then fades in over 1000 ms, so it becomes fully visible and
		// enabled about 4 seconds after initViews.
		binding.tvSkipNow.postDelayed(skipShowRunnable, TimeUnit.SECONDS.toMillis(3))
		binding.tvSkipNow.setOnClickListener {
			// Skipping stores the skip flag in preferences and jumps straight to page 3 without
			// going through the presenter.
			preferences.setUserOauthAuthorizedSkip(true)
			(activity as OnboardingActivity?)?.changePage(3)
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		if (requestCode == GOOGLE_SIGN_IN_CODE) {
			GoogleSignIn.getSignedInAccountFromIntent(data)
					.addOnSuccessListener {
						if (Timber.treeCount() > 0) Timber.d("#auth google success - id: ${it.id}, email: ${it.email}")
						// The Google path sends the account's idToken, email and id.
						presenter.oauthAction.onNext(OAuthInfo(GOOGLE_PROVIDER, it.idToken, it.email, it.id))
					}
					.addOnFailureListener { e -> if (Timber.treeCount() > 0) Timber.e(e, "#auth google error") }
					.addOnCanceledListener { if (Timber.treeCount() > 0) Timber.e("#auth google cancel") }
		}
		// Every result, including the Google one, is also handed to the Facebook manager and then
		// to super.
		facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
		super.onActivityResult(requestCode, resultCode, data)
	}

	override fun onStart() {
		super.onStart()
		// This registration is paired with the unregisterCallback in onStop.
		LoginManager.getInstance().registerCallback(facebookCallbackManager, facebookCallback)
	}

	override fun onStop() {
		// The dialog is dismissed, the fade is cancelled (which runs onAnimationCancel), and a
		// still-pending show is removed.
		progressDialog?.dismiss()
		skipAnimator?.cancel()
		binding.tvSkipNow.removeCallbacks(skipShowRunnable)
		LoginManager.getInstance().unregisterCallback(facebookCallbackManager)
		super.onStop()
	}

	override fun showProgress(show: Boolean) {
		when {
			show -> progressDialog?.show()
			else -> progressDialog?.dismiss()
		}
	}

	/**
	 * The provider is null when the presenter reports a failure, and that null is sent as the
	 * analytics value.
	 */
	override fun endAuth(provider: String?) {
		Analytics.trackEventWithParam("onboarding_new_oauth_finish", "value", provider)
		(activity as OnboardingActivity?)?.changePage(3)
	}

	override val presenterCode: Int get() = -1571723134

	override fun createPresenter() = AuthPagePresenter()

	companion object {
		private const val GOOGLE_PROVIDER = "google"
		private const val FACEBOOK_PROVIDER = "facebook"
		// This code must match the check in onActivityResult.
		private const val GOOGLE_SIGN_IN_CODE = 777

		fun newInstance() = AuthPageFragment()
	}
}
