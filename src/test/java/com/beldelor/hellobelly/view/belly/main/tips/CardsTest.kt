/*
 * Exercises the week cards with the app talking to a stub server. One test opens a card from the
 * cards pager and marks it as a favourite through the menu handler, then checks that the server
 * stored it. It then uses the same main screen to open the favourites screen and the tags screen,
 * where two tag chips are selected and then cleared. The other test stores two weeks of cards
 * locally before opening the search screen directly, then submits queries through its SearchView.
 */
package com.beldelor.hellobelly.view.belly.main.tips

import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.view.belly.main.BellyMain
import com.beldelor.hellobelly.view.belly.main.BellyMain.content
import com.beldelor.hellobelly.view.belly.main.BellyMain.texts
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BellyRoutes

/** Week cards: a card read and made a favourite, the favourites screen, tags and the search screen. */
@RunWith(RobolectricTestRunner::class)
class CardsTest {

    @Test
    fun readAndFavouriteACardThenFavouritesAndTwoTags() {
        val main = BellyMain.start()
        val tips = main.content() as TipsFragment
        // FragmentStateAdapter tags each page fragment "f" plus its item id, so this finds the
        // page with id 11 and clicks the card container of its first row.
        tips.childFragmentManager.findFragmentByTag("f11")!!.requireView().findViewById<RecyclerView>(R.id.rrv_cards)!!
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.card_container)!!.performClick()
        val card = Screens.next(main) as CardActivity
        assertTrue(Screens.texts(card).containsAll(listOf("The size of a lime", "Your baby now has fingers and toes.")))
        // The favourite action is sent straight to onOptionsItemSelected with the toolbar's menu
        // item instead of a click on the toolbar.
        card.onOptionsItemSelected(card.binding.toolbarCard.menu.findItem(R.id.action_favorite))
        Screens.settle()
        // After settling, the last user registered on the stub server must have exactly card 3 as
        // a favourite, and the screen must show it as a favourite.
        assertEquals(setOf(3L), BellyRoutes.users.last().favourites)
        assertTrue(card.cardIsFavorite)

        main.binding.favoritesIcon.performClick()
        val favourites = Screens.next(main) as FavoritesActivity
        // The favourites grid holds only the card marked above.
        assertEquals(listOf("The size of a lime"), favourites.binding.favoritesGrid.texts(R.id.title))

        main.binding.tagsIcon.performClick()
        val tags = Screens.next(main) as TagsActivity
        val list = tags.binding.tagsCards
        val chips = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ChipGroup>(R.id.chip_group)!!
        // A chip is found by text that starts with the tag name and a space; single() fails if no
        // chip or more than one chip matches. Each tap settles, so the list is updated before the
        // next step.
        fun tap(title: String) = (0 until chips.childCount).map { chips.getChildAt(it) as Chip }
            .single { it.text.startsWith("$title ") }.performClick().also { Screens.settle() }
        tap("nutrition")
        tap("baby")
        // With "nutrition" and then "baby" selected, the list shows exactly these two titles,
        // compared as a set so their order does not matter.
        assertEquals(setOf("Folic acid", "The size of a lime"), list.texts(R.id.title).toSet())

        // Clearing the tags through the menu handler empties the list and shows the empty layout.
        tags.onOptionsItemSelected(tags.binding.toolbar.menu.findItem(R.id.action_clear_tags))
        Screens.settle()
        assertEquals(emptyList<String>(), list.texts(R.id.title))
        assertTrue(tags.binding.layoutEmpty.isShown)
    }

    /** Nothing in the app starts the search screen (no view, menu item or route names it): it is opened here as the system would. */
    @Test
    fun searchOneWordSeveralWordsAndNoMatch() {
        BellyMain.user()
        val realm = Repositories.realm()
        // Cards for weeks 1 and 12 are fetched into Realm, and result() is called on each fetch
        // before the search screen opens, so the search has those cards to find.
        for (week in listOf(1, 12)) Repositories.belly.fetchCards(realm, week, "en").result()
        val search = Screens.open(SearchActivity::class.java)
        val field = search.binding.toolbar.menu.findItem(R.id.search).actionView as SearchView
        // setQuery with true submits the query. After settling, the titles in the results grid are
        // returned as a set.
        fun find(query: String): Set<String> {
            field.setQuery(query, true)
            Screens.settle()
            return search.binding.searchCards.texts(R.id.title).toSet()
        }

        assertEquals(setOf("The size of a lime"), find("growth"))
        // A query of two words separated by a comma yields both of these cards.
        assertEquals(setOf("Your pregnancy begins", "Folic acid"), find("period, vitamins"))
        // A word that no card contains leaves the results empty and shows the empty layout.
        assertEquals(emptySet<String>(), find("twins"))
        assertTrue(search.binding.layoutEmpty.isShown)
    }
}
