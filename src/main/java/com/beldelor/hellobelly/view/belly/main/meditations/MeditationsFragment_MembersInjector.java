/*
 * Sets up a MeditationsFragment with a PresenterManager, through the MvpFragment injector's static
 * helper, and with BellyAppPreferences in its preferences field. Both providers are kept from
 * construction, and each injectMembers call takes one value from each.
 */
package com.beldelor.hellobelly.view.belly.main.meditations;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationsFragment_MembersInjector implements MembersInjector<MeditationsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public MeditationsFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MeditationsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new MeditationsFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MeditationsFragment instance) {
    // The presenterManager is set before preferences, the same base-then-own order the hospital
    // bag fragment injector uses.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly; a null from the provider would be stored as is.
   */
  public static void injectPreferences(MeditationsFragment instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
