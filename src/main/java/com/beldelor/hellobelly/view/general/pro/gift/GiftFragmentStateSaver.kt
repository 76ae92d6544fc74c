package com.beldelor.hellobelly.view.general.pro.gift

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Saves and restores the @State fields of GiftFragment.
 * The state library finds it by the class name plus "$$StateSaver".
 */
class `GiftFragment$$StateSaver`<T : GiftFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(GiftFragment::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.giftLink = HELPER.getString(state, "GiftLink")
        target.giftDescription = HELPER.getString(state, "GiftDescription")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "GiftLink", target.giftLink)
        HELPER.putString(state, "GiftDescription", target.giftDescription)
    }

}
