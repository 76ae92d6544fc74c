/*
 * Runs the tips section's main screen: a side drawer, a toolbar and a bottom bar that switch four
 * content fragments inside frame_content. The currentItem property is the one switch point. Its
 * setter restyles the old and new bottom items and swaps the fragment, so drawer clicks,
 * bottom-bar clicks, launch and new-intent extras, back navigation and state restore all navigate
 * by assigning it. Launch extras are kept in fields until initContentFragment and checkScreenAndGo
 * act on them. The presenter reports pro status, user info and processing state back through the
 * IMainView methods, and also asks for sound downloads and content sync.
 */
package com.beldelor.hellobelly.view.tips.main

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.work.WorkManager
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.models.tips.TipsSound
import com.beldelor.hellobelly.data.models.tips.User
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences
import com.beldelor.hellobelly.data.workers.tips.enqueueContentSync
import com.beldelor.hellobelly.data.workers.tips.enqueueTipsSync
import com.beldelor.hellobelly.databinding.ActivityTipsMainBinding
import com.beldelor.hellobelly.extensions.setNavigationBarColor
import com.beldelor.hellobelly.extensions.setStatusBarColor
import com.beldelor.hellobelly.extensions.openNotificationSettings
import com.beldelor.hellobelly.extensions.setInvisible
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.extensions.loadImage
import com.beldelor.hellobelly.services.tips.AudioPlayerService
import com.beldelor.hellobelly.utils.AvatarUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.pro.gift.GiftActivatedFragment
import com.beldelor.hellobelly.view.general.pro.you.YouProFragment
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesFragment
import com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsFragment
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsFragment
import com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsFragment
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.evernote.android.state.State
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadService
import com.google.android.exoplayer2.util.Util
import com.google.firebase.messaging.FirebaseMessaging
import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils
import java.io.IOException
import org.json.JSONObject
import timber.log.Timber
import com.beldelor.hellobelly.services.tips.AudioDownloadService

/**
 * Also listens to NotificationBottomDialogFragment, so that dialog's allow action arrives in
 * onAllowNotifications.
 */
