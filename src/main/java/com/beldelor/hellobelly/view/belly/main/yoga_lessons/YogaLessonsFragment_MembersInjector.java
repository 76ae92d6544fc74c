/*
 * Gives a YogaLessonsFragment its presenter manager and belly preferences. injectMembers pulls one
 * value from each provider on every call, passes the manager to MvpFragment_MembersInjector's
 * static helper and writes preferencesBelly directly.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaLessonsFragment_MembersInjector implements MembersInjector<YogaLessonsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  public YogaLessonsFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<YogaLessonsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider) {
    return new YogaLessonsFragment_MembersInjector(
        presenterManagerProvider, preferencesBellyProvider);
  }

  /**
   * Touches only preferencesBelly, so if this is used alone the presenter manager must be set
   * separately through MvpFragment_MembersInjector.
   */
  public static void injectPreferencesBelly(
      YogaLessonsFragment instance, BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YogaLessonsFragment instance) {
    // The manager is set first, then the preferences; a null provider stored at construction shows
    // up here as a NullPointerException.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
