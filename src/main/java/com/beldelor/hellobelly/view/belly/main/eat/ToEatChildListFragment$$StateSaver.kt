/*
 * Copies four ToEatChildListFragment fields into a Bundle and back. Each field is stored under a
 * fixed key, so save and restore have to use the same key for it.
 */
package com.beldelor.hellobelly.view.belly.main.eat

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `ToEatChildListFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment> :
    Injector.Object<T>() {

    /**
     * Renaming a key means a bundle written under the old name is no longer read.
     */
    override fun save(target: T, state: Bundle) {
        HELPER.putLong(state, "ParentId", target.parentId)
        HELPER.putString(state, "IconUrl", target.iconUrl)
        HELPER.putString(state, "Title", target.title)
        HELPER.putBoolean(state, "ListInit", target.isListInit)
    }

    /**
     * Values are read by key, so the order of these lines doesn't matter.
     */
    override fun restore(target: T, state: Bundle) {
        target.parentId = HELPER.getLong(state, "ParentId")
        target.iconUrl = HELPER.getString(state, "IconUrl")
        target.title = HELPER.getString(state, "Title")
        target.isListInit = HELPER.getBoolean(state, "ListInit")
    }

    companion object {
        /**
         * Nothing in this code adds to this map, so no custom Bundler is in use and only the typed
         * put/get calls run.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment\$\$StateSaver", BUNDLERS)
    }
}
