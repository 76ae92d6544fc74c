/*
 * Sets two members of a HospitalBagFragment from Dagger Providers: first the presenterManager,
 * through the MvpFragment injector's static helper, then its own preferences field of type
 * BellyAppPreferences. The providers are stored at construction and read only when injectMembers
 * runs.
 */
package com.beldelor.hellobelly.view.belly.main.hospital_bag;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HospitalBagFragment_MembersInjector implements MembersInjector<HospitalBagFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public HospitalBagFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<HospitalBagFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new HospitalBagFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(HospitalBagFragment instance) {
    // The base-type member goes first, then this type's own field; each get() is made once per
    // call, right before its assignment.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static so that callers can set preferences without an injector instance; it writes the field
   * exactly as given.
   */
  public static void injectPreferences(HospitalBagFragment instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
