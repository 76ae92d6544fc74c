/*
 * Sets the belly preferences, the general preferences and the data repository on a
 * SymptomListPresenter, each from a Dagger provider held since construction. Each injectMembers
 * call asks every provider for one value and assigns them in that order. A provider that throws
 * leaves the earlier fields set and the later ones unchanged. Each static inject method sets one
 * field directly, without going through a provider.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomListPresenter_MembersInjector implements MembersInjector<SymptomListPresenter> {
  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  // The belly preferences provider comes first here, which is the reverse of the order that the
  // ShoppingListPresenter injector takes. Callers must match this order, or the create method
  // below.
  public SymptomListPresenter_MembersInjector(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SymptomListPresenter> create(
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new SymptomListPresenter_MembersInjector(preferencesBellyProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SymptomListPresenter instance) {
    // The order of the three assignments follows the order of the constructor parameters: belly
    // preferences, then general preferences, then the repository.
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferencesBelly(SymptomListPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferences(SymptomListPresenter instance,
      GeneralAppPreferences preferences) {
    // The field named preferences takes GeneralAppPreferences, and belly preferences have their
    // own field above. Null is stored as is.
    instance.preferences = preferences;
  }

  public static void injectDataRepository(SymptomListPresenter instance,
      BellyDataRepository dataRepository) {
    // Assigns the repository with no check, so null passes through.
    instance.dataRepository = dataRepository;
  }
}
