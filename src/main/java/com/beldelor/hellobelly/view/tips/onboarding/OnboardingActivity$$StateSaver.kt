/*
 * Copies OnboardingActivity's three @State fields into a Bundle on save and back onto the activity
 * on restore. It uses fixed string keys through one shared InjectionHelper.
 */
package com.beldelor.hellobelly.view.tips.onboarding

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `OnboardingActivity$$StateSaver`<T : OnboardingActivity?> : Injector.Object<T?>() {

    override fun save(target: T?, outState: Bundle) {
        HELPER.putString(outState, "BoughtPurchaseId", target!!.boughtPurchaseId)
        HELPER.putBoolean(outState, "HasPurchase", target!!.hasPurchase)
        HELPER.putString(outState, "PaywallVariant", target!!.paywallVariant)
    }

    /**
     * Reads the same keys that save writes. A key renamed in one method must be renamed in the
     * other, or that field will not get its saved value back.
     */
    override fun restore(target: T?, savedInstanceState: Bundle) {
        target!!.boughtPurchaseId = HELPER.getString(savedInstanceState, "BoughtPurchaseId")
        target!!.hasPurchase = HELPER.getBoolean(savedInstanceState, "HasPurchase")
        target!!.paywallVariant = HELPER.getString(savedInstanceState, "PaywallVariant")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER: InjectionHelper = InjectionHelper("com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity\$\$StateSaver", BUNDLERS)

    }
}
