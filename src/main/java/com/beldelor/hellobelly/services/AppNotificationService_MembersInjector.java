/*
 * Fills the injected fields of an existing AppNotificationService. The constructor stores the
 * three providers, and injectMembers pulls one value from each and writes it straight into the
 * service through the static inject methods. The fields are assigned directly from another class
 * in the same package, so they cannot be private in AppNotificationService.
 */
package com.beldelor.hellobelly.services;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppNotificationService_MembersInjector implements MembersInjector<AppNotificationService> {
  private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesGeneralProvider;

  public AppNotificationService_MembersInjector(
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider) {
    this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesGeneralProvider = preferencesGeneralProvider;
  }

  public static MembersInjector<AppNotificationService> create(
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider) {
    return new AppNotificationService_MembersInjector(bellyDataRepositoryProvider, preferencesBellyProvider, preferencesGeneralProvider);
  }

  /**
   * Calls get() on every provider once per invocation, so each provider decides whether the
   * service receives a shared object or a new one. A null instance fails at the first assignment
   * with a NullPointerException.
   */
  @Override
  public void injectMembers(AppNotificationService instance) {
    injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferencesGeneral(instance, preferencesGeneralProvider.get());
  }

  /**
   * Static, so a caller that already holds a repository can set it without building an injector;
   * the reference is stored as given, null included.
   */
  public static void injectBellyDataRepository(AppNotificationService instance,
      BellyDataRepository bellyDataRepository) {
    instance.bellyDataRepository = bellyDataRepository;
  }

  public static void injectPreferencesBelly(AppNotificationService instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferencesGeneral(AppNotificationService instance,
      GeneralAppPreferences preferencesGeneral) {
    instance.preferencesGeneral = preferencesGeneral;
  }
}
