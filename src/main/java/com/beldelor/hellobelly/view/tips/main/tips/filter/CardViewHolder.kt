/*
 * Binds one tips card into a grid item and decides whether that card is locked. bindData caches
 * the card's id, position, month, opened flag and favourite flag. It then asks
 * ContentLockUtils.isUnlocked, OR-ed with the favourite flag, whether to show the lock icon. The
 * click listener, set once per holder, runs the same check on those cached fields. It sends the
 * tap to listener.onCardClicked when the card is available, or to onCardBlocked when it is not.
 * The holder's hasPro comes only from its constructor.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.content.res.Resources
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.databinding.TipsItemFilterCardBinding
import com.beldelor.hellobelly.extensions.loadImageWithCrop
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils
import kotlin.math.floor

class CardViewHolder(
        private val binding: TipsItemFilterCardBinding,
        private val listener: ICardListener,
        private var hasPro: Boolean,
        private var tags: Boolean = false
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Cached by bindData so the click listener, created once in init, checks the card currently
     * bound rather than the first one.
     */
    private var cardId = 0L
    private var cardPosition = 0
    private var cardOpened = false
    private var cardMonth = 0
    private var cardIsFavorite = false

    init {
        binding.cardContent.setOnClickListener {
            val isAvailable = ContentLockUtils.isUnlocked(
                    0,
                    cardPosition,
                    hasPro,
                    cardOpened,
                    cardMonth,
                    tags
            )
            // Favourites open even when the lock check fails, matching the isAvailable rule in
            // bindData so the lock icon and the tap outcome agree.
            if (isAvailable || cardIsFavorite) {
                listener.onCardClicked(cardId, binding.ivCardImage)
            } else {
                listener.onCardBlocked()
            }
        }
    }


    @Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    private fun getBabyAgeText(resources: Resources, months: Int): String? {
        // Under 12 months gives a month plural and whole years give a year plural. 13 to 35 months
        // gives years plus leftover months, e.g. 26 gives a year plural for 2 and a short month
        // text for 2. Anything else, such as 37, falls through to null.
        when {
            months < 12 -> {
                return resources.getQuantityString(R.plurals.tips_plural_months, months, months)
            }
            months % 12 == 0 -> {
                val year = months / 12
                return resources.getQuantityString(R.plurals.tips_plural_years, year, year)
            }
            months in 13..35 -> {
                // Integer division already drops the remainder here, so 26 / 12 is 2 before floor
                // is applied.
                val year = floor((months / 12).toDouble()).toInt()
                val yearText = resources.getQuantityString(R.plurals.tips_plural_years, year, year)
                val monthsText = resources.getString(R.string.tips_months_short, months - year * 12)
                return "$yearText $monthsText"
            }
        }
        return null
    }

    fun bindData(card: TipsCard, cropSize: Int, position: Int) {
        cardId = card.id
        cardMonth = card.monthNum
        // Without tags the card's own stored position feeds the lock check; with tags it is the
        // adapter position.
        cardPosition = if (!tags) card.position else position
        cardOpened = card.opened
        cardIsFavorite = card.favourite
        val isAvailable = ContentLockUtils.isUnlocked(
                0,
                cardPosition,
                hasPro,
                cardOpened,
                cardMonth,
                tags
        ) || cardIsFavorite

        binding.cardTitle.text = card.title
        // A null result, e.g. for 40 months, leaves the month label empty.
        binding.cardMonth.text = getBabyAgeText(itemView.resources, card.monthNum)
        binding.ivCardImage.loadImageWithCrop(card.imageFullUrl, cropSize)

        binding.ivCardLock.setVisible(!isAvailable)
    }
}
