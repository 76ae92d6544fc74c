/*
 * Displays recipe steps in a RecyclerView, each row with an image, a step number and cleaned
 * description text. updateData replaces the whole backing list and redraws every row, so callers
 * must pass the full step list each time.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.tips.Step
import com.beldelor.hellobelly.databinding.TipsLayoutItemStepBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage

class StepsAdapter : RecyclerView.Adapter<StepsAdapter.StepViewHolder>() {

    private val list: MutableList<Step> = ArrayList()

    override fun getItemCount() = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: List<Step>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        // Numbers are 1-based: position 0 shows "1" and position 4 shows "5".
        holder.bindData(list[position], position + 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        StepViewHolder(TipsLayoutItemStepBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    inner class StepViewHolder(
        private val binding: TipsLayoutItemStepBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindData(step: Step, number: Int) {
            binding.ivRecipeStep.loadImage(step.imageUrl)
            binding.stepPosition.text = number.toString()
            // A null description skips cleanText and leaves the text empty.
            binding.stepText.text = step.description?.cleanText()
        }
    }
}
