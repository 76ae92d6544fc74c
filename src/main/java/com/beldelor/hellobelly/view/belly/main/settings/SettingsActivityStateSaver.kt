/*
 * Writes SettingsActivity's five @State fields into the instance Bundle and reads them back, each
 * under a fixed string key. save and restore must keep the same keys and value types per field,
 * because restore reads exactly what save wrote.
 */
package com.beldelor.hellobelly.view.belly.main.settings

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.Date
import java.util.HashMap

open class `SettingsActivity$$StateSaver`<T : SettingsActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle?) {
        val contentLanguageStateKey = "ContentLanguage"
        target.contentLanguage = HELPER.getString(state, contentLanguageStateKey)
        val hasProStateKey = "HasPro"
        target.hasPro = HELPER.getBoolean(state, hasProStateKey)
        val babyBornStateKey = "BabyBorn"
        target.isBabyBorn = HELPER.getBoolean(state, babyBornStateKey)
        val selectedDueDateStateKey = "SelectedDueDate"
        // The Date was stored as a Serializable, so it is cast back to Date? on restore.
        target.selectedDueDate = HELPER.getSerializable(state, selectedDueDateStateKey) as Date?
        val selectedWeekStateKey = "SelectedWeek"
        target.selectedWeek = HELPER.getInt(state, selectedWeekStateKey)
    }

    override fun save(target: T, state: Bundle) {
        val contentLanguageStateKey = "ContentLanguage"
        HELPER.putString(state, contentLanguageStateKey, target.contentLanguage)
        val hasProStateKey = "HasPro"
        HELPER.putBoolean(state, hasProStateKey, target.hasPro)
        val babyBornStateKey = "BabyBorn"
        HELPER.putBoolean(state, babyBornStateKey, target.isBabyBorn)
        val selectedDueDateStateKey = "SelectedDueDate"
        HELPER.putSerializable(state, selectedDueDateStateKey, target.selectedDueDate)
        val selectedWeekStateKey = "SelectedWeek"
        HELPER.putInt(state, selectedWeekStateKey, target.selectedWeek)
    }

    companion object {
        /**
         * No custom bundlers are added here, since every field uses a built-in Bundle type.
         */
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()

        private val HELPER: InjectionHelper = InjectionHelper(
            "com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity\$\$StateSaver", BUNDLERS)
    }
}
