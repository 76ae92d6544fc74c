/*
 * Gives an IntroPageFragment its ExoPlayerManager under Dagger's MembersInjector contract. Unlike
 * the other fragment injectors here, it sets no presenter manager and no preferences.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.intro;

import com.beldelor.hellobelly.exo_player.ExoPlayerManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroPageFragment_MembersInjector
        implements MembersInjector<IntroPageFragment> {
    private final Provider<ExoPlayerManager> playerManagerProvider;

    public IntroPageFragment_MembersInjector(Provider<ExoPlayerManager> playerManagerProvider) {
        this.playerManagerProvider = playerManagerProvider;
    }

    public static MembersInjector<IntroPageFragment> create(
            Provider<ExoPlayerManager> playerManagerProvider) {
        return new IntroPageFragment_MembersInjector(playerManagerProvider);
    }

    @Override
    public void injectMembers(IntroPageFragment instance) {
        // There is one get call per injection. Injecting the same fragment again asks the provider
        // afresh and can replace the player manager it already holds.
        injectPlayerManager(instance, playerManagerProvider.get());
    }

    public static void injectPlayerManager(IntroPageFragment instance,
            ExoPlayerManager playerManager) {
        instance.playerManager = playerManager;
    }
}
