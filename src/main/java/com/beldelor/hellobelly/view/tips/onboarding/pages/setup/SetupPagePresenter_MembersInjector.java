/*
 * Supplies a setup page presenter with general preferences, tips preferences and the tips data
 * repository through Dagger's MembersInjector contract. The constructor or create stores the three
 * providers. injectMembers draws one value from each per call and writes it into the matching
 * field in the order shown. Each static method sets one field on its own, so other injection code
 * can set a single dependency without the providers.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.setup;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupPagePresenter_MembersInjector implements MembersInjector<SetupPagePresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so a provider that fails only shows up once
   * injectMembers runs.
   */
  public SetupPagePresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SetupPagePresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new SetupPagePresenter_MembersInjector(
        preferencesProvider, preferencesTipsProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SetupPagePresenter instance) {
    // The inject methods only assign and read no fields, so this order does not change the result;
    // all three fields are set before injectMembers returns.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(
      SetupPagePresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesTips(
      SetupPagePresenter instance, TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectDataRepository(
      SetupPagePresenter instance, TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
