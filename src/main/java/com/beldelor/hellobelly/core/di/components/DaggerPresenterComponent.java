/*
 * Fills the dependency fields of already constructed presenters, for both the belly and the tips
 * screens, from a single ApplicationComponent. A caller obtains a Builder, hands it the
 * ApplicationComponent, calls build(), and then passes each presenter to the matching public
 * inject method. Every public method forwards to a private helper. The helper reads values from
 * the ApplicationComponent getters, passes each through a null check, and hands them one by one to
 * the presenter's MembersInjector in a fixed order. The only shared state is the
 * ApplicationComponent reference; whether two presenters receive the same preferences or
 * repository object depends on what those getters return.
 */
package com.beldelor.hellobelly.core.di.components;

import com.beldelor.hellobelly.view.belly.main.MainPresenter;
import com.beldelor.hellobelly.view.belly.main.MainPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.baby.BabyPresenter;
import com.beldelor.hellobelly.view.belly.main.baby.BabyPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListPresenter;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListPresenter;
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailPresenter;
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagPresenter;
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsPresenter;
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationPresenter;
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftPresenter;
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterPresenter;
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.settings.SettingsPresenter;
import com.beldelor.hellobelly.view.belly.main.settings.SettingsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListPresenter;
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListPresenter;
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailPresenter;
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.TipsPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.TipsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekPresenter;
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.todo.TodoListPresenter;
import com.beldelor.hellobelly.view.belly.main.todo.TodoListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListPresenter;
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsPresenter;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardPresenter;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsPresenter;
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.OnBoardingABPresenter;
import com.beldelor.hellobelly.view.belly.onboarding.OnBoardingABPresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPagePresenter;
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPagePresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPagePresenter;
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPagePresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPagePresenter;
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPagePresenter_MembersInjector;
import com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPagePresenter;
import com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPagePresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchasePresenter;
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchasePresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundlePresenter;
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundlePresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPurchasePresenter;
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPurchasePresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentPresenter;
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentPresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.pro.gift.GiftPresenter;
import com.beldelor.hellobelly.view.general.pro.gift.GiftPresenter_MembersInjector;
import com.beldelor.hellobelly.view.general.pro.you.YouProPresenter;
import com.beldelor.hellobelly.view.general.pro.you.YouProPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesPresenter;
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesPresenter;
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipePresenter;
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipePresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsPresenter;
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsPresenter;
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsPresenter;
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsPresenter;
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsPresenter;
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailPresenter;
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailPresenter_MembersInjector;
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingPresenter;
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingPresenter_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Implements the PresenterComponent methods by pure delegation and keeps nothing per presenter.
 * One instance can therefore inject any number of presenters, in any order, and can inject the
 * same presenter again, which simply reassigns its fields with fresh getter results.
 */
public final class DaggerPresenterComponent implements PresenterComponent {
  /**
   * Source of every injected value: the context, the RxBus, the general, belly and tips
   * preferences getters, and the belly and tips repository getters. It is assigned once in the
   * constructor and never changed. Every inject call queries it again instead of caching results
   * in this class.
   */
  private final ApplicationComponent applicationComponent;

