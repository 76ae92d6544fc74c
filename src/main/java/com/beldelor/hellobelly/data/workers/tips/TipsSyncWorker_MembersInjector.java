/*
 * Sets the dataRepository and preferences fields of the tips-package TipsSyncWorker from a
 * TipsDataRepository provider and a TipsAppPreferences provider. It mirrors
 * ContentSyncWorker_MembersInjector and differs from the same-named injector in the belly package,
 * which targets another class with Belly-side dependencies.
 */
package com.beldelor.hellobelly.data.workers.tips;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsSyncWorker_MembersInjector implements MembersInjector<TipsSyncWorker> {
  private final Provider<TipsDataRepository> tipsDataRepositoryProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public TipsSyncWorker_MembersInjector(
      Provider<TipsDataRepository> tipsDataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.tipsDataRepositoryProvider = tipsDataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(TipsSyncWorker instance) {
    injectTipsDataRepository(instance, tipsDataRepositoryProvider.get());
    injectTipsAppPreferences(instance, preferencesProvider.get());
  }

  public static void injectTipsDataRepository(TipsSyncWorker instance,
      TipsDataRepository dataRepository) {
    // Plain field assignment: no null check, and any earlier value is overwritten.
    instance.dataRepository = dataRepository;
  }

  public static void injectTipsAppPreferences(TipsSyncWorker instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
