/*
 * Declares one inject method for each fragment, bottom dialog and onboarding page class. Each
 * method takes the instance and returns nothing, so an implementer decides what each fragment
 * receives. Fragments from the belly, tips and general pro packages are listed together, with only
 * the onboarding pages grouped under comments. The onboarding pages share simple names across tips
 * and belly. Which side is imported changes from page to page, so read the parameter type rather
 * than the method name before wiring a new page.
 */
package com.beldelor.hellobelly.core.di.components

import com.beldelor.hellobelly.view.belly.main.eat.ToEatChildListFragment
import com.beldelor.hellobelly.view.belly.main.eat.ToEatParentListFragment
import com.beldelor.hellobelly.view.belly.main.hospital_bag.HospitalBagFragment
import com.beldelor.hellobelly.view.belly.main.meditations.MeditationsFragment
import com.beldelor.hellobelly.view.belly.main.meditations.finish.MeditationFinishGiftFragment
import com.beldelor.hellobelly.view.belly.main.meditations.trimester.MeditationsTrimesterFragment
import com.beldelor.hellobelly.view.belly.main.shopping_list.ShoppingListFragment
import com.beldelor.hellobelly.view.belly.main.symptoms.SymptomListFragment
import com.beldelor.hellobelly.view.belly.main.tips.TipsFragment
import com.beldelor.hellobelly.view.belly.main.tips.babytips.BabyTipsFragment
import com.beldelor.hellobelly.view.belly.main.tips.week.WeekFragment
import com.beldelor.hellobelly.view.belly.main.todo.TodoListFragment
import com.beldelor.hellobelly.view.belly.main.todo.week.WeekTodoListFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.YogaLessonsFragment
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester.YogaTrimesterLessonsFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.auth.AuthPageFragment
import com.beldelor.hellobelly.view.belly.onboarding.pages.intro.IntroPageFragment
import com.beldelor.hellobelly.view.general.pro.gift.GiftFragment
import com.beldelor.hellobelly.view.general.pro.you.YouProFragment
import com.beldelor.hellobelly.view.tips.main.NotificationBottomDialogFragment
import com.beldelor.hellobelly.view.tips.main.recipes.RecipesFragment
import com.beldelor.hellobelly.view.tips.main.recipes.category.CategoryRecipesFragment
import com.beldelor.hellobelly.view.tips.main.sounds.SoundsFragment
import com.beldelor.hellobelly.view.tips.main.sounds.category.CategorySoundsFragment
import com.beldelor.hellobelly.view.tips.main.tips.MonthsTipsFragment
import com.beldelor.hellobelly.view.tips.main.tips.month.MonthTipsFragment
import com.beldelor.hellobelly.view.tips.main.tips.no_rush.NoRushBottomDialogFragment
import com.beldelor.hellobelly.view.tips.main.vaccination.VaccinationsFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.customization.CustomizationPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.paywall.PaywallPageFragment
import com.beldelor.hellobelly.view.tips.onboarding.pages.setup.SetupPageFragment

/**
 * All fragments injectable dependencies
 */
interface FragmentComponent {
    /**
     * The imported TipsFragment comes from the belly main tips package, even though the method
     * name has no Belly prefix.
     */
    fun injectTipsFragment(tipsFragment: TipsFragment)

    /**
     * MonthsTipsFragment, in the tips main tips package, and MonthTipsFragment, in its month
     * subpackage, differ by one letter. They are separate classes with separate methods.
     */
    fun injectMonthsTipsFragment(monthsTipsFragment: MonthsTipsFragment)

    fun injectBabyTipsFragment(babyTipsFragment: BabyTipsFragment)

    fun injectMeditationsTrimesterFragment(meditationsTrimesterFragment: MeditationsTrimesterFragment)

    fun injectYogaLessonsFragment(yogaLessonsFragment: YogaLessonsFragment)

    fun injectYogaTrimesterLessonsFragment(yogaTrimesterLessonsFragment: YogaTrimesterLessonsFragment)

    fun injectMeditationsFragment(meditationsFragment: MeditationsFragment)

