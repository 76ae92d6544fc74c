/*
 * Keeps SetupPageFragment's picked week and two picked dates across recreation. The week goes into
 * the Bundle as an int, and the dates go in as Serializable values that come back cast to Date?.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.Date
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `SetupPageFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPageFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "SelectedWeek", target.selectedWeek)
        // Date is Serializable, so the Bundle stores it without a custom Bundler.
        HELPER.putSerializable(state, "SelectedDueDate", target.selectedDueDate)
        HELPER.putSerializable(state, "SelectedLastPeriodDate", target.selectedLastPeriodDate)
    }

    override fun restore(target: T, state: Bundle) {
        target.selectedWeek = HELPER.getInt(state, "SelectedWeek")
        // The cast is nullable, so a saved null comes back as null; anything other than a Date
        // under this key would throw ClassCastException.
        target.selectedDueDate = HELPER.getSerializable(state, "SelectedDueDate") as Date?
        target.selectedLastPeriodDate = HELPER.getSerializable(state, "SelectedLastPeriodDate") as Date?
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPageFragment\$\$StateSaver", BUNDLERS)
    }
}
