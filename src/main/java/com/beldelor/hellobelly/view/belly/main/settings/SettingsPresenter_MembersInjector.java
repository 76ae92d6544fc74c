/*
 * Sets the data repository, the belly preferences and the general preferences on a
 * SettingsPresenter. The injector stores one provider for each, given to the constructor or
 * create. Each injectMembers call invokes every get() once and passes the result to a static
 * setter that assigns the presenter's field. All three fields are set by this class alone, with no
 * base-type injector involved.
 */
package com.beldelor.hellobelly.view.belly.main.settings;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
	private final Provider<BellyDataRepository> dataRepositoryProvider;
	private final Provider<BellyAppPreferences> preferencesBellyProvider;
	private final Provider<GeneralAppPreferences> preferencesProvider;

	public SettingsPresenter_MembersInjector(Provider<BellyDataRepository> dataRepositoryProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		this.dataRepositoryProvider = dataRepositoryProvider;
		this.preferencesBellyProvider = preferencesBellyProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<SettingsPresenter> create(Provider<BellyDataRepository> dataRepositoryProvider, Provider<BellyAppPreferences> preferencesBellyProvider, Provider<GeneralAppPreferences> preferencesProvider) {
		return new SettingsPresenter_MembersInjector(dataRepositoryProvider, preferencesBellyProvider, preferencesProvider);
	}


	public static void injectDataRepository(SettingsPresenter instance, BellyDataRepository dataRepository) {
		instance.dataRepository = dataRepository;
	}

	public static void injectPreferences(SettingsPresenter instance, GeneralAppPreferences preferences) {
		// Here preferences is the GeneralAppPreferences, while the belly-specific object goes to
		// preferencesBelly; the activity uses the same name for the belly type.
		instance.preferences = preferences;
	}

	public static void injectPreferencesBelly(SettingsPresenter instance, BellyAppPreferences preferencesBelly) {
		instance.preferencesBelly = preferencesBelly;
	}

	@Override
	public void injectMembers(SettingsPresenter instance) {
		// The repository is set first, then the belly and general preferences; the setters are
		// independent, so this order only decides when each provider's get() runs.
		injectDataRepository(instance, dataRepositoryProvider.get());
		injectPreferencesBelly(instance, preferencesBellyProvider.get());
		injectPreferences(instance, preferencesProvider.get());
	}
}
