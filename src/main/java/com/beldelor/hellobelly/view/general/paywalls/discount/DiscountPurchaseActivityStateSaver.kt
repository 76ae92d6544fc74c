/*
 * Copies the three @State string fields of DiscountPurchaseActivity into a Bundle and back,
 * through the state library's InjectionHelper. save and restore use the same key for each field,
 * so renaming a key on only one side would lose that value.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `DiscountPurchaseActivity$$StateSaver`<T : DiscountPurchaseActivity> : Injector.Object<T>() {

    private companion object {
        /**
         * Stays empty because every saved field is a String, which the helper stores directly.
         */
        val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        val HELPER = InjectionHelper(
            "com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity\$\$StateSaver",
            BUNDLERS,
        )
    }

    override fun save(target: T, outState: Bundle) {
        HELPER.putString(outState, "DeveloperId", target.developerId)
        HELPER.putString(outState, "PaywallName", target.paywallName)
        HELPER.putString(outState, "PaywallPurchase", target.paywallPurchase)
    }

    /**
     * Restore overwrites all three fields, including the developer id that initArgs read from the
     * intent.
     */
    override fun restore(target: T, savedState: Bundle) {
        target.developerId = HELPER.getString(savedState, "DeveloperId")
        target.paywallName = HELPER.getString(savedState, "PaywallName")
        target.paywallPurchase = HELPER.getString(savedState, "PaywallPurchase")
    }
}
