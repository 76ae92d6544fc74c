/*
 * Gives a TipsSyncWorker in the belly package its BellyDataRepository and BellyAppPreferences by
 * writing the fields directly. injectMembers pulls both from the held providers, repository first;
 * the static setters allow the same assignment with values already in hand.
 */
package com.beldelor.hellobelly.data.workers.belly;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsSyncWorker_MembersInjector implements MembersInjector<TipsSyncWorker> {
  private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public TipsSyncWorker_MembersInjector(
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  @Override
  public void injectMembers(TipsSyncWorker instance) {
    // The worker must already exist; this only sets fields and never constructs it.
    injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    injectBellyAppPreferences(instance, preferencesBellyProvider.get());
  }

  public static void injectBellyDataRepository(TipsSyncWorker instance,
      BellyDataRepository bellyDataRepository) {
    instance.bellyDataRepository = bellyDataRepository;
  }

  public static void injectBellyAppPreferences(TipsSyncWorker instance,
      BellyAppPreferences preferencesBelly) {
    // The provider is named preferencesBellyProvider and the field preferencesBelly; no null check
    // is made.
    instance.preferencesBelly = preferencesBelly;
  }
}
