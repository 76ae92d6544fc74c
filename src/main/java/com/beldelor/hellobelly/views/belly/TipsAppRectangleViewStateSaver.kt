/*
 * Stores TipsAppRectangleView's circleTag in a Bundle wrapped around the superclass state, and
 * reads it back on restore.
 */
package com.beldelor.hellobelly.views.belly

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// State injector for TipsAppRectangleView; StateSaver finds it by this class name
open class `TipsAppRectangleView$$StateSaver`<T : TipsAppRectangleView> : Injector.View<T>() {

    override fun save(target: T, state: Parcelable?): Parcelable? {
        return HELPER.putParent(state).apply {
            HELPER.putInt(this, "CircleTag", target.circleTag);
        }
    }

    /**
     * The state must be the Bundle that save produced, or the cast throws. The "CircleTag" key
     * must match the one written in save.
     */
    override fun restore(target: T, state: Parcelable?): Parcelable? {
        return (state as Bundle).apply {
            target.circleTag = HELPER.getInt(this, "CircleTag");
        }.let { HELPER.getParent(it) }
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.views.belly.TipsAppRectangleView\$\$StateSaver", BUNDLERS)
    }
}
