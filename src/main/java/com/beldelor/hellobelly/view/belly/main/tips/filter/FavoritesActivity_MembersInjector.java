/*
 * Fills a FavoritesActivity's injected fields. The presenter manager's injection is delegated to
 * MvpActivity_MembersInjector, and the GeneralAppPreferences field is set by this class's own
 * static setter. create and the constructor only store the two providers; nothing is fetched until
 * injectMembers runs.
 */
package com.beldelor.hellobelly.view.belly.main.tips.filter;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class FavoritesActivity_MembersInjector implements MembersInjector<FavoritesActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  public FavoritesActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<FavoritesActivity> create(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
    return new FavoritesActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(FavoritesActivity instance) {
    // The inherited presenter manager is written before the subclass's own preferences, and each
    // value is fetched from its provider at this point.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * Writes the field directly, so it can set the preferences alone when no injector instance is at
   * hand.
   */
  public static void injectPreferences(FavoritesActivity instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