  /**
   * Private, so instances come only from Builder.build(). By the time this runs, that method has
   * already rejected a missing ApplicationComponent, and the setter has rejected a null one. The
   * field therefore always holds a usable reference.
   */
  private DaggerPresenterComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
  }

  /**
   * Returns a new Builder on every call with no ApplicationComponent set. build() throws until
   * applicationComponent(...) has been called on that same builder, so two builders never share a
   * half-configured state.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The private helper returns the instance so calls can be chained, but the result is discarded
   * here because the caller already holds the presenter. The same holds for every public inject
   * method below.
   */
  @Override
  public void injectBabyPresenter(BabyPresenter babyPresenter) {
    injectBabyPresenter2(babyPresenter);
  }

  @Override
  public void injectMonthTipsPresenter(MonthTipsPresenter monthTipsPresenter) {
    injectMonthTipsPresenter2(monthTipsPresenter);
  }

  @Override
  public void injectMonthsTipsPresenter(MonthsTipsPresenter monthsTipsPresenter) {
    injectMonthsTipsPresenter2(monthsTipsPresenter);
  }

  @Override
  public void injectTipsPresenter(TipsPresenter tipsPresenter) {
    injectTipsPresenter2(tipsPresenter);
  }

  @Override
  public void injectCardPresenter(CardPresenter cardPresenter) {
    injectCardPresenter2(cardPresenter);
  }

  /**
   * Receives the tips-package CardPresenter, written in full because the simple name CardPresenter
   * is imported from the belly package. It is routed to injectCardPresenter3, which uses the tips
   * getters, while the belly card above goes to injectCardPresenter2 and the belly getters.
   */
  @Override
  public void injectTipsCardPresenter(
      com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter cardPresenter) {
    injectCardPresenter3(cardPresenter);
  }

  @Override
  public void injectRecipesPresenter(RecipesPresenter recipesPresenter) {
    injectRecipesPresenter2(recipesPresenter);
  }

  @Override
  public void injectRecipePresenter(RecipePresenter recipePresenter) {
    injectRecipePresenter2(recipePresenter);
  }

  @Override
  public void injectCategoryRecipesPresenter(CategoryRecipesPresenter categoryRecipesPresenter) {
    injectCategoryRecipesPresenter2(categoryRecipesPresenter);
  }

  @Override
  public void injectCategorySoundsPresenter(CategorySoundsPresenter categorySoundsPresenter) {
    injectCategorySoundsPresenter2(categorySoundsPresenter);
  }

  @Override
  public void injectSoundsPresenter(SoundsPresenter soundsPresenter) {
    injectSoundsPresenter2(soundsPresenter);
  }

  @Override
  public void injectVaccinationsPresenter(VaccinationsPresenter vaccinationsPresenter) {
    injectVaccinationsPresenter2(vaccinationsPresenter);
  }

  @Override
  public void injectVaccineDetailPresenter(VaccineDetailPresenter vaccineDetailPresenter) {
    injectVaccineDetailPresenter2(vaccineDetailPresenter);
  }

  /**
   * The tips-package MainPresenter is named in full because the simple name MainPresenter refers
   * to the imported belly class. That class is handled by injectMainPresenter further down, which
   * supplies RxBus and belly values instead of Context and tips values.
   */
  @Override
  public void injectTipsMainPresenter(
      com.beldelor.hellobelly.view.tips.main.MainPresenter mainPresenter) {
    injectTipsMainPresenter2(mainPresenter);
  }

  @Override
  public void injectGiftPresenter(GiftPresenter giftPresenter) {
    injectGiftPresenter2(giftPresenter);
  }

  @Override
  public void injectYouProPresenter(YouProPresenter youProPresenter) {
    injectYouProPresenter2(youProPresenter);
  }

  @Override
  public void injectSettingsPresenter(SettingsPresenter settingsPresenter) {
    injectSettingsPresenter2(settingsPresenter);
  }

  /**
   * The tips-package SettingsPresenter goes to injectSettingsPresenter3, and the belly one above
   * goes to injectSettingsPresenter2. The suffix, not the public name, decides which set of
   * getters is used. Keep the pairing in mind when adding a third settings screen.
   */
  @Override
  public void injectTipsSettingsPresenter(
      com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter settingsPresenter) {
    injectSettingsPresenter3(settingsPresenter);
  }

  @Override
  public void injectOnBoardingABPresenter(OnBoardingABPresenter onBoardingABPresenter) {
    injectOnBoardingABPresenter2(onBoardingABPresenter);
  }

  /**
   * The public name carries a Belly prefix, but the private helper is injectSetupPagePresenter2.
   * The public method named injectSetupPagePresenter takes the tips-package type and uses helper
   * 3. Match by parameter type, not by name, when tracing a call.
   */
  @Override
  public void injectBellySetupPagePresenter(SetupPagePresenter setupPagePresenter) {
    injectSetupPagePresenter2(setupPagePresenter);
  }

  /**
   * Goes to the unsuffixed private injectPaywallPagePresenter, which serves the belly onboarding
   * page. The tips onboarding paywall is routed through injectTipsPaywallPagePresenter to
   * injectPaywallPagePresenter2.
   */
  @Override
  public void injectBellyPaywallPagePresenter(PaywallPagePresenter paywallPagePresenter) {
    injectPaywallPagePresenter(paywallPagePresenter);
  }

  @Override
  public void injectLearnMoreBundlePresenter(LearnMoreBundlePresenter learnMoreBundlePresenter) {
    injectLearnMoreBundlePresenter2(learnMoreBundlePresenter);
  }

  @Override
  public void injectRepeatPurchasePresenter(RepeatPurchasePresenter repeatPurchasePresenter) {
    injectRepeatPurchasePresenter2(repeatPurchasePresenter);
  }

  @Override
  public void injectDiscountPurchasePresenter(DiscountPurchasePresenter discountPurchasePresenter) {
    injectDiscountPurchasePresenter2(discountPurchasePresenter);
  }

  @Override
  public void injectMainPresenter(MainPresenter mainPresenter) {
    injectMainPresenter2(mainPresenter);
  }

  /**
   * The imported AuthPagePresenter is the belly onboarding page and goes to
   * injectBellyAuthPagePresenter2. The public injectAuthPagePresenter below takes the tips-package
   * class and reaches injectAuthPagePresenter2, which mixes belly and tips values.
   */
  @Override
  public void injectBellyAuthPagePresenter(AuthPagePresenter authPagePresenter) {
    injectBellyAuthPagePresenter2(authPagePresenter);
  }

  @Override
  public void injectTrialMonthlyPaymentPresenter(
      TrialMonthlyPaymentPresenter trialMonthlyPaymentPresenter) {
    injectTrialMonthlyPaymentPresenter2(trialMonthlyPaymentPresenter);
  }

  @Override
  public void injectSearchPresenter(SearchPresenter searchPresenter) {
    injectSearchPresenter2(searchPresenter);
  }

  /**
   * The argument's static type is the imported belly FavoritesPresenter, so Java resolves this
   * call to the private overload injectFavoritesPresenter(FavoritesPresenter). It does not resolve
   * to the public method of the same name, whose parameter is the tips class. Changing the import
   * would silently switch the target overload.
   */
  @Override
  public void injectBellyFavoritesPresenter(FavoritesPresenter favoritesPresenter) {
    injectFavoritesPresenter(favoritesPresenter);
  }

  @Override
  public void injectTipsSearchPresenter(
      com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter searchPresenter) {
    injectSearchPresenter3(searchPresenter);
  }

  /**
   * Shares its name with the private overload that handles the belly FavoritesPresenter, which is
   * legal because the parameter types differ. Only callers holding a tips-package reference arrive
   * here, and they get tips preferences and the tips repository through injectFavoritesPresenter2.
   */
  @Override
  public void injectFavoritesPresenter(
      com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter favoritesPresenter) {
    injectFavoritesPresenter2(favoritesPresenter);
  }

  /**
   * Despite the unprefixed name, this takes the tips onboarding SetupPagePresenter and uses helper
   * 3. Helper 3 supplies general and tips preferences plus the tips repository, not the belly pair
   * that the belly setup page receives.
   */
  @Override
  public void injectSetupPagePresenter(
      com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter setupPagePresenter) {
    injectSetupPagePresenter3(setupPagePresenter);
  }

  /**
   * Takes the tips onboarding AuthPagePresenter and forwards to injectAuthPagePresenter2. That
   * helper fills four fields drawn from both the belly and the tips getters.
   */
  @Override
  public void injectAuthPagePresenter(
      com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter authPagePresenter) {
    injectAuthPagePresenter2(authPagePresenter);
  }

  /**
   * Tips onboarding paywall; its helper supplies the general preferences and the belly repository,
   * with no tips-side value at all.
   */
  @Override
  public void injectTipsPaywallPagePresenter(
      com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter paywallPagePresenter) {
    injectPaywallPagePresenter2(paywallPagePresenter);
  }

  @Override
  public void injectOnboardingPresenter(OnboardingPresenter onboardingPresenter) {
    injectOnboardingPresenter2(onboardingPresenter);
  }

  /**
   * Tips customization page, named in full to avoid a clash with the imported belly
   * CustomizationPagePresenter. It goes to injectTipsCustomizationPagePresenter2, which supplies
   * tips preferences and the tips repository.
   */
  @Override
  public void injectTipsCustomizationPagePresenter(
      com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter customizationPagePresenter) {
    injectTipsCustomizationPagePresenter2(customizationPagePresenter);
  }

  /**
   * Belly customization page, handled by injectCustomizationPagePresenter2 with the belly
   * preferences and the belly repository.
   */
  @Override
  public void injectCustomizationPagePresenter(
      CustomizationPagePresenter customizationPagePresenter) {
    injectCustomizationPagePresenter2(customizationPagePresenter);
  }

  @Override
  public void injectTodoListPresenter(TodoListPresenter todoListPresenter) {
    injectTodoListPresenter2(todoListPresenter);
  }

  @Override
  public void injectWeekTodoListPresenter(WeekTodoListPresenter weekTodoListPresenter) {
    injectWeekTodoListPresenter2(weekTodoListPresenter);
  }

  @Override
  public void injectMeditationsPresenter(MeditationsPresenter meditationsPresenter) {
    injectMeditationsPresenter2(meditationsPresenter);
  }

  @Override
  public void injectMeditationsTrimesterPresenter(
      MeditationsTrimesterPresenter meditationsTrimesterPresenter) {
    injectMeditationsTrimesterPresenter2(meditationsTrimesterPresenter);
  }

  @Override
  public void injectMeditationPresenter(MeditationPresenter meditationPresenter) {
    injectMeditationPresenter2(meditationPresenter);
  }

  @Override
  public void injectMeditationFinishGiftPresenter(
      MeditationFinishGiftPresenter meditationFinishGiftPresenter) {
    injectMeditationFinishGiftPresenter2(meditationFinishGiftPresenter);
  }

  @Override
  public void injectYogaLessonsPresenter(YogaLessonsPresenter yogaLessonsPresenter) {
    injectYogaLessonsPresenter2(yogaLessonsPresenter);
  }

  @Override
  public void injectYogaTrimesterLessonsPresenter(
      YogaTrimesterLessonsPresenter yogaTrimesterLessonsPresenter) {
    injectYogaTrimesterLessonsPresenter2(yogaTrimesterLessonsPresenter);
  }

  @Override
  public void injectYogaCardPresenter(YogaCardPresenter yogaCardPresenter) {
    injectYogaCardPresenter2(yogaCardPresenter);
  }

  @Override
  public void injectSymptomListPresenter(SymptomListPresenter symptomListPresenter) {
    injectSymptomListPresenter2(symptomListPresenter);
  }

  @Override
  public void injectSymptomDetailPresenter(SymptomDetailPresenter symptomDetailPresenter) {
    injectSymptomDetailPresenter2(symptomDetailPresenter);
  }

  @Override
  public void injectTagsPresenter(TagsPresenter tagsPresenter) {
    injectTagsPresenter2(tagsPresenter);
  }

  /**
   * Tips-package TagsPresenter, routed to injectTagsPresenter3 and the tips getters. The imported
   * belly TagsPresenter above goes to injectTagsPresenter2.
   */
  @Override
  public void injectTipsTagsPresenter(
      com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter tagsPresenter) {
    injectTagsPresenter3(tagsPresenter);
  }

  @Override
  public void injectShoppingListPresenter(ShoppingListPresenter shoppingListPresenter) {
    injectShoppingListPresenter2(shoppingListPresenter);
  }

  @Override
  public void injectToEatParentListPresenter(ToEatParentListPresenter toEatParentListPresenter) {
    injectToEatParentListPresenter2(toEatParentListPresenter);
  }

  @Override
  public void injectToEatChildListPresenter(ToEatChildListPresenter toEatChildListPresenter) {
    injectToEatChildListPresenter2(toEatChildListPresenter);
  }

  @Override
  public void injectToEatDetailPresenter(ToEatDetailPresenter toEatDetailPresenter) {
    injectToEatDetailPresenter2(toEatDetailPresenter);
  }

  @Override
  public void injectHospitalBagPresenter(HospitalBagPresenter hospitalBagPresenter) {
    injectHospitalBagPresenter2(hospitalBagPresenter);
  }

  @Override
  public void injectWeekPresenter(WeekPresenter weekPresenter) {
    injectWeekPresenter2(weekPresenter);
  }

  /**
   * Belly BabyPresenter receives the Context, the belly preferences and the belly repository, in
   * that order. This is one of only two helpers that read getContext; the other serves the tips
   * MainPresenter. The same instance is returned unchanged apart from its fields.
   */
  private BabyPresenter injectBabyPresenter2(BabyPresenter instance) {
    // checkNotNullFromComponent throws NullPointerException when a getter returns null. Because
    // the three calls run in sequence, a null repository at the third step leaves Context and
    // preferences already assigned on the instance when the exception escapes.
    BabyPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getContext()));
    BabyPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    BabyPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Fills three fields. The injector's preferences field gets the general preferences and
   * tipPreferences gets the tips preferences. Swapping the two getters would swap which object
   * lands in each field without any compile error, since the check wraps each value alike.
   */
  private MonthTipsPresenter injectMonthTipsPresenter2(MonthTipsPresenter instance) {
    MonthTipsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    MonthTipsPresenter_MembersInjector.injectTipPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    MonthTipsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Here the preferences field receives the tips preferences. In MonthTipsPresenter just above,
   * the same field name receives the general preferences. Field names are not a reliable guide to
   * which getter feeds them.
   */
  private MonthsTipsPresenter injectMonthsTipsPresenter2(MonthsTipsPresenter instance) {
    MonthsTipsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    MonthsTipsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * This TipsPresenter lives in the belly package and is filled only from belly getters:
   * preferences, then repository. No tips-side value is involved, despite the class name.
   */
  private TipsPresenter injectTipsPresenter2(TipsPresenter instance) {
    TipsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    TipsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly card: the repository is set before the preferences. Order matters only on failure. If
   * the repository getter returned null, the exception would be thrown before any field is set.
   */
  private CardPresenter injectCardPresenter2(CardPresenter instance) {
    CardPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    CardPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    return instance;
  }

  /**
   * Tips card: the tips preferences come first, then the tips repository. This is the same pair
   * used by the recipe, sound and vaccination screens below.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter injectCardPresenter3(
      com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips preferences and tips repository, set in that order.
   */
  private RecipesPresenter injectRecipesPresenter2(RecipesPresenter instance) {
    RecipesPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    RecipesPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Same two tips values as the recipes list above, in the same order.
   */
  private RecipePresenter injectRecipePresenter2(RecipePresenter instance) {
    RecipePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    RecipePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Three fields. The tips preferences go to preferences and the general preferences go to
   * preferencesGeneral, followed by the tips repository. A null general preferences stops the call
   * after the first field is set.
   */
  private CategoryRecipesPresenter injectCategoryRecipesPresenter2(
      CategoryRecipesPresenter instance) {
    CategoryRecipesPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    CategoryRecipesPresenter_MembersInjector.injectPreferencesGeneral(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    CategoryRecipesPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * The one tips-package presenter in this class that receives the RxBus. It is followed by the
   * general preferences, the tips preferences and the tips repository, four values in all. A null
   * from the third getter leaves the RxBus and the general preferences assigned and the repository
   * unset.
   */
  private CategorySoundsPresenter injectCategorySoundsPresenter2(
      CategorySoundsPresenter instance) {
    CategorySoundsPresenter_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    CategorySoundsPresenter_MembersInjector.injectPreferencesGeneral(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    CategorySoundsPresenter_MembersInjector.injectTipsPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    CategorySoundsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips preferences, then the tips repository.
   */
  private SoundsPresenter injectSoundsPresenter2(SoundsPresenter instance) {
    SoundsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    SoundsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips preferences, then the tips repository.
   */
  private VaccinationsPresenter injectVaccinationsPresenter2(VaccinationsPresenter instance) {
    VaccinationsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    VaccinationsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips preferences, then the tips repository. This matches the vaccinations list, so the list
   * and the detail screen are fed by the same getters.
   */
  private VaccineDetailPresenter injectVaccineDetailPresenter2(VaccineDetailPresenter instance) {
    VaccineDetailPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    VaccineDetailPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Four fields: the Context, the tips preferences as preferencesTips, the general preferences as
   * preferences, and the tips repository. For example, a null from getGeneralAppPreferences, the
   * third step, leaves the Context and preferencesTips set and the repository untouched.
   */
  private com.beldelor.hellobelly.view.tips.main.MainPresenter injectTipsMainPresenter2(
      com.beldelor.hellobelly.view.tips.main.MainPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.MainPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getContext()));
    com.beldelor.hellobelly.view.tips.main.MainPresenter_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.MainPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.MainPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Shared gift screen, filled from the general preferences and the belly repository. No tips
   * repository is supplied even when the presenter is reached from the tips side.
   */
  private GiftPresenter injectGiftPresenter2(GiftPresenter instance) {
    GiftPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    GiftPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * General preferences as preferences, belly preferences as preferencesBelly, then the belly
   * repository.
   */
  private YouProPresenter injectYouProPresenter2(YouProPresenter instance) {
    YouProPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    YouProPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    YouProPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly settings: the repository first, then the belly preferences as preferencesBelly and the
   * general preferences as preferences. The order differs from most helpers but only affects which
   * fields are set before a null check fails.
   */
  private SettingsPresenter injectSettingsPresenter2(SettingsPresenter instance) {
    SettingsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    SettingsPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    SettingsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips settings fills five fields, the most of any helper here: the general preferences, then
   * the belly preferences and repository, then the tips preferences and repository. If the fourth
   * getter, getTipsAppPreferences, returned null, the first three fields would be set and the tips
   * repository never fetched.
   */
  private com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter injectSettingsPresenter3(
      com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter_MembersInjector.injectBellyPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter_MembersInjector.injectBellyDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter_MembersInjector.injectTipsPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter_MembersInjector.injectTipsDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * General preferences, belly preferences and the belly repository, in that order.
   */
  private OnBoardingABPresenter injectOnBoardingABPresenter2(OnBoardingABPresenter instance) {
    OnBoardingABPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    OnBoardingABPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    OnBoardingABPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly setup page: belly preferences as preferences, then the belly repository.
   */
  private SetupPagePresenter injectSetupPagePresenter2(SetupPagePresenter instance) {
    SetupPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    SetupPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly paywall page, with the general preferences and the belly repository. The tips paywall
   * helper injectPaywallPagePresenter2 supplies exactly the same pair.
   */
  private PaywallPagePresenter injectPaywallPagePresenter(PaywallPagePresenter instance) {
    PaywallPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    PaywallPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * General preferences, then the belly repository.
   */
  private LearnMoreBundlePresenter injectLearnMoreBundlePresenter2(
      LearnMoreBundlePresenter instance) {
    LearnMoreBundlePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    LearnMoreBundlePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly repository first, then the general preferences.
   */
  private RepeatPurchasePresenter injectRepeatPurchasePresenter2(
      RepeatPurchasePresenter instance) {
    RepeatPurchasePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    RepeatPurchasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly repository first, then the general preferences, the same pair and order as the
   * repeat-purchase screen.
   */
  private DiscountPurchasePresenter injectDiscountPurchasePresenter2(
      DiscountPurchasePresenter instance) {
    DiscountPurchasePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    DiscountPurchasePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly main screen: the RxBus first, then the belly repository, the belly preferences as
   * preferencesBelly and the general preferences as preferences. Four values, each checked just
   * before it is assigned.
   */
  private MainPresenter injectMainPresenter2(MainPresenter instance) {
    MainPresenter_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    MainPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    MainPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MainPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly auth page: belly preferences, then the belly repository.
   */
  private AuthPagePresenter injectBellyAuthPagePresenter2(AuthPagePresenter instance) {
    AuthPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    AuthPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Sets a single value: the general preferences object, passed through the injector method named
   * injectPreferencesBelly. The getter chosen here, not the field name, decides what the presenter
   * holds.
   */
  private TrialMonthlyPaymentPresenter injectTrialMonthlyPaymentPresenter2(
      TrialMonthlyPaymentPresenter instance) {
    TrialMonthlyPaymentPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Belly search: general preferences, belly preferences as preferencesBelly, then the belly
   * repository.
   */
  private SearchPresenter injectSearchPresenter2(SearchPresenter instance) {
    SearchPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    SearchPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    SearchPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Private overload for the belly FavoritesPresenter. It carries no suffix and is reached only
   * from injectBellyFavoritesPresenter through overload resolution on the argument type. It sets
   * the belly preferences, the general preferences and the belly repository.
   */
  private FavoritesPresenter injectFavoritesPresenter(FavoritesPresenter instance) {
    FavoritesPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    FavoritesPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    FavoritesPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Tips search: the tips preferences as tipsPreferences, the general preferences as preferences,
   * then the tips repository.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter injectSearchPresenter3(
      com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter_MembersInjector.injectTipsPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips favorites: the tips repository first, then the tips and general preferences. The order
   * differs from tips search but the three values are the same.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter injectFavoritesPresenter2(
      com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter_MembersInjector.injectTipsPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips setup page: the general preferences, the tips preferences as preferencesTips, then the
   * tips repository.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter injectSetupPagePresenter3(
      com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter instance) {
    com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Fills four fields from both sides: the belly preferences and repository under belly-prefixed
   * names, then the tips preferences and repository under the plain names. A null from a belly
   * getter stops the call before any tips value is assigned.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter injectAuthPagePresenter2(
      com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter instance) {
    com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter_MembersInjector.injectBellyPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter_MembersInjector.injectBellyDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Tips paywall page: the general preferences and the belly repository. No tips repository is
   * supplied.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter injectPaywallPagePresenter2(
      com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter instance) {
    com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Tips onboarding host: the tips repository, the tips preferences as preferencesTips, then the
   * general preferences.
   */
  private OnboardingPresenter injectOnboardingPresenter2(OnboardingPresenter instance) {
    OnboardingPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    OnboardingPresenter_MembersInjector.injectPreferencesTips(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    OnboardingPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * Tips customization page: tips preferences, then the tips repository.
   */
  private com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter injectTipsCustomizationPagePresenter2(
      com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter instance) {
    com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * Belly customization page: belly preferences, then the belly repository.
   */
  private CustomizationPagePresenter injectCustomizationPagePresenter2(
      CustomizationPagePresenter instance) {
    CustomizationPagePresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    CustomizationPagePresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * The RxBus, the general preferences as preferences, the belly preferences as preferencesBelly,
   * then the belly repository.
   */
  private TodoListPresenter injectTodoListPresenter2(TodoListPresenter instance) {
    TodoListPresenter_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    TodoListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    TodoListPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    TodoListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  private WeekTodoListPresenter injectWeekTodoListPresenter2(WeekTodoListPresenter instance) {
    WeekTodoListPresenter_MembersInjector.injectRxBus(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getRxBus()));
    WeekTodoListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    WeekTodoListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly preferences as preferences, then the belly repository.
   */
  private MeditationsPresenter injectMeditationsPresenter2(MeditationsPresenter instance) {
    MeditationsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MeditationsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly preferences, general preferences, then the belly repository.
   */
  private MeditationsTrimesterPresenter injectMeditationsTrimesterPresenter2(
      MeditationsTrimesterPresenter instance) {
    MeditationsTrimesterPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MeditationsTrimesterPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    MeditationsTrimesterPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Repository first, then the belly and general preferences.
   */
  private MeditationPresenter injectMeditationPresenter2(MeditationPresenter instance) {
    MeditationPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    MeditationPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MeditationPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * General preferences, belly preferences, then the belly repository.
   */
  private MeditationFinishGiftPresenter injectMeditationFinishGiftPresenter2(
      MeditationFinishGiftPresenter instance) {
    MeditationFinishGiftPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    MeditationFinishGiftPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    MeditationFinishGiftPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly preferences under the plain name preferences, then the belly repository.
   */
  private YogaLessonsPresenter injectYogaLessonsPresenter2(YogaLessonsPresenter instance) {
    YogaLessonsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    YogaLessonsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * General preferences, belly preferences, then the belly repository.
   */
  private YogaTrimesterLessonsPresenter injectYogaTrimesterLessonsPresenter2(
      YogaTrimesterLessonsPresenter instance) {
    YogaTrimesterLessonsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    YogaTrimesterLessonsPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    YogaTrimesterLessonsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly preferences, general preferences, then the belly repository.
   */
  private YogaCardPresenter injectYogaCardPresenter2(YogaCardPresenter instance) {
    YogaCardPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    YogaCardPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    YogaCardPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly preferences, general preferences, then the belly repository.
   */
  private SymptomListPresenter injectSymptomListPresenter2(SymptomListPresenter instance) {
    SymptomListPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    SymptomListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    SymptomListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Only the belly repository is set, so a null from that single getter throws before anything is
   * assigned.
   */
  private SymptomDetailPresenter injectSymptomDetailPresenter2(SymptomDetailPresenter instance) {
    SymptomDetailPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Belly tags: belly preferences, general preferences, then the belly repository.
   */
  private TagsPresenter injectTagsPresenter2(TagsPresenter instance) {
    TagsPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    TagsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    TagsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Tips tags: tips preferences, general preferences, then the tips repository.
   */
  private com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter injectTagsPresenter3(
      com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter instance) {
    com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter_MembersInjector.injectTipsPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getTipsDataRepository()));
    return instance;
  }

  /**
   * General preferences, belly preferences, then the belly repository.
   */
  private ShoppingListPresenter injectShoppingListPresenter2(ShoppingListPresenter instance) {
    ShoppingListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    ShoppingListPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    ShoppingListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * General preferences, belly preferences, then the belly repository, the same as the child list
   * below.
   */
  private ToEatParentListPresenter injectToEatParentListPresenter2(
      ToEatParentListPresenter instance) {
    ToEatParentListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    ToEatParentListPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    ToEatParentListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Same three getters and order as the parent list above.
   */
  private ToEatChildListPresenter injectToEatChildListPresenter2(ToEatChildListPresenter instance) {
    ToEatChildListPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    ToEatChildListPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    ToEatChildListPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Only the belly repository is set. A null throws before the instance is touched.
   */
  private ToEatDetailPresenter injectToEatDetailPresenter2(ToEatDetailPresenter instance) {
    ToEatDetailPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Repository first, then the belly and general preferences.
   */
  private HospitalBagPresenter injectHospitalBagPresenter2(HospitalBagPresenter instance) {
    HospitalBagPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    HospitalBagPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    HospitalBagPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    return instance;
  }

  /**
   * General preferences, belly preferences, then the belly repository.
   */
  private WeekPresenter injectWeekPresenter2(WeekPresenter instance) {
    WeekPresenter_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getGeneralAppPreferences()));
    WeekPresenter_MembersInjector.injectPreferencesBelly(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyAppPreferences()));
    WeekPresenter_MembersInjector.injectDataRepository(instance, Preconditions.checkNotNullFromComponent(applicationComponent.getBellyDataRepository()));
    return instance;
  }

  /**
   * Collects the one required input, the ApplicationComponent, before a component can exist. A
   * builder can be reused: the stored value persists across build() calls until the setter
   * replaces it.
   */
  public static final class Builder {
    /**
     * Stays null until applicationComponent(...) succeeds. build() relies on this null to detect a
     * missing setter call.
     */
    private ApplicationComponent applicationComponent;

    /**
     * Private, so builders come only from DaggerPresenterComponent.builder().
     */
    private Builder() {
    }

    /**
     * checkNotNull throws NullPointerException at once on a null argument, so a null never reaches
     * build(). A second call replaces the earlier value. Returning this allows chaining, as in
     * builder().applicationComponent(app).build().
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming ApplicationComponent when the
     * setter was never called. Each successful call creates a new component, and all components
     * from one builder share the same ApplicationComponent and its getters.
     */
    public PresenterComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPresenterComponent(applicationComponent);
    }
  }
}
