/*
 * Fills a YogaTrimesterLessonsFragment's two dependencies from Dagger providers: the presenter
 * manager, set through MvpFragment_MembersInjector, and a GeneralAppPreferences stored in
 * preferencesBelly.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.trimester;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaTrimesterLessonsFragment_MembersInjector implements MembersInjector<YogaTrimesterLessonsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesBellyProvider;

  public YogaTrimesterLessonsFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesBellyProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
  }

  public static MembersInjector<YogaTrimesterLessonsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesBellyProvider) {
    return new YogaTrimesterLessonsFragment_MembersInjector(presenterManagerProvider, preferencesBellyProvider);
  }

  public static void injectPreferencesBelly(YogaTrimesterLessonsFragment instance,
      GeneralAppPreferences preferencesBelly) {
    // This is a direct assignment, so the fragment's preferencesBelly field must be visible from
    // this package. The static helper lets other code set just this field.
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YogaTrimesterLessonsFragment instance) {
    // The presenter manager is written first through MvpFragment_MembersInjector's helper. Each
    // injectMembers call takes one get() per provider and stores the result unchecked, overwriting
    // earlier values.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
  }
}
