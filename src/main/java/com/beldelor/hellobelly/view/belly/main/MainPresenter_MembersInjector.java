/*
 * Sets the four dependency fields of an existing MainPresenter from stored providers, implementing
 * Dagger's MembersInjector. The constructor and create only record the providers. Later,
 * injectMembers calls get() on each provider in turn and passes the result to the matching static
 * setter, which assigns the presenter's field directly.
 */
package com.beldelor.hellobelly.view.belly.main;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainPresenter_MembersInjector implements MembersInjector<MainPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  /**
   * The two preference providers have different generic types, so passing them in swapped order is
   * a compile error. A null provider is not checked here; it fails with a NullPointerException
   * only when injectMembers calls get() on it.
   */
  public MainPresenter_MembersInjector(Provider<RxBus> rxBusProvider,
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    this.rxBusProvider = rxBusProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<MainPresenter> create(Provider<RxBus> rxBusProvider,
      Provider<BellyDataRepository> dataRepositoryProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<GeneralAppPreferences> preferencesProvider) {
    return new MainPresenter_MembersInjector(rxBusProvider, dataRepositoryProvider, preferencesBellyProvider, preferencesProvider);
  }

  /**
   * No step reads another step's result, so the order matters only when a get() throws: fields set
   * before the failing call are already written, and the rest keep their old values.
   */
  @Override
  public void injectMembers(MainPresenter instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  /**
   * A plain field write with no null check, so passing null leaves the presenter with a null
   * rxBus.
   */
  public static void injectRxBus(MainPresenter instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  public static void injectDataRepository(MainPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferencesBelly(MainPresenter instance,
      BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectPreferences(MainPresenter instance,
      GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }
}
