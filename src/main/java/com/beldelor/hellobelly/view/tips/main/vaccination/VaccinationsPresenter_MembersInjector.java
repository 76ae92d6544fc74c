/*
 * Sets the tips preferences and tips data repository on a VaccinationsPresenter. injectMembers
 * takes one value from each provider per call and passes it to the matching static setter,
 * preferences before repository. Unlike the fragment injectors here, it sets no presenter manager.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaccinationsPresenter_MembersInjector implements MembersInjector<VaccinationsPresenter> {
  /**
   * Yields TipsAppPreferences, so the presenter's preferences field receives tips preferences, not
   * general ones.
   */
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public VaccinationsPresenter_MembersInjector(Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<VaccinationsPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new VaccinationsPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(VaccinationsPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(VaccinationsPresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Static setter usable without an injector instance; it overwrites the field with the given
   * repository.
   */
  public static void injectDataRepository(VaccinationsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
