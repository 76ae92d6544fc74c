/*
 * Saves a SetupPageFragment's user bundle and its parent and kid avatar image strings into a
 * Bundle, and restores them by the same keys, through the Android-State library's Injector.Object.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `SetupPageFragment$$StateSaver`<T : SetupPageFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // The user bundle travels as a Parcelable, so its type must implement Parcelable, and
        // getParcelable hands it back under the key that save used.
        target.userBundle = HELPER.getParcelable(state, "UserBundle")
        target.parentAvatarImage = HELPER.getString(state, "ParentAvatarImage")
        target.kidAvatarImage = HELPER.getString(state, "KidAvatarImage")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "UserBundle", target.userBundle)
        HELPER.putString(state, "ParentAvatarImage", target.parentAvatarImage)
        HELPER.putString(state, "KidAvatarImage", target.kidAvatarImage)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment\$\$StateSaver", BUNDLERS)
    }
}
