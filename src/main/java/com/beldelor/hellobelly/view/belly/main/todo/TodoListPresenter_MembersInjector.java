package com.beldelor.hellobelly.view.belly.main.todo;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoListPresenter_MembersInjector implements MembersInjector<TodoListPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<GeneralAppPreferences> preferencesProvider;

  private final Provider<BellyAppPreferences> preferencesBellyProvider;

  private final Provider<BellyDataRepository> dataRepositoryProvider;

  /**
   * Argument order matters: create and this constructor take the RxBus provider first and the
   * repository provider last, and the two preference providers differ only in their type argument.
   */
  public TodoListPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.preferencesProvider = preferencesProvider;
    this.preferencesBellyProvider = preferencesBellyProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<TodoListPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<GeneralAppPreferences> preferencesProvider,
      Provider<BellyAppPreferences> preferencesBellyProvider,
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new TodoListPresenter_MembersInjector(
        rxBusProvider, preferencesProvider, preferencesBellyProvider, dataRepositoryProvider);
  }

  public static void injectDataRepository(
      TodoListPresenter instance, BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }

  public static void injectPreferences(
      TodoListPresenter instance, GeneralAppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectPreferencesBelly(
      TodoListPresenter instance, BellyAppPreferences preferencesBelly) {
    instance.preferencesBelly = preferencesBelly;
  }

  public static void injectRxBus(TodoListPresenter instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  @Override
  public void injectMembers(TodoListPresenter instance) {
    // If a get throws partway, for example on the general preferences provider, rxBus stays
    // assigned and the other three fields are untouched.
    injectRxBus(instance, rxBusProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectPreferencesBelly(instance, preferencesBellyProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }
}
