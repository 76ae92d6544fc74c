/*
 * Injects a RepeatPurchasePresenter with the data repository and general preferences held behind
 * two Providers. create builds the injector, and injectMembers fetches the repository and then the
 * preferences. It hands each to a static setter that writes the presenter's field directly, so
 * both fields must stay visible within this package.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatPurchasePresenter_MembersInjector implements MembersInjector<RepeatPurchasePresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public RepeatPurchasePresenter_MembersInjector(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RepeatPurchasePresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new RepeatPurchasePresenter_MembersInjector(dataRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RepeatPurchasePresenter instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectDataRepository(RepeatPurchasePresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(RepeatPurchasePresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
