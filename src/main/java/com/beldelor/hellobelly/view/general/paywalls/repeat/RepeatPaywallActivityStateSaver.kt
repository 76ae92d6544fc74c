/*
 * Keeps five fields of RepeatPaywallActivity in a saved-state Bundle: the purchase id, the origin
 * screen and the paywall name as strings, the purchase index as a boxed Int, and the fromUnlock
 * flag. restore and save use identical keys, and the key is all that ties a value to its field.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Saves and restores the @State fields of RepeatPaywallActivity.
 * The state library finds it by the class name plus "$$StateSaver".
 */
class `RepeatPaywallActivity$$StateSaver`<T : RepeatPaywallActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The key base comes from the class object, so it stays correct if the activity is
         * renamed.
         */
        private val HELPER = InjectionHelper(RepeatPaywallActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.currentPurchaseId = HELPER.getString(state, "CurrentPurchaseId")
        target.currentPurchaseIndex = HELPER.getBoxedInt(state, "CurrentPurchaseIndex")
        target.fromUnlock = HELPER.getBoolean(state, "FromUnlock")
        target.fromScreen = HELPER.getString(state, "FromScreen")
        target.paywallName = HELPER.getString(state, "PaywallName")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "CurrentPurchaseId", target.currentPurchaseId)
        // Boxed because currentPurchaseIndex is a nullable Int.
        HELPER.putBoxedInt(state, "CurrentPurchaseIndex", target.currentPurchaseIndex)
        HELPER.putBoolean(state, "FromUnlock", target.fromUnlock)
        HELPER.putString(state, "FromScreen", target.fromScreen)
        HELPER.putString(state, "PaywallName", target.paywallName)
    }

}
