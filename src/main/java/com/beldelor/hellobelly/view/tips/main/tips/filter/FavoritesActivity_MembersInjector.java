/*
 * Supplies a FavoritesActivity with a presenter manager and general app preferences through
 * Dagger's MembersInjector contract. Unlike the tips card and months screens, the preferences here
 * are GeneralAppPreferences. injectMembers reads each stored provider once, passes the presenter
 * manager to the MVP activity base injector, then assigns the preferences field. The static
 * injectPreferences sets just that field from a value given by the caller.
 */
package com.beldelor.hellobelly.view.tips.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FavoritesActivity_MembersInjector
    implements MembersInjector<FavoritesActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public FavoritesActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FavoritesActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new FavoritesActivity_MembersInjector(
        presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // Set before the activity's own field, through MvpActivity_MembersInjector's static method,
    // because the presenter manager lives on the base class.
    MvpActivity_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(FavoritesActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
