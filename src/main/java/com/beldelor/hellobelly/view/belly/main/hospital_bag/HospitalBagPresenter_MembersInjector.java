/*
 * Injects three dependencies into a HospitalBagPresenter: a BellyDataRepository and two preference
 * stores, with BellyAppPreferences stored in preferencesBelly and GeneralAppPreferences stored in
 * preferences. The constructor and create keep the three providers in the same order.
 * injectMembers reads each provider once and passes its value to the matching static setter.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalBagPresenter_MembersInjector implements MembersInjector<HospitalBagPresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * Arguments follow the order repository, belly preferences, general preferences, and create
   * passes them through unchanged.
   */
  public HospitalBagPresenter_MembersInjector(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HospitalBagPresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new HospitalBagPresenter_MembersInjector(dataRepositoryProvider, preferencesBellyProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(HospitalBagPresenter instance) {
    // Fields are set one after another in this order; if a provider's get() throws, the fields
    // after it stay unset.
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectDataRepository(HospitalBagPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferencesBelly(HospitalBagPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  /**
   * Mind the naming: preferences holds the GeneralAppPreferences here, while the
   * BellyAppPreferences goes into preferencesBelly.
   */
  public static void injectPreferences(HospitalBagPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
