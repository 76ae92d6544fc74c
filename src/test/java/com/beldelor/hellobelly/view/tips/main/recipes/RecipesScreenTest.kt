/*
 * Opens the recipes tab of the tips main screen, checks the category tabs and the first list, then
 * opens a recipe from the second category and shares it. The expected texts come from the stub
 * server's recipes. The stub's record of the user must also hold the open_section:recipes event
 * that opening the tab sends.
 */
package com.beldelor.hellobelly.view.tips.main.recipes

import android.content.Intent
import android.view.View
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.Screens
import com.beldelor.hellobelly.view.tips.main.TipsSections
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipeActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecipesScreenTest {

    /** A two-month-old's category first; another category's recipe opens, with its ingredients and steps, and is shared by its link. */
    @Test
    fun categoriesRecipeAndShare() {
        val main = TipsSections.open(R.id.nav_view_recipes)
        val texts = Screens.texts(main)
        assertTrue(texts.toString(), texts.containsAll(listOf("6 months", "8 months", "3 years", "Carrot puree")))
        assertTrue(TipsSections.user.events.contains("open_section:recipes"))

        val tabs = main.findViewById<TabLayout>(R.id.tab_recipes_category)!!
        (tabs.getTabAt(1)!!.view as View).performClick()
        // The second tab fills its list on later turns of the looper; ten settles let the row
        // appear before it is looked up.
        Screens.settle(10)
        TipsSections.rows(main.window.decorView, R.id.rv_recipes, "Oat porridge with apple").single().performClick()
        val recipe = Screens.next(main) as RecipeActivity
        val shown = Screens.texts(recipe)
        assertTrue(shown.toString(), shown.containsAll(listOf("Oat porridge with apple", "A warm breakfast.", "Oats ×3 tbsp",
            "Cook the oats in water for 10 minutes, add the grated apple.")))

        recipe.findViewById<View>(R.id.layout_share)!!.performClick()
        // The share goes out through a chooser whose EXTRA_INTENT is the SEND intent; its text
        // ends with the shared path of recipe 2.
        val chooser = shadowOf(recipe).nextStartedActivity
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("/tips/shared/recipes/2"))
    }
}
