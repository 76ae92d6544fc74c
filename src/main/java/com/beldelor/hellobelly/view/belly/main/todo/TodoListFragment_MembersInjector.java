package com.beldelor.hellobelly.view.belly.main.todo;

import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodoListFragment_MembersInjector implements MembersInjector<TodoListFragment> {
  private final Provider<PresenterManager> presenterManagerProvider;

  private final Provider<BellyAppPreferences> preferencesProvider;

  public TodoListFragment_MembersInjector(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  public static MembersInjector<TodoListFragment> create(
      Provider<PresenterManager> presenterManagerProvider,
      Provider<BellyAppPreferences> preferencesProvider) {
    return new TodoListFragment_MembersInjector(presenterManagerProvider, preferencesProvider);
  }

  /**
   * In this fragment the field named preferences holds BellyAppPreferences, not
   * GeneralAppPreferences as in WeekFragment, so the same field name carries different types
   * across screens.
   */
  public static void injectPreferences(
      TodoListFragment instance, BellyAppPreferences preferences) {
    instance.preferences = preferences;
  }

  @Override
  public void injectMembers(TodoListFragment instance) {
    // The manager is set before the preferences, and a null provider stops injection with a
    // NullPointerException at its get call.
    MvpFragment_MembersInjector.injectPresenterManager(
        instance, presenterManagerProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
