/*
 * Gives a GiftPresenter its GeneralAppPreferences and BellyDataRepository. Two providers are held
 * from construction. injectMembers pulls one value from each, preferences first and the repository
 * second, and stores them through the two static setters, which can also be called alone to set a
 * single field.
 */
package com.beldelor.hellobelly.view.general.pro.gift;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GiftPresenter_MembersInjector implements MembersInjector<GiftPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public GiftPresenter_MembersInjector(Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<GiftPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new GiftPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Assigns directly with no null check, so a null repository leaves the field null until the next
   * injection.
   */
  public static void injectDataRepository(GiftPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(GiftPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(GiftPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
