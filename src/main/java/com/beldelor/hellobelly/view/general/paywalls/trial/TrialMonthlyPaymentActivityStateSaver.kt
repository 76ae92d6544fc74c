package com.beldelor.hellobelly.view.general.paywalls.trial

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Saves and restores the @State fields of TrialMonthlyPaymentActivity.
 * The state library finds it by the class name plus "$$StateSaver".
 */
class `TrialMonthlyPaymentActivity$$StateSaver`<T : TrialMonthlyPaymentActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(TrialMonthlyPaymentActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.paywallVariant = HELPER.getString(state, "PaywallVariant")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "PaywallVariant", target.paywallVariant)
    }

}
