/*
 * Fills the general preferences, belly preferences and data repository of an existing
 * ToEatChildListPresenter, implementing Dagger's MembersInjector. Providers are stored when the
 * injector is built and are queried only in injectMembers, which passes each result to one static
 * setter. Unlike the fragment injector, nothing here sets a presenter manager.
 */
package com.beldelor.hellobelly.view.belly.main.eat;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEatChildListPresenter_MembersInjector implements MembersInjector<ToEatChildListPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  /**
   * Takes general preferences before belly preferences, the reverse of MainPresenter's injector.
   * Because the generic types differ, swapping the arguments is a compile error rather than a
   * silent mix-up.
   */
  public ToEatChildListPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ToEatChildListPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new ToEatChildListPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  /**
   * Each call takes fresh values from all three providers, so injecting the same presenter twice
   * overwrites every field with whatever the providers return at that moment.
   */
  @Override
  public void injectMembers(ToEatChildListPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(ToEatChildListPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * The belly preferences go to preferencesBelly, while the field named preferences holds the
   * general preferences; the fragment injectors in this package use preferences for the belly type
   * instead.
   */
  public static void injectPreferencesBelly(ToEatChildListPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectDataRepository(ToEatChildListPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
