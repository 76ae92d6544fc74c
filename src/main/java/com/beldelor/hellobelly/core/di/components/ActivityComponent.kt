/*
 * Declares one inject method for each activity class. Each method takes the activity instance and
 * returns nothing, so whatever implements this interface decides what every screen receives.
 * Comments group the methods into belly, tips and general paywall screens. Several activities have
 * the same simple name in the belly and tips packages. For each such pair, one class is imported
 * and the other is written with its full package, so the parameter type decides which class a
 * method accepts, not the method name.
 */
package com.beldelor.hellobelly.core.di.components

import com.beldelor.hellobelly.view.belly.main.MainActivity
import com.beldelor.hellobelly.view.belly.main.baby.BabyActivity
import com.beldelor.hellobelly.view.belly.main.eat.detail.ToEatDetailActivity
import com.beldelor.hellobelly.view.belly.main.meditations.detail.MeditationActivity
import com.beldelor.hellobelly.view.belly.main.symptoms.detail.SymptomDetailActivity
import com.beldelor.hellobelly.view.belly.main.tips.filter.FavoritesActivity
import com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail.YogaCardActivity
import com.beldelor.hellobelly.view.general.paywalls.discount.DiscountPurchaseActivity
import com.beldelor.hellobelly.view.general.paywalls.learn_more.LearnMoreBundleActivity
import com.beldelor.hellobelly.view.general.paywalls.repeat.RepeatPaywallActivity
import com.beldelor.hellobelly.view.general.paywalls.trial.TrialMonthlyPaymentActivity
import com.beldelor.hellobelly.view.general.paywalls.unlock.UnlockContentActivity
import com.beldelor.hellobelly.view.general.splash.SplashActivity
import com.beldelor.hellobelly.view.tips.main.recipes.detail.RecipeActivity
import com.beldelor.hellobelly.view.tips.main.settings.SettingsActivity
import com.beldelor.hellobelly.view.tips.main.tips.detail.CardActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.SearchActivity
import com.beldelor.hellobelly.view.tips.main.tips.filter.TagsActivity
import com.beldelor.hellobelly.view.tips.main.vaccination.detail.VaccineDetailActivity
import com.beldelor.hellobelly.view.tips.onboarding.OnboardingActivity

/**
 * All activity dependencies injection
 */
interface ActivityComponent {
    //BELLY ACTIVITIES
    fun injectSplashActivity(splashActivity: SplashActivity)

    /**
     * The belly settings screen is written in full because the imported SettingsActivity is the
     * tips one, which injectTipsSettingsActivity takes.
     */
    fun injectBellySettingsActivity(settingsActivity: com.beldelor.hellobelly.view.belly.main.settings.SettingsActivity)

    /**
     * The imported MainActivity is the belly one. The tips MainActivity goes through
     * injectTipsMainActivity under its full name.
     */
    fun injectMainActivity(mainActivity: MainActivity)

    /**
     * This is written in full because the imported OnboardingActivity belongs to tips and is taken
     * by injectOnboardingActivity.
     */
    fun injectBellyOnboardingActivity(onboardingActivity: com.beldelor.hellobelly.view.belly.onboarding.OnboardingActivity)

    fun injectToEatDetailActivity(toEatDetailActivity: ToEatDetailActivity)

    fun injectYogaCardActivity(yogaCardActivity: YogaCardActivity)

    /**
     * The belly CardActivity is written in full. The imported CardActivity is the tips one, which
     * injectCardActivity takes.
     */
    fun injectBellyCardActivity(cardActivity: com.beldelor.hellobelly.view.belly.main.tips.detail.CardActivity)

    fun injectSymptomDetailActivity(symptomDetailActivity: SymptomDetailActivity)

    fun injectMeditationActivity(meditationActivity: MeditationActivity)

    fun injectBabyActivity(babyActivity: BabyActivity)

    /**
     * The method name has no prefix, but it takes the imported belly FavoritesActivity. The tips
     * favorites screen needs injectTipsFavoritesActivity.
     */
    fun injectFavoritesActivity(favoritesActivity: FavoritesActivity)

    /**
     * The belly search and tags screens are both written in full. The unprefixed
     * injectSearchActivity and injectTagsActivity take the imported tips classes.
     */
    fun injectBellySearchActivity(searchActivity: com.beldelor.hellobelly.view.belly.main.tips.filter.SearchActivity)

    fun injectBellyTagsActivity(tagsActivity: com.beldelor.hellobelly.view.belly.main.tips.filter.TagsActivity)

    //TIPS ACTIVITIES

    fun injectCardActivity(cardActivity: CardActivity)

    fun injectSearchActivity(searchActivity: SearchActivity)

    /**
     * The tips favorites screen has to be written in full because FavoritesActivity is imported
     * from the belly tips filter package.
     */
    fun injectTipsFavoritesActivity(favoritesActivity: com.beldelor.hellobelly.view.tips.main.tips.filter.FavoritesActivity)

    fun injectTipsSettingsActivity(settingsActivity: SettingsActivity)

    fun injectOnboardingActivity(onboardingActivity: OnboardingActivity)

    fun injectTipsMainActivity(mainActivity: com.beldelor.hellobelly.view.tips.main.MainActivity)

    fun injectTagsActivity(tagsActivity: TagsActivity)

    fun injectRecipeActivity(recipeActivity: RecipeActivity)

    fun injectVaccineDetailActivity(vaccineDetailActivity: VaccineDetailActivity)

    //GENERAL ACTIVITIES (PAYWALLS, etc)
    fun injectTrialMonthlyPaymentActivity(trialMonthlyPaymentActivity: TrialMonthlyPaymentActivity)

    fun injectRepeatPaywallActivity(repeatPaywallActivity: RepeatPaywallActivity)

    fun injectDiscountPurchaseActivity(discountPurchaseActivity: DiscountPurchaseActivity)

    fun injectUnlockContentActivity(unlockContentActivity: UnlockContentActivity)

    fun injectLearnMoreBundleActivity(learnMoreBundleActivity: LearnMoreBundleActivity)
}
