/*
 * Shows one tip card's detail screen. It reads the card id and where it was opened from out of the
 * intent extras, and hands the id to a CardPresenter. It then draws whatever the presenter sends
 * back through the ICardView callbacks. User actions go the other way, as onNext emissions on the
 * presenter's fetch, favorite and Instagram-link actions. The loaded flag, favorite flag and share
 * link are @State fields, so they survive recreation. They decide whether errors appear as a full
 * panel or a toast, and which favorite icon the menu draws. A slide gesture from the top edge is
 * allowed only while the app bar is fully expanded, and it navigates up the same way the back
 * button does.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail

import android.Manifest
import android.app.Activity
import android.app.TaskStackBuilder
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsCard
import com.beldelor.hellobelly.data.models.tips.TipsTag
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.databinding.ActivityTipsCardBinding
import com.beldelor.hellobelly.extensions.appInstalledOrNot
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.getNavigationBarSize
import com.beldelor.hellobelly.extensions.getScreenSize
import com.beldelor.hellobelly.extensions.hasSoftKeys
import com.beldelor.hellobelly.extensions.loadImageWithCrop
import com.beldelor.hellobelly.extensions.setBottomMargin
import com.beldelor.hellobelly.extensions.setHeightLikeHalfWidth
import com.beldelor.hellobelly.extensions.setHeightLikeWidth
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity
import com.beldelor.hellobelly.views.tips.ButtonRedView
import com.evernote.android.state.State
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import com.r0adkll.slidr.model.SlidrPosition
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.realm.RealmResults

import java.io.FileOutputStream

import timber.log.Timber

/**
 * Also listens to the promo ButtonRedView, whose clicks come back to onButtonRedClicked.
 */
