/*
 * Sets the general preferences, the belly preferences and the data repository on a
 * MeditationFinishGiftPresenter. The injector keeps one provider per dependency, passed to its
 * constructor or create. Each injectMembers call takes one value from every provider through get()
 * and hands it to the matching static setter, which assigns the presenter's field directly. No
 * base-type injector is called, so only these three fields are filled.
 */
package com.beldelor.hellobelly.view.belly.main.meditations.finish;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeditationFinishGiftPresenter_MembersInjector implements MembersInjector<MeditationFinishGiftPresenter> {
	private final Provider<GeneralAppPreferences> preferencesProvider;
	private final Provider<BellyAppPreferences> preferencesBellyProvider;
	private final Provider<BellyDataRepository> dataRepositoryProvider;

	public MeditationFinishGiftPresenter_MembersInjector(Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
		this.preferencesProvider = preferencesProvider;
		this.preferencesBellyProvider = preferencesBellyProvider;
		this.dataRepositoryProvider = dataRepositoryProvider;
	}

	public static MembersInjector<MeditationFinishGiftPresenter> create(Provider<GeneralAppPreferences> preferencesProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<BellyDataRepository> dataRepositoryProvider) {
		return new MeditationFinishGiftPresenter_MembersInjector(preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
	}


	public static void injectDataRepository(MeditationFinishGiftPresenter instance, BellyDataRepository dataRepository) {
		// A plain field assignment with no check, so a null repository is stored and only fails
		// later when the presenter uses it.
		instance.dataRepository = dataRepository;
	}

	public static void injectPreferences(MeditationFinishGiftPresenter instance, GeneralAppPreferences preferences) {
		instance.preferences = preferences;
	}

	public static void injectPreferencesBelly(MeditationFinishGiftPresenter instance, BellyAppPreferences preferencesBelly) {
		instance.preferencesBelly = preferencesBelly;
	}

	@Override
	public void injectMembers(MeditationFinishGiftPresenter instance) {
		injectPreferences(instance, preferencesProvider.get());
		injectPreferencesBelly(instance, preferencesBellyProvider.get());
		injectDataRepository(instance, dataRepositoryProvider.get());
	}
}
