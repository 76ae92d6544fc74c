/*
 * Assigns four dependencies to an already built TipsDataRepository. injectMembers pulls one value
 * from each held provider in turn and hands it to the matching static setter;
 * TipsDataRepository_Factory calls those same static setters directly after constructing the
 * repository.
 */
package com.beldelor.hellobelly.data.repositories;

import com.beldelor.hellobelly.core.network.api.TipsApi;
import com.beldelor.hellobelly.core.network.api.YosemiteApi;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TipsDataRepository_MembersInjector implements MembersInjector<TipsDataRepository> {
  private final Provider<TipsApi> tipsApiProvider;

  private final Provider<YosemiteApi> yosemiteApiProvider;

  private final Provider<TipsAppPreferences> tipsAppPreferencesProvider;

  private final Provider<GeneralAppPreferences> generalAppPreferencesProvider;

  public TipsDataRepository_MembersInjector(Provider<TipsApi> tipsApiProvider,
      Provider<YosemiteApi> yosemiteApiProvider,
      Provider<TipsAppPreferences> tipsAppPreferencesProvider,
      Provider<GeneralAppPreferences> generalAppPreferencesProvider) {
    this.tipsApiProvider = tipsApiProvider;
    this.yosemiteApiProvider = yosemiteApiProvider;
    this.tipsAppPreferencesProvider = tipsAppPreferencesProvider;
    this.generalAppPreferencesProvider = generalAppPreferencesProvider;
  }

  @Override
  public void injectMembers(TipsDataRepository instance) {
    // Provider calls happen one by one, so if a later provider throws, the fields set earlier keep
    // their new values.
    injectTipsApi(instance, tipsApiProvider.get());
    injectYosemiteApi(instance, yosemiteApiProvider.get());
    injectTipsAppPreferences(instance, tipsAppPreferencesProvider.get());
    injectGeneralAppPreferences(instance, generalAppPreferencesProvider.get());
  }

  public static void injectTipsApi(TipsDataRepository instance, TipsApi tipsApi) {
    // The TipsApi lands in the field named api, not tipsApi.
    instance.api = tipsApi;
  }

  public static void injectYosemiteApi(TipsDataRepository instance, YosemiteApi yosemiteApi) {
    instance.yosemiteApi = yosemiteApi;
  }

  public static void injectTipsAppPreferences(TipsDataRepository instance,
      TipsAppPreferences preferencesTips) {
    // Each setter overwrites its field without a null check, so passing null clears the
    // dependency.
    instance.preferencesTips = preferencesTips;
  }

  public static void injectGeneralAppPreferences(TipsDataRepository instance,
      GeneralAppPreferences generalPreferences) {
    // The field is generalPreferences here, while BellyDataRepository uses preferencesGeneral for
    // the same type.
    instance.generalPreferences = generalPreferences;
  }
}
