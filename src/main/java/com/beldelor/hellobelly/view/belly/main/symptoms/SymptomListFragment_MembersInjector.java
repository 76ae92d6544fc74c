/*
 * Fills the two dependency fields of a SymptomListFragment from Dagger providers that it stores at
 * construction. Each injectMembers call takes one value from each provider and sets the presenter
 * manager first, then the preferences. The static injectPreferences sets only the preferences
 * field, for a caller that already holds a value.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomListFragment_MembersInjector implements MembersInjector<SymptomListFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public SymptomListFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<SymptomListFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new SymptomListFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(SymptomListFragment instance) {
    // This call hands the presenter manager to the MvpFragment injector's static method. Because
    // it runs first, a failure in the preferences provider still leaves the presenter manager set.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(SymptomListFragment instance,
      BellyAppPreferences preferences) {
    // The field named preferences takes BellyAppPreferences here, and the value is stored as is,
    // null included.
    instance.preferences = preferences;
  }
}
