/*
 * Fills a YogaCardActivity's dependency fields from three Dagger providers held since
 * construction. Each injectMembers call pulls one value from each provider and assigns it: first
 * the presenter manager, set through MvpActivity_MembersInjector, then the preferences, then the
 * player manager.
 */
package com.beldelor.hellobelly.view.belly.main.yoga_lessons.detail;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YogaCardActivity_MembersInjector implements MembersInjector<YogaCardActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesBellyProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  public YogaCardActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesBellyProvider,
      Provider<ExoPlayerManager> playerManagerProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<YogaCardActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesBellyProvider,
      Provider<ExoPlayerManager> playerManagerProvider) {
    return new YogaCardActivity_MembersInjector(presenterManagerProvider, preferencesBellyProvider, playerManagerProvider);
  }

  public static void injectPlayerManager(YogaCardActivity instance,
      ExoPlayerManager playerManager) {
    // This is a plain field write, so playerManager cannot be private on the activity. The static
    // form lets other code set this one field alone.
    instance.playerManager = playerManager;
  }

  public static void injectPreferencesBelly(YogaCardActivity instance,
      GeneralAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  @Override
  public void injectMembers(YogaCardActivity instance) {
    // The presenter manager goes through MvpActivity_MembersInjector's static helper rather than a
    // local one. Every get() runs once per call and its result is stored without a null check, so
    // injecting twice replaces all three fields.
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
  }
}
