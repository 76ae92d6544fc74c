/*
 * Fills the four dependency fields of a TipsFragment from Dagger providers that it stores at
 * construction. Each injectMembers call takes one value from each provider in this order: the
 * presenter manager, the belly preferences, the general preferences and the ExoPlayerManager. If a
 * provider throws, the fields assigned before it stay set and the rest are unchanged. The three
 * static methods each set one field directly, for callers that already hold the values.
 */
package com.beldelor.hellobelly.view.belly.main.tips;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TipsFragment_MembersInjector implements MembersInjector<TipsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  // This provider supplies the player manager, which injectMembers assigns last.
  private final Provider<ExoPlayerManager> playerManagerProvider;

  // The constructor parameters must come in this order, which is also the order that create takes
  // and the order of injection.
  public TipsFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<ExoPlayerManager> playerManagerProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
    this.playerManagerProvider = playerManagerProvider;
  }

  public static MembersInjector<TipsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<ExoPlayerManager> playerManagerProvider) {
    return new TipsFragment_MembersInjector(presenterManagerProvider, preferencesBellyProvider, preferencesProvider, playerManagerProvider);
  }

  @Override
  public void injectMembers(TipsFragment instance) {
    // The presenter manager goes through the MvpFragment injector's static method, while the other
    // three fields are written by this class's own static methods.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPlayerManager(instance, playerManagerProvider.get());
  }

  public static void injectPreferencesBelly(TipsFragment instance,
      BellyAppPreferences preferencesBelly) {
    // Unlike the shopping list and symptom fragments, this fragment keeps belly preferences in
    // preferencesBelly. Its preferences field below holds GeneralAppPreferences.
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferences(TipsFragment instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPlayerManager(TipsFragment instance, ExoPlayerManager playerManager) {
    // Stores the player manager as given, with no null check. The stored value is whatever the
    // provider's get() returned on this call.
    instance.playerManager = playerManager;
  }
}
