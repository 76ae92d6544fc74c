/*
 * Injects a CardPresenter's data repository and app preferences through the dagger MembersInjector
 * interface. The two providers are held from construction and read once per injectMembers call.
 * The static setters then write each value straight into the presenter's field, repository first.
 */
package com.beldelor.hellobelly.view.belly.main.tips.detail;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class CardPresenter_MembersInjector implements MembersInjector<CardPresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public CardPresenter_MembersInjector(Provider<BellyDataRepository> dataRepositoryProvider, Provider<BellyAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CardPresenter> create(Provider<BellyDataRepository> dataRepositoryProvider, Provider<BellyAppPreferences> preferencesProvider) {
    return new CardPresenter_MembersInjector(dataRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    // Neither value is checked, so a null from either provider is stored as it is.
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so the field can be set without building an injector; the presenter's field must be
   * visible from this package for the assignment to compile.
   */
  public static void injectDataRepository(CardPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(CardPresenter instance, BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
