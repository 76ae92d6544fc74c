/*
 * Declares one inject method for each presenter class. Each method takes the presenter instance
 * and returns nothing, so presenters get their dependencies from whatever implements this
 * interface. Tips, belly, general paywall and pro presenters are listed without any grouping.
 * Where a simple name exists in both the tips and belly packages, one class is imported and the
 * other is written in full. Which side is imported changes from name to name, so an unprefixed
 * method may take either the tips or the belly class, and the parameter type is what to check.
 */
package com.beldelor.hellobelly.core.di.components

import com.beldelor.hellobelly.view.belly.main.MainPresenter
import com.beldelor.hellobelly.view.belly.main.baby.BabyPresenter
import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListPresenter
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListPresenter
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailPresenter
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagPresenter
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsPresenter
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationPresenter
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftPresenter
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterPresenter
import com.beldelor.hellobelly.view.belly.main.settings.SettingsPresenter
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListPresenter
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListPresenter
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailPresenter
import com.beldelor.hellobelly.view.belly.main.tips.TipsPresenter
import com.beldelor.hellobelly.view.belly.main.tips.detail.CardPresenter
import com.beldelor.hellobelly.view.belly.main.tips.filter.SearchPresenter
import com.beldelor.hellobelly.view.belly.main.tips.filter.TagsPresenter
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekPresenter
import com.beldelor.hellobelly.view.belly.main.todo.TodoListPresenter
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListPresenter
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsPresenter
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardPresenter
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsPresenter
import com.beldelor.hellobelly.view.belly.onboarding.OnBoardingABPresenter
import com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPagePresenter
import com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPagePresenter
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchasePresenter
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundlePresenter
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPurchasePresenter
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentPresenter
import com.beldelor.hellobelly.view.general.pro.gift.GiftPresenter
import com.beldelor.hellobelly.view.general.pro.you.YouProPresenter
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesPresenter
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesPresenter
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipePresenter
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsPresenter
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsPresenter
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsPresenter
import com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesPresenter
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsPresenter
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsPresenter
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailPresenter
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingPresenter
import com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPagePresenter
import com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPagePresenter

/**
 * Presenter dependencies injection
 */
interface PresenterComponent {
    /**
     * The imported MainPresenter is the belly one. The tips main presenter is taken by
     * injectTipsMainPresenter.
     */
    fun injectMainPresenter(presenter: MainPresenter)

    /**
     * OnboardingPresenter is the tips onboarding presenter. OnBoardingABPresenter, just below,
     * comes from the belly onboarding package and is a separate type.
     */
    fun injectOnboardingPresenter(presenter: OnboardingPresenter)

    fun injectOnBoardingABPresenter(presenter: OnBoardingABPresenter)

    fun injectToEatParentListPresenter(presenter: ToEatParentListPresenter)

    fun injectToEatChildListPresenter(presenter: ToEatChildListPresenter)

    fun injectYogaTrimesterLessonsPresenter(presenter: YogaTrimesterLessonsPresenter)

    fun injectSymptomListPresenter(presenter: SymptomListPresenter)

    /**
     * MonthTipsPresenter comes from the tips month subpackage. It is distinct from
     * MonthsTipsPresenter, which injectMonthsTipsPresenter takes.
     */
    fun injectMonthTipsPresenter(presenter: MonthTipsPresenter)

    fun injectLearnMoreBundlePresenter(presenter: LearnMoreBundlePresenter)

    fun injectToEatDetailPresenter(presenter: ToEatDetailPresenter)

    fun injectYogaCardPresenter(presenter: YogaCardPresenter)

    /**
     * The imported CardPresenter is the belly one. injectTipsCardPresenter takes the tips
     * CardPresenter by its full name.
     */
    fun injectCardPresenter(presenter: CardPresenter)

    fun injectSymptomDetailPresenter(presenter: SymptomDetailPresenter)

    /**
     * This method has no prefix but takes the tips SetupPagePresenter. The belly setup presenter
     * is written in full in the next method.
     */
    fun injectSetupPagePresenter(presenter: SetupPagePresenter)

    fun injectBellySetupPagePresenter(presenter: com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPagePresenter)

    /**
     * This follows the same pattern as setup: the imported AuthPagePresenter is the tips one, and
     * the belly one is written in full right after.
     */
    fun injectAuthPagePresenter(presenter: AuthPagePresenter)

    fun injectBellyAuthPagePresenter(authPagePresenter: com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPagePresenter)

