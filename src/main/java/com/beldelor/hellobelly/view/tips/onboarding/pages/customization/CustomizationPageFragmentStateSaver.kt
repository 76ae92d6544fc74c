/*
 * Saves a CustomizationPageFragment's two animation-cancel flags and its previous progress into a
 * Bundle, and restores them, through the Android-State library's Injector.Object. restore reads
 * each value back under the key that save wrote, so a key must change on both sides together.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.customization

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `CustomizationPageFragment$$StateSaver`<T : CustomizationPageFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.isAnimationEndCancel = HELPER.getBoolean(state, "AnimationEndCancel")
        target.isAnimationStartCancel = HELPER.getBoolean(state, "AnimationStartCancel")
        // PrevProgress is stored as a primitive int, so this field cannot carry null through the
        // Bundle.
        target.prevProgress = HELPER.getInt(state, "PrevProgress")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "AnimationEndCancel", target.isAnimationEndCancel)
        HELPER.putBoolean(state, "AnimationStartCancel", target.isAnimationStartCancel)
        HELPER.putInt(state, "PrevProgress", target.prevProgress)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment\$\$StateSaver", BUNDLERS)
    }
}
