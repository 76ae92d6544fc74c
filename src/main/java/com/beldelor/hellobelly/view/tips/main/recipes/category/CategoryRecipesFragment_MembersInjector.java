/*
 * Injects a CategoryRecipesFragment with the presenter manager, a BellyAppPreferences object and
 * the general preferences. injectMembers first sets the base-type presenter manager through the
 * MVP fragment injector. It then writes the two preference fields with this class's static
 * setters, reading every provider once per call.
 */
package com.beldelor.hellobelly.view.tips.main.recipes.category;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryRecipesFragment_MembersInjector
    implements MembersInjector<CategoryRecipesFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  /**
   * Typed as BellyAppPreferences, not the TipsAppPreferences that CategoryRecipesPresenter
   * receives, so the fragment and that presenter hold different types under the same field name.
   */
  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<GeneralAppPreferences> preferencesGeneralProvider;

  public CategoryRecipesFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesGeneralProvider = preferencesGeneralProvider;
  }

  public static MembersInjector<CategoryRecipesFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider) {
    return new CategoryRecipesFragment_MembersInjector(
        presenterManagerProvider, preferencesProvider, preferencesGeneralProvider);
  }

  @Override
  public void injectMembers(CategoryRecipesFragment instance) {
    // Each get() result goes straight into a field with no null check, so a provider that yields
    // null leaves that field null.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesGeneral(instance, preferencesGeneralProvider.get());
  }

  public static void injectPreferences(
      CategoryRecipesFragment instance, BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Can be called alone to replace only the general preferences without touching the other two
   * fields.
   */
  public static void injectPreferencesGeneral(
      CategoryRecipesFragment instance, GeneralAppPreferences preferencesGeneral) {
    instance.preferencesGeneral = preferencesGeneral;
  }
}
