/*
 * Injects a DiscountPurchasePresenter with the data repository and general preferences, each taken
 * from a Provider held by this injector. injectMembers fetches the repository first and the
 * preferences second. It passes each to a static setter that writes the presenter's field
 * directly, so those fields must be reachable from this package; making them private would break
 * injection.
 */
package com.beldelor.hellobelly.view.general.paywalls.discount;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiscountPurchasePresenter_MembersInjector implements MembersInjector<DiscountPurchasePresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public DiscountPurchasePresenter_MembersInjector(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<DiscountPurchasePresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new DiscountPurchasePresenter_MembersInjector(dataRepositoryProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(DiscountPurchasePresenter instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectDataRepository(DiscountPurchasePresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(DiscountPurchasePresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
