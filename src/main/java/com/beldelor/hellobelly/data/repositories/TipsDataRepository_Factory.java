/*
 * Creates TipsDataRepository objects wired with a TipsApi, a YosemiteApi and the tips and general
 * preference stores. get() constructs the repository with its no-argument constructor, then sets
 * each field through the static methods of TipsDataRepository_MembersInjector, fetching each
 * dependency from its provider at that moment. create() and the public constructor are equivalent
 * ways to build the factory.
 */
package com.beldelor.hellobelly.data.repositories;

import com.beldelor.hellobelly.core.network.api.TipsApi;
import com.beldelor.hellobelly.core.network.api.YosemiteApi;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;

import javax.inject.Provider;

public final class TipsDataRepository_Factory implements Provider {
  private final Provider<TipsApi> tipsApiProvider;

  private final Provider<YosemiteApi> yosemiteApiProvider;

  private final Provider<TipsAppPreferences> tipsAppPreferencesProvider;

  private final Provider<GeneralAppPreferences> generalAppPreferencesProvider;

  public TipsDataRepository_Factory(Provider<TipsApi> tipsApiProvider,
      Provider<YosemiteApi> yosemiteApiProvider,
      Provider<TipsAppPreferences> tipsAppPreferencesProvider,
      Provider<GeneralAppPreferences> generalAppPreferencesProvider) {
    this.tipsApiProvider = tipsApiProvider;
    this.yosemiteApiProvider = yosemiteApiProvider;
    this.tipsAppPreferencesProvider = tipsAppPreferencesProvider;
    this.generalAppPreferencesProvider = generalAppPreferencesProvider;
  }

  @Override
  public TipsDataRepository get() {
    // Fields are assigned after the constructor returns, in the same order injectMembers on the
    // injector uses; each provider is asked once per get() call, so returned repositories share a
    // dependency only if a provider hands out the same object twice.
    TipsDataRepository instance = newInstance();
    TipsDataRepository_MembersInjector.injectTipsApi(instance, tipsApiProvider.get());
    TipsDataRepository_MembersInjector.injectYosemiteApi(instance, yosemiteApiProvider.get());
    TipsDataRepository_MembersInjector.injectTipsAppPreferences(instance, tipsAppPreferencesProvider.get());
    TipsDataRepository_MembersInjector.injectGeneralAppPreferences(instance, generalAppPreferencesProvider.get());
    return instance;
  }

  public static TipsDataRepository_Factory create(Provider<TipsApi> tipsApiProvider,
      Provider<YosemiteApi> yosemiteApiProvider,
      Provider<TipsAppPreferences> tipsAppPreferencesProvider,
      Provider<GeneralAppPreferences> generalAppPreferencesProvider) {
    return new TipsDataRepository_Factory(tipsApiProvider, yosemiteApiProvider, tipsAppPreferencesProvider, generalAppPreferencesProvider);
  }

  public static TipsDataRepository newInstance() {
    return new TipsDataRepository();
  }
}
