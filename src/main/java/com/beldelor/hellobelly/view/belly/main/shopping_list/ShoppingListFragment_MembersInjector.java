/*
 * Fills the two dependency fields of a ShoppingListFragment from Dagger providers that it stores
 * at construction. Each injectMembers call takes one value from each provider and sets the
 * presenter manager first, then the preferences. The static injectPreferences sets only the
 * preferences field, for a caller that already holds a value.
 */
package com.beldelor.hellobelly.view.belly.main.shopping_list;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShoppingListFragment_MembersInjector implements MembersInjector<ShoppingListFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public ShoppingListFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<ShoppingListFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new ShoppingListFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  @Override
  public void injectMembers(ShoppingListFragment instance) {
    // The presenter manager goes through the MvpFragment injector's static method rather than a
    // field write in this class. This step runs first, so if the preferences provider throws on
    // the next line, the presenter manager is already set.
    MvpFragment_MembersInjector.injectPresenterManager(instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPreferences(ShoppingListFragment instance,
      BellyAppPreferences preferences) {
    // The value is stored without a null check, so passing null leaves the fragment's preferences
    // null.
    instance.preferences = preferences;
  }
}
