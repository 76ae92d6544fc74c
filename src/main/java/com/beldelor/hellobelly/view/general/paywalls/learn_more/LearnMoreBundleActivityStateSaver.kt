/*
 * Moves seven fields of LearnMoreBundleActivity, three strings and four booleans, between the
 * activity and a saved-state Bundle. save writes each field under a fixed key and restore reads
 * the same keys back. Values are found by key, not by position, so reordering the lines in either
 * method changes nothing.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Saves and restores the @State fields of LearnMoreBundleActivity.
 * The state library finds it by the class name plus "$$StateSaver".
 */
class `LearnMoreBundleActivity$$StateSaver`<T : LearnMoreBundleActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        /**
         * The helper's name is built from the activity class, so it follows a renamed or moved
         * LearnMoreBundleActivity. The savers that pass a string literal do not.
         */
        private val HELPER = InjectionHelper(LearnMoreBundleActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    /**
     * Booleans with the is prefix, such as isDiscount and isRepeat, are keyed without it, as
     * Discount and Repeat.
     */
    override fun restore(target: T, state: Bundle) {
        target.developerPaywallVariant = HELPER.getString(state, "DeveloperPaywallVariant")
        target.paywallName = HELPER.getString(state, "PaywallName")
        target.paywallSkipped = HELPER.getBoolean(state, "PaywallSkipped")
        target.showAppBundle = HELPER.getBoolean(state, "ShowAppBundle")
        target.isDiscount = HELPER.getBoolean(state, "Discount")
        target.isRepeat = HELPER.getBoolean(state, "Repeat")
        target.vendorPurchaseId = HELPER.getString(state, "VendorPurchaseId")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "DeveloperPaywallVariant", target.developerPaywallVariant)
        HELPER.putString(state, "PaywallName", target.paywallName)
        HELPER.putBoolean(state, "PaywallSkipped", target.paywallSkipped)
        HELPER.putBoolean(state, "ShowAppBundle", target.showAppBundle)
        HELPER.putBoolean(state, "Discount", target.isDiscount)
        HELPER.putBoolean(state, "Repeat", target.isRepeat)
        HELPER.putString(state, "VendorPurchaseId", target.vendorPurchaseId)
    }

}
