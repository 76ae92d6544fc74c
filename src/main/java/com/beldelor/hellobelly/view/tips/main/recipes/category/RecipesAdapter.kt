/*
 * Binds Realm recipe results to list rows, with each row showing an image, title, allergy badge,
 * cooking time and a lock icon. Data arrives from the fragment through the Realm adapter's
 * updateData. The same ContentLockUtils.isUnlocked check decides both the lock icon at bind time
 * and, at click time, whether the row opens the recipe or the paywall. updateProStatus changes
 * hasPro and rebinds every row, so both uses see the new value.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.databinding.TipsLyaoutItemRecipeBinding
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.content.tips.ContentLockUtils
import io.realm.RealmRecyclerViewAdapter

class RecipesAdapter(
    private var hasPro: Boolean,
    private val listener: IRecipeListener
) : RealmRecyclerViewAdapter<TipsRecipe, RecipesAdapter.RecipeViewHolder>(null, false, false) {

    @SuppressLint("NotifyDataSetChanged")
    fun updateProStatus(hasPro: Boolean) {
        this.hasPro = hasPro

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecipeViewHolder, position: Int) {
        // A null data set or null item leaves the holder's previous content in place.
        data?.get(position)?.let { holder.bindData(it, position)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipeViewHolder {
        val binding = TipsLyaoutItemRecipeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RecipeViewHolder(binding)
    }


    // LISTENER

    interface IRecipeListener {
        fun onRecipeClick(id: Long)
        fun onRecipeLockClick()
    }


    // VIEW HOLDER

    inner class RecipeViewHolder(private val binding: TipsLyaoutItemRecipeBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The click listener is attached once in init, so bindData keeps these current for the row
         * now shown.
         */
        private var recipeId: Long = 0L
        private var recipePosition: Int = 0

        init {
            binding.root.setOnClickListener {
                // Reads hasPro when the row is clicked, so a pro change applies to clicks even
                // before a rebind.
                if (ContentLockUtils.isUnlocked(2, recipePosition, hasPro))
                    listener.onRecipeClick(recipeId)
                else
                    listener.onRecipeLockClick()
            }
        }

        fun bindData(data: TipsRecipe, position: Int) {
            with(data) {
                // A null id is stored as 0.
                recipeId = id ?: 0L
                recipePosition = position

                with(binding) {
                    ivRecipePreview.loadImage(imageUrl)
                    ivRecipeLock.setVisible(!ContentLockUtils.isUnlocked(2, position, hasPro))

                    tvRecipeAllergy.setVisible(allergyFree)
                    title.text = data.title?.cleanText()

                    time.text = itemView.context.getString(R.string.tips_recipe_time_format, cookingTime)
                }
            }
        }
    }
}