    /**
     * Unlike setup and auth, the imported CustomizationPagePresenter is the belly one. The tips
     * customization presenter goes through injectTipsCustomizationPagePresenter.
     */
    fun injectCustomizationPagePresenter(presenter: CustomizationPagePresenter)

    /**
     * This takes the imported belly PaywallPagePresenter. The tips paywall page presenter goes
     * through injectTipsPaywallPagePresenter.
     */
    fun injectBellyPaywallPagePresenter(presenter: PaywallPagePresenter)

    fun injectTrialMonthlyPaymentPresenter(presenter: TrialMonthlyPaymentPresenter)

    /**
     * RepeatPurchasePresenter comes from the general repeat paywall package, even though the name
     * differs from RepeatPaywallActivity.
     */
    fun injectRepeatPurchasePresenter(presenter: RepeatPurchasePresenter)

    fun injectDiscountPurchasePresenter(presenter: DiscountPurchasePresenter)

    /**
     * The tips SearchPresenter is spelled out. The imported SearchPresenter is the belly one,
     * taken by injectSearchPresenter.
     */
    fun injectTipsSearchPresenter(presenter: com.beldelor.hellobelly.view.tips.main.tips.filter.SearchPresenter)

    /**
     * WeekPresenter and WeekTodoListPresenter are separate belly presenters, each with its own
     * method.
     */
    fun injectWeekPresenter(presenter: WeekPresenter)

    /**
     * This takes the imported belly TagsPresenter. The tips tags presenter is written in full in
     * injectTipsTagsPresenter.
     */
    fun injectTagsPresenter(presenter: TagsPresenter)

    /**
     * Here the imported FavoritesPresenter is the tips one, the reverse of tags and search. The
     * belly favorites presenter goes through injectBellyFavoritesPresenter.
     */
    fun injectFavoritesPresenter(presenter: FavoritesPresenter)

    fun injectTipsCardPresenter(presenter: com.beldelor.hellobelly.view.tips.main.tips.detail.CardPresenter)

    fun injectShoppingListPresenter(presenter: ShoppingListPresenter)

    /**
     * TipsPresenter is imported from the belly main tips package, not from tips.
     */
    fun injectTipsPresenter(presenter: TipsPresenter)

    fun injectMeditationsPresenter(presenter: MeditationsPresenter)

    fun injectVaccinationsPresenter(presenter: VaccinationsPresenter)

    fun injectTodoListPresenter(presenter: TodoListPresenter)

    fun injectWeekTodoListPresenter(presenter: WeekTodoListPresenter)

    fun injectCategorySoundsPresenter(presenter: CategorySoundsPresenter)

    fun injectSoundsPresenter(presenter: SoundsPresenter)

    fun injectRecipesPresenter(presenter: RecipesPresenter)

    fun injectCategoryRecipesPresenter(presenter: CategoryRecipesPresenter)

    fun injectRecipePresenter(presenter: RecipePresenter)

    fun injectYogaLessonsPresenter(presenter: YogaLessonsPresenter)

    fun injectHospitalBagPresenter(presenter: HospitalBagPresenter)

    fun injectMeditationsTrimesterPresenter(presenter: MeditationsTrimesterPresenter)

    fun injectMeditationPresenter(presenter: MeditationPresenter)

    fun injectMeditationFinishGiftPresenter(presenter: MeditationFinishGiftPresenter)

    fun injectBabyPresenter(presenter: BabyPresenter)

    fun injectVaccineDetailPresenter(presenter: VaccineDetailPresenter)

    fun injectMonthsTipsPresenter(presenter: MonthsTipsPresenter)

    /**
     * This takes the imported belly SettingsPresenter. The tips settings presenter is written in
     * full in injectTipsSettingsPresenter.
     */
    fun injectSettingsPresenter(presenter: SettingsPresenter)

    /**
     * YouProPresenter and GiftPresenter both come from the general pro package.
     */
    fun injectYouProPresenter(presenter: YouProPresenter)

    fun injectGiftPresenter(presenter: GiftPresenter)

    fun injectTipsMainPresenter(presenter: com.beldelor.hellobelly.view.tips.main.MainPresenter)

    fun injectTipsSettingsPresenter(presenter: com.beldelor.hellobelly.view.tips.main.settings.SettingsPresenter)

    fun injectTipsTagsPresenter(presenter: com.beldelor.hellobelly.view.tips.main.tips.filter.TagsPresenter)

    fun injectBellyFavoritesPresenter(presenter: com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesPresenter)

    fun injectTipsCustomizationPagePresenter(presenter: com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPagePresenter)

    fun injectTipsPaywallPagePresenter(presenter: com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPagePresenter)

    fun injectSearchPresenter(presenter: SearchPresenter)
}
