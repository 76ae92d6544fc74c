/*
 * Writes an Android Context, belly preferences and the data repository into an existing
 * BabyPresenter, implementing Dagger's MembersInjector. The three providers are kept from
 * construction and are only asked for values inside injectMembers. Each result goes to one static
 * setter, which assigns the field.
 */
package com.beldelor.hellobelly.view.belly.main.baby;

import android.content.Context;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BabyPresenter_MembersInjector implements MembersInjector<BabyPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  /**
   * Storing providers rather than values means the Context is looked up at each injection, not
   * when this injector is built.
   */
  public BabyPresenter_MembersInjector(Provider<Context> contextProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<BabyPresenter> create(Provider<Context> contextProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new BabyPresenter_MembersInjector(contextProvider, preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Context first and repository last: if dataRepositoryProvider.get() throws, context and
   * preferences are already written but dataRepository is not.
   */
  @Override
  public void injectMembers(BabyPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Stores whatever Context it is given, as it is; which kind of Context that is gets decided by
   * the binding behind contextProvider, not here.
   */
  public static void injectContext(BabyPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferences(BabyPresenter instance,
      BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(BabyPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
