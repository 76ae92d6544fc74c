/*
 * Fills a TagsPresenter with tips preferences, general preferences and a tips data repository
 * through Dagger's MembersInjector contract. The providers are passed in the same order as the
 * SearchPresenter injector uses: tips preferences, general preferences, repository. Nothing is
 * fetched at construction. injectMembers pulls one value from each provider per call and writes
 * the three fields directly, which needs them to be visible within the package. The static inject
 * methods set one field apiece, so a caller wiring a presenter by hand must call all three.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TagsPresenter_MembersInjector
    implements MembersInjector<TagsPresenter> {
  private final Provider<TipsAppPreferences> tipsPreferencesProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public TagsPresenter_MembersInjector(
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.tipsPreferencesProvider = tipsPreferencesProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TagsPresenter> create(
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new TagsPresenter_MembersInjector(
        tipsPreferencesProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(TagsPresenter instance) {
    // Each assignment fetches a new value from its provider, so repeat injection replaces all
    // three fields with what the providers return at that time.
    instance.tipsPreferences = tipsPreferencesProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }

  public static void injectTipsPreferences(TagsPresenter instance,
      TipsAppPreferences tipsPreferences) {
    instance.tipsPreferences = tipsPreferences;
  }

  public static void injectPreferences(TagsPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Changes only dataRepository; tipsPreferences and preferences stay as they were.
   */
  public static void injectDataRepository(TagsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
