/*
 * Injects a SearchPresenter's GeneralAppPreferences, BellyAppPreferences and BellyDataRepository
 * through the dagger MembersInjector interface. The three providers are fixed at construction and
 * read only inside injectMembers. injectMembers passes each value to a static setter that writes
 * one field directly.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SearchPresenter_MembersInjector implements MembersInjector<SearchPresenter> {
  /**
   * Provider order here differs from the Favorites and Tags presenter injectors: general
   * preferences come first in the constructor and in create, so callers must pass the providers in
   * this order.
   */
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public SearchPresenter_MembersInjector(Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SearchPresenter> create(Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    return new SearchPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // preferences, preferencesBelly and dataRepository are written in that order, and no value is
    // null-checked before it is stored.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(SearchPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(SearchPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  /**
   * Static, so a caller holding a SearchPresenter can replace only its repository without any
   * provider.
   */
  public static void injectDataRepository(SearchPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
