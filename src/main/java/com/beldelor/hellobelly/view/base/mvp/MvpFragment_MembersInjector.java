/*
 * Sets an MvpFragment's presenterManager. Each injectMembers call fetches a manager from the
 * provider and hands it to the static injectPresenterManager, which subclass injectors also call
 * directly.
 */
package com.beldelor.hellobelly.view.base.mvp;

import com.beldelor.hellobelly.view.base.PresenterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter manager of every MVP fragment; the subclasses' injectors call injectPresenterManager first.
 */
public final class MvpFragment_MembersInjector<B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver>
    implements MembersInjector<MvpFragment<B, V, P>> {
  /**
   * Whether the fragments share one manager is decided by the scoping of this binding, not here.
   */
  private final Provider<PresenterManager> presenterManagerProvider;

  public MvpFragment_MembersInjector(Provider<PresenterManager> presenterManagerProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
  }

  public static <B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver> MembersInjector<MvpFragment<B, V, P>> create(
      Provider<PresenterManager> presenterManagerProvider) {
    // Builds a new injector around the provider; B, V and P only fix the result's type.
    return new MvpFragment_MembersInjector<B, V, P>(presenterManagerProvider);
  }

  @Override
  public void injectMembers(MvpFragment<B, V, P> instance) {
    // A second injection of the same fragment overwrites the manager set by the first.
    injectPresenterManager(instance, presenterManagerProvider.get());
  }

  /**
   * Assigns directly to the public lateinit field, with no null check.
   */
  public static void injectPresenterManager(MvpFragment<?, ?, ?> instance, PresenterManager presenterManager) {
    // The wildcard signature accepts a fragment of any B, V and P.
    instance.presenterManager = presenterManager;
  }
}
