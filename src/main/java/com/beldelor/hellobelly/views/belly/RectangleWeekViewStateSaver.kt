/*
 * Copies RectangleWeekView's five saved values into a Bundle that wraps the superclass state. On
 * restore it reads them back and returns the wrapped superclass state to the view.
 */
package com.beldelor.hellobelly.views.belly

import android.os.Bundle
import android.os.Parcelable
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

// State injector for RectangleWeekView; StateSaver finds it by this class name
open class `RectangleWeekView$$StateSaver`<T : RectangleWeekView> : Injector.View<T>() {

    override fun save(target: T, state: Parcelable?): Parcelable? {
        return HELPER.putParent(state).apply {
            HELPER.putBoolean(this, "Opened", target.isOpened())
            HELPER.putBoolean(this, "WeekSelected", target.isWeekSelected())
            HELPER.putString(this, "Label", target.label);
            HELPER.putLong(this, "RectangleTag", target.rectangleTag);
            HELPER.putInt(this, "Week", target.week)
        }
    }

    /**
     * The state must be the Bundle that save built, or the cast throws. Opened is restored before
     * WeekSelected and each setter restyles, so the final style matches both flags.
     */
    override fun restore(target: T, state: Parcelable?): Parcelable? {
        return (state as Bundle).apply {
            target.setOpened(HELPER.getBoolean(this, "Opened"));
            target.setWeekSelected(HELPER.getBoolean(this, "WeekSelected"));
            target.label = HELPER.getString(this, "Label") as String?;
            target.rectangleTag = HELPER.getLong(this, "RectangleTag")
            target.week = HELPER.getInt(this, "Week");
        }.let { HELPER.getParent(it) }
    }

    companion object {
        /**
         * No custom bundlers are registered, since all five values are plain types that the helper
         * stores directly.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.views.belly.RectangleWeekView\$\$StateSaver", BUNDLERS)
    }
}
