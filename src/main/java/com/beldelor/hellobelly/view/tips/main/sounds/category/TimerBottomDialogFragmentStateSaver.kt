/*
 * Saves TimerBottomDialogFragment's selected sound id and updateTimer flag into a Bundle and sets
 * both back on restore; the id is a primitive long here.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `TimerBottomDialogFragment$$StateSaver`<T : TimerBottomDialogFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // Plain getLong, so the field is a non-null long; the keys match those in save.
        target.selectedSoundId = HELPER.getLong(state, "SelectedSoundId")
        target.updateTimer = HELPER.getBoolean(state, "UpdateTimer")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putLong(state, "SelectedSoundId", target.selectedSoundId)
        HELPER.putBoolean(state, "UpdateTimer", target.updateTimer)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.sounds.category.TimerBottomDialogFragment\$\$StateSaver", BUNDLERS)
    }
}
