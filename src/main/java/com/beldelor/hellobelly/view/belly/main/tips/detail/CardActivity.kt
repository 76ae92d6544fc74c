/*
 * Shows one tip card: its text and image, tag chips, promo controls, and a "today" section whose
 * first part with a video plays in an embedded player. initArgs reads the card id before the
 * presenter is built, because createPresenter and presenterCode both depend on cardId. The
 * presenter then drives the screen through the ICardView callbacks: showProgress, showCard,
 * showError, showTags, showToday and showInstaLink. The @State fields survive recreation, and
 * cardIsLoaded decides whether errors take over the whole screen or appear only as a toast.
 * Playback starts in onStart and is released in onStop, and the player's state changes cross-fade
 * the video view with its preview image.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail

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
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.app.NavUtils
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.util.Pair

import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.belly.BellyCard
import com.beldelor.hellobelly.data.models.belly.BellyTag
import com.beldelor.hellobelly.data.models.belly.BellyToday
import com.beldelor.hellobelly.data.models.belly.hasVideo
import com.beldelor.hellobelly.databinding.ActivityBellyCardBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.exo_player.MediaPlayerHelper
import com.beldelor.hellobelly.extensions.appInstalledOrNot
import com.beldelor.hellobelly.extensions.cleanText
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.extensions.loadImageCircle
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.extensions.showHideWithAlphaAnimation
import com.beldelor.hellobelly.rxbus.RouteStickyEvent
import com.beldelor.hellobelly.rxbus.RxBus
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.DownloadUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.bugfender.sdk.Bugfender
import com.evernote.android.state.State
import com.github.florent37.runtimepermission.kotlin.askPermission
import com.google.android.exoplayer2.Player
import com.google.android.material.chip.Chip
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import io.realm.RealmResults

import java.io.FileOutputStream

import javax.inject.Inject

import timber.log.Timber

/**
 * Acts both as the MVP view for CardPresenter and as the player callback, so the ExoPlayer events
 * arrive in onPlayerStateChanged and onLoadError.
 */
