/*
 * Keeps TagsActivity's selected tag id across recreation. It uses the boxed long calls, so a field
 * that holds null can be saved and read back.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the activity's name plus "$$StateSaver"; it keeps the @State fields.
class `TagsActivity$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        // Boxed variant because the field is a nullable Long; the plain putLong would need a
        // non-null value.
        HELPER.putBoxedLong(state, "SelectedTagId", target.selectedTagId)
    }

    override fun restore(target: T, state: Bundle) {
        target.selectedTagId = HELPER.getBoxedLong(state, "SelectedTagId")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity\$\$StateSaver", BUNDLERS)
    }
}
