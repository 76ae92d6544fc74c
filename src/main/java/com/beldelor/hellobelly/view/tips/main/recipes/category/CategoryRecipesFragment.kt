/*
 * Shows the recipes of one category as a list, with a frame-animated loader until data arrives.
 * initViews builds the adapter with the current pro flag, sets up the RecyclerView hidden, and
 * starts the loader. The presenter is created from categoryId and pushes Realm results into
 * showRecipes, which swaps the loader for the list and stops the animation. Pro status changes go
 * to updateProState, which forwards them to the adapter. Row clicks open either the recipe screen
 * or the paywall.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.FragmentComponent
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.databinding.FragmentTipsCategoryRecipesBinding
import com.beldelor.hellobelly.extensions.isVisible
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.recyclerview.MarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.TopBottomItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.tips.main.IMainSubScreenView
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipeActivity
import com.evernote.android.state.State
import io.realm.RealmResults
import javax.inject.Inject

class CategoryRecipesFragment : MvpFragment<FragmentTipsCategoryRecipesBinding, ICategoryRecipesView, CategoryRecipesPresenter>(),
    ICategoryRecipesView,
    IMainSubScreenView,
    RecipesAdapter.IRecipeListener {

    // UTILS
    @Inject
    lateinit var preferences: BellyAppPreferences
    @Inject
    lateinit var preferencesGeneral: GeneralAppPreferences

    // DATA
    private lateinit var adapter: RecipesAdapter

    // VIEWS
    private var linearLayoutManager: LinearLayoutManager? = null
    private var animationLoader: AnimationDrawable? = null

    // STATE
    @State
    var categoryId: String? = "six_months"


    // SELF REFERENCE

    private val fragment: CategoryRecipesFragment
        get() = this


    // BINDING

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentTipsCategoryRecipesBinding
            = FragmentTipsCategoryRecipesBinding::inflate


    // MVP

    override fun createPresenter(): CategoryRecipesPresenter = CategoryRecipesPresenter(categoryId)

    /**
     * Both createPresenter and presenterCode read categoryId, so the value it holds when they are
     * called picks the category and the presenter key.
     */
    override val mvpView: CategoryRecipesFragment get() = fragment

    /**
     * Gives one key per category, e.g. "tips::recipes_six_months"; a null id gives the key of the
     * text "tips::recipes_null".
     */
    override val presenterCode: Int get() = ("tips::recipes_$categoryId").hashCode()


    // LIFE CYCLE

    override fun initComponent(component: FragmentComponent) = component.injectCategoryRecipesFragment(fragment)

    override fun initArgs(arguments: Bundle?) {
        arguments?.let {
            // When a bundle exists, this replaces the default even if the key is missing, so
            // categoryId can become null here.
            categoryId = it.getString(ARG_CATEGORY)
        }
    }

    override fun initViews() {
        linearLayoutManager = LinearLayoutManager(context)

        // The adapter starts with the pro flag read once here; later changes arrive only through
        // updateProState.
        val isPro = preferencesGeneral.hasProAccount()
        adapter = RecipesAdapter(isPro, fragment)

        with(binding) {
            rvRecipes.run {
                layoutManager = linearLayoutManager

                layoutAnimation = android.view.animation.AnimationUtils.loadLayoutAnimation(
                    binding.rvRecipes.context,
                    R.anim.linear_layout_animation_from_bottom
                )

                // Inside this block `this` is the view's Resources, which both decorators receive.
                with(resources) {
                    addItemDecoration(
                        MarginItemDecorator(
                            DP_16,
                            DP_0,
                            DP_16,
                            DP_16,
                            this,
                            true
                        )
                    )
                    addItemDecoration(
                        TopBottomItemDecorator(
                            top = DP_10,
                            bottom = DP_64,
                            resources = this
                        )
                    )
                }

                itemAnimator = DefaultItemAnimator()

                adapter = fragment.adapter

                // The list stays hidden and the loader visible until showRecipes gets a non-empty
                // result.
                setVisible(false)
            }

            ivProgressLoader.setVisible(true)
        }

        startAnimation()
    }

    override fun onStart() {
        super.onStart()
        // Restarts the loader only while it is still showing, which means no data yet or an empty
        // result.
        if (binding.ivProgressLoader.isVisible) startAnimation()
    }

    override fun onStop() {
        super.onStop()
        stopAnimation()
    }


    // LOAD SCREEN ANIMATION

    private fun startAnimation() {
        // Returns when the fragment has no context, so requireContext below cannot throw.
        if (null == context) return

        // The drawable is built once and reused on later starts.
        if (null == animationLoader)
            animationLoader = AnimationUtils.createFrameAnimation(requireContext(), AnimationUtils.frameIdsSet6, ANIMATION_DURATION)

        // Runs later on the UI thread, after the current pass, so the image is set and started on
        // a laid-out view.
        binding.rootFrame.post {
            animationLoader?.let {
                binding.ivProgressLoader.setImageDrawable(it)
                it.start()
            }
        }
    }

    private fun stopAnimation() {
        // Leaves the drawable in place so startAnimation can resume it.
        animationLoader?.stop()
    }


    // ON CLICK

    override fun onRecipeClick(id: Long) = RecipeActivity.openScreen(requireActivity(), id)

    /**
     * "Recipes" is passed to the paywall screen as given.
     */
    override fun onRecipeLockClick() = RepeatPaywallActivity.openScreen(requireActivity(), "Recipes")


    override fun scrollToTop() {
        binding.rvRecipes.smoothScrollToPosition(0)
    }

    /**
     * True only when item 0 is fully visible and the list is not scrolling; a null layout manager
     * gives false.
     */
    override fun isScrollPositionOnTop(): Boolean = linearLayoutManager?.findFirstCompletelyVisibleItemPosition() == 0
                && binding.rvRecipes.scrollState == RecyclerView.SCROLL_STATE_IDLE


    // UPDATE VIEWS

    override fun showRecipes(data: RealmResults<TipsRecipe>) {
        with(binding) {
            // An empty result keeps the loader showing but still stops its animation below;
            // onStart will start it again.
            ivProgressLoader.setVisible(data.isEmpty())

            rvRecipes.run {
                setVisible(!data.isEmpty())

                // Replays the bottom layout animation on every update, not only the first.
                scheduleLayoutAnimation()
            }
        }

        // The adapter is built with autoUpdate off, so each new result must be passed in here.
        adapter.updateData(data)

        stopAnimation()
    }

    override fun updateProState(hasPro: Boolean) {
        adapter.updateProStatus(hasPro)
    }


    // COMPANION

    companion object {
        private const val ARG_CATEGORY = "arg::category"
        /**
         * Passed as the duration argument of createFrameAnimation.
         */
        private const val ANIMATION_DURATION = 50

        /**
         * These raw values go to the decorators together with the Resources.
         */
        private const val DP_0 = 0
        private const val DP_10 = 10
        private const val DP_16 = 16
        private const val DP_64 = 64

        /**
         * A null category is stored as is, and initArgs then sets categoryId to null.
         */
        fun newInstance(category: String?) = CategoryRecipesFragment().apply { arguments = bundleOf(ARG_CATEGORY to category) }
    }
}
