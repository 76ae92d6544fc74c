package com.beldelor.hellobelly.utils.recyclerview

import com.beldelor.hellobelly.data.models.belly.lists.BellyHelpItem
import com.beldelor.hellobelly.views.belly.fastscroller.AlphabetItem
import java.util.Locale

/**
 * Builds the fast scroller's alphabet from a list sorted by title: one letter per distinct initial
 * (upper case), with the index of the first item that has it.
 */
object FastScrollUtils {

    fun getAlphabetItems(items: List<BellyHelpItem>?): List<AlphabetItem> {
        val alphabet = ArrayList<AlphabetItem>()
        val letters = HashSet<String>()
        items?.forEachIndexed { index, item ->
            val title = item.title
            if (!title.isNullOrEmpty()) {
                val letter = title.substring(0, 1).uppercase(Locale.getDefault())
                if (letters.add(letter)) alphabet.add(AlphabetItem(index, letter, false))
            }
        }
        return alphabet
    }

    fun createAlphabetItems(items: List<BellyHelpItem>?): List<AlphabetItem> = getAlphabetItems(items)
}
