package com.beldelor.hellobelly.view.base.mvp;

import com.beldelor.hellobelly.view.base.PresenterManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter manager of every MVP activity; the subclasses' injectors call injectPresenterManager first.
 */
public final class MvpActivity_MembersInjector<B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver>
    implements MembersInjector<MvpActivity<B, V, P>> {
  private final Provider<PresenterManager> presenterManagerProvider;

  public MvpActivity_MembersInjector(Provider<PresenterManager> presenterManagerProvider) {
    this.presenterManagerProvider = presenterManagerProvider;
  }

  public static <B extends androidx.viewbinding.ViewBinding, V extends IMvpView, P extends MvpPresenter<V> & androidx.lifecycle.LifecycleObserver> MembersInjector<MvpActivity<B, V, P>> create(
      Provider<PresenterManager> presenterManagerProvider) {
    return new MvpActivity_MembersInjector<B, V, P>(presenterManagerProvider);
  }

  @Override
  public void injectMembers(MvpActivity<B, V, P> instance) {
    injectPresenterManager(instance, presenterManagerProvider.get());
  }

  /**
   * The property is protected and open, so it is set through its setter (reachable from this package).
   */
  public static void injectPresenterManager(MvpActivity<?, ?, ?> instance, PresenterManager presenterManager) {
    instance.setPresenterManager(presenterManager);
  }
}
