/*
 * Preserves two booleans of OnboardingActivity, whether a bundle purchase product is present and
 * whether this is a renewal. save writes them to the Bundle and restore reads them back.
 */
package com.beldelor.hellobelly.view.belly.onboarding

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the activity's name plus "$$StateSaver"; it keeps the @State fields.
class `OnboardingActivity$$StateSaver`<T : com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "HasBundlePurchaseProduct", target.hasBundlePurchaseProduct)
        HELPER.putBoolean(state, "Renewal", target.isRenewal)
    }

    override fun restore(target: T, state: Bundle) {
        // Keys here must equal those in save; the key for isRenewal is Renewal, without the is
        // prefix.
        target.hasBundlePurchaseProduct = HELPER.getBoolean(state, "HasBundlePurchaseProduct")
        target.isRenewal = HELPER.getBoolean(state, "Renewal")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity\$\$StateSaver", BUNDLERS)
    }
}
