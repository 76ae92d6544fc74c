/*
 * Sets the repository and two preference fields on an OnboardingPresenter. The three providers are
 * kept from construction, and each is asked for its value only inside injectMembers. injectMembers
 * then assigns the results through the static setters, which can also be called alone. Unlike the
 * activity and fragment injectors here, nothing is delegated to a base-class injector.
 */
package com.beldelor.hellobelly.view.tips.onboarding;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnboardingPresenter_MembersInjector implements MembersInjector<OnboardingPresenter> {
  private final Provider<TipsDataRepository> dataRepositoryProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public OnboardingPresenter_MembersInjector(
      Provider<TipsDataRepository> dataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<OnboardingPresenter> create(
      Provider<TipsDataRepository> dataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    // No provider is read here; creating the injector does nothing beyond capturing the three
    // providers.
    return new OnboardingPresenter_MembersInjector(
        dataRepositoryProvider, preferencesTipsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(OnboardingPresenter instance) {
    // Every call asks each provider again, so two injected presenters get whatever the providers
    // return per call, shared or fresh depending on how they are bound.
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Direct field write: dataRepository must stay non-private and the presenter must stay in this
   * package, or this no longer compiles.
   */
  public static void injectDataRepository(OnboardingPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferencesTips(OnboardingPresenter instance,
      TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferences(OnboardingPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
