/*
 * Opens the privacy policy or terms of use in the in-app web view activity, passing a localized
 * title and a fixed address as extras.
 */
package com.beldelor.hellobelly.utils

import android.content.Context
import android.content.Intent
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.view.general.custom_webview.CustomWebViewActivity

object TextsUtils {

    /**
     * A null context is ignored. The activity receives the title and address under the
     * "extra::title" and "extra::url" keys.
     */
    fun openPrivacyPolicy(context: Context?) {
        context?.let { contextNotNull ->
            contextNotNull.startActivity(Intent(contextNotNull,
                CustomWebViewActivity::class.java)
                    .putExtra("extra::title", contextNotNull.getString(R.string.general_privacy_policy))
                    .putExtra("extra::url", "http://privacy.example/"))
        }
    }

    fun openTermsOfUse(context: Context?) {
        context?.let { contextNotNull ->
            contextNotNull.startActivity(Intent(contextNotNull,
                CustomWebViewActivity::class.java)
                    .putExtra("extra::title", contextNotNull.getString(R.string.general_terms_of_use))
                    .putExtra("extra::url", "http://terms.example/"))
        }
    }
}
