/*
 * Fills the dependency fields of a MainActivity after the activity exists, because the platform
 * builds the activity rather than a constructor that could take them. The three providers are held
 * from construction, and each one is asked for a value on every injectMembers call. The presenter
 * manager is set first through the shared MVP activity injector. The two preference objects are
 * then written straight into the activity's fields.
 */
package com.beldelor.hellobelly.view.tips.main;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Feeds the field declared on the MVP activity base type, not a field declared on MainActivity
   * itself.
   */
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public MainActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new MainActivity_MembersInjector(
        presenterManagerProvider, preferencesTipsProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Delegates to the base injector, so the parent's field is set by the same code that handles
    // it there.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferencesTips(
      MainActivity instance, TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferences(
      MainActivity instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
