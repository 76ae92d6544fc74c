/*
 * Saves UnlockContentActivity's origin screen, content type, content id and week into a Bundle and
 * restores them onto the activity. Only contentType is boxed; the id and the week are primitives.
 */
package com.beldelor.hellobelly.view.general.paywalls.unlock

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

/**
 * Saves and restores the @State fields of UnlockContentActivity.
 * The state library finds it by the class name plus "$$StateSaver".
 */
class `UnlockContentActivity$$StateSaver`<T : UnlockContentActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper(UnlockContentActivity::class.java.name + "\$\$StateSaver", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle) {
        target.fromScreen = HELPER.getString(state, "FromScreen")
        // contentType is a nullable Int read with the boxed getter; contentId and week below use
        // the plain long and int getters.
        target.contentType = HELPER.getBoxedInt(state, "ContentType")
        target.contentId = HELPER.getLong(state, "ContentId")
        target.week = HELPER.getInt(state, "Week")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putString(state, "FromScreen", target.fromScreen)
        HELPER.putBoxedInt(state, "ContentType", target.contentType)
        HELPER.putLong(state, "ContentId", target.contentId)
        HELPER.putInt(state, "Week", target.week)
    }

}
