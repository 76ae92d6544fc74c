/*
 * Supplies a MainPresenter with an Android Context, tips and general preferences, and the tips
 * data repository by writing its fields directly. create only wraps the constructor. injectMembers
 * takes one value from each provider in the order context, tips preferences, general preferences,
 * repository. It hands each value to a static setter that can also be called on its own. No value
 * is checked, so whatever a provider returns, null included, is stored as is.
 */
package com.beldelor.hellobelly.view.tips.main;

import android.content.Context;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<TipsAppPreferences> preferencesTipsProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  public MainPresenter_MembersInjector(
      Provider<Context> contextProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.preferencesTipsProvider = preferencesTipsProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<MainPresenter> create(
      Provider<Context> contextProvider,
      Provider<TipsAppPreferences> preferencesTipsProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new MainPresenter_MembersInjector(
        contextProvider, preferencesTipsProvider, preferencesProvider, dataRepositoryProvider);
  }

  /**
   * Each get() runs once per call, so injecting two presenters asks every provider twice; whether
   * that yields shared objects depends on how the providers are bound.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectContext(instance, contextProvider.get());
    injectPreferencesTips(instance, preferencesTipsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Writes the field directly, so that field must stay visible from this package and cannot be
   * made private.
   */
  public static void injectContext(MainPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectPreferencesTips(
      MainPresenter instance, TipsAppPreferences preferencesTips) {
    instance.preferencesTips = preferencesTips;
  }

  public static void injectPreferences(MainPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectDataRepository(
      MainPresenter instance, TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
