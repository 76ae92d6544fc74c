/*
 * Fills a CardPresenter's tips preferences and tips data repository fields through Dagger's
 * MembersInjector contract. Building the injector only stores the providers; the values are pulled
 * in injectMembers, one get per provider per call, and written directly into the presenter.
 * injectPreferences and injectDataRepository each set a single field from a caller-supplied value,
 * which allows one dependency to be replaced without touching the other.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardPresenter_MembersInjector
    implements MembersInjector<CardPresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public CardPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<CardPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new CardPresenter_MembersInjector(
        preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(CardPresenter instance) {
    // Both fields are plain assignments in this package, so the presenter's preferences and
    // dataRepository fields cannot be private.
    instance.preferences = preferencesProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }

  public static void injectPreferences(CardPresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(CardPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
