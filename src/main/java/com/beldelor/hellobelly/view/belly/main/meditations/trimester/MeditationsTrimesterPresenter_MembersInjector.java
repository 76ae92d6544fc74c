/*
 * Sets the belly preferences, the general preferences and the data repository on a
 * MeditationsTrimesterPresenter. The three providers are stored by the constructor or create.
 * injectMembers reads each one through get() and passes the value to a static setter that writes
 * the presenter's field. No base-type helper is called, so only these three fields are filled, and
 * any field left unassigned stays as it was.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.trimester;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationsTrimesterPresenter_MembersInjector implements MembersInjector<MeditationsTrimesterPresenter> {
	private final Provider<BellyAppPreferences> preferencesBellyProvider;
	private final Provider<GeneralAppPreferences> preferencesProvider;
	private final Provider<BellyDataRepository> dataRepositoryProvider;

	/**
	 * The parameters run belly preferences, general preferences, repository, an order that differs
	 * from the finish presenter's injector; the two preference providers have distinct types, so
	 * passing them in the wrong slots fails to compile.
	 */
	public MeditationsTrimesterPresenter_MembersInjector(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
		this.preferencesBellyProvider = preferencesBellyProvider;
		this.preferencesProvider = preferencesProvider;
		this.dataRepositoryProvider = dataRepositoryProvider;
	}

	public static MembersInjector<MeditationsTrimesterPresenter> create(Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
		return new MeditationsTrimesterPresenter_MembersInjector(preferencesBellyProvider, preferencesProvider, dataRepositoryProvider);
	}


	public static void injectDataRepository(MeditationsTrimesterPresenter instance, BellyDataRepository dataRepository) {
		instance.dataRepository = dataRepository;
	}

	public static void injectPreferences(MeditationsTrimesterPresenter instance, GeneralAppPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectPreferencesBelly(MeditationsTrimesterPresenter instance, BellyAppPreferences preferencesBelly) {
		instance.preferencesBelly = preferencesBelly;
	}

	@Override
	public void injectMembers(MeditationsTrimesterPresenter instance) {
		// Providers are read in the same order as the constructor parameters; the setters do not
		// depend on each other, so this order only fixes when each get() runs.
		injectPreferencesBelly(instance, preferencesBellyProvider.get());
		injectPreferences(instance, preferencesProvider.get());
		injectDataRepository(instance, dataRepositoryProvider.get());
	}
}
