/*
 * Writes MainActivity's five @State fields into a Bundle under fixed keys, and reads them back,
 * through an InjectionHelper registered under this class's name with no custom bundlers. Restore
 * goes through the properties, so the saved tab index runs currentItem's setter.
 */
package com.beldelor.hellobelly.view.tips.main

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

@Suppress("RedundantVisibilityModifier")
public class `MainActivity$$StateSaver`<T : MainActivity> : Injector.Object<T>() {
    private companion object {
        val BUNDLERS: HashMap<String, Bundler<*>> =  hashMapOf()
        val HELPER: InjectionHelper = InjectionHelper("com.beldelor.hellobelly.view.tips.main.MainActivity\$\$StateSaver",
                    BUNDLERS)
    }

    public override fun restore(target: T, state: Bundle) {
        target.cardIdPush = HELPER.getLong(state, "CardIdPush")
        // A restored index that differs from the current one restyles the bottom bar and loads
        // that tab's fragment.
        target.currentItem = HELPER.getInt(state, "CurrentItem")
        target.hasPro = HELPER.getBoolean(state, "HasPro")
        target.isFirstTipOpen = HELPER.getBoolean(state, "FirstTipOpen")
        target.isTipPush = HELPER.getBoolean(state, "TipPush")
    }

    public override fun save(target: T, state: Bundle) {
        HELPER.putLong(state, "CardIdPush", target.cardIdPush)
        HELPER.putInt(state, "CurrentItem", target.currentItem)
        HELPER.putBoolean(state, "HasPro", target.hasPro)
        HELPER.putBoolean(state, "FirstTipOpen", target.isFirstTipOpen)
        HELPER.putBoolean(state, "TipPush", target.isTipPush)
    }
}
