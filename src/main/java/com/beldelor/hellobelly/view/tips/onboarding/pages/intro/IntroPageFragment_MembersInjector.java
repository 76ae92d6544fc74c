/*
 * Equips an IntroPageFragment with an ExoPlayerManager and tips preferences. injectMembers fetches
 * one value from each stored provider and assigns it through the matching static setter. Unlike
 * the auth page fragment, no base-class injector is involved.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.intro;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroPageFragment_MembersInjector implements MembersInjector<IntroPageFragment> {
  private final Provider<ExoPlayerManager> playerManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public IntroPageFragment_MembersInjector(Provider<ExoPlayerManager> playerManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.playerManagerProvider = playerManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<IntroPageFragment> create(
      Provider<ExoPlayerManager> playerManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new IntroPageFragment_MembersInjector(playerManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(IntroPageFragment instance) {
    // The player manager is set before the preferences; both values are fetched from their
    // providers during this call.
    injectPlayerManager(instance, playerManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * The fragment's playerManager field must remain accessible from this package for this direct
   * write to compile.
   */
  public static void injectPlayerManager(IntroPageFragment instance,
      ExoPlayerManager playerManager) {
    instance.playerManager = playerManager;
  }

  public static void injectPreferences(IntroPageFragment instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
