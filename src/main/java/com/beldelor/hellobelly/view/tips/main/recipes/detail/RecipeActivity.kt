/*
 * Shows one recipe and lets the user share it as a link or as an Instagram story image. The
 * presenter is built from the recipe id, and its data arrives through showRecipe, which fills the
 * text views and the ingredient and step adapters. The Instagram button first asks for storage
 * permission, then signals the presenter through fetchInstaLinkAction and expects a link back in
 * showInstaLink. That method shares a cached file or downloads the image with Picasso, saves it as
 * JPEG, then shares it. recipeId and the share link survive recreation through the @State fields
 * and the state saver.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsRecipe
import com.beldelor.hellobelly.databinding.ActivityTipsRecipeBinding
import com.beldelor.hellobelly.extensions.appInstalledOrNot
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.ViewUtils
import com.beldelor.hellobelly.utils.recyclerview.GridSpacingItemDecoration
import com.beldelor.hellobelly.utils.recyclerview.MarginItemDecorator
import com.beldelor.hellobelly.utils.recyclerview.TopBottomItemDecorator
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.evernote.android.state.State
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import java.io.FileOutputStream
import timber.log.Timber

class RecipeActivity : MvpActivity<ActivityTipsRecipeBinding, IRecipeView, RecipePresenter>(), IRecipeView {

    override val bindingInflater: (LayoutInflater) -> ActivityTipsRecipeBinding = ActivityTipsRecipeBinding::inflate

    companion object {
        /**
         * Only the recipe id travels in the intent. Everything else comes through the presenter
         * built from that id.
         */
        fun openScreen(context: Context, recipeId: Long) {
            context.startActivity(
                Intent(context, RecipeActivity::class.java)
                    .putExtra(EXTRA_RECIPE_ID, recipeId)
            )
        }

        /**
         * initArgs reads the id back under this same key.
         */
        private const val EXTRA_RECIPE_ID = "extra::recipe_id"

        private const val COLUMNS_COUNT = 2
        private const val DP_16 = 16
        private const val DP_0 = 0
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog from staying attached to a window that is being
        // destroyed.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun createPresenter(): RecipePresenter {
        // Uses whatever recipeId holds when this runs: the value from initArgs, a restored value,
        // or 0 if neither set it.
        return RecipePresenter(recipeId)
    }

    override val view: RecipeActivity get() {
        return this@RecipeActivity
    }

    @State
    var recipeId: Long = 0

    @State
    var recipeShareLink: String? = null

    private lateinit var ingredientsAdapter: IngredientsAdapter
    private lateinit var stepsAdapter: StepsAdapter

    private var progressDialog: AlertDialog? = null

    // Picasso holds targets weakly, so the story image target is kept here while it loads.
    private var instaTarget: Target? = null

    /**
     * Depends on the id, so each recipe gets its own key. For example, id 42 hashes the string
     * "tips::recipe_42".
     */
    override val presenterCode: Int get() = "tips::recipe_$recipeId".hashCode()

    override fun initArgs(bundle: Bundle?) {
        // A null bundle leaves recipeId unchanged, either 0 or a restored value.
        if (bundle != null) {
            recipeId = bundle.getLong(EXTRA_RECIPE_ID, 0L)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectRecipeActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        setNavigationBarColor(R.color.tips_transparent)
        // Built once and reused by showInstaLink, the Picasso target callbacks and
        // showInstaProgress.
        progressDialog = DialogUtils.createProgressDialog(this)

        // init toolbar
        binding.toolbarRecipe.setTitle(R.string.tips_activity_recipe_title)
        setSupportActionBar(binding.toolbarRecipe)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // finishAfterTransition plays any return transition before the activity closes.
        binding.toolbarRecipe.setNavigationOnClickListener { finishAfterTransition() }

        // create adapters
        ingredientsAdapter = IngredientsAdapter()
        stepsAdapter = StepsAdapter()

        // 16dp converted to pixels once, used as the grid spacing.
        val spacingPx = ViewUtils.dpToPxInt(resources, DP_16)

        // config ingredients RecyclerView
        binding.rvIngredients.apply {
            layoutManager = GridLayoutManager(this@RecipeActivity, COLUMNS_COUNT)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.rvIngredients.context,
                R.anim.grid_layout_animation_from_bottom
            )
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = COLUMNS_COUNT,
                    spacing = spacingPx,
                    includeEdge = true
                )
            )
            itemAnimator = DefaultItemAnimator()
            adapter = ingredientsAdapter
        }
        // config steps RecyclerView
        binding.rvSteps.apply {
            layoutManager = LinearLayoutManager(this@RecipeActivity)
            layoutAnimation = AnimationUtils.loadLayoutAnimation(
                binding.rvIngredients.context,
                R.anim.linear_layout_animation_from_bottom
            )
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            addItemDecoration(
                TopBottomItemDecorator(
                    DP_16,
                    DP_16,
                    resources
                )
            )
            addItemDecoration(
                MarginItemDecorator(
                    left = DP_16,
                    top = DP_0,
                    right = DP_16,
                    bottom = DP_16,
                    resources = resources,
                    spacingBetweenOnly = true
                )
            )
            itemAnimator = DefaultItemAnimator()
            adapter = stepsAdapter
        }

        // share
        binding.layoutShare.setOnClickListener {
            // With no link there is nothing to share. showRecipe also hides this button in that
            // case.
            if (!recipeShareLink.isNullOrEmpty()) {
                ShareUtils.shareTextSilently(this, recipeShareLink, recipeId)
            }
        }
        // The Instagram button appears only if the Instagram package is installed, and this check
        // runs once at setup.
        binding.layoutShareInstagram.setVisible(
            appInstalledOrNot("com.instagram.android")
        )
        binding.layoutShareInstagram.setOnClickListener { checkPermission() }
    }

    override fun showRecipe(recipe: TipsRecipe) {
        // Stored in a @State field, so the share button keeps working after recreation.
        recipeShareLink = recipe.sharingUrl
        binding.layoutShare.setVisible(!recipeShareLink.isNullOrEmpty())

        binding.ivRecipePreview.loadImage(recipe.imageUrl)
        binding.tvRecipeTitle.text = recipe.title?.cleanText()
        binding.tvRecipeDescription.text = recipe.description?.cleanText()
        // Puts the cooking time into the string resource's format.
        binding.tvRecipeTime.text = getString(R.string.tips_recipe_time_format, recipe.cookingTime)
        binding.tvRecipeAllergy.setVisible(recipe.allergyFree)
        binding.tvRecipeAfterwords.text = recipe.afterword

        // update ingredients
        recipe.ingredients.let {
            // The header and the grid hide together when the list is null or empty. A null list
            // skips the adapter update, so any old rows stay but hidden. An empty list does reach
            // the adapter and clears it.
            val visible = !recipe.ingredients.isNullOrEmpty()
            binding.tvRecipeIngredients.setVisible(visible)

            binding.rvIngredients.setVisible(visible)
            recipe.ingredients?.let {
                // Scheduling before the data change makes the rows animate in on the next layout
                // pass.
                binding.rvIngredients.scheduleLayoutAnimation()
                ingredientsAdapter.updateData(it)
            }
        }
        // update steps
        recipe.steps.let {
            // Same rule as for ingredients: header and list hide together, and only a non-null
            // list reaches the adapter.
            val visible = !recipe.steps.isNullOrEmpty()
            binding.tvRecipeSteps.setVisible(visible)

            binding.rvSteps.setVisible(visible)
            recipe.steps?.let {
                binding.rvSteps.scheduleLayoutAnimation()
                stepsAdapter.updateData(it)
            }
        }
    }

    override fun showInstaLink(link: String) {
        if (Timber.treeCount() > 0) Timber.d("#card instagram link: $link")

        // проверим файл в кэше
        val file = DownloadUtils.getInstagramFile(this, link)
        if (file.exists()) {
            // hide rather than dismiss, so the same dialog can be shown again later.
            progressDialog?.hide()
            // открываем инсту
            ShareUtils.shareToInstagramStory(
                activity = this,
                file = file,
                utmSource = "https://deeplink.example/"
            )
        }
        // или загрузим
        else {
            val target = object : Target {
                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (Timber.treeCount() > 0)
                        Timber.d("#card instagram onBitmapLoaded, file: ${file.absolutePath}")
                    progressDialog?.hide()
                    // сохранение в файл
                    FileOutputStream(file).use { out ->
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out) // 100 - best quality
                    }
                    // открываем инсту
                    ShareUtils.shareToInstagramStory(
                        activity = this@RecipeActivity,
                        file = file,
                        utmSource = "https://deeplink.example/"
                    )
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    if (Timber.treeCount() > 0)
                        Timber.d("#card instagram onBitmapFailed")
                    progressDialog?.hide()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    // Shows the dialog only if it isn't already open, since showInstaProgress may
                    // have shown it.
                    if (progressDialog?.isShowing == false)
                        progressDialog?.run { show() }
                    if (Timber.treeCount() > 0)
                        Timber.d("#card instagram onPrepareLoad")
                }
            }
            instaTarget = target
            // Picasso calls onPrepareLoad first, then either onBitmapLoaded or onBitmapFailed.
            Picasso.get().load(link).into(target)
        }
    }

    override fun showInstaProgress(inProgress: Boolean) {
        if (inProgress)
            progressDialog?.show()
        else
            progressDialog?.hide()
    }

    // check permission & prompts
    private fun checkPermission() {
        // Only a grant fires fetchInstaLinkAction. The link then comes back through showInstaLink.
        askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            // if permission granted -> fetch instagram link
            presenter.fetchInstaLinkAction.onNext(Unit)
        }.onDeclined {
            // A plain denial shows an explaining dialog whose button asks again. A permanent
            // denial sends the user to the app's settings instead.
            if (it.hasDenied()) {
                DialogUtils.createStoragePermissionDialog(this) { it.askAgain() }.show()
            }
            if (it.hasForeverDenied()) {
                it.goToSettings()
            }
        }
    }
}