class CardActivity : MvpActivity<ActivityBellyCardBinding, ICardView, CardPresenter>(), ICardView,
    MediaPlayerHelper.PlayerCallback {

    companion object {

        /**
         * These keys are the names that initArgs reads from the bundle it is given.
         */
        const val EXTRA_LONG_CARD_ID = "extra::card_id"
        const val EXTRA_FROM_SCREEN = "extra::from_screen"
        const val EXTRA_IS_PUSH = "extra::is_push"

        /**
         * When a card image view is passed, the activity opens with a shared-element transition
         * named "card_image"; when it is null, it opens with a plain startActivity. This helper
         * never puts EXTRA_IS_PUSH, so isPush is only true for callers that add that extra
         * themselves.
         */
        fun openScreen(activity: Activity, fromScreen: String?, cardImageView: View?, cardId: Long) {
            val intent = Intent(activity, CardActivity::class.java)
                .putExtra(EXTRA_LONG_CARD_ID, cardId)
                .putExtra(EXTRA_FROM_SCREEN, fromScreen)
            cardImageView?.let {
                val p = Pair.create(cardImageView, "card_image")
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, p)
                ContextCompat.startActivity(activity, intent, options.toBundle())
            } ?: activity.startActivity(intent)
        }
    }

    override val bindingInflater: (LayoutInflater) -> ActivityBellyCardBinding = ActivityBellyCardBinding::inflate

    override val view: CardActivity = this

    /**
     * cardId must already be set by initArgs when this runs, or the presenter is created for card
     * 0.
     */
    override fun createPresenter() = CardPresenter(cardId)

    /**
     * The presenter code is built from the card id; for card 42 it is the hash of
     * "belly::card_42", so each card id has its own key string.
     */
    override val presenterCode: Int get() = "belly::card_$cardId".hashCode()

    @Inject
    lateinit var rxBus: RxBus

    private lateinit var typefaceBold: Typeface
    private var playerAnimation: ViewPropertyAnimator? = null
    private var previewAnimation: ViewPropertyAnimator? = null

    @Inject
    lateinit var playerManager: ExoPlayerManager
    private var playerHelper: MediaPlayerHelper? = null

    @State
    var cardId: Long = 0
    @State
    var cardIsLoaded = false
    @State
    var cardIsFavorite = false
    @State
    var promoLink: String? = null
    @State
    var promoLogoLink: String? = null
    @State
    var videoUrl: String? = null
    @State
    var sharingLink: String? = null
    @State
    var fromScreen: String? = null
    @State
    var isPush = false
    /**
     * The progress dialog is created in initViews and used by the Instagram share flow, which
     * shows it while the image downloads.
     */
    private var progressDialog: AlertDialog? = null
    /**
     * Holds the Picasso target for the Instagram image, so that the anonymous object still has a
     * reference while the download runs.
     */
    private var instaTarget: Target? = null

    /**
     * This value is read from resources in initViews.
     */
    private var maxShadowHeight: Int = 0

    override fun initComponent(component: ActivityComponent) {
        component.injectBellyCardActivity(this)
    }

    /**
     * A missing card id makes getLong return -1, and a null bundle takes the run branch; both
     * paths finish the activity.
     */
    override fun initArgs(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            cardId = it.getLong(EXTRA_LONG_CARD_ID, -1)
            isPush = it.getBoolean(EXTRA_IS_PUSH)
            fromScreen = it.getString(EXTRA_FROM_SCREEN, null)

            Bugfender.e("NoCards", "CardActivity.onCreate: card id = $cardId")

            if (cardId == -1L) {
                if (Timber.treeCount() > 0) {
                    Timber.e("#card No cardId argument")
                }
                finish()
            }
        } ?: run {
            if (Timber.treeCount() > 0) {
                Timber.e("#card No cardId argument")
            }
            finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        typefaceBold = TypefaceUtils.load(assets, getString(R.string.font_medium))

        // isPush additionally sends a push-click event, so a tip opened from a notification is
        // counted in both events.
        Analytics.trackEventWithParams("tip_open", hashMapOf<String, Any?>("card" to cardId, "from_screen" to fromScreen))
        if (isPush) {
            Analytics.trackEventWithParam("push_newtip_click", "card", cardId)
        }

        // The helper repeats the single video, starts it automatically and allows zoom; its
        // playback begins in startPlayer once videoUrl is known.
        val builder = MediaPlayerHelper.create(playerManager)
        builder.enableZoom()
        builder.enableRepeatOne()
        builder.enableAutoPlay()
        playerHelper = builder

        maxShadowHeight = resources.getDimensionPixelOffset(R.dimen.belly_activity_card_shadow_height)

        setStatusBarColor(this, R.color.belly_transparent_alpha)
        setNavigationBarColor(this, R.color.belly_transparent_alpha)

        initToolbar()

        binding.ivPromoLogo.visibility = View.GONE
        binding.layoutCardContent.layoutPromoButton.visibility = View.GONE
        binding.layoutCardContent.layoutSharePanel.visibility = View.VISIBLE
        // The Instagram share button is shown only when the Instagram package is installed on the
        // device.
        val has = appInstalledOrNot(this@CardActivity, "com.instagram.android")
        binding.layoutCardContent.layoutShareInstagram.setVisible(has)

        // Retry asks the presenter to fetch again and switches the error block to its spinner, so
        // a second error shows the retry button again through showError.
        binding.buttonRetry.setOnClickListener {
            presenter.fetchCard.onNext(Unit)

            binding.tvError.visibility = View.GONE
            binding.buttonRetry.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
        }
        // Sharing needs the sharingLink that showCard stored, so taps before the card loads, or on
        // a card with an empty link, do nothing.
        binding.layoutCardContent.layoutShare.setOnClickListener {
            if (!sharingLink.isNullOrEmpty()) {
                ShareUtils.shareLink(this, sharingLink!!, R.string.belly_share_card_title)
                Analytics.trackEventWithParam("tip_share_click", "card", cardId)
            }
        }
        // Checks for the storage permission before the presenter is asked for the Instagram link.
        binding.layoutCardContent.layoutShareInstagram.setOnClickListener {
            if (!sharingLink.isNullOrEmpty()) {
                Analytics.trackEventWithParam("tip_share_click_instagram", "card", cardId)
                checkPermission()
            }
        }

        progressDialog = DialogUtils.createProgressDialog(this)
    }

    /**
     * Back goes through the same up-navigation logic as the toolbar home item.
     */
    override fun onBackPressed() {
        navigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.belly_card, menu)
        return true
    }

    /**
     * On a player error the helper is released and playback starts again with the same videoUrl.
     */
    override fun onLoadError(e: Exception?) {
        if (Timber.treeCount() > 0) {
            Timber.e(e, "#card error work with player")
        }

        playerHelper?.release()
        videoUrl?.let { playerHelper?.startPlayback(it, binding.layoutCardContent.playerViewLeft, this) }
    }

    override fun onLowMemory() {
        stopPlayer()
        playerAnimation?.cancel()
        previewAnimation?.cancel()

        super.onLowMemory()
    }

    /**
     * The favorite item sends the requested new value, the negation of cardIsFavorite, to the
     * presenter. The flag itself is not flipped here; it changes in showCard, which then refreshes
     * the icon.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                true
            }
            R.id.action_favorite -> {
                Analytics.trackEventWithParams(
                    "favorite_icon_click",
                    hashMapOf<String, Any?>("id" to cardId, "value" to !cardIsFavorite)
                )
                presenter.favoriteAction.onNext(!cardIsFavorite)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * READY while playing shows the player, and READY while paused or ENDED shows the preview
     * image. Other states, such as buffering, leave the views as they are.
     */
    override fun onPlayerStateChanged(playbackState: Int, isPlaying: Boolean) {
        if (playbackState == Player.STATE_READY && isPlaying) {
            changePlayerState(true)
        } else if (playbackState == Player.STATE_READY && !isPlaying) {
            changePlayerState(false)
        } else if (playbackState == Player.STATE_ENDED) {
            changePlayerState(false)
        }
    }

    /**
     * Runs after invalidateOptionsMenu, so the heart icon follows the current value of
     * cardIsFavorite.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_favorite)?.setIcon(
            if (cardIsFavorite) {
                R.drawable.ic_navigation_favorite_selected_24
            } else {
                R.drawable.ic_navigation_favorite_24
            }
        )
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Playback starts only when a videoUrl is already known; on the first start it is null until
     * showToday calls checkVideo.
     */
    override fun onStart() {
        super.onStart()

        startPlayer()
    }

    /**
     * Releasing the player and cancelling both animations here means nothing keeps running once
     * the activity is no longer visible.
     */
    override fun onStop() {
        stopPlayer()
        progressDialog?.cancel()
        playerAnimation?.cancel()
        previewAnimation?.cancel()

        super.onStop()
    }

    override fun onFirstFrameRender() {
        //empty
    }

    override fun onVisibilityChanges(visibility: Int) {
        //empty
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        //empty
    }

    /**
     * Marking the card as loaded first makes later errors show as toasts instead of replacing the
     * content.
     */
    override fun showCard(bellyCard: BellyCard) {
        cardIsLoaded = true

        binding.layoutError.setVisible(false)
        binding.progressBar.setVisible(false)
        binding.tvError.setVisible(false)
        binding.buttonRetry.setVisible(false)

        sharingLink = bellyCard.sharingUrl

        binding.layoutCardContent.tvTitleCard.text = bellyCard.title?.cleanText()
        binding.layoutCardContent.tvDescription.text = bellyCard.description?.cleanText()
        if (Timber.treeCount() > 0) {
            Timber.d("#card push number: ${bellyCard.pushDayNum}, promo: ${bellyCard.promoLink}, favorite: ${bellyCard.favourite}")
        }

        // Ordinary cards show the share panel. A promo card that is not a tips promo shows the
        // promo button, and a tips promo shows the switch-app button. The round logo appears for
        // every promo card.
        binding.layoutCardContent.layoutSharePanel.setVisible(!bellyCard.isPromo())
        binding.layoutCardContent.layoutPromoButton.setVisible(bellyCard.isPromo() && !bellyCard.isTipsPromo())
        binding.layoutCardContent.layoutSwitchApp.setVisible(bellyCard.isPromo() && bellyCard.isTipsPromo())
        binding.ivPromoLogo.setVisible(bellyCard.isPromo())
        binding.layoutCardContent.tvSwitchAppMode.text = getString(R.string.button_switch_mode_tips_format, "\ud83d\udc76")

        if (bellyCard.isPromo()) {
            promoLink = bellyCard.promoLink
            promoLogoLink = bellyCard.promoLogoLink

            binding.layoutCardContent.tvPromoButtonTitle.text = bellyCard.promoLinkTitle?.cleanText()
            binding.ivPromoLogo.loadImageCircle(bellyCard.promoLogoImageUrl)

            // With an empty promoLink none of the three promo listeners is attached, so those
            // views do nothing when tapped.
            if (!promoLink.isNullOrEmpty()) {
                binding.layoutCardContent.layoutPromoButton.setOnClickListener(object : DebounceOnClickListener() {
                    override fun doClick(view: View) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promoLink)))
                    }
                })
                binding.ivPromoLogo.setOnClickListener(object : DebounceOnClickListener() {
                    override fun doClick(view: View) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(promoLink)))
                    }
                })
                binding.layoutCardContent.layoutSwitchApp.setOnClickListener(object : DebounceOnClickListener() {
                    override fun doClick(view: View) {
                        // All activities in this task are finished before the splash screen
                        // switches the app mode with the value 1.
                        ActivityCompat.finishAffinity(this@CardActivity)
                        SplashActivity.switchAppMode(this@CardActivity, 1)
                    }
                })
            }
        }

        if (!bellyCard.imageUrl.isNullOrEmpty()) {
            binding.ivCardImage.loadImage(bellyCard.imageUrl)
        } else {
            binding.ivCardImage.setImageDrawable(null)
        }

        // invalidateOptionsMenu leads to onPrepareOptionsMenu, which swaps the favorite icon to
        // match the new value.
        cardIsFavorite = bellyCard.favourite
        invalidateOptionsMenu()
    }

    /**
     * Before the first card arrives, the error block with its retry button replaces the screen.
     * After that, only a toast appears, using the default error text when message is null.
     */
    override fun showError(message: String?) {
        if (!cardIsLoaded) {
            binding.layoutError.setVisible(true)
            binding.progressBar.setVisible(false)
            binding.tvError.setVisible(true)
            binding.buttonRetry.setVisible(true)
        } else {
            Toast.makeText(
                this,
                message ?: getString(R.string.general_error_response_no_status),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The inline spinner is used only while no card is shown yet.
     */
    override fun showProgress() {
        if (!cardIsLoaded) {
            binding.layoutError.setVisible(true)
            binding.progressBar.setVisible(true)
            binding.tvError.setVisible(false)
            binding.buttonRetry.setVisible(false)
        }
    }

    /**
     * Checking isShowing first keeps the dialog from being shown twice or cancelled when it is
     * already gone. With a null dialog, both checks are false and nothing happens.
     */
    override fun showProgress(visible: Boolean) {
        if (visible && progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
        if (!visible && progressDialog?.isShowing == true) {
            progressDialog?.cancel()
        }
    }

    /**
     * Old chips are removed first, so calling this again replaces the tags instead of adding
     * duplicates.
     */
    override fun showTags(results: RealmResults<BellyTag>) {
        binding.layoutCardContent.cgTags.removeAllViews()
        results.forEach {
            val chip = Chip(this)
            // Color.parseColor throws IllegalArgumentException for a textColor string it cannot
            // parse.
            val color: ColorStateList = ColorStateList.valueOf(Color.parseColor(it.textColor))
            chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.belly_white))
            chip.chipStrokeColor = color
            chip.setTextColor(color)
            chip.setTextAppearanceResource(R.style.BellyChipTitleTextAppearance)
            chip.chipStrokeWidth = 1.5F
            chip.text = CalligraphyUtils.applyTypefaceSpan(it.title, typefaceBold)
            chip.checkedIcon = null
            // The tag id is narrowed to Int for the view id, while the click handler passes the
            // full Long id on to TagsActivity.
            chip.id = it.id.toInt()
            chip.setOnClickListener { v -> TagsActivity.openScreen(this, it.id) }

            binding.layoutCardContent.cgTags.addView(chip)
        }
        binding.layoutCardContent.cgTags.setVisible(results.isNotEmpty())
    }

    override fun showToday(list: List<BellyToday>) {
        // The section is shown only when there are at least two parts; with a single part it is
        // bound but stays hidden.
        binding.layoutCardContent.layoutToday.setVisible(list.size >= 2)

        // The part with a video goes to the left side, the first part without one to the right side
        val partWithVideo = list.firstOrNull { it.hasVideo() }
        partWithVideo?.let {
            binding.layoutCardContent.tvTodayTitleLeft.text = it.title
            binding.layoutCardContent.tvTodaySubtitleLeft.text = it.subtitle
            binding.layoutCardContent.ivPlayerPreviewLeft.loadImage(it.background)
            binding.layoutCardContent.ivTodayIconLeft.loadImage(it.icon)
            binding.layoutCardContent.cardTodayLeft.setOnClickListener(object : DebounceOnClickListener() {
                override fun doClick(view: View) {
                    // The sticky event carries the part's type and content id to whichever screen
                    // receives it after this activity finishes.
                    rxBus.sendStickyEvent(RouteStickyEvent(partWithVideo.type, partWithVideo.contentId))
                    finishAfterTransition()
                }
            })

            // Passing the video URL here is what starts or replaces the embedded playback.
            checkVideo(partWithVideo.video)
        }

        val partWithoutVideo = list.firstOrNull { !it.hasVideo() }
        partWithoutVideo?.let {
            binding.layoutCardContent.tvTodayTitleRight.text = it.title
            binding.layoutCardContent.tvTodaySubtitleRight.text = it.subtitle
            binding.layoutCardContent.ivTodayPartRight.loadImage(it.background)
            binding.layoutCardContent.ivTodayIconRight.loadImage(it.icon)
            binding.layoutCardContent.cardTodayRight.setOnClickListener(object : DebounceOnClickListener() {
                override fun doClick(view: View) {
                    rxBus.sendStickyEvent(RouteStickyEvent(partWithoutVideo.type, partWithoutVideo.contentId))
                    finishAfterTransition()
                }
            })
        }
    }

    /**
     * The returned animators are kept so that onStop and onLowMemory can cancel them. The player
     * and its preview always fade in opposite directions, with the value 100 passed to both fades.
     */
    private fun changePlayerState(playerVisible: Boolean) {
        playerAnimation = binding.layoutCardContent.playerViewLeft.showHideWithAlphaAnimation(100, playerVisible)
        previewAnimation = binding.layoutCardContent.ivPlayerPreviewLeft.showHideWithAlphaAnimation(100, !playerVisible)
    }

    /**
     * Granting the permission asks the presenter for the Instagram link. A plain denial shows a
     * dialog that can ask again, and a permanent denial opens the app settings.
     */
    private fun checkPermission() {
        val response = this.askPermission(
            *arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) { presenter.fetchInstaLink.onNext(Unit) }
        response.onDeclined {
            if (it.hasDenied()) {
                DialogUtils.createStoragePermissionDialog(this) {
                    it.askAgain()
                }.show()
            }

            if (it.hasForeverDenied()) {
                it.goToSettings()
            }
        }
    }

    /**
     * Playback restarts only when the URL changes. The same URL leaves the current playback
     * running, and a null URL releases the player without starting it again.
     */
    private fun checkVideo(videoUrl: String?) {
        if (this.videoUrl != videoUrl) {
            this.videoUrl = videoUrl
            playerHelper?.release()
            startPlayer()
        }
    }

    private fun initToolbar() {
        setSupportActionBar(binding.toolbarCard)
        supportActionBar?.title = ""

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val upArrow = ContextCompat.getDrawable(this, R.drawable.ic_belly_arrow_up_16)
        if (upArrow != null) {
            DrawableCompat.setTint(upArrow, ContextCompat.getColor(this, R.color.belly_gray0))
            binding.toolbarCard.navigationIcon = upArrow
        }
        // The toolbar arrow finishes with the return transition, whereas the home menu item and
        // Back use navigateUp.
        binding.toolbarCard.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
    }

    /**
     * The !! means this activity must have a parent activity declared for it.
     */
    private fun navigateUp() {
        val upIntent = NavUtils.getParentActivityIntent(this)!!

        // When the activity is the task root, for example after opening from a push, the parent
        // stack is rebuilt instead of just finishing this screen.
        if (NavUtils.shouldUpRecreateTask(this, upIntent) || isTaskRoot) {
            TaskStackBuilder.create(this)
                .addNextIntentWithParentStack(upIntent)
                .startActivities()
        } else {
            finishAfterTransition()
        }
    }

    private fun startPlayer() {
        videoUrl?.let {
            playerHelper?.startPlayback(it, binding.layoutCardContent.playerViewLeft, this)
        }
    }

    private fun stopPlayer() {
        playerHelper?.release()
    }

    /**
     * A cached image file for the link is shared at once. Otherwise Picasso downloads the bitmap,
     * which is written to that file as JPEG at quality 100 and then shared, so later shares of the
     * same link reuse the file.
     */
    override fun showInstaLink(link: String) {
        if (Timber.treeCount() > 0) {
            Timber.d("#card instagram link: $link")
        }
        val file = DownloadUtils.getInstagramFile(this, link)
        if (file.exists()) {
            progressDialog?.cancel()
            ShareUtils.shareToInstagramStory(this, file, "https://links.example/")
        } else {
            // onPrepareLoad shows the progress dialog, and both result callbacks cancel it before
            // handling the outcome.
            Picasso.get().load(link).into(object : Target {

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#card instagram onBitmapFailed")
                    }
                    progressDialog?.cancel()
                    Toast.makeText(
                        this@CardActivity,
                        getString(R.string.general_error_response_no_status),
                        Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    if (progressDialog?.isShowing == false) {
                        progressDialog?.show()
                    }
                    if (Timber.treeCount() > 0) {
                        Timber.d("#card instagram onPrepareLoad")
                    }
                }

                override fun onBitmapLoaded(bitmap: Bitmap?, from: Picasso.LoadedFrom?) {
                    if (Timber.treeCount() > 0) {
                        Timber.d("#card instagram onBitmapLoaded, file: ${file.absolutePath}")
                    }
                    progressDialog?.cancel()
                    // use closes the stream even if compress throws. A null bitmap leaves the file
                    // empty but still shared.
                    FileOutputStream(file).use {
                        bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
                    }
                    ShareUtils.shareToInstagramStory(this@CardActivity, file, "https://links.example/")
                }
            }.also { instaTarget = it })
        }
    }
}
