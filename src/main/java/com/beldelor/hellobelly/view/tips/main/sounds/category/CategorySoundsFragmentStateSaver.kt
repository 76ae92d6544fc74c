/*
 * Keeps four fields of CategorySoundsFragment across recreation: the selected sound id and the
 * timer time as nullable Longs, the updateTimer flag, and the sound category string. save and
 * restore use the same four keys.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `CategorySoundsFragment$$StateSaver`<T : CategorySoundsFragment> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        // The boxed getters match the nullable Long fields. TimerBottomDialogFragment's saver
        // keeps its selectedSoundId as a primitive long instead.
        target.selectedSoundId = HELPER.getBoxedLong(state, "SelectedSoundId")
        target.timerTime = HELPER.getBoxedLong(state, "TimerTime")
        target.updateTimer = HELPER.getBoolean(state, "UpdateTimer")
        target.soundCategory = HELPER.getString(state, "SoundCategory")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoxedLong(state, "SelectedSoundId", target.selectedSoundId)
        HELPER.putBoxedLong(state, "TimerTime", target.timerTime)
        HELPER.putBoolean(state, "UpdateTimer", target.updateTimer)
        HELPER.putString(state, "SoundCategory", target.soundCategory)
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsFragment\$\$StateSaver", BUNDLERS)
    }
}
