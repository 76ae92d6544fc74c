/*
 * Supplies a MonthsTipsFragment with its dependencies through Dagger's MembersInjector contract.
 * The constructor and the static create only store the two providers, and nothing is fetched until
 * injectMembers runs. That call asks each provider for a value once, hands the presenter manager
 * to the MVP fragment base injector first, then stores the tips preferences. The static
 * injectPreferences sets just the preferences field from a value the caller already holds.
 */
package com.beldelor.hellobelly.view.tips.main.tips;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MonthsTipsFragment_MembersInjector
    implements MembersInjector<MonthsTipsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public MonthsTipsFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MonthsTipsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new MonthsTipsFragment_MembersInjector(
        presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MonthsTipsFragment instance) {
    // The base-class field is filled through MvpFragment_MembersInjector's static method, and
    // before this class's own field is set.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    // A direct field write from this injector, so the fragment's preferences field must be visible
    // within the package and cannot be private.
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(MonthsTipsFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
