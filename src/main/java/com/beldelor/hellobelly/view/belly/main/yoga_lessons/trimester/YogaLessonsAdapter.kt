package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beldelor.hellobelly.data.models.Unlock
import com.beldelor.hellobelly.data.models.belly.yoga.BellyYogaLesson
import com.beldelor.hellobelly.databinding.BellyItemYogaLessonBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.ImageUtils
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils

import io.realm.RealmRecyclerViewAdapter

/**
 * Starts with no data and auto-update off, so rows change only through updateData or the notify
 * calls here.
 */
class YogaLessonsAdapter(
        private var hasPro: Boolean,
        private val listener: IYogaCardListener
) : RealmRecyclerViewAdapter<BellyYogaLesson, YogaLessonsAdapter.YogaViewHolder>(null, false, false) {

    private val unlockList = mutableListOf<Unlock>()

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro
        // Every row's lock state depends on hasPro, so all rows are rebound.
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateUnlockList(unlockList: List<Unlock>) {
        // The entries are copied into this list, so later changes to the caller's list do not
        // affect it.
        this.unlockList.clear()
        this.unlockList.addAll(unlockList)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: YogaViewHolder, position: Int) {
        // A null item leaves the holder showing its previous binding.
        getItem(position)?.let { lesson ->
            holder.bindData(lesson)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YogaViewHolder =
            YogaViewHolder(
                binding = BellyItemYogaLessonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

    inner class YogaViewHolder(private val binding: BellyItemYogaLessonBinding) : RecyclerView.ViewHolder(binding.root) {

        private var lessonId = 0L
        private var trimester = 0
        private var lessonOpened = false
        private var lessonPosition = 0

        init {
            // The listener reads the fields at click time, so it always uses the lesson from the
            // latest bindData.
            binding.card.setOnClickListener {
                if (lessonOpened) {
                    listener.onCardClicked(lessonId, lessonPosition, trimester)
                } else {
                    listener.onCardBlocked(lessonId)
                }
            }
        }

        fun bindData(yogaLesson: BellyYogaLesson) {
            trimester = yogaLesson.trimester
            lessonId = yogaLesson.id
            lessonPosition = yogaLesson.position
            // Open if the position rule allows it for this pro status, or if a valid unlock exists
            // for this lesson id.
            lessonOpened = ContentLockUtils.isUnlocked(
                    2,
                    lessonPosition,
                    hasPro
            ) || ContentLockUtils.hasValidUnlock(
                    unlockList,
                    2,
                    lessonId
            )
            binding.cardTitle.text = yogaLesson.title?.cleanText()
            yogaLesson.previewImage?.let { preview ->
                ImageUtils.loadImageDefault(preview, binding.cardImage)
            }
            binding.lessonDuration.text = yogaLesson.formattedDuration
            binding.cardLock.setVisible(!lessonOpened)
        }
    }

    interface IYogaCardListener {

        fun onCardBlocked(lessonId: Long)

        fun onCardClicked(lessonId: Long, lessonPosition: Int, trimester: Int)
    }
}
