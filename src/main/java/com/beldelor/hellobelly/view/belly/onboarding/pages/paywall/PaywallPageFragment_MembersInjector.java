/*
 * Fills a PaywallPageFragment with five dependencies under Dagger's MembersInjector contract: the
 * base fragment's presenter manager, an ExoPlayerManager, two kinds of preferences and a
 * BellyDataRepository. The constructor or create stores a Provider for each. Each injectMembers
 * call queries every provider once and assigns the results in a fixed order, from the presenter
 * manager (set through MvpFragment_MembersInjector) to the repository. Each assignment is a plain
 * field write with no checks.
 */
package com.beldelor.hellobelly.view.belly.onboarding.pages.paywall;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaywallPageFragment_MembersInjector
        implements MembersInjector<PaywallPageFragment> {
    private final Provider<PresenterManager> presenterManagerProvider;

    private final Provider<ExoPlayerManager> playerManagerProvider;

    /**
     * Two preference types feed two fields: BellyAppPreferences goes to preferencesBelly, and
     * GeneralAppPreferences goes to preferences. So "preferences" means a GeneralAppPreferences
     * here but a BellyAppPreferences in the Auth and Customization presenters.
     */
    private final Provider<BellyAppPreferences> preferencesBellyProvider;

    private final Provider<GeneralAppPreferences> preferencesProvider;

    private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

    public PaywallPageFragment_MembersInjector(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<ExoPlayerManager> playerManagerProvider,
            Provider<BellyAppPreferences> preferencesBellyProvider,
            Provider<GeneralAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> bellyDataRepositoryProvider) {
        this.presenterManagerProvider = presenterManagerProvider;
        this.playerManagerProvider = playerManagerProvider;
        this.preferencesBellyProvider = preferencesBellyProvider;
        this.preferencesProvider = preferencesProvider;
        this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    }

    public static MembersInjector<PaywallPageFragment> create(
            Provider<PresenterManager> presenterManagerProvider,
            Provider<ExoPlayerManager> playerManagerProvider,
            Provider<BellyAppPreferences> preferencesBellyProvider,
            Provider<GeneralAppPreferences> preferencesProvider,
            Provider<BellyDataRepository> bellyDataRepositoryProvider) {
        // The arguments follow the constructor's parameter order. All five Provider types differ,
        // so a swapped pair fails to compile instead of wiring the wrong object.
        return new PaywallPageFragment_MembersInjector(presenterManagerProvider, playerManagerProvider, preferencesBellyProvider, preferencesProvider, bellyDataRepositoryProvider);
    }

    @Override
    public void injectMembers(PaywallPageFragment instance) {
        // The presenter manager is set first, as in each fragment injector shown that extends the
        // MVP base fragment.
        MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
        injectPlayerManager(instance, playerManagerProvider.get());
        injectPreferencesBelly(instance, preferencesBellyProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    }

    public static void injectPlayerManager(PaywallPageFragment instance,
            ExoPlayerManager playerManager) {
        instance.playerManager = playerManager;
    }

    public static void injectPreferencesBelly(PaywallPageFragment instance,
            BellyAppPreferences preferencesBelly) {
        instance.preferencesBelly = preferencesBelly;
    }

    /**
     * injectMembers passes the GeneralAppPreferences provider's value here. This method leaves
     * preferencesBelly untouched.
     */
    public static void injectPreferences(PaywallPageFragment instance,
            GeneralAppPreferences preferences) {
        instance.preferences = preferences;
    }

    public static void injectBellyDataRepository(PaywallPageFragment instance,
            BellyDataRepository bellyDataRepository) {
        instance.bellyDataRepository = bellyDataRepository;
    }
}
