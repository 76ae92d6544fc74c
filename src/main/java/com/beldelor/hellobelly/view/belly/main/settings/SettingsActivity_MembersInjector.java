/*
 * Sets the presenter manager and the belly preferences on a SettingsActivity. The manager goes
 * through the MvpActivity injector and the preferences through the static setter here. Both values
 * are read from their providers on every injectMembers call.
 */
package com.beldelor.hellobelly.view.belly.main.settings;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
	private final Provider<PresenterManager> presenterManagerProvider;
	private final Provider<BellyAppPreferences> preferencesProvider;

	public SettingsActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider, Provider<BellyAppPreferences> preferencesProvider) {
		this.presenterManagerProvider = presenterManagerProvider;
		this.preferencesProvider = preferencesProvider;
	}

	public static MembersInjector<SettingsActivity> create(Provider<PresenterManager> presenterManagerProvider, Provider<BellyAppPreferences> preferencesProvider) {
		return new SettingsActivity_MembersInjector(presenterManagerProvider, preferencesProvider);
	}


	/**
	 * The field named preferences holds a BellyAppPreferences on this activity, not the
	 * GeneralAppPreferences that the fragments keep under the same name.
	 */
	public static void injectPreferences(SettingsActivity instance, BellyAppPreferences preferences) {
		instance.preferences = preferences;
	}

	@Override
	public void injectMembers(SettingsActivity instance) {
		MvpActivity_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
		injectPreferences(instance, preferencesProvider.get());
	}
}
