/*
 * Keeps one flag of ShoppingListFragment, whether its list was already set up, across recreation:
 * save writes it under the key ListInit and restore reads it back under the same key.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `ShoppingListFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "ListInit", target.isListInit)
    }

    /**
     * Sets the field from the bundle, so a fragment recreated after save gets back the flag it
     * had.
     */
    override fun restore(target: T, state: Bundle) {
        target.isListInit = HELPER.getBoolean(state, "ListInit")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment\$\$StateSaver", BUNDLERS)
    }
}
