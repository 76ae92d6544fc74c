/*
 * Copies the nine state fields of a CardActivity into a Bundle and reads them back again. save
 * writes every field under a fixed string key, and restore reads the same keys back into the same
 * fields. Both methods go through one shared InjectionHelper that is built with an empty bundler
 * map, since every field here is a primitive or a String.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

/**
 * T is bounded by CardActivity, so any subclass of it can be saved and restored through this
 * object.
 */
class `CardActivity$$StateSaver`<T : CardActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER: InjectionHelper = InjectionHelper("com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity\$\$StateSaver", BUNDLERS)
    }

    /**
     * Each key here must match the key used in save exactly; a renamed key on one side leaves that
     * field without its saved value.
     */
    override fun restore(obj: T, bundle: Bundle) {
        obj.cardId = HELPER.getLong(bundle, "CardId")
        obj.cardIsFavorite = HELPER.getBoolean(bundle, "CardIsFavorite")
        obj.cardIsLoaded = HELPER.getBoolean(bundle, "CardIsLoaded")
        obj.fromScreen = HELPER.getString(bundle, "FromScreen")
        obj.isPush = HELPER.getBoolean(bundle, "Push")
        obj.promoLink = HELPER.getString(bundle, "PromoLink")
        obj.promoLogoLink = HELPER.getString(bundle, "PromoLogoLink")
        obj.sharingLink = HELPER.getString(bundle, "SharingLink")
        obj.videoUrl = HELPER.getString(bundle, "VideoUrl")
    }

    override fun save(obj: T, bundle: Bundle) {
        HELPER.putLong(bundle, "CardId", obj.cardId)
        HELPER.putBoolean(bundle, "CardIsFavorite", obj.cardIsFavorite)
        HELPER.putBoolean(bundle, "CardIsLoaded", obj.cardIsLoaded)
        HELPER.putString(bundle, "FromScreen", obj.fromScreen)
        HELPER.putBoolean(bundle, "Push", obj.isPush)
        HELPER.putString(bundle, "PromoLink", obj.promoLink)
        HELPER.putString(bundle, "PromoLogoLink", obj.promoLogoLink)
        HELPER.putString(bundle, "SharingLink", obj.sharingLink)
        HELPER.putString(bundle, "VideoUrl", obj.videoUrl)
    }
}
