/*
 * Injects a MeditationActivity with three values: a PresenterManager via the MvpActivity
 * injector's static helper, then a GeneralAppPreferences into preferences and a
 * BellyAppPreferences into preferencesBelly. The providers are held from construction, and
 * injectMembers reads each one once, in that order.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.detail;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationActivity_MembersInjector implements MembersInjector<MeditationActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  /**
   * The order here is presenter manager, general preferences, belly preferences; the presenter
   * injector in this package takes the repository first and belly preferences before general ones,
   * so argument lists do not carry over between them.
   */
  public MeditationActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<MeditationActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new MeditationActivity_MembersInjector(presenterManagerProvider, preferencesProvider, preferencesBellyProvider);
  }

  @Override
  public void injectMembers(MeditationActivity instance) {
    // The base-type member is set through the MvpActivity helper, before the activity's own
    // fields.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }

  /**
   * Here preferences is the general store, whereas the fragment injectors put BellyAppPreferences
   * in a field of the same name.
   */
  public static void injectPreferences(MeditationActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(MeditationActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }
}
