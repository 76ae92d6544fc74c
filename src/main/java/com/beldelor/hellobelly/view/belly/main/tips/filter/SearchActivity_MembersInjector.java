/*
 * Supplies a SearchActivity with its presenter manager and GeneralAppPreferences through the
 * dagger MembersInjector interface, in the same shape as the other activity injectors in this
 * package. Only injectMembers reads the providers. The base-class field goes through
 * MvpActivity_MembersInjector, and the preferences field goes through the static setter below.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public SearchActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SearchActivity> create(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    return new SearchActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // Each get runs on every injection, so separate SearchActivity instances receive whatever
    // their provider hands out at that time.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(SearchActivity instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
