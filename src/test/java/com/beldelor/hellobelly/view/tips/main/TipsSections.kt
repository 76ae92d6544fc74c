package com.beldelor.hellobelly.view.tips.main

import android.view.View
import android.view.ViewGroup
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import stubserver.TipsRoutes

/** What the recipes, sounds and vaccinations tests share: the tips main screen, its tabs and rows. */
object TipsSections {

    /** A tips user past the onboarding at the tips main screen (Splash with mode 1), with [tab] tapped. */
    fun open(tab: Int): MainActivity {
        Screens.host()
        Screens.tipsUser()
        val main = Screens.launchMode(1) as MainActivity
        main.findViewById<View>(tab)!!.performClick()
        Screens.settle(30)
        return main
    }

    /** The children of the lists with [id] under [root] (rows or cards) that show [text]. */
    fun rows(root: View, id: Int, text: String): List<View> = views(root, id)
        .flatMap { list -> (0 until (list as ViewGroup).childCount).map(list::getChildAt) }
        .filter { it.isShown && text in Screens.texts(it) }

    private fun views(view: View, id: Int): List<View> = (if (view.id == id) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), id) } } ?: emptyList())

    /** The stub server's record of the app's tips user. */
    val user get() = TipsRoutes.users.single { it.token == Repositories.tipsPreferences.user?.token }
}
