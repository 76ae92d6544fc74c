/*
 * Supplies an existing ToEatParentListFragment with its presenter manager and belly preferences,
 * implementing Dagger's MembersInjector. Both providers are kept unresolved until injectMembers
 * calls them.
 */
package com.beldelor.hellobelly.view.belly.main.eat;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEatParentListFragment_MembersInjector implements MembersInjector<ToEatParentListFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public ToEatParentListFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ToEatParentListFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new ToEatParentListFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ToEatParentListFragment instance) {
    // The presenter manager is written by MvpFragment_MembersInjector before preferences is
    // written here. A failure in the first get() stops injection, leaving preferences at its
    // previous value.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Assigns the field directly and accepts null, so a null from the provider leaves the fragment
   * without preferences and nothing here reports it.
   */
  public static void injectPreferences(ToEatParentListFragment instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
