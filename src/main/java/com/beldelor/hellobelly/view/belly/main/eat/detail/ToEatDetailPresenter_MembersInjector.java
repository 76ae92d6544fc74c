/*
 * Fills the dataRepository field of a ToEatDetailPresenter from a Dagger Provider kept since
 * construction. Each injectMembers call takes one value from that provider and hands it to the
 * static setter, which other code may also call directly.
 */
package com.beldelor.hellobelly.view.belly.main.eat.detail;

import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ToEatDetailPresenter_MembersInjector implements MembersInjector<ToEatDetailPresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public ToEatDetailPresenter_MembersInjector(Provider<BellyDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<ToEatDetailPresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new ToEatDetailPresenter_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(ToEatDetailPresenter instance) {
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so the target field must be visible from this
   * package and a null from the provider is stored as is.
   */
  public static void injectDataRepository(ToEatDetailPresenter instance,
      BellyDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
