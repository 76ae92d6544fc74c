/*
 * Writes TagsActivity's two @State fields into a Bundle and reads them back, going through an
 * InjectionHelper with an empty bundler map. save and restore must use the same keys, "ListInit"
 * and "SelectedTagId".
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `TagsActivity$$StateSaver`<T : TagsActivity> : Injector.Object<T>() {

    override fun save(target: T, outState: Bundle?) {
        HELPER.putBoolean(outState, "ListInit", target.isListInit)
        // The boxed form stores a nullable Long, so a null selectedTagId comes back as null rather
        // than a number.
        HELPER.putBoxedLong(outState, "SelectedTagId", target.selectedTagId)
    }

    override fun restore(target: T, savedState: Bundle?) {
        target.isListInit = HELPER.getBoolean(savedState, "ListInit")
        target.selectedTagId = HELPER.getBoxedLong(savedState, "SelectedTagId")
    }

    companion object {

        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity\$\$StateSaver", BUNDLERS)
    }
}
