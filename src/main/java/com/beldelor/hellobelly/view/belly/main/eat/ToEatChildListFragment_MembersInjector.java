/*
 * Supplies an existing ToEatChildListFragment with its presenter manager and belly preferences
 * when injectMembers runs, implementing Dagger's MembersInjector over two providers stored at
 * construction.
 */
package com.beldelor.hellobelly.view.belly.main.eat;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEatChildListFragment_MembersInjector implements MembersInjector<ToEatChildListFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public ToEatChildListFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ToEatChildListFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new ToEatChildListFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ToEatChildListFragment instance) {
    // The presenter manager goes through MvpFragment_MembersInjector, not the
    // MvpActivity_MembersInjector used by the activity injectors, and it is set before
    // preferences; if this get() throws, preferences stays unchanged.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * A direct write with no null check, so the fragment's preferences field must be visible from
   * this package.
   */
  public static void injectPreferences(ToEatChildListFragment instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
