/*
 * Assigns the general preferences and the belly data repository into a paywall page presenter,
 * following Dagger's MembersInjector contract. The two providers are kept at construction, and
 * each injectMembers call takes one value from each. Whether the presenter gets a shared object or
 * a fresh one therefore depends on how the providers are bound.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.paywall;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallPagePresenter_MembersInjector implements MembersInjector<PaywallPagePresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public PaywallPagePresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<PaywallPagePresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new PaywallPagePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(PaywallPagePresenter instance) {
    // Preferences are set before the repository. Each static method can also be called alone to
    // set one field.
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(
      PaywallPagePresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(
      PaywallPagePresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
