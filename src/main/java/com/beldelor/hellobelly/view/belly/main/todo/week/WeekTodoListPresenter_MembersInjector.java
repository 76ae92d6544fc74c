/*
 * Injects an RxBus, belly preferences and the data repository into a WeekTodoListPresenter. The
 * providers are fixed at construction, and injectMembers asks each one for a value on every call.
 * Injecting two presenters therefore makes two get calls on each provider.
 */
package com.beldelor.hellobelly.view.belly.main.todo.week;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeekTodoListPresenter_MembersInjector implements MembersInjector<WeekTodoListPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public WeekTodoListPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<WeekTodoListPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<BellyAppPreferences> preferencesProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new WeekTodoListPresenter_MembersInjector(
        rxBusProvider, preferencesProvider, dataRepositoryProvider);
  }

  public static void injectDataRepository(
      WeekTodoListPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(
      WeekTodoListPresenter instance, BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectRxBus(WeekTodoListPresenter instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  @Override
  public void injectMembers(WeekTodoListPresenter instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
