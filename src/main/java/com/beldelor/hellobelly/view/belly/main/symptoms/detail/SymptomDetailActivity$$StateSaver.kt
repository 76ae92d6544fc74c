/*
 * Keeps the id of SymptomDetailActivity, a primitive long, in a Bundle so the recreated activity
 * gets back the same id; save and restore share the key Id.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms.detail

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the activity's name plus "$$StateSaver"; it keeps the @State fields.
class `SymptomDetailActivity$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        // putLong takes a non-null long, so the id field is a primitive here and cannot be stored
        // as null.
        HELPER.putLong(state, "Id", target.id)
    }

    override fun restore(target: T, state: Bundle) {
        target.id = HELPER.getLong(state, "Id")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity\$\$StateSaver", BUNDLERS)
    }
}
