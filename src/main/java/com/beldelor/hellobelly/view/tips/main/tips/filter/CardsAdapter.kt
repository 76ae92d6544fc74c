/*
 * Realm-backed adapter that creates a CardViewHolder for each row and binds cards with a fixed
 * crop size. It starts with no data and automatic updates off, so rows appear only after
 * updateData is called.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.databinding.TipsItemFilterCardBinding
import io.realm.RealmRecyclerViewAdapter

class CardsAdapter(
        private val listener: ICardListener,
        private var hasPro: Boolean,
        private var isFavorite: Boolean = false
) : RealmRecyclerViewAdapter<TipsCard, CardViewHolder>(null, false, false) {


    companion object {

        /**
         * Passed to every bindData as the crop size for loadImageWithCrop.
         */
        private const val CROP_CARD_SIZE = 640
    }


    /**
     * Stores the flag for holders created after this call and requests a full rebind of all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updatePro(hasPro: Boolean) {
        this.hasPro = hasPro
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // Data is null until updateData is called, so nothing is bound before then.
        data?.get(position)?.let {
            holder.bindData(it, CROP_CARD_SIZE, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): CardViewHolder {
        val binding = TipsItemFilterCardBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        // The adapter's isFavorite flag becomes the holder's tags argument, which switches both
        // the position source and the lock check.
        return CardViewHolder(binding, listener, hasPro, isFavorite)
    }
}
