/*
 * Writes RecipeActivity's two @State fields into a Bundle under fixed keys and reads them back on
 * recreation, through the state library's InjectionHelper.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `RecipeActivity$$StateSaver`<T : RecipeActivity> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putLong(state, "RecipeId", target.recipeId)
        HELPER.putString(state, "RecipeShareLink", target.recipeShareLink)
    }

    override fun restore(target: T, state: Bundle) {
        // Keys must match those used in save exactly, or the restored values won't be found.
        target.recipeId = HELPER.getLong(state, "RecipeId")
        target.recipeShareLink = HELPER.getString(state, "RecipeShareLink")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(RecipeActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }
}
