/*
 * Fills a MonthsTipsPresenter's tips preferences and tips data repository fields through Dagger's
 * MembersInjector contract. create and the constructor only keep the two providers. injectMembers
 * calls get on each provider once per injection and writes the results straight into the
 * presenter's fields. The two static inject methods each set one field from a value the caller
 * passes in and leave the other field as it was.
 */
package com.beldelor.hellobelly.view.tips.main.tips;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthsTipsPresenter_MembersInjector
    implements MembersInjector<MonthsTipsPresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public MonthsTipsPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<MonthsTipsPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new MonthsTipsPresenter_MembersInjector(
        preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(MonthsTipsPresenter instance) {
    // Each call to injectMembers fetches fresh from the providers, so injecting the same presenter
    // twice overwrites both fields with whatever the providers return that time.
    instance.preferences = preferencesProvider.get();
    instance.dataRepository = dataRepositoryProvider.get();
  }

  public static void injectPreferences(MonthsTipsPresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(MonthsTipsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
