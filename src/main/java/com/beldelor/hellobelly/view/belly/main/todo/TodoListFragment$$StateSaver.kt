package com.beldelor.hellobelly.view.belly.main.todo

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector
import java.util.HashMap

// android-state finds this class by the fragment's name plus "$$StateSaver"; it keeps the @State fields.
class `TodoListFragment$$StateSaver`<T : com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment> :
    Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putInt(state, "SelectedWeekNum", target.selectedWeekNum)
    }

    override fun restore(target: T, state: Bundle) {
        // selectedWeekNum is a primitive int, so restore always assigns a number to it.
        target.selectedWeekNum = HELPER.getInt(state, "SelectedWeekNum")
    }

    companion object {
        /**
         * Empty; the int field needs no custom Bundler.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER =
            InjectionHelper("com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment\$\$StateSaver", BUNDLERS)
    }
}
