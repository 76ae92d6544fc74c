/*
 * Fills five fields of an already constructed BellyDataRepository: two API objects, a Context and
 * two preference stores. injectMembers pulls one value from each held provider and assigns it
 * through the matching static method; the static methods also let callers set a single field with
 * a value they already hold. Nothing here checks for null.
 */
package com.beldelor.hellobelly.data.repositories;

import android.content.Context;

import com.beldelor.hellobelly.core.network.api.BellyApi;
import com.beldelor.hellobelly.core.network.api.YosemiteApi;
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BellyDataRepository_MembersInjector implements MembersInjector<BellyDataRepository> {
  private final Provider<BellyApi> bellyApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<BellyAppPreferences> bellyPreferencesProvider;

  private final Provider<GeneralAppPreferences> generalPreferencesProvider;

  private final Provider<YosemiteApi> yosemiteApiProvider;

  public BellyDataRepository_MembersInjector(Provider<BellyApi> bellyApiProvider,
      Provider<Context> contextProvider,
      Provider<BellyAppPreferences> bellyPreferencesProvider,
      Provider<GeneralAppPreferences> generalPreferencesProvider,
      Provider<YosemiteApi> yosemiteApiProvider) {
    this.bellyApiProvider = bellyApiProvider;
    this.contextProvider = contextProvider;
    this.bellyPreferencesProvider = bellyPreferencesProvider;
    this.generalPreferencesProvider = generalPreferencesProvider;
    this.yosemiteApiProvider = yosemiteApiProvider;
  }

  @Override
  public void injectMembers(BellyDataRepository instance) {
    // Each provider's get() runs at this point in this order, so if one throws, the fields before
    // it are already set and the rest keep their old values.
    injectBellyApi(instance, bellyApiProvider.get());
    injectContext(instance, contextProvider.get());
    injectBellyAppPreferences(instance, bellyPreferencesProvider.get());
    injectGeneralAppPreferences(instance, generalPreferencesProvider.get());
    injectYosemiteApi(instance, yosemiteApiProvider.get());
  }

  public static void injectBellyApi(BellyDataRepository instance, BellyApi bellyApi) {
    // Each static injector writes straight into the named field, replacing any earlier value.
    instance.api = bellyApi;
  }

  public static void injectContext(BellyDataRepository instance, Context context) {
    instance.context = context;
  }

  public static void injectBellyAppPreferences(BellyDataRepository instance,
      BellyAppPreferences bellyPreferences) {
    // Field names differ from the provider names: bellyPreferencesProvider feeds preferencesBelly
    // and generalPreferencesProvider feeds preferencesGeneral.
    instance.preferencesBelly = bellyPreferences;
  }

  public static void injectGeneralAppPreferences(BellyDataRepository instance,
      GeneralAppPreferences generalPreferences) {
    instance.preferencesGeneral = generalPreferences;
  }

  public static void injectYosemiteApi(BellyDataRepository instance, YosemiteApi yosemiteApi) {
    instance.yosemiteApi = yosemiteApi;
  }
}
