/*
 * Copies five fields of a VaccineDetailActivity into a Bundle and back through the Android-State
 * library's Injector.Object. save writes each field under a fixed key, and restore reads the same
 * keys into the same fields. A key changed on only one side makes restore miss the saved value.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

open class `VaccineDetailActivity$$StateSaver`<T : VaccineDetailActivity> : Injector.Object<T>() {

    override fun restore(target: T, state: Bundle) {
        target.isDone = HELPER.getBoolean(state, "Done")
        target.isOverdue = HELPER.getBoolean(state, "Overdue")
        target.vaccinationDate = HELPER.getSerializable(state, "VaccinationDate")
        target.vaccineId = HELPER.getLong(state, "VaccineId")
        target.vaccineTitle = HELPER.getString(state, "VaccineTitle")
    }

    override fun save(target: T, state: Bundle) {
        HELPER.putBoolean(state, "Done", target.isDone)
        HELPER.putBoolean(state, "Overdue", target.isOverdue)
        HELPER.putSerializable(state, "VaccinationDate", target.vaccinationDate)
        HELPER.putLong(state, "VaccineId", target.vaccineId)
        HELPER.putString(state, "VaccineTitle", target.vaccineTitle)
    }

    companion object {
        /**
         * The bundler map holds no entries in this class, because each field uses a type that
         * Bundle stores directly.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity\$\$StateSaver", BUNDLERS)
    }
}
