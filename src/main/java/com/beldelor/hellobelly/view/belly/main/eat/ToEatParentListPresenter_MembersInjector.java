/*
 * Fills the general preferences, belly preferences and data repository of an existing
 * ToEatParentListPresenter, implementing Dagger's MembersInjector. The constructor only keeps the
 * three providers. injectMembers later calls each provider once and hands the result to a static
 * setter that writes one field.
 */
package com.beldelor.hellobelly.view.belly.main.eat;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEatParentListPresenter_MembersInjector implements MembersInjector<ToEatParentListPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  /**
   * Parameter order is general preferences, belly preferences, repository, the same as
   * ToEatChildListPresenter's injector; the distinct generic types make a swapped argument a
   * compile error.
   */
  public ToEatParentListPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ToEatParentListPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new ToEatParentListPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  /**
   * The order of the three writes only matters on failure: if the repository provider throws, both
   * preference fields are already set and dataRepository is not.
   */
  @Override
  public void injectMembers(ToEatParentListPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(ToEatParentListPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(ToEatParentListPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  /**
   * A plain field assignment with no null check; it can also be called on its own to set just the
   * repository without building an injector.
   */
  public static void injectDataRepository(ToEatParentListPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