    fun injectVaccinationsFragment(vaccinationsFragment: VaccinationsFragment)

    fun injectHospitalBagFragment(hospitalBagFragment: HospitalBagFragment)

    fun injectShoppingListFragment(shoppingListFragment: ShoppingListFragment)

    fun injectTodoListFragment(todoListFragment: TodoListFragment)

    fun injectWeekTodoListFragment(weekTodoListFragment: WeekTodoListFragment)

    /**
     * WeekFragment comes from the belly tips week package. It is a different type from
     * WeekTodoListFragment, which injectWeekTodoListFragment takes.
     */
    fun injectWeekFragment(weekFragment: WeekFragment)

    fun injectSoundsFragment(soundsFragment: SoundsFragment)

    fun injectCategorySoundsFragment(categorySoundsFragment: CategorySoundsFragment)

    fun injectRecipesFragment(recipesFragment: RecipesFragment)

    fun injectCategoryRecipesFragment(categoryRecipesFragment: CategoryRecipesFragment)

    fun injectSymptomListFragment(symptomListFragment: SymptomListFragment)

    fun injectMeditationFinishGiftFragment(meditationFinishGiftFragment: MeditationFinishGiftFragment)

    /**
     * The parent and child to-eat list fragments share the eat package but are separate types. The
     * child one goes through injectToEatChildListFragment further down.
     */
    fun injectToEatParentListFragment(toEatParentListFragment: ToEatParentListFragment)

    //ONBOARDING FRAGMENTS
    //TIPS
    fun injectTipsIntroPageFragment(introPageFragment: com.beldelor.hellobelly.view.tips.onboarding.pages.intro.IntroPageFragment)

    /**
     * The tips intro and auth pages are written in full because the imported IntroPageFragment and
     * AuthPageFragment are the belly ones.
     */
    fun injectTipsAuthPageFragment(authPageFragment: com.beldelor.hellobelly.view.tips.onboarding.pages.auth.AuthPageFragment)

    /**
     * The reverse holds here: the imported CustomizationPageFragment, SetupPageFragment and
     * PaywallPageFragment are the tips classes, so these three unprefixed methods take tips pages.
     */
    fun injectCustomizationPageFragment(customizationPageFragment: CustomizationPageFragment)

    fun injectSetupPageFragment(setupPageFragment: SetupPageFragment)

    fun injectPaywallPageFragment(paywallPageFragment: PaywallPageFragment)

    /**
     * Both bottom dialogs, the notification one and the no-rush one, come from tips main packages.
     */
    fun injectNotificationBottomDialogFragment(notificationBottomDialogFragment: NotificationBottomDialogFragment)
    fun injectMonthTipsFragment(monthTipsFragment: MonthTipsFragment)
    fun injectToEatChildListFragment(toEatChildListFragment: ToEatChildListFragment)

    fun injectNoRushBottomDialogFragment(noRushBottomDialogFragment: NoRushBottomDialogFragment)

    /**
     * YouProFragment and GiftFragment come from the general pro package, not from the tips or
     * belly packages.
     */
    fun injectYouProFragment(youProFragment: YouProFragment)

    fun injectGiftFragment(giftFragment: GiftFragment)

    //BELLY
    fun injectBellyIntroPageFragment(introPageFragment: IntroPageFragment)

    /**
     * This takes the imported belly AuthPageFragment. The tips class with the same simple name
     * goes through injectTipsAuthPageFragment.
     */
    fun injectBellyAuthPageFragment(authPageFragment: AuthPageFragment)

    /**
     * The belly customization, setup and paywall pages are written in full because those simple
     * names are imported from the tips onboarding package.
     */
    fun injectBellyCustomizationPageFragment(customizationPageFragment: com.beldelor.hellobelly.view.belly.onboarding.pages.customization.CustomizationPageFragment)

    fun injectBellySetupPageFragment(setupPageFragment: com.beldelor.hellobelly.view.belly.onboarding.pages.setup.SetupPageFragment)

    fun injectBellyPaywallPageFragment(paywallPageFragment: com.beldelor.hellobelly.view.belly.onboarding.pages.paywall.PaywallPageFragment)
}
