/*
 * Writes the activity's id into a Bundle under the key "Id" and reads it back on restore, so the
 * item id survives recreation of the screen.
 */
package com.beldelor.hellobelly.view.belly.main.eat.detail

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

class `ToEatDetailActivity$$StateSaver`<T : ToEatDetailActivity?> :
    Injector.Object<T>() {
    override fun restore(target: T, state: Bundle) {
        // Both methods dereference target with !!, so target must be non-null here even though the
        // type bound allows null.
        target!!.id = HELPER.getLong(state, "Id")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putLong(state, "Id", target!!.id)
    }

    companion object {
        private val BUNDLERS =
            HashMap<String?, Bundler<*>?>()
        private val HELPER = InjectionHelper(
            "com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity\$\$StateSaver",
            BUNDLERS
        )
    }
}
