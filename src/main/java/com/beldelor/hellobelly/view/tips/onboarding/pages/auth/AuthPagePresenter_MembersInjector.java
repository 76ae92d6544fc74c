/*
 * Populates an AuthPagePresenter with two preference objects and two data repositories, a Belly
 * and a Tips version of each. The constructor stores four providers. injectMembers asks each
 * provider for a value and routes it to the matching static setter, which assigns the presenter
 * field directly. Because the setters are public and static, a caller can also inject any one
 * dependency by itself.
 */
package com.beldelor.hellobelly.view.tips.onboarding.pages.auth;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthPagePresenter_MembersInjector implements MembersInjector<AuthPagePresenter> {
  private final Provider<BellyAppPreferences> bellyPreferencesProvider;

  private final Provider<BellyDataRepository> bellyDataRepositoryProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  /**
   * All four parameters have distinct types, so passing them in the wrong order fails to compile
   * rather than wiring a value into the wrong field.
   */
  public AuthPagePresenter_MembersInjector(
      Provider<BellyAppPreferences> bellyPreferencesProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.bellyPreferencesProvider = bellyPreferencesProvider;
    this.bellyDataRepositoryProvider = bellyDataRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<AuthPagePresenter> create(
      Provider<BellyAppPreferences> bellyPreferencesProvider,
      Provider<BellyDataRepository> bellyDataRepositoryProvider,
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new AuthPagePresenter_MembersInjector(
        bellyPreferencesProvider, bellyDataRepositoryProvider, preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(AuthPagePresenter instance) {
    // Belly dependencies are set before Tips ones; nothing on the presenter is called between
    // these assignments, so it holds all four only once injectMembers returns.
    injectBellyPreferences(instance, bellyPreferencesProvider.get());
    injectBellyDataRepository(instance, bellyDataRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectBellyPreferences(AuthPagePresenter instance,
      BellyAppPreferences bellyPreferences) {
    instance.bellyPreferences = bellyPreferences;
  }

  public static void injectBellyDataRepository(AuthPagePresenter instance,
      BellyDataRepository bellyDataRepository) {
    instance.bellyDataRepository = bellyDataRepository;
  }

  /**
   * The unprefixed names refer to the Tips side: preferences holds TipsAppPreferences, while
   * bellyPreferences holds BellyAppPreferences.
   */
  public static void injectPreferences(AuthPagePresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(AuthPagePresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
