/*
 * Callbacks from a card tap: locked card, or available card with shared image.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.view.View

interface ICardListener {

    fun onCardBlocked()

    fun onCardClicked(cardId: Long, sharedImage: View)
}
