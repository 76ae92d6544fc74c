package com.beldelor.hellobelly.view.tips.main.tips

import androidx.appcompat.widget.SearchView
import com.beldelor.hellobelly.MainLooper.result
import com.beldelor.hellobelly.MainLooper.until
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.repositories.Repositories
import com.beldelor.hellobelly.view.tips.TipsScreens
import com.beldelor.hellobelly.view.tips.TipsScreens.click
import com.beldelor.hellobelly.view.tips.TipsScreens.tap
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.beldelor.hellobelly.view.tips.main.TipsSections
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * A tip card, the favourites, the tags and the search, for a child in its first
 * month: its two cards, "Skin to skin" (tag bonding, keywords newborn and contact) and "Sleep on the
 * back" (tags safety and sleep, keywords sleep and cot).
 */
@RunWith(RobolectricTestRunner::class)
class CardScreenTest {

    private lateinit var main: MainActivity

    @Before
    fun start() {
        Screens.host()
        TipsScreens.user("tips-cards", months = 0, days = 20)
        main = Screens.launchMode(1) as MainActivity
    }

    /** The screen that the main screen's [button] opens. */
    private fun open(button: Int) = main.click(button).let { Screens.next(main) }

    /** Opens the card titled [title] from the month page and taps its heart. */
    private fun favourite(title: String): CardActivity {
        main.tap(title)
        val card = Screens.next(main) as CardActivity
        card.onOptionsItemSelected(RoboMenuItem(R.id.action_favorite))
        Screens.settle(5)
        return card
    }

    @Test
    fun cardsAreFavouredAndTheirTagChipOpensTheTags() {
        val empty = open(R.id.iv_favorites) as FavoritesActivity
        assertTrue(Screens.texts(empty).contains("No favorites yet 💗 Tap the heart on a tip to keep it here."))
        empty.finish()

        val sleep = favourite("Sleep on the back")
        assertEquals(listOf("Sleep on the back", "safety", "sleep", "Put your baby to sleep on the back, on a firm mattress.", "Share"),
            Screens.texts(sleep))
        sleep.finish()
        val skin = favourite("Skin to skin")
        assertEquals(setOf(1L, 2L), TipsSections.user.favourites)
        assertEquals(listOf(1L, 2L), Realm.getDefaultInstance().where(TipsCard::class.java).equalTo("favourite", true).findAll().map { it.id }.sorted())

        skin.tap("bonding")
        val tags = Screens.next(skin) as TagsActivity
        assertEquals(listOf("Topics", "Clear", "bonding 1", "food 1", "safety 1", "sleep 1", "1 month", "Skin to skin"), Screens.texts(tags))
        tags.finish()
        skin.finish()

        val favourites = open(R.id.iv_favorites) as FavoritesActivity
        assertEquals(listOf("Favorites", "1 month", "Skin to skin", "1 month", "Sleep on the back"), Screens.texts(favourites))
    }

    @Test
    fun tagsShowTheCardsOfTheChosenOnesUntilCleared() {
        val tags = open(R.id.iv_tags) as TagsActivity
        // Once the sync after the start is done: each of its commits shows the cards anew, and a
        // clear that comes in the same frame is lost with the tags row's payload (see the report).
        val start = listOf("Topics", "Clear", "bonding 1", "food 1", "safety 1", "sleep 1", "Choose one or more topics to see their tips.")
        assertEquals(start, Screens.texts(tags))
        TipsScreens.syncOnce()

        tags.tap("sleep 1")
        tags.tap("bonding 1")
        // Each step (the tag, its cards, the list's layout) comes on a later turn of the looper.
        until { Screens.texts(tags) == start.dropLast(1) + listOf("1 month", "Skin to skin", "1 month", "Sleep on the back") }
        tags.onOptionsItemSelected(RoboMenuItem(R.id.action_clear_tags))
        until { Screens.texts(tags) == start }

        // A later commit (here the month's cards fetched again, as the sync does) leaves them cleared.
        Repositories.tips.fetchCards(Realm.getDefaultInstance(), 1, "en").result()
        Screens.settle(3)
        assertEquals(start, Screens.texts(tags))
    }

    /** SearchActivity is opened by nothing in the app (see the report): it is opened here as the system would. */
    @Test
    fun searchFindsCardsByTheirKeywords() {
        val search = Screens.open(SearchActivity::class.java)
        val field = search.findViewById<SearchView>(R.id.search)!!
        fun find(query: String): List<String> {
            field.setQuery(query, true)
            Screens.settle(3)
            return Screens.texts(search.findViewById(R.id.rv_search_cards)!!) + Screens.texts(search.findViewById(R.id.layout_empty_search)!!) +
                Screens.texts(search.findViewById(R.id.layout_empty_start)!!)
        }

        assertEquals(listOf("Type at least three letters to find tips."), find("co"))
        assertEquals(listOf("1 month", "Sleep on the back"), find("cot"))
        assertEquals(listOf("1 month", "Skin to skin", "1 month", "Sleep on the back"), find("Newborn cot"))
        assertEquals(listOf("Nothing found 🤓 Try other words."), find("zebra"))
    }
}
