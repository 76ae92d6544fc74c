/*
 * Fills the preferences and dataRepository fields of a RecipePresenter from two javax.inject
 * Providers. The constructor or create keeps the providers. Each injectMembers call asks each
 * provider for one value and stores it through the static inject methods. Callers can also use
 * those methods on their own to set a single field.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.detail;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipePresenter_MembersInjector implements MembersInjector<RecipePresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public RecipePresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<RecipePresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new RecipePresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Preferences is set before dataRepository. If dataRepositoryProvider.get() throws, preferences
   * already holds its new value and dataRepository keeps its old one.
   */
  @Override
  public void injectMembers(RecipePresenter instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null value is stored as given; the field
   * must be reachable from this package.
   */
  public static void injectPreferences(RecipePresenter instance,
      TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(RecipePresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
