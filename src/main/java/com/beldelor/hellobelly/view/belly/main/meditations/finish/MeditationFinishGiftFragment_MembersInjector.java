/*
 * Fills the dependency fields of a MeditationFinishGiftFragment from three providers that the
 * injector stores through its constructor or create. On each injectMembers call, every provider's
 * get() runs once and its value is written into the fragment. The presenter manager goes through
 * the base fragment's injector. The repository and the general preferences go through the static
 * setters below, which can also be called alone with values that never came from a provider.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.BottomMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationFinishGiftFragment_MembersInjector implements MembersInjector<MeditationFinishGiftFragment> {
	private final Provider<PresenterManager> presenterManagerProvider;
	private final Provider<BellyDataRepository> bellyDataRepositoryProvider;
	private final Provider<GeneralAppPreferences> preferencesProvider;

	public MeditationFinishGiftFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<BellyDataRepository> bellyDataRepositoryProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		this.presenterManagerProvider = presenterManagerProvider;
		this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<MeditationFinishGiftFragment> create(Provider<PresenterManager> presenterManagerProvider, Provider<BellyDataRepository> bellyDataRepositoryProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		return new MeditationFinishGiftFragment_MembersInjector(presenterManagerProvider, bellyDataRepositoryProvider, preferencesProvider);
	}


	/**
	 * The fragment's field is assigned directly, so it must be visible from this package; nothing
	 * is checked, and a null argument is stored as given.
	 */
	public static void injectBellyDataRepository(MeditationFinishGiftFragment instance, BellyDataRepository bellyDataRepository) {
		instance.bellyDataRepository = bellyDataRepository;
	}

	public static void injectPreferences(MeditationFinishGiftFragment instance, GeneralAppPreferences preferences) {
		instance.preferences = preferences;
	}

	@Override
	public void injectMembers(MeditationFinishGiftFragment instance) {
		// The presenter manager field is set by the BottomMvpFragment helper rather than here; it
		// runs first, before the two fields handled by this class.
		BottomMvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
		injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
		injectPreferences(instance, preferencesProvider.get());
	}
}
