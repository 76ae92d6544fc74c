/*
 * Saves and restores the fragment's three @State fields, giftDescription, giftLink and
 * meditationId, to and from a Bundle through one shared InjectionHelper. The key strings in save
 * and restore must match exactly, so that each value returns to the same field after the fragment
 * is recreated.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `MeditationFinishGiftFragment$$StateSaver`<T : MeditationFinishGiftFragment> : Injector.Object<T>() {

    companion object {
        /**
         * No entries are added here, because the three fields are plain String and Long values.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(
                "com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftFragment\$\$StateSaver",
                BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.giftDescription = HELPER.getString(state, "GiftDescription")
        target.giftLink = HELPER.getString(state, "GiftLink")
        target.meditationId = HELPER.getLong(state, "MeditationId")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "GiftDescription", target.giftDescription)
        HELPER.putString(state, "GiftLink", target.giftLink)
        HELPER.putLong(state, "MeditationId", target.meditationId)
    }
}
