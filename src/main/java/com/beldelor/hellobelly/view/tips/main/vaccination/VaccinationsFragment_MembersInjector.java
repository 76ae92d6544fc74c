/*
 * Fills three fields of a VaccinationsFragment: the presenter manager, general app preferences and
 * tips preferences. injectMembers sets the presenter manager first through the MVP fragment base
 * injector, then the two preference fields through the static setters here, asking each provider
 * once per call. Both preferences objects are injected side by side, under the names preferences
 * and preferencesTips.
 */
package com.beldelor.hellobelly.view.tips.main.vaccination;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VaccinationsFragment_MembersInjector implements MembersInjector<VaccinationsFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * Distinct from preferencesProvider: this one yields TipsAppPreferences, the other
   * GeneralAppPreferences.
   */
  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  public VaccinationsFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
  }

  /**
   * Static factory; arguments must follow the constructor's order: presenter manager, general
   * preferences, tips preferences.
   */
  public static MembersInjector<VaccinationsFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider) {
    return new VaccinationsFragment_MembersInjector(presenterManagerProvider, preferencesProvider, preferencesTipsProvider);
  }

  @Override
  public void injectMembers(VaccinationsFragment instance) {
    // The presenter manager is set via the shared MVP fragment injector, before either preference
    // field.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
  }

  public static void injectPreferences(VaccinationsFragment instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesTips(VaccinationsFragment instance,
      TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }
}
