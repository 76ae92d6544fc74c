/*
 * Supplies a SearchActivity with a presenter manager and general app preferences through Dagger's
 * MembersInjector contract. Both providers are stored when the injector is built, and
 * injectMembers reads each once per call. The presenter manager goes to the MVP activity base
 * injector first, then the GeneralAppPreferences value is written into the activity.
 * injectPreferences is a static entry point that sets only the preferences field.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector
    implements MembersInjector<SearchActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public SearchActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new SearchActivity_MembersInjector(
        presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The presenter manager is a base-class field, so it is set through
    // MvpActivity_MembersInjector's static method rather than assigned directly.
    MvpActivity_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(SearchActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
