/*
 * Builds and holds the application's dependency graph: shared preference stores, three HTTP API
 * stacks, two data repositories, an event bus, a player manager and a presenter manager. It also
 * pushes these into application objects that are handed in already constructed. The Builder
 * collects the modules, and the private constructor wires every Provider field once through
 * initialize. Each provider is wrapped in DoubleCheck, so its object is created lazily on the
 * first get() and then reused. The inject methods pass an existing object to a matching fill
 * method that sets its fields from these providers, and the getters expose the same shared
 * objects, except the belly data repository, which is made fresh on every request.
 */
package com.beldelor.hellobelly.core.di.components;

import android.content.Context;

import com.beldelor.hellobelly.PGApp;
import com.beldelor.hellobelly.PGApp_MembersInjector;
import com.beldelor.hellobelly.core.di.modules.ApplicationModule;
import com.beldelor.hellobelly.core.di.modules.ApplicationModule_ProvideAppFactory;
import com.beldelor.hellobelly.core.di.modules.ApplicationModule_ProvideContextFactory;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule_ProvideApiHeadersFactory;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule_ProvideBellyApiFactory;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule_ProvideClientFactory;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule_ProvideConverterFactory;
import com.beldelor.hellobelly.core.di.modules.BellyApiModule_ProvideRetrofitFactory;
import com.beldelor.hellobelly.core.di.modules.TipsApiModule;
import com.beldelor.hellobelly.core.di.modules.TipsApiModule_ProvideApiHeadersFactory;
import com.beldelor.hellobelly.core.di.modules.TipsApiModule_ProvideClientFactory;
import com.beldelor.hellobelly.core.di.modules.TipsApiModule_ProvideConverterFactory;
import com.beldelor.hellobelly.core.di.modules.TipsApiModule_ProvideParentalTipsApiFactory;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule_ProvideApiHeadersFactory;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule_ProvideClientFactory;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule_ProvideConverterFactory;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule_ProvideRetrofitFactory;
import com.beldelor.hellobelly.core.di.modules.YosemiteApiModule_ProvideYosemiteServiceFactory;
import com.beldelor.hellobelly.core.network.api.BellyApi;
import com.beldelor.hellobelly.core.network.api.TipsApi;
import com.beldelor.hellobelly.core.network.api.YosemiteApi;
import com.beldelor.hellobelly.core.network.headers.BellyApiHeaders;
import com.beldelor.hellobelly.core.network.headers.TipsApiHeaders;
import com.beldelor.hellobelly.core.network.headers.YosemiteApiHeaders;
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences;
import com.beldelor.hellobelly.data.preferences.BellyAppPreferences_Factory;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences;
import com.beldelor.hellobelly.data.preferences.GeneralAppPreferences_Factory;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences;
import com.beldelor.hellobelly.data.preferences.TipsAppPreferences_Factory;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository_Factory;
import com.beldelor.hellobelly.data.repositories.BellyDataRepository_MembersInjector;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository;
import com.beldelor.hellobelly.data.repositories.TipsDataRepository_Factory;
import com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker;
import com.beldelor.hellobelly.data.workers.belly.TipsSyncWorker_MembersInjector;
import com.beldelor.hellobelly.data.workers.tips.ContentSyncWorker;
import com.beldelor.hellobelly.data.workers.tips.ContentSyncWorker_MembersInjector;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager;
import com.beldelor.hellobelly.exo_player.ExoPlayerManager_Factory;
import com.beldelor.hellobelly.rxbus.RxBus;
import com.beldelor.hellobelly.rxbus.RxBus_Factory;
import com.beldelor.hellobelly.services.AppNotificationService;
import com.beldelor.hellobelly.services.AppNotificationService_MembersInjector;
import com.beldelor.hellobelly.services.belly.AudioDownloadService;
import com.beldelor.hellobelly.services.belly.AudioDownloadService_MembersInjector;
import com.beldelor.hellobelly.services.belly.AudioPlayerService;
import com.beldelor.hellobelly.services.belly.AudioPlayerService_MembersInjector;
import com.beldelor.hellobelly.view.base.PresenterManager;
import com.beldelor.hellobelly.view.base.PresenterManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Obtainable only through builder(). All state lives in the Provider fields, which are written
 * once during construction and only read afterwards.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Each Provider field below stays null until initialize assigns it, so none of them may be read
   * before the constructor finishes.
   */
  private Provider<PGApp> app;

  private Provider<BellyAppPreferences> bellyAppPreferences;

  private Provider<GeneralAppPreferences> generalAppPreferences;

  private Provider<TipsAppPreferences> tipsAppPreferences;

  private Provider<RxBus> rxBus;

  private Provider<ExoPlayerManager> exoPlayerManager;

  private Provider<PresenterManager> presenterManager;

  private Provider<Context> context;

  private Provider<TipsDataRepository> tipsDataRepository;

  /**
   * Backs BellyDataRepository, which receives it only through fillBellyDataRepository.
   */
  private Provider<BellyApi> bellyApi;

  /**
   * Shared by both data repositories: the tips repository gets it through its factory in
   * initialize, and the belly repository through member injection.
   */
  private Provider<YosemiteApi> yosemiteService;

  private Provider<TipsApi> tipsApi;

  private Provider<BellyApiHeaders> bellyApiHeaders;

  private Provider<OkHttpClient> bellyClient;

  private Provider<Converter.Factory> bellyConverter;

  private Provider<Retrofit> bellyRetrofit;

  private Provider<YosemiteApiHeaders> yosemiteApiHeaders;

  private Provider<OkHttpClient> yosemiteClient;

  private Provider<Converter.Factory> yosemiteConverter;

  private Provider<Retrofit> yosemiteRetrofit;

  private Provider<TipsApiHeaders> tipsApiHeaders;

  private Provider<OkHttpClient> tipsClient;

  private Provider<Converter.Factory> tipsConverter;

  /**
   * Private so that the Builder is the only way in. It receives modules the Builder has already
   * checked or defaulted, so none of them is null here.
   */
  private DaggerApplicationComponent(
      ApplicationModule applicationModuleParam,
      BellyApiModule bellyApiModuleParam,
      YosemiteApiModule yosemiteApiModuleParam,
      TipsApiModule tipsApiModuleParam) {
    initialize(applicationModuleParam, bellyApiModuleParam, yosemiteApiModuleParam, tipsApiModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each Factory.create call captures the current value of the Provider fields
   * it is given, so a dependency must be assigned on an earlier line. Moving the context line
   * below bellyAppPreferences, for example, would hand the preferences factory a null provider. No
   * object is created yet, because DoubleCheck defers each factory until the first get().
   */
  private void initialize(
      final ApplicationModule applicationModuleParam,
      final BellyApiModule bellyApiModuleParam,
      final YosemiteApiModule yosemiteApiModuleParam,
      final TipsApiModule tipsApiModuleParam) {
    this.app = DoubleCheck.provider(ApplicationModule_ProvideAppFactory.create(applicationModuleParam));

    // The context provider is the root of most chains: all three preference stores and, through
    // them, the belly and tips header providers depend on it.
    this.context = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam));

    // Belly preferences feed the belly API headers, the tips preferences and most injected
    // services, and DoubleCheck makes all of them see one instance.
    this.bellyAppPreferences = DoubleCheck.provider(BellyAppPreferences_Factory.create(context));

    // The belly chain runs from preferences to headers to the OkHttp client, then to Retrofit with
    // the converter, then to the API interface. The first bellyApi.get() builds every link that is
    // not yet built.
    this.bellyApiHeaders = DoubleCheck.provider(BellyApiModule_ProvideApiHeadersFactory.create(bellyApiModuleParam, bellyAppPreferences));

    this.bellyClient = DoubleCheck.provider(BellyApiModule_ProvideClientFactory.create(bellyApiModuleParam, bellyApiHeaders));

    this.bellyConverter = DoubleCheck.provider(BellyApiModule_ProvideConverterFactory.create(bellyApiModuleParam));

    this.bellyRetrofit = DoubleCheck.provider(BellyApiModule_ProvideRetrofitFactory.create(bellyApiModuleParam, bellyClient, bellyConverter));

    // bellyRetrofit is consumed only here, so the Retrofit instance is reached only through the
    // API interface.
    this.bellyApi = DoubleCheck.provider(BellyApiModule_ProvideBellyApiFactory.create(bellyApiModuleParam, bellyRetrofit));

    this.generalAppPreferences = DoubleCheck.provider(GeneralAppPreferences_Factory.create(context));

    // Unlike the belly and tips headers, the Yosemite headers take no preferences, so this chain
    // depends on the module alone.
    this.yosemiteApiHeaders = DoubleCheck.provider(YosemiteApiModule_ProvideApiHeadersFactory.create(yosemiteApiModuleParam));

    this.yosemiteClient = DoubleCheck.provider(YosemiteApiModule_ProvideClientFactory.create(yosemiteApiModuleParam, yosemiteApiHeaders));

    this.yosemiteConverter = DoubleCheck.provider(YosemiteApiModule_ProvideConverterFactory.create(yosemiteApiModuleParam));

    this.yosemiteRetrofit = DoubleCheck.provider(YosemiteApiModule_ProvideRetrofitFactory.create(yosemiteApiModuleParam, yosemiteClient, yosemiteConverter));

    this.yosemiteService = DoubleCheck.provider(YosemiteApiModule_ProvideYosemiteServiceFactory.create(yosemiteApiModuleParam, yosemiteRetrofit));

    // Tips preferences depend on the belly preferences as well as the context, which is why this
    // line must follow the belly preferences line.
    this.tipsAppPreferences = DoubleCheck.provider(TipsAppPreferences_Factory.create(context, bellyAppPreferences));

    this.tipsApiHeaders = DoubleCheck.provider(TipsApiModule_ProvideApiHeadersFactory.create(tipsApiModuleParam, tipsAppPreferences));

    this.tipsClient = DoubleCheck.provider(TipsApiModule_ProvideClientFactory.create(tipsApiModuleParam, tipsApiHeaders));

    this.tipsConverter = DoubleCheck.provider(TipsApiModule_ProvideConverterFactory.create(tipsApiModuleParam));

    // The tips API is built straight from the client and converter, with no separate Retrofit
    // provider in this component.
    this.tipsApi = DoubleCheck.provider(TipsApiModule_ProvideParentalTipsApiFactory.create(tipsApiModuleParam, tipsClient, tipsConverter));

    // Combines the tips API, the Yosemite API and two preference stores. The first get() here can
    // therefore trigger construction of the context, all three preference stores (tips preferences
    // pull in belly preferences), and both the tips and Yosemite network chains.
    this.tipsDataRepository = DoubleCheck.provider(TipsDataRepository_Factory.create(tipsApi, yosemiteService, tipsAppPreferences, generalAppPreferences));

    // The bus, player manager and presenter manager take no dependencies, so they could sit
    // anywhere in this method; DoubleCheck still makes each one a single shared instance.
    this.rxBus = DoubleCheck.provider(RxBus_Factory.create());

    this.exoPlayerManager = DoubleCheck.provider(ExoPlayerManager_Factory.create());

    this.presenterManager = DoubleCheck.provider(PresenterManager_Factory.create());
  }

  /**
   * PGApp is handed in already constructed; this only fills its two preference fields from the
   * shared providers.
   */
  @Override
  public void injectPGApp(PGApp pGApp) {
    fillApp(pGApp);
  }

  @Override
  public void injectAppNotificationService(AppNotificationService appNotificationService) {
    fillAppNotificationService(appNotificationService);
  }

  @Override
  public void injectBellyAudioPlayerService(AudioPlayerService audioPlayerService) {
    fillAudioPlayerService(audioPlayerService);
  }

  @Override
  public void injectBellyAudioDownloadService(AudioDownloadService audioDownloadService) {
    fillAudioDownloadService(audioDownloadService);
  }

  @Override
  public void injectBellyTipsSyncWorker(TipsSyncWorker tipsSyncWorker) {
    fillBellyTipsSyncWorker(tipsSyncWorker);
  }

  /**
   * Two distinct TipsSyncWorker types exist, one in the belly workers package and one in the tips
   * workers package. This overload takes the tips one, which gets tips data, while the imported
   * one gets belly data.
   */
  @Override
  public void injectTipsSyncWorker(com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker tipsSyncWorker) {
    fillTipsSyncWorker(tipsSyncWorker);
  }

  @Override
  public void injectContentSyncWorker(ContentSyncWorker contentSyncWorker) {
    fillContentSyncWorker(contentSyncWorker);
  }

  /**
   * As with the workers, this is the tips-package service, named in full to keep it apart from the
   * imported belly-package AudioPlayerService.
   */
  @Override
  public void injectTipsAudioPlayerService(
      com.beldelor.hellobelly.services.tips.AudioPlayerService audioPlayerService) {
    fillTipsAudioPlayerService(audioPlayerService);
  }

  @Override
  public void injectTipsAudioDownloadService(
      com.beldelor.hellobelly.services.tips.AudioDownloadService audioDownloadService) {
    fillTipsAudioDownloadService(audioDownloadService);
  }

  @Override
  public Context getContext() {
    return context.get();
  }

  @Override
  public BellyAppPreferences getBellyAppPreferences() {
    return bellyAppPreferences.get();
  }

  /**
   * Not cached: BellyDataRepository_Factory.newInstance() makes a new object on each call, and
   * fillBellyDataRepository then sets its fields. Two calls therefore return two repositories that
   * share the same API, preference and context singletons.
   */
  @Override
  public BellyDataRepository getBellyDataRepository() {
    return fillBellyDataRepository(BellyDataRepository_Factory.newInstance());
  }

  @Override
  public GeneralAppPreferences getGeneralAppPreferences() {
    return generalAppPreferences.get();
  }

  @Override
  public PresenterManager getPresenterManager() {
    return presenterManager.get();
  }

  @Override
  public RxBus getRxBus() {
    return rxBus.get();
  }

  @Override
  public TipsAppPreferences getTipsAppPreferences() {
    return tipsAppPreferences.get();
  }

  /**
   * Unlike the belly repository, this returns the one shared tips repository on every call.
   */
  @Override
  public TipsDataRepository getTipsDataRepository() {
    return tipsDataRepository.get();
  }

  @Override
  public ExoPlayerManager getExoPlayerManager() {
    return exoPlayerManager.get();
  }

  /**
   * Each fill method returns the same instance it was given, after setting fields in the listed
   * order. The values are the shared singletons, so every injected object sees the same preference
   * stores.
   */
  private PGApp fillApp(PGApp instance) {
    PGApp_MembersInjector.injectBellyAppPreferences(instance, bellyAppPreferences.get());
    PGApp_MembersInjector.injectGeneralAppPreferences(instance, generalAppPreferences.get());
    return instance;
  }

  private AppNotificationService fillAppNotificationService(AppNotificationService instance) {
    AppNotificationService_MembersInjector.injectPreferencesBelly(instance, bellyAppPreferences.get());
    AppNotificationService_MembersInjector.injectPreferencesGeneral(instance, generalAppPreferences.get());
    // Calls the getter rather than a provider, so this service receives its own
    // BellyDataRepository instance.
    AppNotificationService_MembersInjector.injectBellyDataRepository(instance, getBellyDataRepository());
    return instance;
  }

  private AudioPlayerService fillAudioPlayerService(AudioPlayerService instance) {
    AudioPlayerService_MembersInjector.injectPreferencesBelly(instance, bellyAppPreferences.get());
    AudioPlayerService_MembersInjector.injectPlayerManager(instance, exoPlayerManager.get());
    // Again a fresh BellyDataRepository, separate from the one the notification service holds.
    AudioPlayerService_MembersInjector.injectBellyDataRepository(instance, getBellyDataRepository());
    return instance;
  }

  private AudioDownloadService fillAudioDownloadService(AudioDownloadService instance) {
    AudioDownloadService_MembersInjector.injectPreferencesBelly(instance, bellyAppPreferences.get());
    AudioDownloadService_MembersInjector.injectPlayerManager(instance, exoPlayerManager.get());
    return instance;
  }

  private TipsSyncWorker fillBellyTipsSyncWorker(TipsSyncWorker instance) {
    // The belly-package worker gets a freshly built belly repository on each injection, so
    // injecting two workers yields two repositories.
    TipsSyncWorker_MembersInjector.injectBellyDataRepository(instance, getBellyDataRepository());
    TipsSyncWorker_MembersInjector.injectBellyAppPreferences(instance, bellyAppPreferences.get());
    return instance;
  }

  private com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker fillTipsSyncWorker(
      com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker instance) {
    // Tips consumers, by contrast, all share the single tipsDataRepository instance.
    com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker_MembersInjector.injectTipsDataRepository(instance, tipsDataRepository.get());
    com.beldelor.hellobelly.data.workers.tips.TipsSyncWorker_MembersInjector.injectTipsAppPreferences(instance, tipsAppPreferences.get());
    return instance;
  }

  private ContentSyncWorker fillContentSyncWorker(ContentSyncWorker instance) {
    ContentSyncWorker_MembersInjector.injectTipsDataRepository(instance, tipsDataRepository.get());
    ContentSyncWorker_MembersInjector.injectTipsAppPreferences(instance, tipsAppPreferences.get());
    return instance;
  }

  private com.beldelor.hellobelly.services.tips.AudioPlayerService fillTipsAudioPlayerService(
      com.beldelor.hellobelly.services.tips.AudioPlayerService instance) {
    // Among the injected objects, the tips player is the only one that also receives the RxBus.
    com.beldelor.hellobelly.services.tips.AudioPlayerService_MembersInjector.injectPreferences(instance, tipsAppPreferences.get());
    com.beldelor.hellobelly.services.tips.AudioPlayerService_MembersInjector.injectDataRepository(instance, tipsDataRepository.get());
    com.beldelor.hellobelly.services.tips.AudioPlayerService_MembersInjector.injectPlayerManager(instance, exoPlayerManager.get());
    com.beldelor.hellobelly.services.tips.AudioPlayerService_MembersInjector.injectRxBus(instance, rxBus.get());
    return instance;
  }

  private com.beldelor.hellobelly.services.tips.AudioDownloadService fillTipsAudioDownloadService(
      com.beldelor.hellobelly.services.tips.AudioDownloadService instance) {
    com.beldelor.hellobelly.services.tips.AudioDownloadService_MembersInjector.injectPreferencesBelly(instance, bellyAppPreferences.get());
    com.beldelor.hellobelly.services.tips.AudioDownloadService_MembersInjector.injectPlayerManager(instance, exoPlayerManager.get());
    return instance;
  }

  /**
   * Sets five members of the new repository from providers. context.get() returns the single
   * context from the application module, so every repository holds the same one.
   */
  private BellyDataRepository fillBellyDataRepository(BellyDataRepository instance) {
    BellyDataRepository_MembersInjector.injectBellyApi(instance, bellyApi.get());
    BellyDataRepository_MembersInjector.injectYosemiteApi(instance, yosemiteService.get());
    BellyDataRepository_MembersInjector.injectBellyAppPreferences(instance, bellyAppPreferences.get());
    BellyDataRepository_MembersInjector.injectGeneralAppPreferences(instance, generalAppPreferences.get());
    BellyDataRepository_MembersInjector.injectContext(instance, context.get());
    return instance;
  }

  /**
   * Collects modules before build(). Only the application module has a setter, so the other three
   * modules are always default-constructed in build().
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private BellyApiModule bellyApiModule;

    private YosemiteApiModule yosemiteApiModule;

    private TipsApiModule tipsApiModule;

    private Builder() {
    }

    /**
     * Each call returns a new component with its own providers, so building twice yields two
     * independent graphs whose singletons are not shared.
     */
    public ApplicationComponent build() {
      // Fails fast with an IllegalStateException naming ApplicationModule when it was never set,
      // because the context chain cannot be built without it.
      if (applicationModule == null) {
        throw new IllegalStateException( ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // The API modules are created with their no-argument constructors when absent, which is
      // always the case here.
      if (bellyApiModule == null) {
       this.bellyApiModule = new BellyApiModule();
      }
      if (yosemiteApiModule == null) {
       this.yosemiteApiModule = new YosemiteApiModule();
      }
      if (tipsApiModule == null) {
       this.tipsApiModule = new TipsApiModule();
      }
      return new DaggerApplicationComponent(applicationModule, bellyApiModule, yosemiteApiModule, tipsApiModule);
    }

    public Builder setApplicationModule(ApplicationModule applicationModule) {
      // Preconditions.checkNotNull throws at once on a null argument, rather than letting it
      // surface later as the "must be set" error in build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
