/*
 * Copies SplashActivity's three @State fields into a Bundle and back under fixed keys, with HELPER
 * doing the typed reads and writes. save and restore must use the same key strings. The boxed int
 * calls let a null mode come back as null instead of 0.
 */
package com.beldelor.hellobelly.view.general.splash

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `SplashActivity$$StateSaver`<T : SplashActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(SplashActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.branchIsInit = HELPER.getBoolean(state, "BranchIsInit")
        target.currentAppMode = HELPER.getBoxedInt(state, "CurrentAppMode")
        target.switchAppMode = HELPER.getBoxedInt(state, "SwitchAppMode")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "BranchIsInit", target.branchIsInit)
        HELPER.putBoxedInt(state, "CurrentAppMode", target.currentAppMode)
        HELPER.putBoxedInt(state, "SwitchAppMode", target.switchAppMode)
    }

}
