/*
 * Sets the preferences and data repository fields of a SetupPagePresenter that already exists,
 * taking one value from each stored Provider. The constructor or create keeps the two providers.
 * injectMembers then calls get on each and hands the results to the two static setters,
 * preferences first and repository second. Callers that already hold the values can use the static
 * setters on their own.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.setup;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetupPagePresenter_MembersInjector implements MembersInjector<SetupPagePresenter> {
  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public SetupPagePresenter_MembersInjector(Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SetupPagePresenter> create(
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new SetupPagePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SetupPagePresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(SetupPagePresenter instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(SetupPagePresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
