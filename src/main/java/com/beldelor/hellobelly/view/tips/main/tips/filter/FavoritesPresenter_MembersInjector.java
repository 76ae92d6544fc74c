/*
 * Fills a FavoritesPresenter with a tips data repository, tips preferences and general preferences
 * through Dagger's MembersInjector contract. Two separate preference types are held:
 * TipsAppPreferences goes into tipsPreferences and GeneralAppPreferences into preferences. The
 * constructor and create take the providers in the order repository, tips preferences, general
 * preferences, which differs from the Search and Tags presenter injectors. injectMembers calls get
 * once on each provider per injection and assigns the three fields in that same order. The three
 * static inject methods each set one field and leave the others untouched.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesPresenter_MembersInjector
    implements MembersInjector<FavoritesPresenter> {
  private final Provider<TipsDataRepository> dataRepositoryProvider;

  private final Provider<TipsAppPreferences> tipsPreferencesProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * The distinct generic types keep the two preference providers from being swapped by mistake:
   * passing them in the wrong slots fails to compile.
   */
  public FavoritesPresenter_MembersInjector(
      Provider<TipsDataRepository> dataRepositoryProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.tipsPreferencesProvider = tipsPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FavoritesPresenter> create(
      Provider<TipsDataRepository> dataRepositoryProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new FavoritesPresenter_MembersInjector(
        dataRepositoryProvider, tipsPreferencesProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FavoritesPresenter instance) {
    instance.dataRepository = dataRepositoryProvider.get();
    instance.tipsPreferences = tipsPreferencesProvider.get();
    instance.preferences = preferencesProvider.get();
  }

  /**
   * Setting one field here does not fill the other two; a presenter set up only through these
   * static methods needs all three called.
   */
  public static void injectDataRepository(FavoritesPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectTipsPreferences(FavoritesPresenter instance,
      TipsAppPreferences tipsPreferences) {
    instance.tipsPreferences = tipsPreferences;
  }

  public static void injectPreferences(FavoritesPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
