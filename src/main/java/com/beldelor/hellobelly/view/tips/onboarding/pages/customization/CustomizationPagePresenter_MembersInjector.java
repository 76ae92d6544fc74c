/*
 * Gives a CustomizationPagePresenter its tips preferences and tips data repository. The
 * constructor captures both providers, which are read only when injectMembers runs. The static
 * setters then write the two values to the presenter's fields, preferences first.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.customization;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomizationPagePresenter_MembersInjector implements MembersInjector<CustomizationPagePresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public CustomizationPagePresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<CustomizationPagePresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    // Equivalent to calling the constructor; no provider is resolved yet.
    return new CustomizationPagePresenter_MembersInjector(
        preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(CustomizationPagePresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Assigns without checks, so a null argument leaves the field null, and a null instance makes
   * the write throw NullPointerException.
   */
  public static void injectPreferences(CustomizationPagePresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(CustomizationPagePresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
