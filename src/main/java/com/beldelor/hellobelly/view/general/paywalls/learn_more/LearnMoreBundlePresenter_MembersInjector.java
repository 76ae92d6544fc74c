/*
 * Injects a LearnMoreBundlePresenter with general preferences and the data repository, each pulled
 * from a Provider that this injector stores at construction. injectMembers fetches preferences
 * first and the repository second. It hands each to a static setter that assigns the presenter's
 * field directly.
 */
package com.beldelor.hellobelly.view.general.paywalls.learn_more;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LearnMoreBundlePresenter_MembersInjector implements MembersInjector<LearnMoreBundlePresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public LearnMoreBundlePresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<LearnMoreBundlePresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new LearnMoreBundlePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(LearnMoreBundlePresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Static, so a caller holding a repository can set the field without building an injector; a
   * null argument is stored as is.
   */
  public static void injectDataRepository(LearnMoreBundlePresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(LearnMoreBundlePresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
