/*
 * Fills a SearchPresenter with tips preferences, general preferences and a tips data repository
 * through Dagger's MembersInjector contract. The constructor and create take the providers in the
 * order tips preferences, general preferences, repository. This order differs from
 * FavoritesPresenter_MembersInjector, so arguments cannot be copied between the two call sites as
 * they stand. injectMembers calls get on each provider once per injection and assigns the three
 * fields in that order. Each static inject method sets a single field from a caller-supplied value
 * and leaves the rest as they were.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPresenter_MembersInjector
    implements MembersInjector<SearchPresenter> {
  private final Provider<TipsAppPreferences> tipsPreferencesProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public SearchPresenter_MembersInjector(
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.tipsPreferencesProvider = tipsPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SearchPresenter> create(
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new SearchPresenter_MembersInjector(
        tipsPreferencesProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SearchPresenter instance) {
    // The TipsAppPreferences value goes to tipsPreferences and the GeneralAppPreferences value to
    // preferences; the types differ, so a mix-up fails to compile.
    instance.tipsPreferences = tipsPreferencesProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }

  public static void injectTipsPreferences(SearchPresenter instance,
      TipsAppPreferences tipsPreferences) {
    instance.tipsPreferences = tipsPreferences;
  }

  public static void injectPreferences(SearchPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Only dataRepository is touched; the preference fields keep whatever they held before.
   */
  public static void injectDataRepository(SearchPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
