/*
 * Sets the single data repository field of a SymptomDetailPresenter from one Dagger provider,
 * either through injectMembers or directly through the static injectDataRepository.
 */
package com.beldelor.hellobelly.view.belly.main.symptoms.detail;

import com.beldelor.hellobelly.data.repositories.BellyDataRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SymptomDetailPresenter_MembersInjector implements MembersInjector<SymptomDetailPresenter> {
  private final Provider<BellyDataRepository> dataRepositoryProvider;

  public SymptomDetailPresenter_MembersInjector(
      Provider<BellyDataRepository> dataRepositoryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<SymptomDetailPresenter> create(
      Provider<BellyDataRepository> dataRepositoryProvider) {
    return new SymptomDetailPresenter_MembersInjector(dataRepositoryProvider);
  }

  @Override
  public void injectMembers(SymptomDetailPresenter instance) {
    // Each call takes one fresh get() from the provider, so injecting the same presenter twice
    // calls the provider twice.
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectDataRepository(SymptomDetailPresenter instance,
      BellyDataRepository dataRepository) {
    // Stores the argument as is, including null.
    instance.dataRepository = dataRepository;
  }
}
