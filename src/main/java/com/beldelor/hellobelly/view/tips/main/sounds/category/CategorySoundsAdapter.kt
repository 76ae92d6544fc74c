/*
 * Shows a Realm-backed grid of sounds in which at most one is marked as playing, with a countdown
 * label on that row. The owner pushes playback changes through updatePlayStatus and updateTimer.
 * These store the state in adapter fields shared by every view holder and refresh one row with a
 * payload. The payload lets the holder redraw only its status or its timer. Clicks go back through
 * ISoundListener: a locked sound reports onSoundLockClick, and an unlocked one reports whether it
 * is the sound currently playing. Whether a sound is locked depends on its position and on hasPro.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.databinding.TipsLayoutSoundItemBinding
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils
import io.realm.RealmRecyclerViewAdapter
import java.util.concurrent.TimeUnit

/**
 * The adapter starts with no data and with Realm auto-update off, so rows change only when data is
 * supplied or the notify methods are called.
 */
class CategorySoundsAdapter(private val listener: ISoundListener) : RealmRecyclerViewAdapter<TipsSound, CategorySoundsAdapter.CategorySoundsViewHolder>(
        null,
        false,
        false,
) {

    /**
     * Every row is rebound, because each row's lock icon and click handling depend on this flag.
     */
    var hasPro: Boolean = false
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val layoutActiveBackgroundRes: Int = R.drawable.tips_background_sound_active
    private val layoutNonActiveBackgroundRes: Int = R.drawable.tips_background_sound_inactive

    /**
     * These fields are shared by all rows. They hold only one selected sound and one timer value
     * at a time.
     */
    private var isPlaying: Boolean = false

    private var selectedPosition: Int? = null
    private var selectedSoundId: Long? = null
    private var timerTime: Long? = null

    /**
     * Positions from the caller are one above adapter positions, so position 3 refreshes adapter
     * row 2. Only that row is notified, and stopping playback also drops the timer value.
     */
    fun updatePlayStatus(isPlaying: Boolean, selectedSoundId: Long?, position: Int) {
        this.isPlaying = isPlaying
        this.selectedSoundId = selectedSoundId
        this.selectedPosition = position - 1
        if (!isPlaying) {
            this.timerTime = null
        }
        notifyItemChanged(position - 1, SelectAudioPayload())
    }

    /**
     * A null time is stored, but no row is refreshed for it.
     */
    fun updateTimer(position: Int, timerTime: Long?) {
        this.timerTime = timerTime
        timerTime?.let {
            notifyItemChanged(position - 1, UpdateTimerPayload())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategorySoundsAdapter.CategorySoundsViewHolder {
        return CategorySoundsViewHolder(
                TipsLayoutSoundItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
        )
    }

    override fun onBindViewHolder(holder: CategorySoundsViewHolder, position: Int) {
        getItem(position)?.let { sound ->
            holder.bindSound(sound, position)
        }
    }

    /**
     * A payload redraws only the status or only the timer. With no payload, super binds the whole
     * row through the two-argument onBindViewHolder.
     */
    override fun onBindViewHolder(holder: CategorySoundsViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            payloads.forEach { payload ->
                if (payload is SelectAudioPayload) {
                    holder.updateStatus()
                }
                if (payload is UpdateTimerPayload) {
                    holder.updateTimerTime()
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    private class SelectAudioPayload

    private class UpdateTimerPayload

    interface ISoundListener {
        fun onSoundClick(isPlaying: Boolean, soundId: Long?)
        fun onSoundLockClick()
        fun onSoundUpdateTimerClick(isPlaying: Boolean, soundId: Long?)
    }

    inner class CategorySoundsViewHolder(private val binding: TipsLayoutSoundItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private var soundId: Long? = null
        private var soundPosition: Int = 0

        init {
            // When an unlocked sound other than the selected one is tapped, the shared isPlaying
            // is reset first. The listener is then told that nothing of this sound is playing.
            binding.square.setOnClickListener {
                if (ContentLockUtils.isUnlocked(contentType = 1, week = soundPosition, isPremium = hasPro)) {
                    if (soundId != selectedSoundId) {
                        isPlaying = false
                    }
                    listener.onSoundClick(isPlaying = isPlaying, soundId = soundId)
                } else {
                    listener.onSoundLockClick()
                }
            }
            binding.tvSoundTimer.setOnClickListener {
                listener.onSoundUpdateTimerClick(isPlaying = isPlaying, soundId = soundId)
            }
            binding.tvSoundTimer.text = ""
        }

        fun bindSound(sound: TipsSound, soundPosition: Int) {
            soundId = sound.id
            this.soundPosition = soundPosition
            binding.title.text = sound.name
            binding.ivSoundIcon.loadImage(sound.imageUrl)
            binding.ivContentLock.setVisible(
                    visible = !ContentLockUtils.isUnlocked(
                            contentType = 1,
                            week = soundPosition,
                            isPremium = hasPro
                    )
            )
            updateStatus()
            updateTimerTime()
        }

        fun updateStatus() {
            // A row shows as active only while something is playing and its own sound is the
            // selected one.
            binding.square.setBackgroundResource(if (isPlaying && selectedSoundId == soundId) layoutActiveBackgroundRes else layoutNonActiveBackgroundRes)
            binding.tvSoundTimer.setVisible(isPlaying && selectedSoundId == soundId)
            if (!isPlaying) {
                binding.tvSoundTimer.text = ""
            }
        }

        fun updateTimerTime() {
            timerTime?.let { time ->
                val newTime: Long = time
                // Both values are totals and not remainders. For example, 90000 ms gives 1 minute
                // and uses the minute plural with 1, while 45000 ms gives 0 minutes and shows 45
                // seconds.
                val minutes = TimeUnit.MILLISECONDS.toMinutes(newTime).toInt()
                val seconds = TimeUnit.MILLISECONDS.toSeconds(newTime).toInt()
                binding.tvSoundTimer.text = itemView.resources.getQuantityString(
                        (if (minutes > 0) R.plurals.tips_plural_date_time_minutes else R.plurals.tips_plural_date_time_seconds),
                        if (minutes > 0) minutes else seconds,
                        if (minutes > 0) minutes else seconds
                )
            }
        }
    }
}
