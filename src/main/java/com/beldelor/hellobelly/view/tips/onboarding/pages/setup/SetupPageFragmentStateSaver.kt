package com.beldelor.hellobelly.view.tips.onboarding.pages.setup

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `SetupPageFragment$$StateSaver`<T : SetupPageFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.userBundle = HELPER.getParcelable(state, "UserBundle")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "UserBundle", target.userBundle)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment\$\$StateSaver", BUNDLERS)
    }
}
