/*
 * Injects a TagsPresenter's BellyAppPreferences, GeneralAppPreferences and BellyDataRepository
 * through the dagger MembersInjector interface. The providers are stored when the injector is
 * built. Each injectMembers call fetches one value from each provider and writes it into its field
 * through the static setters.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class TagsPresenter_MembersInjector implements MembersInjector<TagsPresenter> {
  /**
   * The constructor and create take the belly preferences provider first, then general
   * preferences, then the repository, the same order as the FavoritesPresenter injector.
   */
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public TagsPresenter_MembersInjector(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TagsPresenter> create(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
    return new TagsPresenter_MembersInjector(preferencesBellyProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(TagsPresenter instance) {
    // Write order follows the provider order: preferencesBelly, preferences, then dataRepository;
    // a provider that throws leaves the later fields unassigned.
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(TagsPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(TagsPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  /**
   * Takes the belly preferences type, not GeneralAppPreferences, so its argument cannot be swapped
   * with that of injectPreferences.
   */
  public static void injectPreferencesBelly(TagsPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
