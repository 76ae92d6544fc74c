/*
 * Sets a BottomMvpFragment's presenterManager. injectMembers asks the provider for a manager on
 * each call and passes it to the static injectPresenterManager; the fragment's subclass injectors
 * call that same method.
 */
package com.beldelor.hellobelly.view.base.mvp;

import com.beldelor.hellobelly.view.base.PresenterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter manager of every MVP bottom sheet; the subclasses' injectors call injectPresenterManager first.
 */
public final class BottomMvpFragment_MembersInjector<B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver>
    implements MembersInjector<BottomMvpFragment<B, V, P>> {
  /**
   * What each get() returns depends on how the binding is scoped; PresenterManager_Factory on its
   * own builds a new manager each time.
   */
  private final Provider<PresenterManager> presenterManagerProvider;

  public BottomMvpFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
  }

  /**
   * create only wraps the provider, and its type parameters only type the result.
   */
  public static <B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver> MembersInjector<BottomMvpFragment<B, V, P>> create(
      Provider<PresenterManager> presenterManagerProvider) {
    return new BottomMvpFragment_MembersInjector<B, V, P>(presenterManagerProvider);
  }

  @Override
  public void injectMembers(BottomMvpFragment<B, V, P> instance) {
    // Injecting the same fragment again replaces its manager with whatever the provider returns
    // now.
    injectPresenterManager(instance, presenterManagerProvider.get());
  }

  /**
   * Assigns directly to the public lateinit field, with no null check.
   */
  public static void injectPresenterManager(BottomMvpFragment<?, ?, ?> instance, PresenterManager presenterManager) {
    // The wildcard parameter lets an injector for any B, V and P reach this assignment.
    instance.presenterManager = presenterManager;
  }
}
