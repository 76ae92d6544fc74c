/*
 * Fills the injectable fields of the app's activities with objects obtained from an
 * ApplicationComponent. Builder takes that component, requires it before building, and passes it
 * to the private constructor; the resulting instance keeps it as its only state. Each public
 * inject method of ActivityComponent forwards to a private helper. The helper asks the application
 * component for each dependency, rejects null results through Preconditions, and writes them into
 * the activity through the static setters of the generated MembersInjector classes. Most helpers
 * first set the presenter manager declared on MvpActivity and then the activity's own fields.
 */
package com.beldelor.hellobelly.core.di.components;

import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.MainActivity;
import com.beldelor.hellobelly.view.belly.main.MainActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity;
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity;
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity;
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity;
import com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity;
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity;
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesActivity;
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchActivity;
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity;
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity;
import com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity;
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity;
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity;
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentActivity;
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity;
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity_MembersInjector;
import com.beldelor.hellobelly.view.general.splash.SplashActivity;
import com.beldelor.hellobelly.view.general.splash.SplashActivity_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipeActivity;
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity;
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The sole source of dependencies. Every helper calls its getters again on each injection, so
   * whether two activities receive the same object depends on the application component's own
   * bindings.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked that
   * applicationComponent is non-null.
   */
  private DaggerActivityComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  /**
   * Returns a new Builder on every call; applicationComponent must be set on it before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * checkNotNullFromComponent throws a NullPointerException when the component's provision method
   * returns null, so a missing binding fails during injection rather than later inside the
   * activity. BabyActivity receives the belly preferences through its setter named
   * injectPreferences.
   */
  private BabyActivity injectBabyActivityMembers(BabyActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    BabyActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * The imported CardActivity is the belly variant. The tips class with the same simple name is
   * handled by injectCardActivityMembers under its fully qualified name. Besides the presenter
   * manager, this one receives the ExoPlayer manager and the RxBus.
   */
  private CardActivity injectBellyCardActivityMembers(CardActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    CardActivity_MembersInjector.injectPlayerManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    CardActivity_MembersInjector.injectRxBus(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    return instance;
  }

  /**
   * Tips variant of CardActivity, reached through injectCardActivity. Its injectPreferences setter
   * is fed the tips preferences, not the general ones.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity injectCardActivityMembers(
      com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * Beyond the presenter manager, the discount paywall gets only the general preferences.
   */
  private DiscountPurchaseActivity injectDiscountPurchaseActivityMembers(
      DiscountPurchaseActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    DiscountPurchaseActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly FavoritesActivity. The public method that reaches it is injectFavoritesActivity, while
   * injectTipsFavoritesActivity reaches the tips class below.
   */
  private FavoritesActivity injectBellyFavoritesActivityMembers(FavoritesActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    FavoritesActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips FavoritesActivity. It gets the same two dependencies as the belly variant; only the
   * generated MembersInjector that writes the fields differs.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity injectFavoritesActivityMembers(
      com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Two preference objects go into separate fields: the general preferences through
   * injectPreferences and the belly preferences through injectPreferencesBelly.
   */
  private LearnMoreBundleActivity injectLearnMoreBundleActivityMembers(LearnMoreBundleActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    LearnMoreBundleActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    LearnMoreBundleActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * The belly MainActivity takes three dependencies beyond the presenter manager: the ExoPlayer
   * manager, the belly preferences and the general preferences.
   */
  private MainActivity injectMainActivityMembers(MainActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MainActivity_MembersInjector.injectPlayerManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    MainActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MainActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips MainActivity, reached through injectTipsMainActivity; injectMainActivity targets the
   * belly class imported at the top. It receives the tips preferences and the general preferences
   * in two separate fields.
   */
  private com.beldelor.hellobelly.view.tips.main.MainActivity injectTipsMainActivityMembers(
      com.beldelor.hellobelly.view.tips.main.MainActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.MainActivity_MembersInjector.injectPreferencesTips(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.MainActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * The meditation screen receives both the general and the belly preferences, in separate fields.
   */
  private MeditationActivity injectMeditationActivityMembers(MeditationActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MeditationActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    MeditationActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * Belly onboarding, reached through injectBellyOnboardingActivity. It receives the belly and the
   * general preferences.
   */
  private OnboardingActivity injectBellyOnboardingActivityMembers(OnboardingActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    OnboardingActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    OnboardingActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips onboarding receives all three preference objects: general, tips and belly. SplashActivity
   * is the only other helper that sets all three.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity injectOnboardingActivityMembers(
      com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity_MembersInjector.injectPreferencesTips(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * RecipeActivity, SymptomDetailActivity and ToEatDetailActivity each receive only the presenter
   * manager from this component.
   */
  private RecipeActivity injectRecipeActivityMembers(RecipeActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * The repeat paywall gets the same set as the belly MainActivity: the ExoPlayer manager plus the
   * belly and general preferences.
   */
  private RepeatPaywallActivity injectRepeatPaywallActivityMembers(RepeatPaywallActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    RepeatPaywallActivity_MembersInjector.injectPlayerManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    RepeatPaywallActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    RepeatPaywallActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly SearchActivity, reached through injectBellySearchActivity. Its only field beyond the
   * presenter manager is the general preferences.
   */
  private SearchActivity injectBellySearchActivityMembers(SearchActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    SearchActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips SearchActivity, reached through injectSearchActivity. It is filled the same way as the
   * belly variant, through the tips package's generated injector.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity injectSearchActivityMembers(
      com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly settings receives the belly preferences through its setter named injectPreferences.
   */
  private SettingsActivity injectBellySettingsActivityMembers(SettingsActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    SettingsActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * Tips settings, reached through injectTipsSettingsActivity, receives the general preferences
   * and the tips preferences.
   */
  private com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity injectSettingsActivityMembers(
      com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity_MembersInjector.injectPreferencesTips(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * No MvpActivity_MembersInjector call appears here, so this component sets no presenter manager
   * on SplashActivity. Only the general, belly and tips preferences are written.
   */
  private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
    SplashActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    SplashActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    SplashActivity_MembersInjector.injectPreferencesTips(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * Only the presenter manager is set.
   */
  private SymptomDetailActivity injectSymptomDetailActivityMembers(SymptomDetailActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * Belly TagsActivity, reached through injectBellyTagsActivity. It receives the general
   * preferences.
   */
  private TagsActivity injectBellyTagsActivityMembers(TagsActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    TagsActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips TagsActivity, reached through injectTagsActivity. It is filled the same way as the belly
   * variant.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity injectTagsActivityMembers(
      com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Only the presenter manager is set.
   */
  private ToEatDetailActivity injectToEatDetailActivityMembers(ToEatDetailActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * The trial paywall receives the general and the belly preferences.
   */
  private TrialMonthlyPaymentActivity injectTrialMonthlyPaymentActivityMembers(
      TrialMonthlyPaymentActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    TrialMonthlyPaymentActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    TrialMonthlyPaymentActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * Only the belly preferences are set. As with SplashActivity, no presenter manager is written by
   * this component.
   */
  private UnlockContentActivity injectUnlockContentActivityMembers(UnlockContentActivity instance) {
    UnlockContentActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * VaccineDetailActivity is fed the tips preferences through its setter named injectPreferences.
   */
  private VaccineDetailActivity injectVaccineDetailActivityMembers(VaccineDetailActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    VaccineDetailActivity_MembersInjector.injectPreferences(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * One of the four helpers that request the ExoPlayer manager; the others are the belly
   * CardActivity, the belly MainActivity and RepeatPaywallActivity.
   */
  private YogaCardActivity injectYogaCardActivityMembers(YogaCardActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    YogaCardActivity_MembersInjector.injectPreferencesBelly(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    YogaCardActivity_MembersInjector.injectPlayerManager(instance,
        Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    return instance;
  }

  /**
   * Each public method ignores the helper's returned instance, because injection changes the
   * passed activity in place.
   */
  @Override
  public void injectVaccineDetailActivity(VaccineDetailActivity vaccineDetailActivity) {
    injectVaccineDetailActivityMembers(vaccineDetailActivity);
  }

  /**
   * Targets the tips TagsActivity; the belly one goes through injectBellyTagsActivity.
   */
  @Override
  public void injectTagsActivity(
      com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity tagsActivity) {
    injectTagsActivityMembers(tagsActivity);
  }

  @Override
  public void injectMainActivity(MainActivity mainActivity) {
    injectMainActivityMembers(mainActivity);
  }

  /**
   * The parameter named titlesActivity is the tips OnboardingActivity; the belly onboarding screen
   * goes through injectBellyOnboardingActivity.
   */
  @Override
  public void injectOnboardingActivity(
      com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity titlesActivity) {
    injectOnboardingActivityMembers(titlesActivity);
  }

  /**
   * Routes the tips SettingsActivity; the belly one uses injectBellySettingsActivity.
   */
  @Override
  public void injectTipsSettingsActivity(
      com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity settingsActivity) {
    injectSettingsActivityMembers(settingsActivity);
  }

  /**
   * Routes the tips MainActivity; the belly one uses injectMainActivity.
   */
  @Override
  public void injectTipsMainActivity(
      com.beldelor.hellobelly.view.tips.main.MainActivity tipsMainActivity) {
    injectTipsMainActivityMembers(tipsMainActivity);
  }

  @Override
  public void injectSymptomDetailActivity(SymptomDetailActivity symptomDetailActivity) {
    injectSymptomDetailActivityMembers(symptomDetailActivity);
  }

  @Override
  public void injectBellyTagsActivity(TagsActivity tagsActivity) {
    injectBellyTagsActivityMembers(tagsActivity);
  }

  @Override
  public void injectMeditationActivity(MeditationActivity meditationActivity) {
    injectMeditationActivityMembers(meditationActivity);
  }

  @Override
  public void injectUnlockContentActivity(UnlockContentActivity unlockContentActivity) {
    injectUnlockContentActivityMembers(unlockContentActivity);
  }

  @Override
  public void injectBellyOnboardingActivity(OnboardingActivity onboardingActivity) {
    injectBellyOnboardingActivityMembers(onboardingActivity);
  }


  /**
   * Takes the imported FavoritesActivity, which is the belly class, so it calls the Belly-prefixed
   * helper.
   */
  @Override
  public void injectFavoritesActivity(FavoritesActivity favoritesActivity) {
    injectBellyFavoritesActivityMembers(favoritesActivity);
  }

  @Override
  public void injectBabyActivity(BabyActivity babyActivity) {
    injectBabyActivityMembers(babyActivity);
  }

  @Override
  public void injectRepeatPaywallActivity(RepeatPaywallActivity repeatPaywallActivity) {
    injectRepeatPaywallActivityMembers(repeatPaywallActivity);
  }

  @Override
  public void injectYogaCardActivity(YogaCardActivity yogaCardActivity) {
    injectYogaCardActivityMembers(yogaCardActivity);
  }

  @Override
  public void injectToEatDetailActivity(ToEatDetailActivity toEatDetailActivity) {
    injectToEatDetailActivityMembers(toEatDetailActivity);
  }

  @Override
  public void injectSplashActivity(SplashActivity splashActivity) {
    injectSplashActivityMembers(splashActivity);
  }

  /**
   * Takes the tips CardActivity; the belly class is handled by injectBellyCardActivity.
   */
  @Override
  public void injectCardActivity(
      com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity cardActivity) {
    injectCardActivityMembers(cardActivity);
  }

  @Override
  public void injectTipsFavoritesActivity(
      com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity favoritesActivity) {
    injectFavoritesActivityMembers(favoritesActivity);
  }

  /**
   * Takes the tips SearchActivity; the belly class is handled by injectBellySearchActivity.
   */
  @Override
  public void injectSearchActivity(
      com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity searchActivity) {
    injectSearchActivityMembers(searchActivity);
  }

  @Override
  public void injectRecipeActivity(RecipeActivity recipeActivity) {
    injectRecipeActivityMembers(recipeActivity);
  }

  @Override
  public void injectLearnMoreBundleActivity(LearnMoreBundleActivity learnMoreBundleActivity) {
    injectLearnMoreBundleActivityMembers(learnMoreBundleActivity);
  }

  @Override
  public void injectBellyCardActivity(CardActivity cardActivity) {
    injectBellyCardActivityMembers(cardActivity);
  }


  @Override
  public void injectBellySearchActivity(SearchActivity searchActivity) {
    injectBellySearchActivityMembers(searchActivity);
  }

  @Override
  public void injectDiscountPurchaseActivity(DiscountPurchaseActivity discountPurchaseActivity) {
    injectDiscountPurchaseActivityMembers(discountPurchaseActivity);
  }

  @Override
  public void injectTrialMonthlyPaymentActivity(TrialMonthlyPaymentActivity trialMonthlyPaymentActivity) {
    injectTrialMonthlyPaymentActivityMembers(trialMonthlyPaymentActivity);
  }

  @Override
  public void injectBellySettingsActivity(SettingsActivity settingsActivity) {
    injectBellySettingsActivityMembers(settingsActivity);
  }

  /**
   * Holds the one required input in a mutable field until build. A second call to
   * applicationComponent replaces the first value.
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // checkNotNull throws a NullPointerException right away on null, so the field is either
      // unset or non-null.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException if applicationComponent was never called. Without this
      // check, the first injection would hit a null applicationComponent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build call creates a new component around the same ApplicationComponent, so the
      // builder can be reused.
      return new DaggerActivityComponent(applicationComponent);
    }
  }
}
