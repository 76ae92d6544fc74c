/*
 * Assigns a YogaCardPresenter's two preference stores and its data repository from Dagger
 * providers fixed at construction. Each injectMembers call reads all three providers and writes
 * the results into the presenter's fields.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaCardPresenter_MembersInjector implements MembersInjector<YogaCardPresenter> {
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public YogaCardPresenter_MembersInjector(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Same effect as the constructor, and the arguments must follow the constructor's order with
   * belly preferences first.
   */
  public static MembersInjector<YogaCardPresenter> create(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new YogaCardPresenter_MembersInjector(preferencesBellyProvider, preferencesProvider, dataRepositoryProvider);
  }

  public static void injectDataRepository(YogaCardPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  /**
   * The presenter carries two preference fields of different types: preferences holds a
   * GeneralAppPreferences and preferencesBelly a BellyAppPreferences. Mixing up these helpers is a
   * compile error, not a run-time fault.
   */
  public static void injectPreferences(YogaCardPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(YogaCardPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YogaCardPresenter instance) {
    // No presenter-manager helper runs here, unlike the activity injectors. The presenter's fields
    // are set in a fixed order, each from a single get().
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
