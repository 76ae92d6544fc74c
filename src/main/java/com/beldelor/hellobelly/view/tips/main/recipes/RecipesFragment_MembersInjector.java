/*
 * Fills a RecipesFragment's dependencies. The presenter manager goes in through the shared MVP
 * fragment injector, which owns that base-type field, and the tips preferences go in through this
 * class's own static setter. Both providers are fixed at construction and read again on each
 * injectMembers call.
 */
package com.beldelor.hellobelly.view.tips.main.recipes;

import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RecipesFragment_MembersInjector implements MembersInjector<RecipesFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<TipsAppPreferences> preferencesProvider;

  public RecipesFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<RecipesFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<TipsAppPreferences> preferencesProvider) {
    return new RecipesFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(RecipesFragment instance) {
    // Nothing is checked here; a null from either provider is stored unchanged in the fragment.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(
      RecipesFragment instance, TipsAppPreferences preferences) {
    // Direct field write, so the field must stay non-private and reachable from this package.
    instance.preferences = preferences;
  }
}
