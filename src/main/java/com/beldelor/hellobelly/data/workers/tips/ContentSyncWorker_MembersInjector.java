/*
 * Supplies a ContentSyncWorker with a TipsDataRepository and TipsAppPreferences by assigning its
 * dataRepository and preferences fields. injectMembers fetches both from providers held since
 * construction, repository first, and routes each through a static setter that callers can also
 * use on their own.
 */
package com.beldelor.hellobelly.data.workers.tips;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContentSyncWorker_MembersInjector implements MembersInjector<ContentSyncWorker> {
  private final Provider<TipsDataRepository> tipsDataRepositoryProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public ContentSyncWorker_MembersInjector(
      Provider<TipsDataRepository> tipsDataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.tipsDataRepositoryProvider = tipsDataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(ContentSyncWorker instance) {
    // Each call fetches values from the providers again, so injecting twice can replace both
    // fields.
    injectTipsDataRepository(instance, tipsDataRepositoryProvider.get());
    injectTipsAppPreferences(instance, preferencesProvider.get());
  }

  public static void injectTipsDataRepository(ContentSyncWorker instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectTipsAppPreferences(ContentSyncWorker instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
