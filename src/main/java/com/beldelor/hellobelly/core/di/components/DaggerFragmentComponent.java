/*
 * Fills the fields of the app's fragments with objects taken from an ApplicationComponent, as the
 * FragmentComponent implementation for the belly, tips and general screens. Each public inject
 * method forwards to a private helper. That helper calls the static MembersInjector setters: first
 * the MvpFragment or BottomMvpFragment base field where the fragment has one, then the fragment's
 * own fields. The only state is the ApplicationComponent fixed at construction. Every value is
 * fetched from one of its getters at injection time and passed through
 * Preconditions.checkNotNullFromComponent, so a null from a getter stops the injection. Instances
 * come only from the nested Builder, which must receive the ApplicationComponent before build().
 */
package com.beldelor.hellobelly.core.di.components;

import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment_MembersInjector;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment;
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment;
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftFragment;
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment;
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment;
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment;
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.TipsFragment;
import com.beldelor.hellobelly.view.belly.main.tips.TipsFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment;
import com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment;
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment;
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListFragment;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsFragment;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsFragment;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPageFragment;
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPageFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment;
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.intro.IntroPageFragment;
import com.beldelor.hellobelly.view.belly.onboarding.pages.intro.IntroPageFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment;
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPageFragment;
import com.beldelor.hellobelly.view.general.pro.gift.GiftFragment;
import com.beldelor.hellobelly.view.general.pro.gift.GiftFragment_MembersInjector;
import com.beldelor.hellobelly.view.general.pro.you.YouProFragment;
import com.beldelor.hellobelly.view.tips.main.NotificationBottomDialogFragment;
import com.beldelor.hellobelly.view.tips.main.NotificationBottomDialogFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesFragment;
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesFragment;
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsFragment;
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsFragment;
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsFragment;
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsFragment;
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.tips.no_rush.NoRushBottomDialogFragment;
import com.beldelor.hellobelly.view.tips.main.tips.no_rush.NoRushBottomDialogFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsFragment;
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsFragment_MembersInjector;
import com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * This is the single source of every injected object. It is set once in the constructor and
   * never replaced. Its getters are called again on each injection, so a fragment receives
   * whatever they return at that moment. Nothing is cached in this class, and whether two
   * fragments share an object depends entirely on the ApplicationComponent.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * The constructor is private, so the null and missing-dependency checks in Builder are the only
   * way in. The parameter is stored as given, without a further check here.
   */
  private DaggerFragmentComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Each call returns a fresh Builder with no ApplicationComponent set. build() fails until
   * applicationComponent(...) has been called on it.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Like every public inject method in this class, it does no work itself. It forwards to the
   * private helper and ignores the returned fragment, so the caller sees the effect only as fields
   * now set on the object it passed in.
   */
  @Override
  public void injectYogaLessonsFragment(YogaLessonsFragment yogaLessonsFragment) {
    injectYogaLessonsFragment2(yogaLessonsFragment);
  }

  /**
   * This method forwards to a helper that sets only the presenter manager. WeekTodoListFragment
   * has no fields of its own filled here.
   */
  @Override
  public void injectWeekTodoListFragment(WeekTodoListFragment weekTodoListFragment) {
    injectWeekTodoListFragment2(weekTodoListFragment);
  }

  @Override
  public void injectWeekFragment(WeekFragment weekFragment) {
    injectWeekFragment2(weekFragment);
  }

  @Override
  public void injectVaccinationsFragment(VaccinationsFragment vaccinationsFragment) {
    injectVaccinationsFragment2(vaccinationsFragment);
  }

  @Override
  public void injectTodoListFragment(TodoListFragment todoListFragment) {
    injectTodoListFragment2(todoListFragment);
  }

  @Override
  public void injectToEatParentListFragment(ToEatParentListFragment toEatParentListFragment) {
    injectToEatParentListFragment2(toEatParentListFragment);
  }

  @Override
  public void injectToEatChildListFragment(ToEatChildListFragment toEatChildListFragment) {
    injectToEatChildListFragment2(toEatChildListFragment);
  }

  @Override
  public void injectTipsFragment(TipsFragment tipsFragment) {
    injectTipsFragment2(tipsFragment);
  }

  /**
   * The parameter is the tips-package AuthPageFragment, written fully qualified because the simple
   * name AuthPageFragment is imported from the belly onboarding package. Its helper sets tips
   * preferences, whereas the belly variant gets belly preferences.
   */
  @Override
  public void injectTipsAuthPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment authPageFragment) {
    injectTipsAuthPageFragment2(authPageFragment);
  }

  /**
   * The parameter is the tips-package IntroPageFragment, fully qualified because the simple name
   * is imported from the belly package. Only this variant also receives tips preferences besides
   * the player manager.
   */
  @Override
  public void injectTipsIntroPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment introPageFragment) {
    injectTipsIntroPageFragment2(introPageFragment);
  }

  @Override
  public void injectSymptomListFragment(SymptomListFragment symptomListFragment) {
    injectSymptomListFragment2(symptomListFragment);
  }

  @Override
  public void injectSoundsFragment(SoundsFragment soundsFragment) {
    injectSoundsFragment2(soundsFragment);
  }

  @Override
  public void injectShoppingListFragment(ShoppingListFragment shoppingListFragment) {
    injectShoppingListFragment2(shoppingListFragment);
  }

  /**
   * The parameter is the tips-package SetupPageFragment, even though the method name has no Tips
   * or Belly prefix. It is routed to injectTipsSetupPageFragment. The belly SetupPageFragment,
   * imported by simple name, goes through injectBellySetupPageFragment instead.
   */
  @Override
  public void injectSetupPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment setupPageFragment) {
    injectTipsSetupPageFragment(setupPageFragment);
  }

  @Override
  public void injectRecipesFragment(RecipesFragment recipesFragment) {
    injectRecipesFragment2(recipesFragment);
  }

  /**
   * The parameter is the tips-package PaywallPageFragment. The interface method name carries no
   * prefix, and the helper it calls is named injectTipsPaywallPageFragment without the usual 2
   * suffix.
   */
  @Override
  public void injectPaywallPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment paywallPageFragment) {
    injectTipsPaywallPageFragment(paywallPageFragment);
  }

  @Override
  public void injectNotificationBottomDialogFragment(NotificationBottomDialogFragment notificationBottomDialogFragment) {
    injectNotificationBottomDialogFragment2(notificationBottomDialogFragment);
  }

  @Override
  public void injectNoRushBottomDialogFragment(NoRushBottomDialogFragment noRushBottomDialogFragment) {
    injectNoRushBottomDialogFragment2(noRushBottomDialogFragment);
  }

  @Override
  public void injectMonthsTipsFragment(MonthsTipsFragment monthsTipsFragment) {
    injectMonthsTipsFragment2(monthsTipsFragment);
  }

  @Override
  public void injectMonthTipsFragment(MonthTipsFragment monthTipsFragment) {
    injectMonthTipsFragment2(monthTipsFragment);
  }

  @Override
  public void injectMeditationsTrimesterFragment(MeditationsTrimesterFragment meditationsTrimesterFragment) {
    injectMeditationsTrimesterFragment2(meditationsTrimesterFragment);
  }

  @Override
  public void injectMeditationsFragment(MeditationsFragment meditationsFragment) {
    injectMeditationsFragment2(meditationsFragment);
  }

  @Override
  public void injectMeditationFinishGiftFragment(MeditationFinishGiftFragment meditationFinishGiftFragment) {
    injectMeditationFinishGiftFragment2(meditationFinishGiftFragment);
  }

  @Override
  public void injectHospitalBagFragment(HospitalBagFragment hospitalBagFragment) {
    injectHospitalBagFragment2(hospitalBagFragment);
  }

  @Override
  public void injectGiftFragment(GiftFragment giftFragment) {
    injectGiftFragment2(giftFragment);
  }

  /**
   * The parameter is the tips-package CustomizationPageFragment. Its helper sets only the
   * presenter manager, while the belly variant also gets belly preferences and the belly data
   * repository.
   */
  @Override
  public void injectCustomizationPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment customizationPageFragment) {
    injectTipsCustomizationPageFragment(customizationPageFragment);
  }

  @Override
  public void injectCategorySoundsFragment(CategorySoundsFragment categorySoundsFragment) {
    injectCategorySoundsFragment2(categorySoundsFragment);
  }

  @Override
  public void injectCategoryRecipesFragment(CategoryRecipesFragment categoryRecipesFragment) {
    injectCategoryRecipesFragment2(categoryRecipesFragment);
  }

  /**
   * The SetupPageFragment here is the belly onboarding one from the imports. It must not be
   * confused with the tips type of the same simple name handled by injectSetupPageFragment.
   */
  @Override
  public void injectBellySetupPageFragment(SetupPageFragment setupPageFragment) {
    injectBellySetupPageFragment2(setupPageFragment);
  }

  @Override
  public void injectBellyPaywallPageFragment(PaywallPageFragment paywallPageFragment) {
    injectBellyPaywallPageFragment2(paywallPageFragment);
  }

  @Override
  public void injectBellyIntroPageFragment(IntroPageFragment introPageFragment) {
    injectBellyIntroPageFragment2(introPageFragment);
  }

  @Override
  public void injectBellyCustomizationPageFragment(CustomizationPageFragment customizationPageFragment) {
    injectBellyCustomizationPageFragment2(customizationPageFragment);
  }

  @Override
  public void injectBellyAuthPageFragment(AuthPageFragment authPageFragment) {
    injectBellyAuthPageFragment2(authPageFragment);
  }

  @Override
  public void injectBabyTipsFragment(BabyTipsFragment babyTipsFragment) {
    injectBabyTipsFragment2(babyTipsFragment);
  }

  /**
   * This method forwards to a helper that injects only the presenter manager, through the
   * BottomMvpFragment injector rather than the MvpFragment one.
   */
  @Override
  public void injectYouProFragment(YouProFragment youProFragment) {
    injectYouProFragment2(youProFragment);
  }

  @Override
  public void injectYogaTrimesterLessonsFragment(YogaTrimesterLessonsFragment yogaTrimesterLessonsFragment) {
    injectYogaTrimesterLessonsFragment2(yogaTrimesterLessonsFragment);
  }

  /**
   * For the belly AuthPageFragment, this sets the presenter manager through the MvpFragment base
   * injector, then the fragment's preferences from getBellyAppPreferences. It returns the same
   * instance it was given.
   */
  private AuthPageFragment injectBellyAuthPageFragment2(AuthPageFragment instance) {
    // The presenter manager is requested anew from the application component on each call. If the
    // getter returns null, checkNotNullFromComponent throws a NullPointerException before any
    // field is assigned, so the fragment is left as it was.
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    AuthPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This mirrors the belly AuthPageFragment helper, but for the tips type. The fully qualified
   * tips AuthPageFragment_MembersInjector is used for the own field, because the imported simple
   * name belongs to the belly package.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment injectTipsAuthPageFragment2(
      com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    // The preferences field is filled from getTipsAppPreferences here, and from
    // getBellyAppPreferences in the belly variant above. The two auth fragments therefore read
    // different preference objects.
    com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * Only the ExoPlayer manager is injected. No base-class injector is called, so no presenter
   * manager is set on this fragment here.
   */
  private BabyTipsFragment injectBabyTipsFragment2(BabyTipsFragment instance) {
    BabyTipsFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    return instance;
  }

  /**
   * Three getter calls fill three fields: presenter manager, belly app preferences and general app
   * preferences. The two preference objects land in separate fields, preferences and
   * preferencesGeneral.
   */
  private CategoryRecipesFragment injectCategoryRecipesFragment2(CategoryRecipesFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    CategoryRecipesFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    CategoryRecipesFragment_MembersInjector.injectPreferencesGeneral(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * After the presenter manager, the RxBus is injected and then the tips app preferences.
   * SoundsFragment receives the same two kinds of objects in the same order.
   */
  private CategorySoundsFragment injectCategorySoundsFragment2(CategorySoundsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    CategorySoundsFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    CategorySoundsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * For the belly CustomizationPageFragment, this sets the presenter manager, then belly
   * preferences into preferencesBelly, then the belly data repository. That makes three getter
   * calls per injection.
   */
  private CustomizationPageFragment injectBellyCustomizationPageFragment2(CustomizationPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    CustomizationPageFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    CustomizationPageFragment_MembersInjector.injectBellyDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * The tips CustomizationPageFragment receives only the presenter manager from the MvpFragment
   * base injector. None of its own fields are set here.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment injectTipsCustomizationPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * This goes through BottomMvpFragment_MembersInjector for the presenter manager, unlike the
   * MvpFragment-based helpers. It then sets general app preferences.
   */
  private GiftFragment injectGiftFragment2(GiftFragment instance) {
    BottomMvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    GiftFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences into the fragment's preferences
   * field.
   */
  private HospitalBagFragment injectHospitalBagFragment2(HospitalBagFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    HospitalBagFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * The belly IntroPageFragment gets only the ExoPlayer manager. There is no presenter manager and
   * no preferences, unlike the tips IntroPageFragment helper below.
   */
  private IntroPageFragment injectBellyIntroPageFragment2(IntroPageFragment instance) {
    IntroPageFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    return instance;
  }

  /**
   * Both setters come from the fully qualified tips IntroPageFragment_MembersInjector. It sets the
   * ExoPlayer manager first and the tips app preferences second.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment injectTipsIntroPageFragment2(
      com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment instance) {
    com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * This uses the BottomMvpFragment base injector, then the belly data repository, then general
   * app preferences. That gives three fields in that order.
   */
  private MeditationFinishGiftFragment injectMeditationFinishGiftFragment2(
      MeditationFinishGiftFragment instance) {
    BottomMvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MeditationFinishGiftFragment_MembersInjector.injectBellyDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    MeditationFinishGiftFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager and belly app preferences. The trimester variant below takes
   * general app preferences instead.
   */
  private MeditationsFragment injectMeditationsFragment2(MeditationsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MeditationsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then fills the preferences field from
   * getGeneralAppPreferences.
   */
  private MeditationsTrimesterFragment injectMeditationsTrimesterFragment2(
      MeditationsTrimesterFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MeditationsTrimesterFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then tips app preferences. MonthsTipsFragment below is filled
   * the same way.
   */
  private MonthTipsFragment injectMonthTipsFragment2(MonthTipsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MonthTipsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager and tips app preferences, the same pair as MonthTipsFragment.
   */
  private MonthsTipsFragment injectMonthsTipsFragment2(MonthsTipsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    MonthsTipsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * Only the ExoPlayer manager is injected, with no base-class presenter manager.
   */
  private NoRushBottomDialogFragment injectNoRushBottomDialogFragment2(
      NoRushBottomDialogFragment instance) {
    NoRushBottomDialogFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    return instance;
  }

  /**
   * Only tips app preferences are injected. This dialog has no presenter manager set here.
   */
  private NotificationBottomDialogFragment injectNotificationBottomDialogFragment2(
      NotificationBottomDialogFragment instance) {
    NotificationBottomDialogFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * The belly PaywallPageFragment takes five getter calls, in order: presenter manager, ExoPlayer
   * manager, belly preferences, general preferences, belly data repository. If
   * getGeneralAppPreferences returned null, the first three fields would already be set when the
   * NullPointerException escapes, leaving a partly injected fragment.
   */
  private PaywallPageFragment injectBellyPaywallPageFragment2(PaywallPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    PaywallPageFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    PaywallPageFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    PaywallPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    PaywallPageFragment_MembersInjector.injectBellyDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * The tips PaywallPageFragment gets the presenter manager, then tips preferences into
   * preferencesTips, then general preferences into preferences. It uses the fully qualified
   * tips-package injector because the simple name refers to the belly type.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment injectTipsPaywallPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then tips app preferences.
   */
  private RecipesFragment injectRecipesFragment2(RecipesFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    RecipesFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * The belly SetupPageFragment receives only the presenter manager. The tips SetupPageFragment
   * below also gets two preference objects.
   */
  private SetupPageFragment injectBellySetupPageFragment2(SetupPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * This fills the tips SetupPageFragment with the presenter manager, tips preferences and general
   * preferences, in that order.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment injectTipsSetupPageFragment(
      com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    // SetupPageFragment_MembersInjector is the tips-package one, because that is the only
    // SetupPageFragment_MembersInjector import. It therefore matches this fully qualified tips
    // fragment, not the belly SetupPageFragment imported by simple name.
    SetupPageFragment_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    SetupPageFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences.
   */
  private ShoppingListFragment injectShoppingListFragment2(ShoppingListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    ShoppingListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * The order is presenter manager, RxBus, tips app preferences, the same three kinds of object as
   * CategorySoundsFragment.
   */
  private SoundsFragment injectSoundsFragment2(SoundsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    SoundsFragment_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    SoundsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences.
   */
  private SymptomListFragment injectSymptomListFragment2(SymptomListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    SymptomListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * The four fields are filled in order: presenter manager, belly preferences into
   * preferencesBelly, general preferences into preferences, and the ExoPlayer manager. There is
   * one getter call for each.
   */
  private TipsFragment injectTipsFragment2(TipsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    TipsFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    TipsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    TipsFragment_MembersInjector.injectPlayerManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getExoPlayerManager()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences. The parent list helper below is
   * filled the same way.
   */
  private ToEatChildListFragment injectToEatChildListFragment2(ToEatChildListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    ToEatChildListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager and belly app preferences, the same as the child list
   * fragment.
   */
  private ToEatParentListFragment injectToEatParentListFragment2(ToEatParentListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    ToEatParentListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences.
   */
  private TodoListFragment injectTodoListFragment2(TodoListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    TodoListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then general preferences into preferences, then tips
   * preferences into preferencesTips. Both preference objects are requested on every injection.
   */
  private VaccinationsFragment injectVaccinationsFragment2(VaccinationsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    VaccinationsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    VaccinationsFragment_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager, then general preferences into preferences, then belly
   * preferences into preferencesBelly.
   */
  private WeekFragment injectWeekFragment2(WeekFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    WeekFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    WeekFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * Only the MvpFragment base field is set. This is the smallest of the MvpFragment-based helpers,
   * alongside the belly SetupPageFragment and the tips CustomizationPageFragment.
   */
  private WeekTodoListFragment injectWeekTodoListFragment2(WeekTodoListFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * This sets the presenter manager, then belly app preferences into preferencesBelly.
   */
  private YogaLessonsFragment injectYogaLessonsFragment2(YogaLessonsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    YogaLessonsFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * This sets the presenter manager through the MvpFragment base injector, then one preference
   * field through the YogaTrimesterLessonsFragment injector.
   */
  private YogaTrimesterLessonsFragment injectYogaTrimesterLessonsFragment2(
      YogaTrimesterLessonsFragment instance) {
    MvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    YogaTrimesterLessonsFragment_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Only the presenter manager is set, through BottomMvpFragment_MembersInjector, the same base
   * injector GiftFragment and MeditationFinishGiftFragment use.
   */
  private YouProFragment injectYouProFragment2(YouProFragment instance) {
    BottomMvpFragment_MembersInjector.injectPresenterManager(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getPresenterManager()));
    return instance;
  }

  /**
   * This collects the single required dependency and then creates the component. It has a private
   * constructor, so it is reachable only through DaggerFragmentComponent.builder().
   */
  public static final class Builder {
    /**
     * This stays null until applicationComponent(...) is called. build() checks it, so a component
     * can never hold a null application component.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected at once by checkNotNull with a NullPointerException. Calling the
     * method again replaces the earlier value, and it returns this so calls can be chained before
     * build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FragmentComponent build() {
      // If applicationComponent(...) was never called, checkBuilderRequirement throws an
      // IllegalStateException naming ApplicationComponent instead of creating a component.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each build() call returns a new component. Calling it twice on one Builder gives two
      // components that share the same ApplicationComponent and so the same sources for every
      // injected object.
      return new DaggerFragmentComponent(applicationComponent);
    }
  }
}
