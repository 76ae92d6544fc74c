/*
 * Sets a RecipesPresenter's tips preferences and tips data repository by writing its fields. The
 * constructor or create stores the two providers. injectMembers then takes one value from each,
 * preferences first and repository second, and passes them to static setters. Those setters also
 * work alone when only one field needs replacing.
 */
package com.beldelor.hellobelly.view.tips.main.recipes;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesPresenter_MembersInjector implements MembersInjector<RecipesPresenter> {
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public RecipesPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<RecipesPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new RecipesPresenter_MembersInjector(preferencesProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(RecipesPresenter instance) {
    // No base-class injector is called here, unlike the fragment injectors, so only these two
    // fields are touched.
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(
      RecipesPresenter instance, TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(
      RecipesPresenter instance, TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
