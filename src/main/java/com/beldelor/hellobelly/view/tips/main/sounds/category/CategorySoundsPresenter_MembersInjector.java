/*
 * Fills a CategorySoundsPresenter with an RxBus, general and tips preferences, and a tips data
 * repository, each taken from a Provider held since construction. Each injectMembers call reads
 * the four providers once, in that order, and assigns the results through the static setters,
 * which can also be called on their own. Unlike the other presenters here, this one also receives
 * an RxBus, and it keeps its two preference types in the fields preferencesGeneral and
 * tipsPreferences.
 */
package com.beldelor.hellobelly.view.tips.main.sounds.category;

import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;
import com.beldelor.hellobelly.rxbus.RxBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategorySoundsPresenter_MembersInjector implements MembersInjector<CategorySoundsPresenter> {
  private final Provider<RxBus> rxBusProvider;

  private final Provider<GeneralAppPreferences> preferencesGeneralProvider;

  private final Provider<TipsAppPreferences> tipsPreferencesProvider;

  private final Provider<TipsDataRepository> dataRepositoryProvider;

  /**
   * Each provider maps to the field of its own type, so passing them in the wrong order fails to
   * compile.
   */
  public CategorySoundsPresenter_MembersInjector(
      Provider<RxBus> rxBusProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    this.rxBusProvider = rxBusProvider;
    this.preferencesGeneralProvider = preferencesGeneralProvider;
    this.tipsPreferencesProvider = tipsPreferencesProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  public static MembersInjector<CategorySoundsPresenter> create(
      Provider<RxBus> rxBusProvider,
      Provider<GeneralAppPreferences> preferencesGeneralProvider,
      Provider<TipsAppPreferences> tipsPreferencesProvider,
      Provider<TipsDataRepository> dataRepositoryProvider) {
    return new CategorySoundsPresenter_MembersInjector(rxBusProvider, preferencesGeneralProvider, tipsPreferencesProvider, dataRepositoryProvider);
  }

  /**
   * A provider that throws stops the sequence. For example, a failure in tipsPreferencesProvider
   * leaves rxBus and preferencesGeneral set, while tipsPreferences and dataRepository stay
   * unchanged.
   */
  @Override
  public void injectMembers(CategorySoundsPresenter instance) {
    injectRxBus(instance, rxBusProvider.get());
    injectPreferencesGeneral(instance, preferencesGeneralProvider.get());
    injectTipsPreferences(instance, tipsPreferencesProvider.get());
    injectDataRepository(instance, dataRepositoryProvider.get());
  }

  public static void injectRxBus(CategorySoundsPresenter instance, RxBus rxBus) {
    instance.rxBus = rxBus;
  }

  /**
   * No null check here or in the other setters: a null value is stored as given, and a null
   * instance throws NullPointerException.
   */
  public static void injectPreferencesGeneral(CategorySoundsPresenter instance,
      GeneralAppPreferences preferencesGeneral) {
    instance.preferencesGeneral = preferencesGeneral;
  }

  public static void injectTipsPreferences(CategorySoundsPresenter instance,
      TipsAppPreferences tipsPreferences) {
    instance.tipsPreferences = tipsPreferences;
  }

  public static void injectDataRepository(CategorySoundsPresenter instance,
      TipsDataRepository dataRepository) {
    instance.dataRepository = dataRepository;
  }
}