class MainActivity : MvpActivity<ActivityTipsMainBinding, IMainView, MainPresenter>(), IMainView,
    NotificationBottomDialogFragment.INotificationsListener {

    companion object {

        /**
         * Intent extra keys read by initArgs, onNewIntent and checkPushAndTrack. EXTRA_SHOW_SCREEN
         * understands "tips", "sounds", "recipes" and "vaccinations_reminder"; any other value
         * switches nothing.
         */
        const val EXTRA_CARD_IS_PUSH = "extra::is_push"
        const val EXTRA_CARD_ID = "extra::card_id"
        const val EXTRA_SHOW_SCREEN = "extra::show_screen"
        const val EXTRA_SOUND_ID = "extra::sound_id"
        const val EXTRA_SOUND_CATEGORY = "extra::sound_category"

        /**
         * Bundle key under which onSaveInstanceState stores the content fragment and
         * initContentFragment looks it up again.
         */
        private const val KEY_CONTENT_FRAGMENT = "key_content_fragment"
        private const val JSON_TITLE = "title"

        /**
         * Means no pushed card; checkPushAndTrack treats only ids above zero as a real card.
         */
        private const val CARD_NONE = -1L

        /**
         * Starts with no extras, so a fresh instance opens on the tips tab.
         */
        fun openScreen(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    // binding
    override val bindingInflater: (LayoutInflater) -> ActivityTipsMainBinding = ActivityTipsMainBinding::inflate

    // presenter
    override fun createPresenter() = MainPresenter()
    override val view: MainActivity = this

    override val presenterCode: Int = 497448497

    /**
     * Both are lateinit and must be assigned before initViews reads them, or the first access
     * throws.
     */
    lateinit var preferences: GeneralAppPreferences
    lateinit var preferencesTips: TipsAppPreferences

    /**
     * Loaded in initViews and reapplied by changeBottomItem on every restyle; until then it stays
     * null.
     */
    private var typefaceSemibold: Typeface? = null

    /**
     * Created in initViews, toggled by showProcessing and dismissed in onStop.
     */
    private var processingDialog: AlertDialog? = null

    // states
    @State var isFirstTipOpen = false
    /**
     * Decides whether the drawer's pro item opens YouProFragment or the repeat paywall; set by
     * showPro and kept across recreation.
     */
    @State var hasPro = false
    /**
     * Pushed card id from the last intent that carried both push extras, or CARD_NONE.
     */
    @State var cardIdPush = CARD_NONE
    @State var isTipPush = false

    /**
     * Index of the shown tab: 0 tips, 1 sounds, 2 recipes, 3 vaccinations, matching
     * changeBottomItem and setContentFragment.
     */
    @State var currentItem = 0
        set(value) {
            // Assigning the current value does nothing, so re-selecting a tab never rebuilds its
            // fragment. For example, going from 0 to 2 greys item 0, highlights item 2 and loads
            // RecipesFragment.
            if (field != value) {
                // Runs before field changes, so it un-highlights the old tab.
                changeBottomItem(field, false)
                field = value

                changeBottomItem(field, true)
                setContentFragment(field)
            }
        }

    /**
     * Cached drawer header, used by showUserInfo to reach the avatar and alias views; null until
     * initNavDrawer runs.
     */
    private var drawerView: View? = null

    /**
     * Screen requested by the launch intent; checkScreenAndGo consumes it once and then clears it.
     */
    private var gotoScreen: String? = null
    /**
     * Sound id and category go to SoundsFragment each time the sounds tab is built, not only on
     * the first build; 0L and null are the defaults when the intent gives none.
     */
    private var gotoSoundId = 0L
    private var gotoSoundCategory: String? = null

    override fun initArgs(args: Bundle?) {
        args?.let { bundle ->
            gotoScreen = bundle.getString(EXTRA_SHOW_SCREEN)
            gotoSoundId = bundle.getLong(EXTRA_SOUND_ID, 0L)
            gotoSoundCategory = bundle.getString(EXTRA_SOUND_CATEGORY, null)

            // The launch bundle can also carry push-card extras, which are tracked here.
            checkPushAndTrack(bundle)
        }
    }

    override fun initComponent(component: ActivityComponent) {
        component.injectTipsMainActivity(this)
    }

    override fun initViews(bundle: Bundle?) {
        // increment launch number
        preferences.incrementLaunchNumber()
        // set current month number
        preferencesTips.selectedMonth = preferencesTips.currentMonthNum
        // Must be loaded before any tab restyle, because changeBottomItem applies it to the bottom
        // labels.
        typefaceSemibold = TypefaceUtils.load(assets, getString(R.string.font_semibold))
        // generate fcm token
        if (preferences.getPushToken().isNullOrEmpty()) {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { contents ->
                    preferences.setPushToken(contents)
                }
                .addOnFailureListener { exception ->
                    if (Timber.treeCount() > 0) Timber.e(exception, "#fcm failure get token")
                }
        }
        processingDialog = DialogUtils.createProcessingDialog(this)
        setStatusBarColor(R.color.tips_transparent)
        setNavigationBarColor(R.color.tips_transparent)
        // tips
        binding.ivMenu.setOnClickListener(debounceOnClickListener)
        binding.ivFavorites.setOnClickListener(debounceOnClickListener)
        binding.ivTags.setOnClickListener(debounceOnClickListener)
        // nav drawer
        initNavDrawer()
        // content
        initContentFragment(bundle)
        // navigation
        binding.navViewTips.setOnClickListener(debounceClickListener)
        binding.navViewRecipes.setOnClickListener(debounceClickListener)
        binding.navViewSounds.setOnClickListener(debounceClickListener)
        binding.navViewVaccination.setOnClickListener(debounceClickListener)

        // promoRate: 3 -> repeat-paywall, 4 -> discount-paywall
        val promoRate = preferences.getPromoRate()?.toInt()
        if (promoRate == 3) {
            RepeatPaywallActivity.openScreen(this, "Tips")
        } else if (promoRate == 4) {
            DiscountPurchaseActivity.openScreen(this, null)
        }
    }

    private fun initNavDrawer() {
        binding.navView.getHeaderView(0)?.let { it ->
            it.findViewById<View?>(R.id.layout_avatar)?.let {
                // Hidden while logged out (the space stays reserved); showUserInfo makes it
                // visible again.
                it.setInvisible(preferencesTips.isLoggedIn().not())
            }
            // layout_item_pro
            it.findViewById<View?>(R.id.layout_item_pro)?.let {
                // The pro item starts hidden, but its click handler below is still attached.
                it.setVisible(false)
            }
            it.findViewById<View?>(R.id.layout_item_pro)?.setOnClickListener {
                binding.drawer.closeDrawers()
                if (hasPro) {
                    YouProFragment.openScreen(supportFragmentManager)
                } else {
                    RepeatPaywallActivity.openScreen(this, "Main")
                }
            }
            // layout_item_tips
            it.findViewById<View?>(R.id.layout_item_tips)?.setOnClickListener {
                binding.drawer.closeDrawers()
                // Drawer items navigate through currentItem, so the bottom bar highlight stays in
                // step with them.
                currentItem = 0
            }
            // layout_item_sounds
            it.findViewById<View?>(R.id.layout_item_sounds)?.setOnClickListener {
                binding.drawer.closeDrawers()
                currentItem = 1
            }
            // layout_item_recipes
            it.findViewById<View?>(R.id.layout_item_recipes)?.setOnClickListener {
                binding.drawer.closeDrawers()
                currentItem = 2
            }
            // layout_item_vaccines
            it.findViewById<View?>(R.id.layout_item_vaccines)?.setOnClickListener {
                binding.drawer.closeDrawers()
                currentItem = 3
            }
            // tv_nav_item_settings
            it.findViewById<View?>(R.id.tv_nav_item_settings)?.setOnClickListener {
                Analytics.trackEvent("tips_app_menu_settings_click")
                binding.drawer.closeDrawers()
                SettingsActivity.openScreen(this)
            }
            // tv_nav_item_feedback
            it.findViewById<View?>(R.id.tv_nav_item_feedback)?.setOnClickListener {
                Analytics.trackEvent("tips_app_menu_feedback_click")
                binding.drawer.closeDrawers()
                // The user id may be null when no user is stored.
                ShareUtils.sendFeedbackEmail(this, preferencesTips.user?.id, preferences.getDeviceId())
            }
            // layout_switch_tips
            it.findViewById<View?>(R.id.layout_switch_tips)?.setOnClickListener {
                Analytics.trackEvent("tips_app_menu_share_app_click")
                binding.drawer.closeDrawers()
                SplashActivity.switchAppMode(this, 0)
                // Finishes this screen after switching the app mode.
                finish()
            }
        }
        drawerView = binding.navView.getHeaderView(0)
    }

    /**
     * Handles three cases. A fresh start with a requested screen leaves the choice to
     * checkScreenAndGo. A restore reuses the saved fragment, and if none was saved nothing is
     * committed. Any other start shows MonthsTipsFragment, which matches the default currentItem
     * of 0.
     */
    private fun initContentFragment(bundle: Bundle?) {
        if (bundle == null && !gotoScreen.isNullOrEmpty()) {
            checkScreenAndGo()
            // Nothing is committed here. checkScreenAndGo is posted, so it fills the frame after
            // this callback returns.
            return
        }

        val contentFragment = if (bundle != null) {
            supportFragmentManager.getFragment(bundle, KEY_CONTENT_FRAGMENT)
        } else {
            MonthsTipsFragment.newInstance()
        }

        contentFragment?.let { it1 ->
            supportFragmentManager.beginTransaction()
                .replace(R.id.frame_content, it1)
                .commit()
        }
    }

    /**
     * Restyles one bottom item's icon, text colour and font. A position outside 0 to 3 finds no
     * views and changes nothing.
     */
    private fun changeBottomItem(position: Int, isSelected: Boolean) {
        val textView: TextView?
        val imageView: ImageView?
        val textColor = if (isSelected) R.color.tips_black2 else R.color.tips_gray15
        // The default only makes resource definitely assigned for the else branch; that value is
        // never used.
        var resource = R.drawable.tips_ic_nav_tips
        when (position) {
            0 -> {
                imageView = binding.ivBottomNavItemTips
                textView = binding.tvNavBottomTips
                resource = if (isSelected) R.drawable.tips_ic_nav_tips else R.drawable.tips_ic_nav_tips_dark
            }
            1 -> {
                imageView = binding.ivBottomNavItemSounds
                textView = binding.tvNavBottomSounds
                resource = if (isSelected) R.drawable.tips_ic_nav_sounds_on else R.drawable.tips_ic_nav_sounds_off
            }
            2 -> {
                imageView = binding.ivBottomNavItemRecipes
                textView = binding.tvNavBottomRecipes
                resource = if (isSelected) R.drawable.tips_ic_nav_recipes_on else R.drawable.tips_ic_nav_recipes_off
            }
            3 -> {
                imageView = binding.ivBottomNavItemVaccination
                textView = binding.tvNavBottomVaccination
                resource = if (isSelected) R.drawable.tips_ic_nav_vaccination_on else R.drawable.tips_ic_nav_vaccination_off
            }
            else -> {
                imageView = null
                textView = null
            }
        }
        if (imageView != null && textView != null) {
            textView.setTextColor(ContextCompat.getColor(this, textColor))
            imageView.setImageResource(resource)
            CalligraphyUtils.applyFontToTextView(textView, typefaceSemibold)
        }
    }

    /**
     * menu - favorites, tags
     */
    val debounceOnClickListener = object : DebounceOnClickListener() {
        @SuppressLint("RtlHardcoded")
        override fun doClick(view: View) {
            when (view.id) {
                // Opens the drawer from the physical left even in right-to-left layouts, hence the
                // lint suppression.
                R.id.iv_menu -> binding.drawer.openDrawer(Gravity.LEFT)
                R.id.iv_favorites -> FavoritesActivity.openScreen(this@MainActivity)
                R.id.iv_tags -> TagsActivity.openScreen(this@MainActivity)
                else -> { }
            }
        }
    }

    /**
     * bottom nav-bar
     */
    private val debounceClickListener = object : DebounceOnClickListener() {
        override fun doClick(view: View) {
            // scroll current screen to top when its nav item is clicked again
            supportFragmentManager.findFragmentById(R.id.frame_content)?.let {
                if (it is IMainScreenView && it.navBarViewId == view.id) {
                    if (it.isScrollPositionOnTop() == false) {
                        it.scrollToTop()
                        return
                    }
                }
            }
            when (view.id) {
                R.id.nav_view_tips -> currentItem = 0
                R.id.nav_view_sounds -> currentItem = 1
                R.id.nav_view_recipes -> currentItem = 2
                R.id.nav_view_vaccination -> currentItem = 3
            }
        }
    }

    /**
     * Builds the fragment for the index and replaces the frame content with it, unless a fragment
     * of the same class is already shown.
     */
    private fun setContentFragment(item: Int) {
        try {
            val fragment = when (item) {
                0 -> MonthsTipsFragment.newInstance()
                1 -> SoundsFragment.newInstance(gotoSoundId, gotoSoundCategory)
                2 -> RecipesFragment.newInstance()
                3 -> VaccinationsFragment.newInstance()
                else -> null
            }
            val newFragment = fragment?.javaClass?.canonicalName
            val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_content)
            // Only class names are compared. A SoundsFragment already on screen is kept even if
            // gotoSoundId has changed since it was built.
            if (currentFragment != null && newFragment != null &&
                newFragment == currentFragment.javaClass.canonicalName) return
            // pop all backstack
            if (supportFragmentManager.backStackEntryCount > 0) {
                // Every back stack entry is popped, so switching tabs drops any screens pushed on
                // top of the old tab.
                supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            }
            // update toolbar
            binding.ivFavorites.setVisible(fragment is MonthsTipsFragment)
            binding.ivTags.setVisible(fragment is MonthsTipsFragment)
            // set fragment
            fragment?.let {
                supportFragmentManager.beginTransaction().apply {
                    setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
                    replace(R.id.frame_content, it)
                    commit()
                }
            }
        } catch (exception: Exception) {
            if (Timber.treeCount() > 0) Timber.e(exception, "#main setContentFragment error, item: $item")
        }
    }

    /**
     * Acts on gotoScreen. The work is posted to the frame so it runs after the current callback.
     * For example, "sounds" with currentItem 0 makes the setter load SoundsFragment.
     */
    private fun checkScreenAndGo() {
        binding.frameContent.post {
            val previousItem = currentItem
            when (gotoScreen) {
                "tips" -> currentItem = 0
                "sounds" -> currentItem = 1
                "recipes" -> currentItem = 2
                "vaccinations_reminder" -> currentItem = 3
            }
            // Covers a request for the tab that is already current. For example, "tips" at launch
            // leaves currentItem at 0, so the setter does nothing; because the frame is still
            // empty, the tips fragment is loaded here. An unknown name also loads the current
            // tab's fragment into an empty frame.
            if (gotoScreen != null && previousItem == currentItem &&
                supportFragmentManager.findFragmentById(R.id.frame_content) == null) {
                setContentFragment(currentItem)
            }
            // Cleared so that later runs do nothing. onStart posts this again after
            // initContentFragment already has.
            gotoScreen = null
        }
    }

    /**
     * Re-syncs the tab with the fragment left after a back-stack pop. The lookup is posted so it
     * runs later on the main thread, after the pop requested just before it.
     */
    private fun updateNavState() {
        binding.frameContent.post {
            val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
            // An unknown fragment maps to 0. If currentItem was 2, for example, the setter then
            // replaces the content with MonthsTipsFragment.
            currentItem = when {
                fragment is MonthsTipsFragment -> 0
                fragment is SoundsFragment -> 1
                fragment is RecipesFragment -> 2
                fragment is VaccinationsFragment -> 3
                else -> 0
            }
        }
    }

    /**
     * Both push keys must be present; otherwise the previous push values are kept. The click is
     * tracked only when the flag is true and the card id is above zero.
     */
    private fun checkPushAndTrack(bundle: Bundle?) {
        bundle?.let { b ->
            if (b.containsKey(EXTRA_CARD_IS_PUSH) && b.containsKey(EXTRA_CARD_ID)) {
                // set new push
                isTipPush = b.getBoolean(EXTRA_CARD_IS_PUSH, false)
                cardIdPush = b.getLong(EXTRA_CARD_ID, CARD_NONE)
                // check push and id
                if (isTipPush && cardIdPush > 0L) {
                    if (Timber.treeCount() > 0) Timber.d("#push tip push, cardId: $cardIdPush")
                    // track: push
                    Analytics.trackEventWithParam("tips_app_tip_push_click", "card", cardIdPush)
                }
            }
        }
    }

    /**
     * super.onNewIntent is not called. setIntent keeps getIntent pointing at the newest intent.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        setIntent(intent)
        if (Timber.treeCount() > 0) {
            Timber.d("#main onNewIntent")
        }
        // check new intent and go to
        binding.frameContent.post {
            // Navigates directly and does not use gotoScreen. The sound extras are updated only
            // for "sounds". If sounds is already the current tab, the setter ignores the
            // assignment, and the shown SoundsFragment keeps its earlier arguments.
            when (intent?.getStringExtra(EXTRA_SHOW_SCREEN)) {
                "tips" -> { currentItem = 0 }
                "sounds" -> {
                    gotoSoundId = intent.getLongExtra(EXTRA_SOUND_ID, 0L)
                    gotoSoundCategory = intent.getStringExtra(EXTRA_SOUND_CATEGORY)
                    currentItem = 1
                }
                "recipes" -> { currentItem = 2 }
                "vaccinations_reminder" -> { currentItem = 3 }
            }
        }

        // check push and track
        checkPushAndTrack(intent?.extras)
    }

    /**
     * Stores a reference to the shown content fragment for initContentFragment to restore; if the
     * frame is empty, nothing is stored.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // save content fragment
        val contentFrag = supportFragmentManager.findFragmentById(R.id.frame_content)
        if (contentFrag != null) {
            supportFragmentManager.putFragment(outState, KEY_CONTENT_FRAGMENT, contentFrag)
        }
    }

    /**
     * Runs on every start: notification prompt, pending navigation, audio service and the drawer's
     * alert icon.
     */
    override fun onStart() {
        super.onStart()
        // check notifications
        checkNotifications()
        // check is need go to any screen
        checkScreenAndGo()
        // start audio service
        try {
            // startService can throw, for example when the app may not start background services.
            // Failures are logged and ignored.
            startService(Intent(this, AudioPlayerService::class.java))
        } catch (throwable: Throwable) {
            if (Timber.treeCount() > 0) Timber.e(throwable, "#main error to start audio service")
        }
        // notifications alert
        binding.navView.getHeaderView(0)?.findViewById<View?>(R.id.iv_settings_alert)?.let {
            // The settings alert icon shows while notifications are disabled for the app.
            it.setVisible(!NotificationManagerCompat.from(this).areNotificationsEnabled())
        }
    }

    override fun onStop() {
        // The dialog is dismissed before the activity stops, so it is not left showing.
        processingDialog?.dismiss()
        super.onStop()
    }

    override fun onBackPressed() {
        // Back first pops pushed screens and re-syncs the tab; only with an empty back stack does
        // it leave the activity.
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            updateNavState()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Offers the notification dialog while notifications are off and the dialog is not yet marked
     * as shown. Whenever notifications are on, the flag is reset, so turning them off again later
     * lets the dialog appear again.
     */
    private fun checkNotifications() {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled().not()) {
            if (preferencesTips.isNotificationDialogShown.not()) {
                NotificationBottomDialogFragment.showNotificationDialog(this)
            }
        } else {
            preferencesTips.isNotificationDialogShown = false
        }
    }

    // IMainView methods

    /**
     * notification dialog - allow notifications
     */
    override fun onAllowNotifications() {
        openNotificationSettings()
    }

    /**
     * Only logs; the selected month is not changed here.
     */
    override fun updateCurrentMonth(monthNum: Int) {
        if (Timber.treeCount() > 0) Timber.d("#main updateCurrentMonth: $monthNum")
    }

    /**
     * start sounds download
     */
    override fun startDownloadSounds(sounds: List<TipsSound>) {
        if (Timber.treeCount() > 0) Timber.d("#main startDownloadSounds, size: ${sounds.size}")
        sounds.filter {
            it.fileUrl.isNullOrEmpty().not()
        }.forEach {
            // This Elvis return would leave the whole method, but the filter has already ensured
            // the URL is non-empty.
            val url = it.fileUrl ?: return
            val downloadHelper = DownloadHelper.forMediaItem(this, MediaItem.fromUri(url))

            downloadHelper.prepare(object : DownloadHelper.Callback {
                override fun onPrepared(helper: DownloadHelper) {
                    // sound title as download metadata
                    val data = JSONObject().also { obj ->
                        obj.put(JSON_TITLE, it.name)
                    }
                    // create download request for audio file
                    val download = helper.getDownloadRequest(it.id.toString(), Util.getUtf8Bytes(data.toString()))
                    // The helper is released on both the success and the error path once it is no
                    // longer needed.
                    helper.release()
                    // The final true starts the download service in the foreground.
                    DownloadService.sendAddDownload(this@MainActivity, AudioDownloadService::class.java, download, true)
                }

                override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                    if (Timber.treeCount() > 0) Timber.e(e, "#meditation error prepare download")
                    helper.release()
                }
            })
        }
    }

    override fun showPro(hasPro: Boolean) {
        if (Timber.treeCount() > 0) {
            Timber.e("#main hasPro: $hasPro, guestPass: ${preferencesTips.user?.proAccount?.subscription?.guestPass}")
        }
        // Only stores the flag; the drawer reads it on the pro item's next click.
        this.hasPro = hasPro
    }

    override fun showProcessing(isShow: Boolean) {
        // Checking isShowing keeps repeated calls from re-showing or re-dismissing the dialog.
        if (isShow) processingDialog?.takeIf { it.isShowing.not() }?.show()
        if (!isShow) processingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * sync all content
     */
    override fun syncAllContent(onlyOverwrite: Boolean) {
        // get work manager
        WorkManager.getInstance(this).apply {
            // sync new cards
            enqueueTipsSync(onlyOverwrite)
            // sync content
            enqueueContentSync(onlyOverwrite)
        }
    }

    fun trackFirstCardOpen(cardId: Long) {
        if (isFirstTipOpen.not()) {
            isFirstTipOpen = true
            Analytics.trackEventWithParam("tips_app_tip_open_first", "card", cardId)
        }
    }

    override fun showUserInfo(user: User) {
        // A role of "mom" gives the mommy alias; any other role, including null, gives the father
        // alias.
        val userNameRes = if (user.role == "mom") {
            R.string.tips_fragment_navigation_user_alias_mommy
        } else {
            R.string.tips_fragment_navigation_user_alias_father
        }
        drawerView?.findViewById<TextView?>(R.id.tv_user_alias)?.let {
            // When an avatar URL exists, the doctor label replaces the role alias.
            it.text = getString(if (!user.avatarUrl.isNullOrEmpty()) R.string.tips_user_role_doctor else userNameRes)
        }
        drawerView?.findViewById<View?>(R.id.layout_avatar)?.let {
            it.setVisible(true)
        }
        drawerView?.findViewById<ImageView?>(R.id.iv_user_avatar)?.let { imageView ->
            imageView.loadImage(
                if (!user.avatarUrl.isNullOrEmpty()) user.avatarUrl
                else AvatarUtils.getParentAvatar(user.role, user.avatarId)
            )
        }
    }

    override fun showActivatedGift() {
        val fragment = GiftActivatedFragment()
        fragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
        // Each call adds a new instance under the tag "gift-activated".
        fragment.show(supportFragmentManager, "gift-activated")
    }

    /**
     * Replaces the toolbar title with the given string resource.
     */
    fun updateTitle(@StringRes titleRes: Int) {
        binding.tvTitle.text = getString(titleRes)
    }
}
