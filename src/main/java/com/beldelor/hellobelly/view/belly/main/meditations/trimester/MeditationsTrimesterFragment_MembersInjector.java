/*
 * Fills two fields of a MeditationsTrimesterFragment. The presenter manager is set through the
 * MvpFragment helper and the general preferences through the static setter here. The injector
 * holds one provider for each, and both are read on every injectMembers call.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationsTrimesterFragment_MembersInjector implements MembersInjector<MeditationsTrimesterFragment> {
	private final Provider<PresenterManager> presenterManagerProvider;
	private final Provider<GeneralAppPreferences> preferencesProvider;

	public MeditationsTrimesterFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		this.presenterManagerProvider = presenterManagerProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<MeditationsTrimesterFragment> create(Provider<PresenterManager> presenterManagerProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		return new MeditationsTrimesterFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
	}


	public static void injectPreferences(MeditationsTrimesterFragment instance, GeneralAppPreferences preferences) {
		instance.preferences = preferences;
	}

	@Override
	public void injectMembers(MeditationsTrimesterFragment instance) {
		// The presenter manager is assigned by the MvpFragment helper, not the BottomMvpFragment
		// one used for the finish fragment, and this runs before the preferences are set.
		MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
		injectPreferences(instance, preferencesProvider.get());
	}
}