class CardActivity : MvpActivity<ActivityTipsCardBinding, ICardView, CardPresenter>(),
    ICardView, ButtonRedView.IButtonRedListener {

    lateinit var preferences: TipsAppPreferences

    @State
    var cardId: Long = CARD_NONE

    @State
    var isPush: Boolean = false

    @State
    var fromScreen: String? = null

    @State
    var cardIsFavorite: Boolean = false

    /**
     * Once true, showProgress does nothing, and showError shows a toast instead of the full-screen
     * error panel.
     */
    @State
    var cardIsLoaded = false

    private var progressDialog: AlertDialog? = null
    /**
     * Picasso keeps only a weak reference to a Target, so this strong reference keeps the
     * anonymous Instagram target alive until its download ends.
     */
    private var instaTarget: Target? = null

    /**
     * Set the first time the slide listener calls navigateUp, so one gesture cannot trigger
     * navigation more than once.
     */
    private var slideNavigated = false

    @State
    var cardLink: String? = null

    private lateinit var slidrInterface: SlidrInterface

    private lateinit var typefaceBold: Typeface

    private var actionColor: Int = 0
    private var nonActionColor: Int = 0

    override val view: CardActivity = this

    override val bindingInflater: (LayoutInflater) -> ActivityTipsCardBinding = ActivityTipsCardBinding::inflate

    /**
     * Derived from the card id, so card 42 gives the hash of "tips::card_42".
     */
    override val presenterCode: Int get() {
        return "tips::card_$cardId".hashCode()
    }

    override fun initArgs(args: Bundle?) {
        // A missing bundle or extra falls back to false and CARD_NONE.
        isPush = args?.getBoolean(EXTRA_CARD_IS_PUSH, false) ?: false
        cardId = args?.getLong(EXTRA_CARD_ID, CARD_NONE) ?: CARD_NONE
        fromScreen = args?.getString(EXTRA_FROM_SCREEN, null)

        // Without an id there is nothing to load, so the screen closes straight away.
        if (cardId == CARD_NONE) {
            if (Timber.treeCount() > 0) Timber.e("#card error card id")
            finishAfterTransition()
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectCardActivity(this)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Must be loaded before showTags runs, because that method reads this lateinit field.
        typefaceBold = TypefaceUtils.load(assets, getString(R.string.font_medium))
        Analytics.trackEventWithParams("tips_app_tip_open", hashMapOf(
            "card" to cardId,
            "from_screen" to fromScreen
        ))
        if (isPush) {
            Analytics.trackEventWithParam("tips_app_tip_push_click", "card", cardId)
        }
        actionColor = ContextCompat.getColor(this, R.color.tips_red1)
        nonActionColor = ContextCompat.getColor(this, R.color.tips_like)
        // Init effects
        initSlidrEffect()
        // Setup toolbar, status bar and ...
        initToolbarAndStatusBar()
        // Select bottom margin
        val bottomMargin = if (windowManager.hasSoftKeys()) BOTTOM_MARGIN_SOFT else BOTTOM_MARGIN
        // BOTTOM_MARGIN_SOFT (64) applies when the device has on-screen navigation keys, otherwise
        // BOTTOM_MARGIN (24).
        binding.layoutPanelShare.setBottomMargin(bottomMargin)
        // Init listener
        binding.layoutShare.setOnClickListener {
            // cardLink stays null until showCard stores the card's sharing URL.
            ShareUtils.shareTextSafely(
                this,
                text = cardLink,
                mediaUserId = cardId)
        }
        binding.layoutShareInstagram.setOnClickListener {
            // Instagram sharing goes through the storage permission check before the presenter is
            // asked for a link.
            checkPermission()
        }
        binding.buttonRetry.setOnClickListener {
            // Re-emits the fetch action, and the presenter answers again through showProgress,
            // showCard or showError.
            presenter.fetchCardAction.onNext(Unit)
        }
        // Progress
        progressDialog = DialogUtils.createProgressDialog(this)
        // Setup instagram
        binding.layoutShareInstagram.setVisible(appInstalledOrNot("com.instagram.android"))
    }

    // Permissions
    private fun checkPermission() {
        askPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            // On grant the presenter fetches the image link, which comes back through
            // showInstaLink.
            presenter.fetchInstaLinkAction.onNext(Unit)
        }.onDeclined { e ->
            if (e.hasDenied()) {
                // On a normal denial, shows an explanation dialog whose action asks for the
                // permission again.
                DialogUtils.createStoragePermissionDialog(this) { e.askAgain() }
                    .show()
            }
            if (e.hasForeverDenied()) {
                // After a permanent denial, the only way forward is the app's system settings
                // page.
                e.goToSettings()
            }
        }
    }

    /**
     * Init card layout behavior.
     */
    private fun initSlidrEffect() {
        // Slides from the top with a fully transparent scrim (start and end alpha 0) and a fling
        // velocity threshold of 500.
        slidrInterface =
            Slidr.attach(
                this, SlidrConfig.Builder().position(SlidrPosition.TOP).sensitivity(1f).scrimColor(-1)
                    .scrimStartAlpha(0f).scrimEndAlpha(0f).velocityThreshold(500f).listener(object : SlidrListener {
                        override fun onSlideOpened() {
                        }

                        override fun onSlideClosed(): Boolean {
                            return false
                        }

                        override fun onSlideStateChanged(state: Int) {
                        }

                        override fun onSlideChange(percent: Float) {
                            // navigateUp runs once, on the first reported change below 0.9.
                            if (percent < 0.9f && !slideNavigated) {
                                slideNavigated = true
                                navigateUp()
                            }
                        }
                    }).build()
            )
        // Starts locked; the app bar offset listener in initToolbarAndStatusBar unlocks it only
        // while the bar is fully expanded.
        slidrInterface.lock()
    }

    /**
     * Setup all stuff for appbar and toolbar
     */
    private fun initToolbarAndStatusBar() {
        setStatusBarColor(R.color.tips_black_20)
        setNavigationBarColor(R.color.tips_black_20)
        binding.toolbar.title = ""
        // Makes the toolbar half as tall as it is wide.
        binding.toolbar.setHeightLikeHalfWidth()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Listener appbar state to manage slide effect and ...
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset == 0) {
                slidrInterface.unlock()
            } else {
                slidrInterface.lock()
            }
        })

        // Reset sizes after layout
        binding.collapsingToolbar.post {
            binding.collapsingToolbar.setHeightLikeWidth()
        }
        binding.ivCardPreview.post {
            binding.ivCardPreview.setHeightLikeWidth()
        }
        binding.scroll.post {
            if (Timber.treeCount() > 0) Timber.d("#card content height: ${binding.layoutContent.height}")
            if (Timber.treeCount() > 0) Timber.d("#card screen size: ${getScreenSize().x}, nav bar: ${getNavigationBarSize().y}")
            // compute card space
            val cardSpace = getScreenSize().x - getNavigationBarSize().y
            val deltaSpace = cardSpace - binding.layoutContent.height
            if (Timber.treeCount() > 0) Timber.d("#card different: $deltaSpace")
            // Nested scrolling stays on unless the content fits with at most 16 spare. With
            // cardSpace 954, content 900 leaves 54 spare, so it stays on; content 1000 overflows,
            // so it stays on; content 950 leaves 4, so it turns off.
            binding.scroll.setNestedScrollingEnabled(cardSpace < binding.layoutContent.height || deltaSpace > 16)
        }
    }



    override fun onDestroy() {
        // Dismissing the dialog before the window goes away avoids a leaked window.
        progressDialog?.dismiss()
        super.onDestroy()
    }

    override fun createPresenter(): CardPresenter {
        // Uses the cardId set in initArgs, so the arguments must be read before the presenter is
        // created.
        return CardPresenter(cardId)
    }

    fun navigateUp() {
        // Throws if no parent activity is declared for this screen.
        val upIntent: Intent = NavUtils.getParentActivityIntent(this)!!
        // When the screen is the task root, or a new task is needed (for example, opened from a
        // push), the parent back stack is rebuilt. Otherwise finishing plays the reverse
        // shared-element transition.
        if (NavUtils.shouldUpRecreateTask(this, upIntent)
            || isTaskRoot
        ) {
            // This activity is NOT part of this app's task, so create a new task
            // when navigating up, with a synthesized back stack.
            TaskStackBuilder.create(this)
                // Add all of this activity's parents to the back stack
                .addNextIntentWithParentStack(upIntent)
                // Navigate up to the closest parent
                .startActivities()
        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        // Back uses the same up logic, so a card opened on its own returns to its parent instead
        // of leaving the app.
        navigateUp()
    }

    override fun onButtonRedClicked() {
        // Opens the sharing link in any app that handles ACTION_VIEW. Before a card is loaded,
        // nothing happens.
        if (cardLink != null) startActivity(
            Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(cardLink!!))
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.tips_menu_card, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                return true
            }
            R.id.action_favorite -> {
                // Logs the requested value, which is the opposite of the current flag.
                Analytics.trackEventWithParams("tips_app_favorite_icon_click", hashMapOf(
                    "id" to cardId,
                    "value" to !cardIsFavorite
                ))
                // The flag is not flipped here. In this class it changes only when the presenter
                // sends a card through showCard.
                presenter.favoriteAction.onNext(!cardIsFavorite)
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_favorite)?.let {
            // Picks the checked or unchecked icon from cardIsFavorite. The invalidateOptionsMenu
            // call in showCard causes this to run again.
            it.setIcon(if (cardIsFavorite) R.drawable.ic_tips_favorite_checked_24dp else R.drawable.ic_tips_favorite_checked_24dp_d)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Show card data in fields
     */
    override fun showCard(card: TipsCard) {
        if (Timber.treeCount() > 0) Timber.d("#card show card: ${card.id}")
        // Set first so that later showProgress and showError calls take their loaded-card
        // branches.
        cardIsLoaded = true
        // Save link for sharing
        cardLink = card.sharingUrl
        // View state
        binding.layoutError.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.tvError.setVisible(false)
        binding.buttonRetry.setVisible(false)
        // Load card image
        card.imageUrl?.let {
            // Without an image URL the preview keeps whatever it already shows.
            binding.ivCardPreview.loadImageWithCrop(url = it, size = CROP_SIZE)
        }
        // Load title and description
        binding.tvCardTitle.text = card.title?.cleanText()
        binding.tvCardDescription.text = card.description?.cleanText()
        // Setup promo button
        binding.buttonPromo.setVisible(card.isPromoCard)
        binding.buttonPromo.title = card.buttonLinkTitle?.cleanText()
        binding.buttonPromo.setListener(this)
        // Save favorite state
        cardIsFavorite = card.favourite
        // Redraws the menu so the favorite icon matches the new flag.
        invalidateOptionsMenu()
    }

    override fun showError(errorMessage: String?) {
        // Before any card has loaded, shows the error panel with a retry button. After that, shows
        // a toast with the message, or a fallback string when the message is null.
        if (!cardIsLoaded) {
            binding.layoutError.setVisible(true)
            binding.progressBar.setVisible(false)
            binding.tvError.setVisible(true)
            binding.buttonRetry.setVisible(true)
        } else {
            Toast.makeText(
                this, errorMessage ?: getString(R.string.error_response_no_status),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Share card image to Instagram from download link
     */
    override fun showInstaLink(link: String) {
        if (Timber.treeCount() > 0) Timber.d("#card instagram link: $link")
        // DownloadUtils maps the link to a file. If that file already exists, it is shared without
        // downloading again.
        val file = DownloadUtils.getInstagramFile(this, link)
        if (!file.exists()) {
            Picasso.get().load(link)
                .into(object : Target {
                    override fun onBitmapFailed(e: java.lang.Exception?, errorDrawable: Drawable?) {
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onBitmapFailed")
                        progressDialog?.hide()
                    }

                    // Show progress dialog
                    override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                        // Shows the dialog only when it exists and is not already showing.
                        if (progressDialog?.isShowing == false) progressDialog?.show()
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onPrepareLoad")
                    }

                    // Save bitmap to file and share it
                    override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                        if (Timber.treeCount() > 0) Timber.d("#card instagram onBitmapLoaded, file: ${file.absolutePath}")
                        progressDialog?.hide()
                        // Writes the bitmap as a JPEG at quality 100 into the target file before
                        // handing that file to the Instagram story share.
                        FileOutputStream(file).use { out ->
                            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        }
                        ShareUtils.shareToInstagramStory(
                            this@CardActivity,
                            file,
                            "https://share.example/"
                        )
                    }
                }.also { instaTarget = it })
        } else {
            progressDialog?.hide()
            ShareUtils.shareToInstagramStory(this@CardActivity, file, "https://share.example/")
        }
    }

    override fun showProgress() {
        // Only the first load uses the inline progress panel. After that, the dialog-based
        // showProgress(Boolean) is the loading indicator.
        if (!cardIsLoaded) {
            binding.layoutError.setVisible(true)
            binding.progressBar.setVisible(true)
            binding.tvError.setVisible(false)
            binding.buttonRetry.setVisible(false)
        }
    }

    override fun showTags(tags: RealmResults<TipsTag>) {
        // Clears old chips first so repeated calls do not pile up duplicates.
        binding.cgTags.removeAllViews()
        binding.cgTags.setVisible(true)

        for (tag in tags) {
            val chip = Chip(this)

            // tag.textColor must be a string Color.parseColor accepts, such as "#RRGGBB", or
            // parsing throws IllegalArgumentException.
            val nonActionStateList = ColorStateList.valueOf(Color.parseColor(tag.textColor))

            chip.apply {
                chipBackgroundColor = ColorStateList.valueOf(
                    ContextCompat.getColor(
                    this@CardActivity,
                    R.color.tips_white
                ))
                chipStrokeColor = nonActionStateList
                setTextColor(nonActionStateList)
                setTextAppearanceResource(R.style.TipsChipTitleTextAppearance)
                chipStrokeWidth = 1.5f
                text = CalligraphyUtils.applyTypefaceSpan(tag.title, typefaceBold)
                checkedIcon = null
                // The tag id is truncated to an Int to become the view id.
                id = tag.id.toInt()
                isCheckable = false
                gravity = Gravity.CENTER_HORIZONTAL
                setOnClickListener {
                    // Clicking a chip opens TagsActivity with that tag's id.
                    TagsActivity.openScreen(this@CardActivity, tag.id)
                }
            }
            binding.cgTags.addView(chip)
        }
    }

    override fun showProgress(show: Boolean) {
        if (show) progressDialog?.show() else progressDialog?.hide()
    }

    companion object {
        /**
         * Keys read back in initArgs. openScreen never sets EXTRA_CARD_IS_PUSH, so isPush is true
         * only when another sender sets it.
         */
        const val EXTRA_CARD_ID = "extra::card_id"
        const val EXTRA_CARD_IS_PUSH = "extra:is_push"
        const val EXTRA_FROM_SCREEN = "extra::from_screen"

        /**
         * Sentinel checked in initArgs to close the screen when no id was given.
         */
        const val CARD_NONE: Long = -1

        /**
         * Passed to loadImageWithCrop as the crop size for the preview image.
         */
        private const val CROP_SIZE = 640

        private const val BOTTOM_MARGIN = 24
        private const val BOTTOM_MARGIN_SOFT = 64

        /**
         * Open card screen.
         */
        fun openScreen(
            activity: Activity,
            fromScreen: String,
            view: View?,
            cardId: Long?
        ) {
            // A null cardId reads back through getLong as CARD_NONE, which closes the new screen.
            val intent = Intent(activity, CardActivity::class.java)
                .putExtra(EXTRA_CARD_ID, cardId)
                .putExtra(EXTRA_FROM_SCREEN, fromScreen)

            if (view != null) {
                // The shared view must carry the same transition name as the card_preview string
                // for the preview image to animate between screens.
                val options: ActivityOptionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        /* activity = */ activity,
                        /* sharedElement = */ view,
                        /* sharedElementName = */ activity.getString(R.string.card_preview)
                    )
                activity.startActivity(intent, options.toBundle());
            } else {
                activity.startActivity(intent)
            }
        }
    }

}
