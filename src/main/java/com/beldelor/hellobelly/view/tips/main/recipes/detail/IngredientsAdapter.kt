/*
 * Fills a two-column grid with a recipe's ingredients. updateData swaps the whole content and
 * redraws it. Each row then shows the ingredient's image and its cleaned title, with the amount
 * appended after a multiplication sign when one is given.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.data.models.tips.Ingredient
import com.beldelor.hellobelly.databinding.TipsLayoutItemIngredientBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import io.realm.RealmList

class IngredientsAdapter : RecyclerView.Adapter<IngredientsAdapter.IngredientViewHolder>() {

    private val list: MutableList<Ingredient> = mutableListOf()

    override fun getItemCount(): Int = list.size

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(list: RealmList<Ingredient>) {
        this.list.clear()
        this.list.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IngredientViewHolder, position: Int) {
        holder.bindData(list[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IngredientViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = TipsLayoutItemIngredientBinding.inflate(inflater, parent, false)
        return IngredientViewHolder(binding)
    }

    inner class IngredientViewHolder(private val binding: TipsLayoutItemIngredientBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bindData(ingredient: Ingredient) {
            val builder = StringBuilder()
            builder.append(ingredient.title?.cleanText())
            // For example, title Eggs with count 2 shows "Eggs ×2". A null or empty count leaves
            // the cleaned title alone.
            if (!(ingredient.count.isNullOrEmpty())) {
                builder.append(" \u00d7" + ingredient.count)
            }
            binding.ivRecipeIngredient.loadImage(ingredient.imageUrl)
            binding.ingredientText.text = builder
        }
    }
}
