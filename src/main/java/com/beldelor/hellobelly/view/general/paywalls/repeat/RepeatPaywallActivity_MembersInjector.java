/*
 * Completes a RepeatPaywallActivity after construction by setting four fields from four stored
 * Providers: the presenter manager, the ExoPlayerManager, the belly preferences and the general
 * preferences. injectMembers fetches them in that order. It routes the presenter manager through
 * the MvpActivity injector's setter and the other three through the static setters here, each of
 * which assigns the activity's field directly.
 */
package com.beldelor.hellobelly.view.general.paywalls.repeat;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RepeatPaywallActivity_MembersInjector implements MembersInjector<RepeatPaywallActivity> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * Argument order must match create: the belly preferences come third and the general preferences
   * fourth. Swapping them would not compile, because the provider types differ.
   */
  public RepeatPaywallActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.playerManagerProvider = playerManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RepeatPaywallActivity> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new RepeatPaywallActivity_MembersInjector(presenterManagerProvider, playerManagerProvider, preferencesBellyProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RepeatPaywallActivity instance) {
    MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPlayerManager(RepeatPaywallActivity instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreferencesBelly(RepeatPaywallActivity instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferences(RepeatPaywallActivity instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
