/*
 * Carries three fields of PaywallPageFragment through a saved-state Bundle: the current purchase
 * id and the paywall name as strings, and the current purchase index as a boxed Int. Each one uses
 * the same key in save and restore.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `PaywallPageFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "CurrentPurchaseId", target.currentPurchaseId)
        // Boxed Int because the index field is nullable; a plain putInt would need a number even
        // when the field holds null.
        HELPER.putBoxedInt(state, "CurrentPurchaseIndex", target.currentPurchaseIndex)
        HELPER.putString(state, "PaywallName", target.paywallName)
    }

    override fun restore(target: T, state: Bundle) {
        target.currentPurchaseId = HELPER.getString(state, "CurrentPurchaseId")
        // Read back with the boxed getter to match the nullable field.
        target.currentPurchaseIndex = HELPER.getBoxedInt(state, "CurrentPurchaseIndex")
        target.paywallName = HELPER.getString(state, "PaywallName")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment\$\$StateSaver", BUNDLERS)
    }
}
