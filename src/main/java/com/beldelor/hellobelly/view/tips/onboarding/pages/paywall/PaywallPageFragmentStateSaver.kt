/*
 * Keeps a PaywallPageFragment's chosen purchase id, its index and the paywall name across a Bundle
 * save and restore, through the Android-State library's Injector.Object. save and restore use the
 * same three key strings.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `PaywallPageFragment$$StateSaver`<T : PaywallPageFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.currentPurchaseId = HELPER.getString(state, "CurrentPurchaseId")
        // The index is read and written as a boxed Integer, not through getInt and putInt.
        target.currentPurchaseIndex = HELPER.getBoxedInt(state, "CurrentPurchaseIndex")
        target.paywallName = HELPER.getString(state, "PaywallName")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "CurrentPurchaseId", target.currentPurchaseId)
        HELPER.putBoxedInt(state, "CurrentPurchaseIndex", target.currentPurchaseIndex)
        HELPER.putString(state, "PaywallName", target.paywallName)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment\$\$StateSaver", BUNDLERS)
    }
}
