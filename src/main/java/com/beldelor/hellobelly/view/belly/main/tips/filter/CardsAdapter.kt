/*
 * Grid adapter over Realm BellyCard results. The activity pushes data, pro status and unlocks into
 * it. Both update methods redraw every visible row, because the lock state of any card can change.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.databinding.BellyItemFilterCardBinding
import io.realm.RealmRecyclerViewAdapter

class CardsAdapter(
    private val listener: ICardListener,
    private var hasPro: Boolean
) : RealmRecyclerViewAdapter<BellyCard, CardViewHolder>(null, false, false) {

    private val unlockList: MutableList<Unlock> = mutableListOf()

    @SuppressLint("NotifyDataSetChanged")
    fun updatePro(hasPro: Boolean) {
        this.hasPro = hasPro
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnlockList(unlockList: List<Unlock>) {
        this.unlockList.clear()
        this.unlockList.addAll(unlockList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // With null data or no item at this position, nothing is bound.
        data?.get(position)?.let {
            holder.bindData(it, CROP_CARD_SIZE, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val binding = BellyItemFilterCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Each holder gets this adapter's own unlockList instance, so clear and addAll in
        // updateUnlockList reach existing holders on their next bind.
        return CardViewHolder(binding, listener, hasPro, unlockList)
    }


    companion object {
        private const val CROP_CARD_SIZE = 640
    }
}
