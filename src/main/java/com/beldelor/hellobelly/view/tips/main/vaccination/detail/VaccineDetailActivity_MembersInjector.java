/*
 * Fills a VaccineDetailActivity's presenter manager and tips preferences fields. The presenter
 * manager goes through the MVP activity injector and the preferences through the local static
 * setter. Each provider is asked once per injectMembers call.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination.detail;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaccineDetailActivity_MembersInjector implements MembersInjector<VaccineDetailActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public VaccineDetailActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<VaccineDetailActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new VaccineDetailActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(VaccineDetailActivity instance) {
    // The presenter manager is set first, through the MVP activity injector's static helper rather
    // than the fragment one.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Static, so the field can be set alone; the passed value replaces the field as is.
   */
  public static void injectPreferences(VaccineDetailActivity instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
