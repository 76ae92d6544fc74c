/*
 * Copies CustomizationPageFragment's five @State fields into a Bundle and back, each under its own
 * fixed key. The state library finds this class by its generated name. Restored flags can be true,
 * but onStart clears them before any loop runs again.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.customization

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// Looked up by name by the state saving library
class `CustomizationPageFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment> : Injector.Object<T>() {
    private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment\$\$StateSaver", BUNDLERS)

    companion object {
        // Empty, so every field goes through the helper's built-in boolean and int methods.
        private val BUNDLERS = HashMap<String, Bundler<*>>()
    }

    /**
     * The keys here must match those in restore exactly, or the values will not come back.
     */
    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "AnimationDownCancel", target.isAnimationDownCancel)
        HELPER.putBoolean(state, "AnimationEndCancel", target.isAnimationEndCancel)
        HELPER.putBoolean(state, "AnimationStartCancel", target.isAnimationStartCancel)
        HELPER.putBoolean(state, "AnimationUpCancel", target.isAnimationUpCancel)
        HELPER.putInt(state, "PrevProgress", target.prevProgress)
    }

    override fun restore(target: T, state: Bundle) {
        target.isAnimationDownCancel = HELPER.getBoolean(state, "AnimationDownCancel")
        target.isAnimationEndCancel = HELPER.getBoolean(state, "AnimationEndCancel")
        target.isAnimationStartCancel = HELPER.getBoolean(state, "AnimationStartCancel")
        target.isAnimationUpCancel = HELPER.getBoolean(state, "AnimationUpCancel")
        target.prevProgress = HELPER.getInt(state, "PrevProgress")
    }

}
