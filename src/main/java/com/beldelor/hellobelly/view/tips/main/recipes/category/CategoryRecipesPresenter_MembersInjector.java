/*
 * Supplies a CategoryRecipesPresenter with tips preferences, general preferences and the tips data
 * repository. The three providers are stored at construction. injectMembers takes a value from
 * each in that order and assigns it through a matching static setter. The setters write the
 * presenter's fields directly, so those fields must stay reachable from this package.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryRecipesPresenter_MembersInjector
    implements MembersInjector<CategoryRecipesPresenter> {
  /**
   * Its value lands in the presenter's preferences field, which holds TipsAppPreferences here
   * while CategoryRecipesFragment holds BellyAppPreferences under that same name.
   */
  private final Provider<TipsAppPreferences> preferencesProvider;

  private final Provider<GeneralAppPreferences> preferencesGeneralProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public CategoryRecipesPresenter_MembersInjector(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.preferencesGeneralProvider = preferencesGeneralProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<CategoryRecipesPresenter> create(
      Provider<TipsAppPreferences> preferencesProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new CategoryRecipesPresenter_MembersInjector(
        preferencesProvider, preferencesGeneralProvider, dataRepositoryProvider);
  }

  @Override
  public void injectMembers(CategoryRecipesPresenter instance) {
    // Nothing here checks values or guards against repeat calls; injecting twice simply overwrites
    // all three fields with whatever the providers return at that time.
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesGeneral(instance, preferencesGeneralProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectPreferences(
      CategoryRecipesPresenter instance, TipsAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesGeneral(
      CategoryRecipesPresenter instance, GeneralAppPreferences preferencesGeneral) {
    instance.preferencesGeneral = preferencesGeneral;
  }

  public static void injectDataRepository(
      CategoryRecipesPresenter instance, TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
