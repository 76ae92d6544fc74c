/*
 * Copies CardActivity's six @State fields into and out of a Bundle under fixed keys, using the
 * Android-State InjectionHelper for the typed reads and writes. save and restore must use
 * identical key strings, because a value saved under one key and read under another is lost on
 * recreation.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

open class `CardActivity$$StateSaver`<T : CardActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        val injector = HELPER
        target.cardId = injector.getLong(state, "CardId")
        target.cardIsFavorite = injector.getBoolean(state, "CardIsFavorite")
        target.cardIsLoaded = injector.getBoolean(state, "CardIsLoaded")
        target.cardLink = injector.getString(state, "CardLink")
        target.fromScreen = injector.getString(state, "FromScreen")
        // isPush is stored under the key "Push", not "IsPush".
        target.isPush = injector.getBoolean(state, "Push")
    }

    override fun save(target: T, state: Bundle) {
        val injector = HELPER
        injector.putLong(state, "CardId", target.cardId)
        injector.putBoolean(state, "CardIsFavorite", target.cardIsFavorite)
        injector.putBoolean(state, "CardIsLoaded", target.cardIsLoaded)
        injector.putString(state, "CardLink", target.cardLink)
        injector.putString(state, "FromScreen", target.fromScreen)
        injector.putBoolean(state, "Push", target.isPush)
    }

    companion object {

        private val HELPER: InjectionHelper
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        init {
            // The helper is keyed by this class's binary name, and its bundler map is empty when
            // created, so only built-in Bundle types are handled.
            HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity\$\$StateSaver", BUNDLERS)
        }
    }
}
