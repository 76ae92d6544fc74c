/*
 * Receives card taps, split by whether the card's lock lets it open.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.view.View

interface ICardListener {

    fun onCardBlocked(cardId: Long)

    fun onCardClicked(cardId: Long, sharedImage: View)
}
