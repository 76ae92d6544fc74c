/*
 * Saves and restores the fragment's categoryId to and from a Bundle under the key "CategoryId",
 * through a shared InjectionHelper with no custom bundlers. save writes the current value, and
 * restore assigns the stored value back onto the fragment.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `CategoryRecipesFragment$$StateSaver`<T : CategoryRecipesFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "CategoryId", target.categoryId)
    }

    override fun restore(target: T, state: Bundle) {
        // Overwrites whatever initArgs set, so a restored fragment keeps its saved category.
        target.categoryId = HELPER.getString(state, "CategoryId")
    }

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper(
            "com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesFragment\$\$StateSaver",
            BUNDLERS
        )
    }
}
