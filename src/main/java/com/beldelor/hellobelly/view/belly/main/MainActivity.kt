/*
 * Hosts the pregnancy app's main screen: one content frame whose fragment is swapped by the bottom
 * bar, the navigation drawer, intent extras and presenter routing, plus the toolbar icons and the
 * add-item button. initViews decides the first fragment, either a fresh tips list or the one saved
 * by onSaveInstanceState. It stores a requested screen name that onResume later consumes once
 * through moveToScreen. Every switch goes through setContentFragment, which skips the current
 * class and keeps the add-item and tips-only icons in step with the new fragment. onStart
 * refreshes paywall and purchase data through the Selnodex billing client, and onStop dismisses
 * the dialogs the activity owns.
 */
package com.beldelor.hellobelly.view.belly.main

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.work.WorkManager

import com.selnodex.Selnodex
import com.selnodex.errors.SelnodexErrorCode
import com.selnodex.models.PromoModel
import com.beldelor.hellobelly.R
import com.beldelor.hellobelly.core.di.components.ActivityComponent
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences
import com.beldelor.hellobelly.data.workers.belly.enqueueTipsSync
import com.beldelor.hellobelly.databinding.ActivityBellyMainBinding
import com.beldelor.hellobelly.exo_player.ExoPlayerManager
import com.beldelor.hellobelly.extensions.getAssetFallback
import com.beldelor.hellobelly.extensions.hideKeyboard
import com.beldelor.hellobelly.extensions.setCustomColorFilter
import com.beldelor.hellobelly.extensions.setVisible
import com.beldelor.hellobelly.utils.AnimationUtils
import com.beldelor.hellobelly.utils.DeviceUtils
import com.beldelor.hellobelly.utils.DialogUtils
import com.beldelor.hellobelly.utils.KeyboardManager
import com.beldelor.hellobelly.utils.ShareUtils
import com.beldelor.hellobelly.utils.analytics.Analytics
import com.beldelor.hellobelly.utils.content.belly.ContentLockUtils
import com.beldelor.hellobelly.utils.hasActiveAccess
import com.beldelor.hellobelly.view.base.mvp.MvpActivity
import com.beldelor.hellobelly.view.base.mvp.MvpFragment
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity
import com.beldelor.hellobelly.view.belly.main.dialogs.RateUsDialog
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment
import com.beldelor.hellobelly.view.belly.main.tips.TipsFragment
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.view.general.pro.gift.GiftActivatedFragment
import com.beldelor.hellobelly.view.general.pro.gift.GiftFragment
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.views.belly.DebounceOnClickListener
import com.evernote.android.state.State
import com.google.firebase.messaging.FirebaseMessaging

import io.github.inflationx.calligraphy3.CalligraphyUtils
import io.github.inflationx.calligraphy3.TypefaceUtils

import javax.inject.Inject

import timber.log.Timber

/**
 * Also receives the rate-us dialog's three answers; each answer marks the app as rated in
 * preferences before any further action.
 */
