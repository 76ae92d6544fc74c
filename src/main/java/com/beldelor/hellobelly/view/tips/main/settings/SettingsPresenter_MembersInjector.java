/*
 * Fills a SettingsPresenter with five dependencies: general, belly and tips preferences, plus a
 * belly and a tips data repository, each from its own Provider. The constructor and create take
 * the providers in one fixed order and store them. injectMembers later reads each provider once
 * per call and writes the matching field through a static setter. The setters also work on their
 * own, so a caller holding ready objects can set single fields without any provider.
 */
package com.beldelor.hellobelly.view.tips.main.settings;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> bellyPreferencesProvider;

  private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

  private final Provider<TipsAppPreferences> tipsPreferencesProvider;

  private final Provider<TipsDataRepository> tipsDataRepositoryProvider;

  /**
   * Parameter order is what ties each provider to its field. Since all five types differ, a mix-up
   * is caught by the compiler rather than at run time.
   */
  public SettingsPresenter_MembersInjector(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> bellyPreferencesProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<TipsDataRepository> tipsDataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.bellyPreferencesProvider = bellyPreferencesProvider;
    this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    this.tipsPreferencesProvider = tipsPreferencesProvider;
    this.tipsDataRepositoryProvider = tipsDataRepositoryProvider;
  }

  public static MembersInjector<SettingsPresenter> create(
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> bellyPreferencesProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<TipsDataRepository> tipsDataRepositoryProvider) {
    return new SettingsPresenter_MembersInjector(preferencesProvider, bellyPreferencesProvider, bellyDataRepositoryProvider, tipsPreferencesProvider, tipsDataRepositoryProvider);
  }

  /**
   * Fields are set in this order: general preferences, belly preferences, belly repository, tips
   * preferences, tips repository. A provider that throws leaves the earlier fields set and the
   * later ones unchanged; for example, a failing tipsDataRepositoryProvider leaves four of the
   * five fields updated.
   */
  @Override
  public void injectMembers(SettingsPresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectBellyPreferences(instance, bellyPreferencesProvider.get());
    injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    injectTipsPreferences(instance, tipsPreferencesProvider.get());
    injectTipsDataRepository(instance, tipsDataRepositoryProvider.get());
  }

  public static void injectPreferences(SettingsPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBellyPreferences(SettingsPresenter instance,
      BellyAppPreferences bellyPreferences) {
    instance.bellyPreferences = bellyPreferences;
  }

  /**
   * Neither this setter nor its siblings check for null, so a null from a provider is stored, and
   * a null instance raises NullPointerException on the assignment.
   */
  public static void injectBellyDataRepository(SettingsPresenter instance,
      BellyDataRepository bellyDataRepository) {
    instance.bellyDataRepository = bellyDataRepository;
  }

  public static void injectTipsPreferences(SettingsPresenter instance,
      TipsAppPreferences tipsPreferences) {
    instance.tipsPreferences = tipsPreferences;
  }

  public static void injectTipsDataRepository(SettingsPresenter instance,
      TipsDataRepository tipsDataRepository) {
    instance.tipsDataRepository = tipsDataRepository;
  }
}
