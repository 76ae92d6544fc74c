/*
 * Shows meditations as lockable cards in a RecyclerView and decides, card by card, whether a tap
 * opens the meditation or reports a lock. The Realm base adapter is built with no data and both
 * update flags off, so rows change only through explicit calls. Pro status and the unlock list are
 * held here, and each change to either redraws every row. Each holder caches the id, position and
 * lock state of its bound item, so that one click listener can route to the right callback.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.BellyMeditation
import com.beldelor.hellobelly.databinding.BellyItemMeditationBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AppDateUtils
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import io.realm.RealmRecyclerViewAdapter

class MeditationsAdapter(
        private var hasPro: Boolean,
        private val listener: IMeditationListener) : RealmRecyclerViewAdapter<BellyMeditation, MeditationsAdapter.MeditationViewHolder>(null, false, false) {

    /**
     * This is the adapter's own copy of the unlocks; updateUnlockList replaces its contents, so
     * later changes to the caller's list don't reach binding.
     */
    private val unlockList = mutableListOf<Unlock>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnlockList(unlockList: List<Unlock>) {
        this.unlockList.clear()
        this.unlockList += unlockList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MeditationViewHolder, position: Int) {
        // A null item leaves the holder as it was last bound.
        getItem(position)?.let { holder.bindData(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MeditationViewHolder {
        val binding = BellyItemMeditationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MeditationViewHolder(binding)
    }

    inner class MeditationViewHolder(private val binding: BellyItemMeditationBinding) : RecyclerView.ViewHolder(binding.root) {

        private var meditationId: Long = 0L
        private var meditationPosition: Int = 0
        /**
         * The card counts as locked until bindData runs.
         */
        private var meditationOpened = false

        init {
            // The listener is set once per holder and reads the cached fields at click time, so it
            // follows the most recent bindData.
            binding.cvMeditation.setOnClickListener {
                if (meditationOpened) listener.onMeditationClick(meditationId, meditationPosition)
                else listener.onMeditationLockClick(meditationId)
            }
        }

        fun bindData(sound: BellyMeditation) {
            //cache info
            meditationId = sound.id
            // A missing position falls back to 0. That value feeds the lock rule and is also
            // passed to onMeditationClick.
            meditationPosition = sound.position ?: 0
            // 3 is the meditation content section
            meditationOpened = ContentLockUtils.isUnlocked(3, meditationPosition, hasPro)
                    || ContentLockUtils.hasValidUnlock(unlockList, 3, sound.id)
            //bind info
            binding.ivCardLock.setVisible(!meditationOpened)
            binding.tvName.text = sound.name?.cleanText()
            // A missing duration is formatted as 0.
            binding.tvDuration.text = AppDateUtils.formatMinutes(binding.root.context, sound.voiceDurationMillis ?: 0)
            binding.ivMeditation.loadImage(sound.imageUrl)
        }
    }

    /**
     * The host implements this to handle taps on opened cards separately from taps on locked ones.
     */
    interface IMeditationListener {
        fun onMeditationClick(id: Long, position: Int)
        fun onMeditationLockClick(id: Long)
    }
}
