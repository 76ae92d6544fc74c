/*
 * Supplies the seven recipe category pages to the pager. For each position it creates a
 * CategoryRecipesFragment with that position's category key and records it in pageArray, so
 * RecipesFragment can reach the current page.
 */
package com.beldelor.hellobelly.view.tips.main.recipes

import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesFragment

class RecipesPagerAdapter(
        fragment: Fragment
) : FragmentStateAdapter(fragment) {

    companion object {

        private const val CATEGORIES_COUNT = 7
    }

    /**
     * Maps each position to the last fragment createFragment made for it; positions not yet
     * created have no entry.
     */
    val pageArray = SparseArray<Fragment>()

    override fun getItemCount(): Int = CATEGORIES_COUNT

    override fun createFragment(position: Int): Fragment {
        val category: String? = when (position) {
            0 -> "six_months"
            1 -> "eight_months"
            2 -> "ten_months"
            3 -> "one_year"
            4 -> "one_and_half_years"
            5 -> "two_years"
            6 -> "three_years"
            else -> null
        }
        val fragment = CategoryRecipesFragment.newInstance(category)
        pageArray.put(position, fragment)
        return fragment
    }
}
