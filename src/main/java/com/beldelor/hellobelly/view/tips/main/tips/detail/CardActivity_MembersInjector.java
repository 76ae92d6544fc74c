/*
 * Supplies a CardActivity with a presenter manager and tips preferences through Dagger's
 * MembersInjector contract. The two providers are captured at construction, and each injectMembers
 * call reads every provider once. The presenter manager is passed to the MVP activity base
 * injector before the activity's own preferences field is assigned. The static injectPreferences
 * lets a caller set only that field without going through a provider.
 */
package com.beldelor.hellobelly.view.tips.main.tips.detail;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardActivity_MembersInjector
    implements MembersInjector<CardActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public CardActivity_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<CardActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new CardActivity_MembersInjector(
        presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(CardActivity instance) {
    // The presenter manager belongs to the activity base class, so it is set via
    // MvpActivity_MembersInjector's static method rather than by a field write here.
    MvpActivity_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    instance.preferences = preferencesProvider.get();
  }

  public static void injectPreferences(CardActivity instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
