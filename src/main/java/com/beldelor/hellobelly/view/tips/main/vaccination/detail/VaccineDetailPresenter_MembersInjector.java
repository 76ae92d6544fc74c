/*
 * Sets tips preferences and the tips data repository on a VaccineDetailPresenter, the same two
 * fields and order as the vaccinations presenter injector. injectMembers pulls one value from each
 * provider per call and hands it to the static setters, which can also be called directly to set
 * one field.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaccineDetailPresenter_MembersInjector implements MembersInjector<VaccineDetailPresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public VaccineDetailPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Static factory matching the constructor; provider order is preferences, then repository.
   */
  public static MembersInjector<VaccineDetailPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new VaccineDetailPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(VaccineDetailPresenter instance) {
    // Preferences are set before the repository; each get() call happens here, at injection time,
    // not at construction.
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(VaccineDetailPresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(VaccineDetailPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
