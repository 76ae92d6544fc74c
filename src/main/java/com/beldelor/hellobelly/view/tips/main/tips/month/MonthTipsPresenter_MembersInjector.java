/*
 * Fills three fields of a MonthTipsPresenter: general app preferences, tips preferences and the
 * tips data repository, each drawn from its own provider kept from construction. injectMembers
 * calls each provider once per injection and passes the result to a static setter, in the order
 * general preferences, tips preferences, repository. The static setters can also be called on
 * their own to set a single field.
 */
package com.beldelor.hellobelly.view.tips.main.tips.month;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthTipsPresenter_MembersInjector implements MembersInjector<MonthTipsPresenter> {
  /**
   * Supplies the general preferences, while tipPreferencesProvider supplies the tips-specific
   * ones; the two types differ and go to different fields.
   */
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsAppPreferences> tipPreferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public MonthTipsPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> tipPreferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.tipPreferencesProvider = tipPreferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  /**
   * Static factory equal to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<MonthTipsPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> tipPreferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new MonthTipsPresenter_MembersInjector(
        preferencesProvider, tipPreferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(MonthTipsPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectTipPreferences(instance, tipPreferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(MonthTipsPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectTipPreferences(MonthTipsPresenter instance,
      TipsAppPreferences tipPreferences) {
    instance.tipPreferences = tipPreferences;
  }

  /**
   * Assigns the value as given, replacing any repository already set.
   */
  public static void injectDataRepository(MonthTipsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
