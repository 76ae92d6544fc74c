/*
 * Shows a static screen explaining the subscription, with text naming the app store from
 * getAppStoreName and a button that closes the screen.
 */
package com.beldelor.hellobelly.view.general.about_subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.databinding.ActivityGeneralAboutSubscriptionBinding
import com.beldelor.hellobelly.extensions.getAppStoreName
import com.beldelor.hellobelly.view.base.BaseActivity

class AboutSubscriptionActivity : BaseActivity<ActivityGeneralAboutSubscriptionBinding>() {
    override val bindingInflater: (LayoutInflater) -> ActivityGeneralAboutSubscriptionBinding = ActivityGeneralAboutSubscriptionBinding::inflate

    override fun initViews(savedInstanceState: Bundle?) {
        // The store name fills the placeholder in the string resource, so the text matches
        // whichever store getAppStoreName reports for this context.
        binding.subscriptionText.text = getString(
            R.string.general_activity_about_subscription_text,
            getAppStoreName(this)
        )
        // The literal is passed as the format argument of the button's string resource.
        binding.gotItButton.text = getString(R.string.general_activity_about_subscription_button, "\ud83d\udc4d\ud83c\udffb")

        binding.gotItButton.setOnClickListener { finish() }
    }

    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun openScreen(context: Context?) {
            context?.startActivity(Intent(context, AboutSubscriptionActivity::class.java))
        }
    }
}
