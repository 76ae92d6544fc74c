/*
 * Injects three dependencies into a FavoritesPresenter through the dagger MembersInjector
 * interface: BellyAppPreferences into preferencesBelly, GeneralAppPreferences into preferences,
 * and the BellyDataRepository. The constructor stores the providers, injectMembers fetches one
 * value from each, and each static setter writes one field.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FavoritesPresenter_MembersInjector implements MembersInjector<FavoritesPresenter> {
  /**
   * Kept separate from preferencesProvider because the two supply different types,
   * BellyAppPreferences here and GeneralAppPreferences there.
   */
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public FavoritesPresenter_MembersInjector(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<FavoritesPresenter> create(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    return new FavoritesPresenter_MembersInjector(preferencesBellyProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {
    // Fields are written in the order preferencesBelly, preferences, dataRepository; a provider
    // that throws leaves the later fields unset.
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(FavoritesPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(FavoritesPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  /**
   * Declared after the other setters but called first by injectMembers; declaration order has no
   * effect on the order of injection.
   */
  public static void injectPreferencesBelly(FavoritesPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
