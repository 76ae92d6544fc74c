/*
 * Sets the general preferences, the belly preferences and the data repository on a
 * ShoppingListPresenter, each from a Dagger provider held since construction. Each injectMembers
 * call asks every provider for one value and assigns them in that order. If a provider throws, the
 * fields before it are already set and the ones after it keep their old values. Each static inject
 * method assigns one field directly, so a caller with ready values can skip the providers.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShoppingListPresenter_MembersInjector implements MembersInjector<ShoppingListPresenter> {
  // Here the preferences field takes GeneralAppPreferences, and the belly-specific preferences go
  // to the separate preferencesBelly field. In the fragment's injector, the preferences field
  // takes BellyAppPreferences instead.
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public ShoppingListPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ShoppingListPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new ShoppingListPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ShoppingListPresenter instance) {
    // Each call of get() on a provider happens once for each injectMembers call on this presenter.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(ShoppingListPresenter instance,
      GeneralAppPreferences preferences) {
    // Stores whatever is passed, null included, with no check.
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(ShoppingListPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectDataRepository(ShoppingListPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
