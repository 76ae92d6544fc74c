/*
 * Hosts the recipes screen: a ViewPager2 of seven age-based recipe categories paired with a
 * TabLayout. An optional category key from the arguments, or else the stored current month number,
 * picks the start page. initViews then links the tabs to the pages and sets the tab margins.
 * Scroll queries from the main screen go to the current category page through the adapter's
 * pageArray.
 */
package com.beldelor.hellobelly.view.tips.main.recipes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsRecipesBinding
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.tips.main.IMainScreenView
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.beldelor.hellobelly.view.tips.main.MainActivity
import com.google.android.material.tabs.TabLayoutMediator
import javax.inject.Inject

class RecipesFragment : MvpFragment<FragmentTipsRecipesBinding, IRecipesView, RecipesPresenter>(),
        IRecipesView, IMainScreenView {

    companion object {

        private const val ARG_RECIPE_CATEGORY = "arg::category"

        private const val DP_16 = 16
        private const val DP_8 = 8

        /**
         * A null category is stored as a null argument, so the start page falls back to the month
         * number from preferences.
         */
        fun newInstance(category: String? = null) = RecipesFragment().apply {
            arguments = bundleOf(ARG_RECIPE_CATEGORY to category)
        }
    }

    @Inject lateinit var preferences: TipsAppPreferences
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsRecipesBinding =
            FragmentTipsRecipesBinding::inflate

    override val navBarViewId: Int = R.id.nav_view_recipes

    override val mvpView = this

    override val presenterCode: Int = 2102491437

    override fun createPresenter(): RecipesPresenter {
        return RecipesPresenter()
    }

    override fun initComponent(component: FragmentComponent) {
        component.injectRecipesFragment(this)
    }

    private lateinit var pagerAdapter: RecipesPagerAdapter
    /**
     * Set only from the arguments; null means the page is chosen by month number.
     */
    private var recipeCategory: String? = null

    override fun initArgs(bundle: Bundle?) {
        bundle?.let { recipeCategory = it.getString(ARG_RECIPE_CATEGORY) }
    }

    override fun initViews() {
        (activity as MainActivity?)?.updateTitle(R.string.tips_bottom_menu_recipes)

        pagerAdapter = RecipesPagerAdapter(this)

        binding.viewPagerRecipesCategories.apply {
            adapter = pagerAdapter
            offscreenPageLimit = 1
            // Jumps without animation. Example: with no category and currentMonthNum 20 the start
            // page is 4; category "two_years" gives page 5.
            setCurrentItem(
                    recipeCategory?.let { getPosition(it) } ?:
                    getPosition(preferences.currentMonthNum),
                    false
            )
            // Keeps the selected tab in step with the page after each swipe.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    binding.tabRecipesCategory.getTabAt(position)?.select()
                }
            })
        }

        val leftMargin = ViewUtils.dpToPxInt(resources, DP_16)
        val margin = ViewUtils.dpToPxInt(resources, DP_8)
        binding.tabRecipesCategory.apply {
            setSmoothScrollingEnabled(true)
            // attach() creates the tabs from the pager, so tabCount is only filled for the margin
            // loop after this call.
            TabLayoutMediator(this, binding.viewPagerRecipesCategories) { tab, position ->
                tab.text = getPageTitle(position)
            }.attach()
            // The first and last tabs get the wider margin on their outer side
            repeat(tabCount) { i ->
                val vg = getChildAt(0) as ViewGroup
                // Tab i is looked up as child i of the TabLayout's first child view.
                val tabChild = vg.getChildAt(i)
                val p = tabChild.layoutParams as ViewGroup.MarginLayoutParams
                // Example with seven tabs: tab 0 gets 16 dp on the left, tabs 1 to 6 get 8 dp on
                // the left, and tab 6 also gets 16 dp on the right. Top and bottom margins stay 0.
                p.setMargins(if (i == 0) leftMargin else margin,
                        0,
                        if (i == tabCount - 1) leftMargin else 0,
                        0)
                tabChild.requestLayout()
            }
        }
    }

    override fun isScrollPositionOnTop(): Boolean {
        // pageArray holds only pages made by the adapter's createFragment. A missing entry gives
        // null, which is not IMainSubScreenView, so the screen counts as being at the top.
        val fragment: Fragment? = pagerAdapter.pageArray[binding.viewPagerRecipesCategories.currentItem]

        return if (fragment is IMainSubScreenView) {
            fragment.isScrollPositionOnTop()
        } else true
    }

    override fun scrollToTop() {
        // Does nothing when the current page is not yet in pageArray or does not support
        // scrolling.
        val fragment: Fragment? = pagerAdapter.pageArray[binding.viewPagerRecipesCategories.currentItem]

        if (fragment is IMainSubScreenView) {
            fragment.scrollToTop()
        }
    }


    override fun showError(message: String) {
        Toast.makeText(context, R.string.error_response_no_status, Toast.LENGTH_SHORT).show()
    }

    // Picks the category page that fits the child's age in months
    private fun getPosition(months: Int): Int {
        // Thresholds are checked from the top down. Example: 11 months gives 2, 9 gives 1, and
        // anything under 8, including negatives, gives 0.
        return if (months >= 36) 6
        else if (months < 36 && months >= 24) 5
        else if (months < 24 && months >= 18) 4
        else if (months < 18 && months >= 12) 3
        else if (months < 12 && months >= 10) 2
        else if (months < 10 && months >= 8) 1
        else 0
    }

    private fun getPosition(category: String): Int {
        // Must stay in step with RecipesPagerAdapter's order of category keys. Unknown keys fall
        // back to the first page.
        return when (category) {
            "six_months" -> 0
            "eight_months" -> 1
            "ten_months" -> 2
            "one_year" -> 3
            "one_and_half_years" -> 4
            "two_years" -> 5
            "three_years" -> 6
            else -> 0
        }
    }

    /**
     * Positions outside 0 to 6 yield a null title.
     */
    private fun getPageTitle(position: Int): String? = when (position) {
        0 -> resources.getString(R.string.tips_recipe_category_six_months)
        1 -> resources.getString(R.string.tips_recipe_category_eight_months)
        2 -> resources.getString(R.string.tips_recipe_category_ten_months)
        3 -> resources.getString(R.string.tips_recipe_category_one_year)
        4 -> resources.getString(R.string.tips_recipe_category_one_half_year)
        5 -> resources.getString(R.string.tips_recipe_category_two_years)
        6 -> resources.getString(R.string.tips_recipe_category_three_years)
        else -> null
    }
}