class MainActivity : MvpActivity<ActivityBellyMainBinding, IMainView, MainPresenter>(), IMainView,
    RateUsDialog.IRateUsDialogCallback {

  companion object {
    const val EXTRA_SHOW_SCREEN = "extra::show_screen"
    /**
     * Long extra read together with EXTRA_IS_TIP_PUSH; checkPushAndTrack only tracks the card when
     * this value is above zero.
     */
    const val EXTRA_LONG_CARD_ID = "extra::card_id"
    const val EXTRA_IS_TIP_PUSH = "extra::is_tip_push"
    /**
     * Bundle key under which the current content fragment is saved and later looked up again in
     * initViews.
     */
    private const val KEY_CONTENT_FRAGMENT = "key_content_fragment"

    /**
     * Starts the activity without extras, so initViews falls back to the tips fragment and sets no
     * pending screen.
     */
    fun openScreen(context: Context) {
      context.startActivity(Intent(context, MainActivity::class.java))
    }
  }

  @Inject
  lateinit var preferences: GeneralAppPreferences

  @Inject
  lateinit var preferencesBelly: BellyAppPreferences

  @Inject
  lateinit var playerManager: ExoPlayerManager

  /**
   * Persisted across recreation through the state saver, together with cardIdPush and
   * isFirstTipOpen.
   */
  @State
  var isTipPush = false
  @State
  var cardIdPush: Long = 0

  var keyboardManager: KeyboardManager? = null

  /**
   * Set once by trackFirstCardOpen so the first-tip event fires at most once per activity and
   * survives recreation.
   */
  @State
  var isFirstTipOpen = false

  /**
   * Gift pass menu entry, kept so showHasGift can toggle its visibility after the presenter
   * answers.
   */
  private var viewShareGiftPass: View? = null

  // identifies this screen's presenter
  override val presenterCode: Int get() = 663961679
  override val view: MainActivity = this
  override val bindingInflater: (LayoutInflater) -> ActivityBellyMainBinding =
      ActivityBellyMainBinding::inflate

  override fun createPresenter() = MainPresenter()
  /**
   * Screen requested by intent; it stays pending until onResume hands it to moveToScreen, which
   * clears it after one use.
   */
  private var showScreen: String? = null

  /**
   * Created once in initViews and reused; shown by showPaymentProcessing and dismissed on success,
   * on error and in onStop.
   */
  private var paymentDialog: AlertDialog? = null
  private var rateUsDialog: RateUsDialog? = null
  /**
   * Current drawer toggle; updateDrawerLayout removes it before adding a new one, so listeners
   * never pile up.
   */
  private var drawerToggle: ActionBarDrawerToggle? = null

  private var typefaceMedium: Typeface? = null
  private var typefaceRegular: Typeface? = null

  /**
   * Pixel values of the 64dp and 8dp dimensions, used as the add-item bottom margin when the nav
   * bar is shown or hidden.
   */
  var offset64dp = 0
  var offset8dp = 0

  private var colorGray: Int = 0
  private var colorWhite: Int = 0

  override fun initComponent(component: ActivityComponent) {
    component.injectMainActivity(this)
  }

  /**
   * Runs after injection, so the preference objects are ready. The content fragment is committed
   * here, and the rating and promo checks are posted so they run after this setup has finished.
   */
  override fun initViews(savedInstanceState: Bundle?) {
    paymentDialog = DialogUtils.createProcessingDialog(this)
    colorWhite = ContextCompat.getColor(this, R.color.belly_white)
    colorGray = ContextCompat.getColor(this, R.color.belly_gray23)
    offset64dp = resources.getDimensionPixelOffset(R.dimen.c64dp)
    offset8dp = resources.getDimensionPixelOffset(R.dimen.c8dp)

    //creating keyboard manager for whole Activity
    keyboardManager = KeyboardManager(this)
    // The device id is written on every launch; feedback emails read it back later through
    // getDeviceId.
    preferences.setDeviceId(DeviceUtils.getAndroidId(this))

    // An FCM token is requested only when none is stored yet; a success stores it, and a failure
    // is only logged, so the next launch tries again.
    val tokenFcm = preferences.getPushToken()
    if (tokenFcm.isNullOrEmpty()) {
      FirebaseMessaging.getInstance().token
          .addOnSuccessListener { token: String -> preferences.setPushToken(token) }
          .addOnFailureListener { e: Exception ->
            if (Timber.treeCount() > 0) Timber.e(e, "#fcm failure get token")
          }
    }

    // Loaded once and reused by the bottom nav methods each time they restyle the labels.
    typefaceMedium = TypefaceUtils.load(assets, getString(R.string.font_medium))
    typefaceRegular = TypefaceUtils.load(assets, getString(R.string.font_regular))

    val window = window
    // The window must draw the system bar backgrounds for the status bar colour set on the next
    // line to take effect.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = ResourcesCompat.getColor(resources, R.color.belly_black_20, null)

    // The add-item icon starts gray and disabled.
    setCustomColorFilter(binding.addCustomItemIcon, colorGray,
        PorterDuff.Mode.SRC_IN)
    binding.addCustomItemIcon.isEnabled = false

    // The toolbar icons share one debounced listener that picks the action by view id; the bottom
    // bar items go straight to onClickNavBottomItem.
    binding.menuIcon.setOnClickListener(debounceOnClickListener)
    binding.favoritesIcon.setOnClickListener(debounceOnClickListener)
    binding.tagsIcon.setOnClickListener(debounceOnClickListener)
    binding.navTips.setOnClickListener { v: View -> onClickNavBottomItem(v) }
    binding.navMeditations.setOnClickListener { v: View -> onClickNavBottomItem(v) }
    binding.navSymptoms.setOnClickListener { v: View -> onClickNavBottomItem(v) }
    binding.navNutrition.setOnClickListener { v: View -> onClickNavBottomItem(v) }
    binding.navWomb.setOnClickListener { v: View -> onClickNavBottomItem(v) }
    //menu
    val navHeaderView = binding.navView.getHeaderView(0)
    navHeaderView.findViewById<View>(R.id.layout_nav_womb)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_daily_tips)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_mommy_meditation)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_mommy_yoga)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_hospital_bag)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_shopping_list)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_todo)?.setOnClickListener(
        debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_symptoms)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_nav_to_eat_or_not)
        ?.setOnClickListener(debounceMenuClickListener)
    viewShareGiftPass = navHeaderView.findViewById(R.id.tv_nav_item_share_gift_pass)
    viewShareGiftPass?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.tv_nav_item_share)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.tv_nav_item_rate_us)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.tv_nav_item_feedback)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.layout_switch_tips)
        ?.setOnClickListener(debounceMenuClickListener)
    navHeaderView.findViewById<View>(R.id.tv_nav_item_settings)
        ?.setOnClickListener(debounceMenuClickListener)

    // The launch counter goes up on every creation of this activity, including recreation after a
    // configuration change.
    preferences.incrementLaunchNumber()
    if (Timber.treeCount() > 0) {
      Timber.d("#main launchNumber: ${preferences.getLaunchNumber()}")
    }

    // A fresh start reads the requested screen and shows tips. A recreation restores the saved
    // fragment and ignores the extra, so a screen is not reopened on rotation. If no fragment was
    // saved, tips is shown.
    val fragment = if (savedInstanceState == null) {
      if (intent.extras != null && intent.extras!!.containsKey(EXTRA_SHOW_SCREEN)) {
        showScreen = intent.getStringExtra(EXTRA_SHOW_SCREEN)
      }
      TipsFragment.newInstance(false, 0)
    } else supportFragmentManager.getFragment(savedInstanceState, KEY_CONTENT_FRAGMENT)
        ?: TipsFragment.newInstance(false, 0)
    // Push tracking runs on both fresh and restored starts, because it reads the intent and not
    // the saved state.
    checkPushAndTrack(intent)
    supportFragmentManager.beginTransaction().replace(R.id.frame_content, fragment).commit()
    // Posted so the rate-us dialog and any paywall open after the first layout pass rather than
    // during creation.
    binding.contentFrame.post {
      if (preferences.shouldRequestRating()) {
        showRateUsDialog()
      }
      // A stored promo rate of 3 opens the repeat paywall from "Tips", and 4 opens the discount
      // purchase screen; any other value opens nothing.
      val promoRate = preferences.getPromoRate()
      if (promoRate != null) {
        val rate = promoRate.toInt()
        if (rate == 3) {
          RepeatPaywallActivity.openScreen(this, "Tips")
        }
        if (rate == 4) {
          DiscountPurchaseActivity.openScreen(this, null)
        }
      }
    }
  }

  /**
   * Back first closes an open drawer, then pops the back stack (filled only by showEatChild here),
   * and only then falls through to the default behaviour.
   */
  override fun onBackPressed() {
    val drawerView = findViewById<View>(R.id.drawer_layout) as DrawerLayout
    if (drawerView.isDrawerOpen(GravityCompat.START)) {
      drawerView.closeDrawer(GravityCompat.START)
    } else {
      if (supportFragmentManager.backStackEntryCount > 0) {
        supportFragmentManager.popBackStack()
      } else {
        super.onBackPressed()
      }
    }
  }

  override fun onDestroy() {
    if (Timber.treeCount() > 0) {
      Timber.d("#main onDestroy")
    }
    super.onDestroy()
  }

  override fun onLowMemory() {
    if (Timber.treeCount() > 0) {
      Timber.e("#main onLowMemory")
    }
    super.onLowMemory()
  }

  @SuppressLint("MissingSuperCall")
  override fun onNewIntent(intent: Intent) {
    if (Timber.treeCount() > 0) {
      Timber.d("#main onNewIntent")
    }
    // The activity is reused, so a new screen request replaces the pending one; it is consumed on
    // the onResume that follows.
    if (intent.hasExtra(EXTRA_SHOW_SCREEN)) {
      showScreen = intent.getStringExtra(EXTRA_SHOW_SCREEN)
    }
    checkPushAndTrack(intent)
    // Only intents arriving here are checked for a promo; the launching intent in initViews is
    // not.
    handleIntent(intent)
    setIntent(intent)
  }

  override fun onPause() {
    if (Timber.treeCount() > 0) {
      Timber.d("#main onPause")
    }
    super.onPause()
  }

  /**
   * Closes the processing dialog only if it is showing, then confirms the purchase with a long
   * toast.
   */
  override fun onPurchaseSuccess() {
    if (paymentDialog != null && paymentDialog!!.isShowing) {
      paymentDialog!!.dismiss()
    }
    Toast.makeText(this, R.string.general_purchase_was_successful,
        Toast.LENGTH_LONG).show()
  }

  override fun onRateCloseClick() {
    if (Timber.treeCount() > 0) {
      Timber.d("#rate_us onRateCloseClick")
    }
    preferences.setAppRated()
  }

  override fun onRateNoClick() {
    if (Timber.treeCount() > 0) {
      Timber.d("#rate_us onRateNoClick")
    }
    preferences.setAppRated()
    // Declining opens a feedback email carrying the user id and the stored device id.
    ShareUtils.sendFeedbackEmail(this, preferencesBelly.userId, preferences.getDeviceId())
  }

  override fun onRateYesClick() {
    if (Timber.treeCount() > 0) {
      Timber.d("#rate_us onRateYesClick")
    }
    preferences.setAppRated()
    ShareUtils.openHelloBelly(this)
  }

  override fun onResume() {
    if (Timber.treeCount() > 0) {
      Timber.d("#main onResume")
    }
    super.onResume()
    // A null or empty pending screen leaves the current fragment in place.
    if (showScreen?.isNotEmpty() == true) {
      moveToScreen()
    }
  }

  /**
   * Saves a reference to the current content fragment so initViews can restore the same screen
   * after recreation.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
    if (fragment != null) {
      supportFragmentManager.putFragment(outState, KEY_CONTENT_FRAGMENT, fragment)
    }
  }

  /**
   * Each start refreshes the settings alert badge, the paywall data and the purchase state, so
   * changes made outside the app are picked up on return.
   */
  override fun onStart() {
    super.onStart()
    if (Timber.treeCount() > 0) {
      Timber.d("#main onStart")
    }
    //menu alert notification
    val navHeaderView = binding.navView.getHeaderView(0)
    if (navHeaderView != null) {
      val alertNotification = navHeaderView.findViewById<View>(
          R.id.iv_settings_alert)
      if (alertNotification != null) {
        // The badge shows when notifications are disabled for the app.
        alertNotification.setVisible(
            !NotificationManagerCompat.from(this).areNotificationsEnabled())
      }
    }
    checkPaywalls()
    checkAndRestorePurchases()
  }

  override fun onStop() {
    if (Timber.treeCount() > 0) {
      Timber.d("#main onStop")
    }
    // Both dialogs are dismissed when the activity stops so neither stays attached to a window
    // that is no longer visible.
    paymentDialog?.dismiss()
    rateUsDialog?.dismiss()
    super.onStop()
  }

  /**
   * Called by the presenter. "yoga" and "meditation" switch tabs and, when id is not null, also
   * open that item's detail screen. "womb" shows tips and then opens the baby screen. Any other
   * type does nothing.
   */
  override fun routeTo(type: String, id: Long?) {
    when (type) {
      "womb" -> {
        setContentFragment(TipsFragment.newInstance(false, 0))
        wombClick()
      }
      "yoga" -> {
        setContentFragment(YogaLessonsFragment.newInstance())
        id?.let {
          YogaCardActivity.openScreen(this, it)
        }
      }
      "meditation" -> {
        setContentFragment(MeditationsFragment.newInstance())
        id?.let {
          MeditationActivity.openScreen(this, it)
        }
      }
      "symptoms" -> setContentFragment(SymptomListFragment.newInstance())
    }
  }

  /**
   * A null message falls back to a generic error string, and any processing dialog is closed
   * first.
   */
  override fun showError(error: String?) {
    paymentDialog?.dismiss()
    Toast.makeText(this, error ?: getString(R.string.general_error_response_no_status),
        Toast.LENGTH_SHORT).show()
  }

  override fun showGiftActivated() {
    val activatedFragment = GiftActivatedFragment()
    activatedFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.BellyTransparentDialog)
    activatedFragment.show(supportFragmentManager, "gift-activated")
  }

  override fun showHasGift(hasGift: Boolean) {
    if (Timber.treeCount() > 0) {
      Timber.d("#main showHasGift value: $hasGift")
    }
    viewShareGiftPass?.setVisible(hasGift)
  }

  /**
   * Shows the dialog only if it is not already showing; false always dismisses it.
   */
  override fun showPaymentProcessing(show: Boolean) {
    if (show && paymentDialog != null && !paymentDialog!!.isShowing) paymentDialog!!.show()
    if (!show) paymentDialog?.dismiss()
  }

  override fun showSuccessUnlockPro() {
    paymentDialog?.dismiss()
    Toast.makeText(this, R.string.general_present_get_successful, Toast.LENGTH_SHORT).show()
  }

  /**
   * Hands the sync to WorkManager through the enqueueTipsSync extension, passing force through
   * unchanged.
   */
  override fun syncContent(force: Boolean) {
    val workManager = WorkManager.getInstance(this)
    workManager.enqueueTipsSync(force)
  }

  /**
   * Debounced handler for the toolbar icons: the menu icon opens the drawer from the left, and the
   * tags and favorites icons open their own screens.
   */
  val debounceOnClickListener: DebounceOnClickListener = object : DebounceOnClickListener() {
    @SuppressLint("RtlHardcoded")
    override fun doClick(v: View) {
      when (v.id) {
        R.id.iv_menu -> binding.drawer.openDrawer(Gravity.LEFT)
        R.id.iv_tags -> TagsActivity.openScreen(this@MainActivity)
        R.id.iv_favorites -> FavoritesActivity.openScreen(this@MainActivity)
      }
    }
  }

  /**
   * Debounced handler for every drawer entry. After the matched action, whether it switches
   * content, starts a screen or finishes the activity, the drawers are closed.
   */
  val debounceMenuClickListener: DebounceOnClickListener = object : DebounceOnClickListener() {
    override fun doClick(v: View) {
      when (v.id) {
        R.id.layout_nav_daily_tips -> setContentFragment(TipsFragment.newInstance(false, 0))
        R.id.layout_nav_mommy_meditation -> setContentFragment(
            MeditationsFragment.newInstance())
        R.id.layout_nav_mommy_yoga -> setContentFragment(YogaLessonsFragment.newInstance())
        R.id.layout_nav_hospital_bag -> setContentFragment(HospitalBagFragment.newInstance())
        R.id.layout_nav_shopping_list -> setContentFragment(
            ShoppingListFragment.newInstance())
        R.id.layout_nav_todo -> setContentFragment(TodoListFragment.newInstance())
        R.id.layout_nav_symptoms -> setContentFragment(SymptomListFragment.newInstance())
        R.id.layout_nav_to_eat_or_not -> setContentFragment(
            ToEatParentListFragment.newInstance())
        R.id.layout_nav_womb -> wombClick()
        R.id.tv_nav_item_settings -> {
          Analytics.trackEvent("menu_settings_click")
          startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
        }
        R.id.tv_nav_item_share_gift_pass -> GiftFragment.openScreen(this@MainActivity.supportFragmentManager)
        R.id.tv_nav_item_share -> {
          Analytics.trackEvent("menu_share_app_click")
          ShareUtils.shareApp(this@MainActivity)
        }
        R.id.tv_nav_item_rate_us -> {
          Analytics.trackEvent("menu_rateus_click")
          this@MainActivity.showRateUsDialog()
        }
        R.id.tv_nav_item_feedback -> {
          Analytics.trackEvent("menu_feedback_click")
          ShareUtils.sendFeedbackEmail(this@MainActivity, preferencesBelly.userId,
              preferences.getDeviceId())
        }
        // Passes mode 1 to the splash screen and finishes this activity.
        R.id.layout_switch_tips -> {
          SplashActivity.switchAppMode(this@MainActivity, 1)
          finish()
        }
      }
      binding.drawer.closeDrawers()
    }
  }

  fun updateTitle(@StringRes titleId: Int) {
    binding.titleText.text = getString(titleId)
  }

  /**
   * Called by content fragments that bring their own toolbar; it makes that toolbar the action bar
   * and rebuilds the drawer toggle around it.
   */
  fun updateDrawerLayout(toolbarMain: Toolbar) {
    setSupportActionBar(toolbarMain)
    if (drawerToggle != null) {
      binding.drawer.removeDrawerListener(drawerToggle!!)
    }
    drawerToggle = object : ActionBarDrawerToggle(
        this@MainActivity,
        binding.drawer,
        toolbarMain,
        R.string.general_navigation_drawer_open,
        R.string.general_navigation_drawer_close
    ) {
      // Opening the drawer records which screen it was opened from and hides the soft keyboard.
      override fun onDrawerOpened(drawerView: View) {
        trackMenuOpen()
        hideKeyboard(this@MainActivity)
        super.onDrawerOpened(drawerView)
      }
    }
    binding.drawer.addDrawerListener(drawerToggle!!)
  }

  /**
   * Posted to the content frame so it applies after pending layout. The item whose id matches gets
   * black text and its active icon, the others get gray text and inactive icons. Any unknown id,
   * the womb item included, leaves all four inactive.
   */
  fun updateBottomNavMenu(navItemId: Int) {
    binding.contentFrame.post {
      var tips = R.color.belly_gray10
      var med = R.color.belly_gray10
      var symp = R.color.belly_gray10
      var nut = R.color.belly_gray10
      var tipsIcon = 0
      var medIcon = 0
      var sympIcon = 0
      var nutIcon = 0
      when (navItemId) {
        R.id.nav_view_tips -> {
          tips = R.color.belly_black2
          tipsIcon = R.drawable.ic_nav_tips_pin_active
          medIcon = R.drawable.ic_nav_meditation
          sympIcon = R.drawable.ic_nav_symptoms
          nutIcon = R.drawable.ic_nav_nutrition
        }
        R.id.nav_view_meditations -> {
          med = R.color.belly_black2
          tipsIcon = R.drawable.ic_nav_tips_pin
          medIcon = R.drawable.ic_nav_meditation_active
          sympIcon = R.drawable.ic_nav_symptoms
          nutIcon = R.drawable.ic_nav_nutrition
        }
        R.id.nav_view_symptoms -> {
          symp = R.color.belly_black2
          tipsIcon = R.drawable.ic_nav_tips_pin
          medIcon = R.drawable.ic_nav_meditation
          sympIcon = R.drawable.ic_nav_symptoms_active
          nutIcon = R.drawable.ic_nav_nutrition
        }
        R.id.nav_view_nutrition -> {
          nut = R.color.belly_black2
          tipsIcon = R.drawable.ic_nav_tips_pin
          medIcon = R.drawable.ic_nav_meditation
          sympIcon = R.drawable.ic_nav_symptoms
          nutIcon = R.drawable.ic_nav_nutrition_active
        }
        else -> {
          tipsIcon = R.drawable.ic_nav_tips_pin
          medIcon = R.drawable.ic_nav_meditation
          sympIcon = R.drawable.ic_nav_symptoms
          nutIcon = R.drawable.ic_nav_nutrition
        }
      }
      binding.tvNavBottomTips.setTextColor(ContextCompat.getColor(this, tips))
      binding.tvNavBottomMeditations.setTextColor(ContextCompat.getColor(this, med))
      binding.tvNavBottomSymptoms.setTextColor(ContextCompat.getColor(this, symp))
      binding.tvNavBottomNutrition.setTextColor(ContextCompat.getColor(this, nut))
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomTips, typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomMeditations,
          typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomSymptoms, typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomNutrition, typefaceMedium)
      binding.tipsIcon.setImageResource(tipsIcon)
      binding.meditationsIcon.setImageResource(medIcon)
      binding.symptomsIcon.setImageResource(sympIcon)
      binding.nutritionIcon.setImageResource(nutIcon)
    }
  }

  /**
   * Same result as updateBottomNavMenu with an unmatched id: every label gray and every icon
   * inactive.
   */
  fun resetBottomNavMenu() {
    binding.contentFrame.post {
      binding.tvNavBottomTips.setTextColor(ContextCompat.getColor(this, R.color.belly_gray10))
      binding.tvNavBottomMeditations.setTextColor(ContextCompat.getColor(this, R.color.belly_gray10))
      binding.tvNavBottomSymptoms.setTextColor(ContextCompat.getColor(this, R.color.belly_gray10))
      binding.tvNavBottomNutrition.setTextColor(ContextCompat.getColor(this, R.color.belly_gray10))
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomTips, typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomMeditations,
          typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomSymptoms, typefaceMedium)
      CalligraphyUtils.applyFontToTextView(binding.tvNavBottomNutrition, typefaceMedium)
      binding.tipsIcon.setImageResource(R.drawable.ic_nav_tips_pin)
      binding.meditationsIcon.setImageResource(R.drawable.ic_nav_meditation)
      binding.symptomsIcon.setImageResource(R.drawable.ic_nav_symptoms)
      binding.nutritionIcon.setImageResource(R.drawable.ic_nav_nutrition)
    }
  }

  fun updateNewItem(show: Boolean) {
    binding.newItemLayout.setVisible(show)
  }

  /**
   * Shows or hides the bottom bar at once, without the alpha animation used by showHideNavBar.
   */
  fun collapseNavBar(show: Boolean) {
    binding.bottomBar.setVisible(show)
  }

  /**
   * Fades the bottom bar over 100 ms. When changeLayout is set, the callback then moves the
   * add-item button: 64dp above the bottom when the bar is shown, 8dp when hidden.
   */
  fun showHideNavBar(show: Boolean, changeLayout: Boolean) {
    AnimationUtils.showHideWithAlphaAnimation(binding.bottomBar, 100, show) {
      if (changeLayout && binding.newItemLayout.layoutParams is ViewGroup.MarginLayoutParams) {
        (binding.newItemLayout.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = if (show) offset64dp else offset8dp
        binding.newItemLayout.requestLayout()
      }
    }
  }

  fun updateContentFragment(fragment: Fragment) {
    setContentFragment(fragment)
  }

  /**
   * Unlike setContentFragment, this commit is added to the back stack, so back returns to the
   * parent list. The new-item and tags/favorites icons are left as they were.
   */
  fun showEatChild(parentId: Long, title: String?, iconUrl: String?) {
    val fragmentTransaction = supportFragmentManager.beginTransaction()
    fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
    fragmentTransaction.replace(R.id.frame_content,
        ToEatChildListFragment.newInstance(parentId, title, iconUrl))
    fragmentTransaction.addToBackStack(null)
    fragmentTransaction.commit()
  }

  /**
   * Tapping the tab already shown while it is scrolled down scrolls it to the top and stops there.
   * Example: on tips scrolled down, one tap scrolls up, and a second tap at the top reaches
   * setContentFragment, which ignores the same class.
   */
  private fun onClickNavBottomItem(view: View) {
    val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
    // The womb item is not a tab fragment, so it skips the scroll-to-top check and always opens
    // the baby screen.
    if (view.id != R.id.nav_view_womb && fragment is IMainScreenView) {
      val mainFragment = fragment
      if (mainFragment.getNavBarViewId() == view.id && !mainFragment.isScrollPositionOnTop()) {
        mainFragment.scrollToTop()
        return
      }
    }
    when (view.id) {
      R.id.nav_view_tips -> {
        Analytics.trackEvent("navbar_tips")
        setContentFragment(TipsFragment.newInstance(false, 0))
      }
      R.id.nav_view_meditations -> {
        Analytics.trackEvent("navbar_meditations")
        setContentFragment(MeditationsFragment.newInstance())
      }
      R.id.nav_view_symptoms -> {
        Analytics.trackEvent("navbar_symptoms")
        setContentFragment(SymptomListFragment.newInstance())
      }
      R.id.nav_view_nutrition -> {
        Analytics.trackEvent("navbar_eatornot")
        setContentFragment(ToEatParentListFragment.newInstance())
      }
      // The womb item opens the selected week, while the other wombClick callers fall back to the
      // last week number.
      R.id.nav_view_womb -> wombClick(preferencesBelly.selectedWeek)
    }
  }

  /**
   * With no week given, the last week number is used. Example: 2 opens week 3, 40 opens week 36,
   * and 20 stays 20.
   */
  fun wombClick(week: Int? = null) {
    val openWeek = week ?: preferencesBelly.getLastWeekNumber()
    // clamp the week to 3..36
    val weekAccess = if (openWeek < 3) 3 else if (
        openWeek >= 36) 36 else openWeek
    // If the clamped week is accessible for the current pro status and last week, the baby screen
    // opens; otherwise the unlock screen opens with the current screen label.
    if (ContentLockUtils.isTypeAccessible(preferences.hasProAccount(), weekAccess,
            preferencesBelly.getLastWeekNumber())) {
      BabyActivity.openScreen(this@MainActivity, weekAccess)
    } else {
      UnlockContentActivity.openScreen(this@MainActivity, fromScreen, 1,
          weekAccess)
    }
  }

  /**
   * Every normal content switch goes through here. Switching to the class already shown changes
   * nothing, not even icon visibility. Going from the eat child list to the parent list pops the
   * back stack instead of committing the given instance.
   */
  private fun setContentFragment(fragment: Fragment) {
    try {
      val fragmentClassName = fragment.javaClass.canonicalName
      val currentFragment = supportFragmentManager.findFragmentById(R.id.frame_content)
      // Classes are compared by canonical name; a fragment whose canonical name is null never
      // counts as already shown.
      if (currentFragment != null && fragmentClassName != null && fragmentClassName == currentFragment.javaClass.canonicalName) {
        return
      }
      // Example: showEatChild put the child list on top of the parent. Popping inclusively brings
      // back that earlier parent list, and the new parent instance passed in is discarded.
      val backStack = currentFragment?.javaClass?.canonicalName == ToEatChildListFragment::class.java.canonicalName &&
          fragmentClassName == ToEatParentListFragment::class.java.canonicalName
      if (backStack) {
        if (supportFragmentManager.backStackEntryCount > 0) {
          supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
      } else {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out)
        fragmentTransaction.replace(R.id.frame_content, fragment)
        fragmentTransaction.commit()
      }
      val isContentCustom = fragment is TodoListFragment || fragment is HospitalBagFragment || fragment is ShoppingListFragment
      binding.newItemLayout.setVisible(isContentCustom)

      val isTips = fragment is TipsFragment
      binding.tagsIcon.setVisible(isTips)
      binding.favoritesIcon.setVisible(isTips)
    } catch (e: IllegalStateException) {
      // A transaction after the state is saved throws here; the switch and the icon updates are
      // skipped, and the error is only logged.
      if (Timber.treeCount() > 0) Timber.e(e, "#main action after onSaveInstanceState")
    }
  }

  /**
   * Posted so the switch happens after onResume returns. Names not handled by the when block leave
   * the content unchanged but still clear the request.
   */
  private fun moveToScreen() {
    binding.contentFrame.post {
      if (Timber.treeCount() > 0) {
        Timber.d("#main moveToScreen, screen: $showScreen")
      }
      var fragment: MvpFragment<*, *, *>? = null
      when (showScreen) {
        "hospital_bag" -> fragment = HospitalBagFragment.newInstance()
        "todo" -> fragment = TodoListFragment.newInstance()
        "meditations" -> fragment = MeditationsFragment.newInstance()
        "to_eat_or_not" -> fragment = ToEatParentListFragment.newInstance()
        "symptoms" -> fragment = SymptomListFragment.newInstance()
      }
      if (fragment != null) {
        setContentFragment(fragment)
      }
      showScreen = null
    }
  }

  /**
   * Two billing calls run independently. Restore stores owned purchases only when active access is
   * found and never clears them; purchaser info also clears them when access is missing. Nothing
   * here fixes the order in which the two callbacks arrive.
   */
  private fun checkAndRestorePurchases(promo: PromoModel? = null) {

    Selnodex.restorePurchases { purchaserInfo, _, error ->
      if (error == null) {
        if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
          if (Timber.treeCount() > 0) {
            Timber.d("#billing restorePurchases, has all need access levels")
          }
          preferences.setOwnedPurchases(purchaserInfo)
          paymentDialog?.dismiss()
        } else {
          if (Timber.treeCount() > 0) {
            Timber.d("#billing restorePurchases, no valid purchases")
          }
        }
      } else if (Timber.treeCount() > 0) {
        Timber.e("#billing error restore purchase, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
      }
    }

    Selnodex.getPurchaserInfo { purchaserInfo, error ->
      if (error == null) {
        if (purchaserInfo != null && purchaserInfo.hasActiveAccess()) {
          if (Timber.treeCount() > 0) {
            Timber.d("#billing getPurchaserInfo, has all need access levels")
          }
          preferences.setOwnedPurchases(purchaserInfo)
        } else {
          if (Timber.treeCount() > 0) {
            Timber.d("#billing getPurchaserInfo, no valid purchases")
          }
          preferences.clearOwnedPurchases()
        }
        // A promo from handleIntent is stored only after purchaser info loads without error.
        promo?.let {
          preferences.setPromo(promo)
        }
      } else if (Timber.treeCount() > 0) {
        Timber.e("#billing error purchaser info, message: ${error.message}, errorCode: ${error.selnodexErrorCode}")
      }
    }
  }

  /**
   * Reads any promo carried by the new intent and, on success, rechecks purchases so that promo
   * gets saved.
   */
  private fun handleIntent(intent: Intent) {
    Selnodex.handlePromoIntent(intent) { promo, err ->
      if (err == null) {
        if (Timber.treeCount() > 0) {
          Timber.d("#main promo: $promo")
        }
        checkAndRestorePurchases(promo)
      } else if (Timber.treeCount() > 0) {
        Timber.e("#main error handle Promo intent Selnodex, errorCode: ${err.selnodexErrorCode}, message: ${err.message}")
      }
    }
  }

  /**
   * The paywalls and products are saved on success. For paywall-not-found, product-not-found or
   * server errors, the fallback paywalls are loaded from assets; other errors are only logged.
   */
  private fun checkPaywalls() {
    Selnodex.getPaywalls(true) { paywalls, products, error ->
      if (error == null) {
        if (Timber.treeCount() > 0) {
          Timber.d("#billing get paywalls success")
        }
        preferences.saveSelnodexData(paywalls, products)
      } else {
        if (Timber.treeCount() > 0) {
          Timber.e("#billing error get paywalls, errorCode: ${error.selnodexErrorCode}, message: ${error.message}")
        }
        if (error.selnodexErrorCode == SelnodexErrorCode.PAYWALL_NOT_FOUND ||
            error.selnodexErrorCode == SelnodexErrorCode.PRODUCT_NOT_FOUND ||
            error.selnodexErrorCode == SelnodexErrorCode.SERVER_ERROR) {
          Selnodex.setFallbackPaywalls(getAssetFallback()) { fallbackError ->
            if (fallbackError == null) {
              if (Timber.treeCount() > 0) {
                Timber.d("#billing set fallback paywalls success")
              }
            } else {
              if (Timber.treeCount() > 0) {
                Timber.e("#billing error get fallback paywalls, errorCode: ${fallbackError.selnodexErrorCode}, message: ${fallbackError.message}")
              }
            }
          }
        }
      }
    }
  }

  /**
   * The dialog is built on first use and reused afterwards, so onStop can dismiss the same
   * instance.
   */
  private fun showRateUsDialog() {
    if (rateUsDialog == null) {
      rateUsDialog = RateUsDialog(this, this)
    }
    rateUsDialog!!.show()
  }

  /**
   * Label of the current content fragment for analytics and the unlock screen; null when the frame
   * is empty or holds a fragment not listed here.
   */
  private val fromScreen: String?
    get() {
      val fragment = supportFragmentManager.findFragmentById(R.id.frame_content)
      if (fragment is TipsFragment) {
        return "Tips"
      }
      if (fragment is SymptomListFragment) {
        return "Symptoms"
      }
      return if (fragment is ToEatParentListFragment || fragment is ToEatChildListFragment) {
        "Eat or Not List"
      } else if (fragment is ShoppingListFragment) {
        "Shopping List"
      } else if (fragment is HospitalBagFragment) {
        "Hospital Bag"
      } else if (fragment is TodoListFragment) {
        "Todo List"
      } else if (fragment is YogaLessonsFragment) {
        "Yoga Lessons"
      } else if (fragment is MeditationsFragment) {
        "Meditations"
      } else null
    }

  /**
   * Nothing is tracked when the current fragment has no label.
   */
  private fun trackMenuOpen() {
    val fromScreen = fromScreen
    if (fromScreen?.isNotEmpty() == true) {
      Analytics.trackEventWithParam("menu_show", "from_screen", fromScreen)
    }
  }

  /**
   * Logs the first card opened in this activity; later calls do nothing because the flag is saved
   * state.
   */
  fun trackFirstCardOpen(cardId: Long) {
    if (!isFirstTipOpen) {
      isFirstTipOpen = true
      Analytics.trackEventWithParam("tip_open_first", "card", cardId)
    }
  }

  /**
   * Both extras must be present before the fields are overwritten. Example: the push flag set with
   * card 42 tracks card 42, while the flag set with a missing or zero id updates the fields but
   * tracks nothing.
   */
  private fun checkPushAndTrack(intent: Intent?) {
    if (intent != null && intent.hasExtra(EXTRA_IS_TIP_PUSH) && intent.hasExtra(EXTRA_LONG_CARD_ID)) {
      isTipPush = intent.getBooleanExtra(EXTRA_IS_TIP_PUSH, false)
      cardIdPush = intent.getLongExtra(EXTRA_LONG_CARD_ID, -1)

      if (isTipPush && cardIdPush > 0) {
        if (Timber.treeCount() > 0) {
          Timber.d("#push tip push, cardId: $cardIdPush")
        }
        Analytics.trackEventWithParam("push_newtip_click", "card", cardIdPush)
      }
    }
  }
}
