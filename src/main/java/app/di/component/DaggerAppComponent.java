package app.di.component;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.ListenableWorker;

import app.analytics.AnalyticsConfigProvider;
import app.analytics.userprops.AnalyticsTracker;
import app.core.MediaPlayerController;
import app.core.PermissionChecker;
import app.core.PinCodeManager;
import app.core.ReceiverManager;
import app.core.SecureTokenStore;
import app.core.TokenHolder;
import app.core.UserPrefs;
import app.core.PreferencesFactory;
import app.di.provider.ScreenInfo;
import app.di.provider.VpnWhitelistManager;
import app.di.provider2.ApplicationServiceProvider;
import app.di.provider2.ContextUtilProvider;
import app.di.provider2.PreferenceStoreProvider;
import app.di.provider2.RetrofitLoggingInterceptorProvider;
import app.di.viewmodel.ViewModelFactory;
import app.family.devices.AccountAuthService;
import app.family.devices.AccountRepository;
import app.family.devices.AppSettings;
import app.family.devices.AuthRepository;
import app.family.devices.DeviceAccessPolicy;
import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.family.devices.DraleTorRepository;
import app.family.devices.FamilyApiClient;
import app.family.devices.LegalDocumentRepositoryImpl;
import app.family.devices.LegalDocumentSource;
import app.family.devices.LocalizedRepository;
import app.family.devices.MessageRepository;
import app.family.devices.ParentalControlApi;
import app.family.devices.ProfileRepository;
import app.family.devices.ProfileRepositoryImpl;
import app.family.devices.SafeZoneRepository;
import app.family.devices.SafeZoneRepositoryImpl;
import app.family.devices.TripSyncContract;
import app.family.devicetracking.DeviceHelper;
import app.family.devicetracking.OnboardingDependencies;
import app.location.LocationStore;
import app.map.api.MapFactory;
import app.net.converter.EmptyBodyConverterFactory;
import app.network.api2.RetryCallAdapterFactory;
import app.receiver.VpnNetworkCallback;
import app.resources.BaseApplication;
import app.ui.util.AppInfoUtils;
import app.ui.util.DefaultDispatcherProvider;
import app.ui.util.DispatcherProvider;
import common.work.WorkManagerProvider;

import com.google.gson.Gson;
import com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabaseManager;
import com.dallenia.safepath.family.core.drive.DriveManager;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Written by hand in place of the generated component. The app-wide objects come from the first
 * commit's factory classes (bound below) and from the classes' own constructors, through an
 * ObjectGraph made from the Application handed to the builder; each subcomponent has a graph of
 * its own, child of the app graph, holding its activity, fragment, receiver, service, job or
 * worker. Every injectXxx/inject method of a component fills the @Inject fields of the object it is
 * given, so the subcomponents are proxies of their interfaces (and of the flavor's extensions of
 * them, named in activityInterfaces/fragmentInterfaces). Classes of the later layers (the
 * factories that need the whole app, the flavor's injectors) are named, not imported: the graph
 * loads them when first asked for, and a class that is not in the build is logged and left out.
 * DaggerFlavorAppComponent extends it with the flavor's screens.
 */
public class DaggerAppComponent implements AppComponent {

    protected final Application application;
    protected final ObjectGraph graph;

    protected DaggerAppComponent(Application application) {
        this.application = application;
        this.graph = new ObjectGraph(null) {
            @Override
            protected Object makeInterface(Class<?> raw) {
                // The Retrofit services of the api package, made as the first commit's *ApiProvider
                // factories make them: through the ApiClient.
                if (!raw.getName().startsWith("api.")) {
                    return null;
                }
                Object client = tryGet(app.network.api2.ApiClient.class, true);
                return client == null ? null : ((app.network.api2.ApiClient) client).createService(raw);
            }
        };
        bindApp(graph);
    }

    /** The app-wide bindings: the Application and what the first commit's factories make. */
    protected void bindApp(ObjectGraph g) {
        g.bindInstance(Application.class, application);
        g.bindInstance(Context.class, application);
        if (application instanceof BaseApplication) {
            g.bindInstance(BaseApplication.class, (BaseApplication) application);
        }
        g.bind(Resources.class, application::getResources);
        g.bind(SharedPreferences.class, single(() -> PreferenceManager.getDefaultSharedPreferences(application)));
        // The one plain String of the graph is the installation id (DriveManagerFactory's).
        g.bind(String.class, single(g.factory("app.di.provider2.InstallationIdProvider")));
        g.bind(Gson.class, single(g.factory("app.di.provider2.GsonProvider")));
        g.bind(GsonConverterFactory.class, single(g.factory("app.di.provider2.GsonConverterProvider")));
        g.bind(HttpLoggingInterceptor.class, single(new RetrofitLoggingInterceptorProvider(g.provider(Context.class))));
        g.bind(OkHttpClient.class, single(g.factory("app.di.provider2.HttpClientProvider")));
        // RxJava2CallAdapterFactory.create(): synchronous calls, no default scheduler.
        g.bind(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.class, single(() -> retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create()));
        g.bind(RetryCallAdapterFactory.class, single(g.factory("app.network.api2.ApiClientProvider")));
        g.bind(UserPrefs.class, single(new PreferencesFactory(g.provider(SharedPreferences.class))));
        g.bind(SecureTokenStore.class, single(new PreferenceStoreProvider(g.provider(Context.class),
                g.provider(SharedPreferences.class))));
        g.bind(TokenHolder.class, single(new ContextUtilProvider(g.provider(Context.class))));
        g.bind(MediaPlayerController.class, single(g.factory("app.di.provider2.ApplicationSettingsProvider")));
        g.bind(b.g.a.j.class, single(new ApplicationServiceProvider(g.provider(Application.class))));
        g.bind(DriveManager.class, single(g.factory("app.di.drive.DriveManagerFactory")));
        g.bind(b3.d.a.c.class, b3.d.a.c::b);
        g.bind(b3.d.a.EventBus.class, () -> (b3.d.a.EventBus) b3.d.a.c.b());
        g.bind(org.greenrobot.eventbus.EventBus.class, b3.d.a.c::b);
        g.bind(DispatcherProvider.class, g.provider(DefaultDispatcherProvider.class));
        bindViewModelFactory(g);
        g.bind(MapFactory.class, () -> MapFactory.FactoryHolder.INSTANCE.getFactory());
        // The project's interfaces, each to the class that implements it.
        g.bind(AppSettings.class, g.named("app.family.devices.ClientSettings"));
        g.bind(DeviceAccessPolicy.class, g.named("app.family.devices.DevicePolicyRepository"));
        g.bind(DeviceRepository.class, g.provider(DeviceRepositoryImpl.class));
        g.bind(FamilyApiClient.class, g.provider(DeviceRepositoryImpl.class));
        g.bind(ProfileRepository.class, g.provider(ProfileRepositoryImpl.class));
        g.bind(AccountRepository.class, g.named("app.family.devices.AccountManager"));
        g.bind(AccountAuthService.class, g.provider(AuthRepository.class));
        g.bind(LegalDocumentSource.class, g.provider(LegalDocumentRepositoryImpl.class));
        g.bind(SafeZoneRepository.class, g.provider(SafeZoneRepositoryImpl.class));
        g.bind(ParentalControlApi.class, g.named("app.family.devices.FamilyApiRepository"));
        // The parental-control categories and the internet usage, through the first commit's factories.
        g.bind(app.family.devices.ParentalControlService.class, single(g.factory("app.family.devices.RepositoryProviderFactory")));
        g.bind(app.family.devices.InternetUsageService.class, single(g.factory("app.family.devices.LocalStoreFactory")));
        g.bind(app.family.devices.ImageUploader.class, single(g.factory("app.family.devices.ModelAdapterProvider")));
        // The linked accounts (provisioning and pairing): AccountRepositoryImpl, as the first commit's FamilyEventRepositoryProvider makes it.
        g.bind(app.family.devices.LinkedAccountRepository.class, single(g.factory("app.family.devices.FamilyEventRepositoryProvider")));
        // The feature phones' provisioning (FeaturePhoneApi), which the invite screens take as a ProfileMarker.
        g.bind(app.family.devices.ProfileMarker.class, g.provider(app.family.devices.ResponseHandler.class));
        g.bind(DraleTorRepository.class, g.named("app.family.devices.DraleTorRepository2"));
        g.bind(LocalizedRepository.class, g.named("app.family.devices.LocalizedPolicyRepository"));
        g.bind(app.account.sync.AccountSyncApi.class, g.named("app.account.sync.AccountSyncService"));
        // MessageService, as the first commit's DeviceRepositoryProvider makes it (its udid: the installation id).
        g.bind(MessageRepository.class, single(g.factory("app.family.devices.DeviceRepositoryProvider")));
        // The app's Room database (DatabaseProvider) and its message DAOs, as the first commit's providers make them.
        g.bind(com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase.class, single(g.factory("app.di.provider2.DatabaseProvider")));
        g.bind(com.dallenia.safepath.family.core.data.database.dao.MessageDao.class, g.factory("app.di.provider2.MessageDaoProvider"));
        g.bind(com.dallenia.safepath.family.core.data.database.dao.VoiceMessageDao.class, g.factory("app.di.provider2.VoiceMessageDaoProvider"));
        // The home router's local API (RetrofitServiceProvider) and its client (ClientFactory), as the first commit made them.
        g.bind(app.homebase.api.RemoteDeviceApi.class, single(g.factory("app.log.RetrofitServiceProvider")));
        // Its Retrofit (SocketFactoryProxyProvider) on the home base's own client (OkHttpClientProvider: sockets on
        // the phone's Wi-Fi network, the router's certificate), not the app's.
        g.bind(app.network.RetrofitProvider.class, single(() -> new app.network.SocketFactoryProxyProvider(
                g.<OkHttpClient>factory("app.log.OkHttpClientProvider")).get()));
        g.bind(app.client.factory.HomebaseRepository.class, single(g.factory("app.client.factory.ClientFactory")));
        // The profiles' devices (ProfileDeviceRepositoryImpl), as the first commit's ServiceFactory makes it.
        g.bind(app.family.devices.ProfileDeviceRepository.class, single(g.factory("app.family.devices.ServiceFactory")));
        g.bind(app.family.devices.DeviceProvisionGroupSource.class, single(g.factory("app.family.devices.DeviceRepositoryProvider2")));
        // The carrier's account services (app/di/engine), each through the first commit's factory,
        // over the extended API's Retrofit services (made as the *ApiProvider factories make theirs).
        g.bind(app.di.engine.AccountRepository.class, single(g.factory("app.di.engine.EngineFactory")));
        g.bind(app.di.engine.AuthRepository.class, single(g.factory("app.di.engine.TokenFactory")));
        g.bind(app.di.engine.ProfileRepository.class, single(g.factory("app.di.engine.AdapterFactory")));
        g.bind(app.di.engine.LegalDocumentRepository.class, single(g.factory("app.di.engine.ResolverFactory")));
        for (Class<?> api : new Class<?>[] {app.remote.extended.api.AccountResetApi.class,
                app.remote.extended.api.OverrideProfileApi.class, app.remote.extended.api.LegalDocumentTypeApi.class}) {
            g.bind(api, single(() -> g.get(app.network.api2.ApiClient.class).createService(api)));
        }
        // AccountManager's user properties (UserPropertiesRefreshUseCaseFactory), kept by UserPropertiesRepositoryFactory's store.
        g.bind(app.analytics.userprops.UserPropertiesRefresher.class,
                single(g.factory("app.analytics.userprops.UserPropertiesRefreshUseCaseFactory")));
        g.bindNamed("app.family.repository.impl.CrudRepository<java.lang.Object, app.analytics.userprops.UserPropertiesData>",
                single(g.factory("app.family.repository.impl.UserPropertiesRepositoryFactory")));
        // The Retrofit instance of the API (its converters read error bodies), built as ApiClient builds its services.
        g.bind(c3.a0.class, single(() -> {
            app.network.api2.ApiClient client = g.get(app.network.api2.ApiClient.class);
            synchronized (client) {
                client.retrofitBuilder.a(app.network.api2.ApiClient.getFullApiUrl());
                client.retrofitBuilder.c(client.httpClient);
                return client.retrofitBuilder.b();
            }
        }));
        g.bind(app.location.api.LocationGeocoder.class, g.named("com.dallenia.geocoding.mapbox.MapboxGeocoding"));
        // The stores, by the value type that each keeps (their classes implement the raw CrudRepository).
        String store = "app.family.repository.impl.CrudRepository<";
        String model = "com.dallenia.safepath.family.core.data.model.";
        g.bindNamed(store + "java.lang.Object, " + model + "Account>", single(g.named("app.family.repository.impl.AccountRepository")));
        g.bindNamed(store + "java.lang.Object, " + model + "ClientConfiguration>", single(g.named("app.family.repository.impl.ClientConfigurationRepository")));
        // The client configuration's fallback source (ClientSettings), over the avatars' store.
        g.bind(app.family.devices.AvatarGroupSource.class, single(g.factory("app.family.devices.AvatarRepositoryProvider")));
        g.bindNamed(store + "java.lang.Object, " + model + "Avatars>", single(g.named("app.family.repository.impl.AvatarsRepository")));
        g.bindNamed(store + "java.lang.String, " + model + "Device>", single(g.named("app.family.repository.impl.DeviceRepository")));
        g.bindNamed(store + "java.lang.String, " + model + "SafeZone>", single(g.named("app.family.repository.impl.SafeZoneRepository")));
        g.bindNamed(store + "java.lang.Long, " + model + "Profile>", single(g.named("app.family.repository.impl.ProfileRepository")));
        g.bindNamed(store + "java.lang.Object, " + model + "LegalDocument>", single(g.named("app.family.repository.impl.LegalDocumentRepositoryImpl")));
        // The invitations sent by e-mail or text: InvitationSender over its store, as the first commit's provider makes it.
        g.bind(app.family.devices.InvitationService.class, single(g.factory("app.family.devices.InvitationSenderProvider")));
        g.bindNamed(store + "java.lang.Object, " + model + "Invite>", single(g.named("app.family.repository.impl.InviteRepositoryImpl")));
        // The in-app subscription (BillingServices): kept on the phone and sent to the server.
        g.bind(app.family.devices.SaveInAppSubscription.class, g.named("app.family.devices.SaveInAppSubscriptionUseCase"));
        g.bindNamed(store + "java.lang.Object, " + model + "InAppSubscription>", single(g.named("app.family.repository.impl.InAppSubscriptionRepositoryImpl")));
        // The family events (history, trips), through the first commit's factories: the service over its remote store.
        g.bind(app.family.devices.FamilyEventRepository.class, single(g.factory("app.family.devices.FamilyEventRepositoryFactory")));
        g.bindNamed(store + "s2.j.l.c<" + model + "FamilyEventKey, " + model + "FamilyEventSource>, java.util.List<" + model + "FamilyEvent<?>>>",
                single(g.factory("app.family.repository.impl.FamilyEventRepositoryFactory")));
        // The drive's trips (TripSyncContext over TripRepository over the database's TripDao): stored by the drive receiver, sent by SendTripsWorker.
        g.bind(TripSyncContract.class, single(g.named("app.family.devices.TripSyncContext")));
        g.bindNamed("app.family.repository.impl.Repository<" + model + "notification.Trip>", single(g.named("app.family.repository.impl.TripRepository")));
        g.bind(com.dallenia.safepath.family.core.data.database.dao.TripDao.class,
                () -> g.get(com.dallenia.safepath.family.core.data.database.SafePathAndroidDatabase.class).tripDao());
        // Glide's RequestManager as the Kotlin code names it (TripListAdapter): the app's one.
        g.bind(com.bumptech.glide.RequestManager.class, g.provider(b.g.a.j.class));
        // The paired router's cloud side (the dashboard's LocateViewModel), through the first commit's factory.
        g.bind(app.family.devices.RouterGateway.class, single(g.factory("app.family.devices.ParentalControlProvider")));
        // The trip history's day summaries (TripHistoryActivity): FamilyEventSummaryStore over the summaries'
        // remote source (app.family.repository.impl.DebugReporter), which reads them only.
        g.bind(app.family.devices.DeviceListContract.class, single(() -> {
            app.family.repository.impl.DebugReporter summaries = new app.family.repository.impl.DebugReporter(g.get(api.FamilyEventApi.class));
            return new app.family.devices.FamilyEventSummaryStore(new app.family.repository.impl.CrudRepository<s2.j.l.c<
                    com.dallenia.safepath.family.core.data.model.FamilyEventKey, com.dallenia.safepath.family.core.data.model.FamilyEventSource>,
                    List<com.dallenia.safepath.family.core.data.model.FamilyEventSummary>>() {
                public io.reactivex.Flowable<List<com.dallenia.safepath.family.core.data.model.FamilyEventSummary>> get(s2.j.l.c<
                        com.dallenia.safepath.family.core.data.model.FamilyEventKey, com.dallenia.safepath.family.core.data.model.FamilyEventSource> key) {
                    return summaries.get(key);
                }
                public io.reactivex.Flowable getAll() { throw new UnsupportedOperationException("Not implemented"); }
                public io.reactivex.Maybe save(List t) { throw new UnsupportedOperationException("Not implemented"); }
                public io.reactivex.Completable delete(List t) { throw new UnsupportedOperationException("Not implemented"); }
                public io.reactivex.Maybe update(List t) { throw new UnsupportedOperationException("Not implemented"); }
                public io.reactivex.Completable clearAll() { throw new UnsupportedOperationException("Not implemented"); }
            });
        }));
    }

    /** ViewModelProvider.Factory: view models made by the graph (of the screen, in its component). */
    protected static void bindViewModelFactory(ObjectGraph g) {
        ViewModelFactory viewModelFactory = new ViewModelFactory(new ViewModelCreators(g));
        g.bindInstance(ViewModelFactory.class, viewModelFactory);
        // s2.s.a0 is androidx's ViewModel under its shrunk name, a subclass of it here: the view
        // models that name androidx's ViewModel itself are made by the graph, the others by ViewModelFactory.
        s2.s.c0 anyViewModel = new s2.s.c0() {
            @Override
            public <T extends s2.s.a0> T a(Class<T> modelClass) {
                return viewModelFactory.a(modelClass);
            }

            @Override
            public <T extends androidx.lifecycle.ViewModel> T create(Class<T> modelClass) {
                return s2.s.a0.class.isAssignableFrom(modelClass) ? viewModelFactory.create(modelClass) : modelClass.cast(g.get(modelClass));
            }
        };
        g.bindInstance(ViewModelProvider.Factory.class, anyViewModel);
        g.bindInstance(s2.s.c0.class, anyViewModel);
    }

    /** Made once on first use, then shared, as a singleton binding is. */
    protected static <T> javax.inject.Provider<T> single(javax.inject.Provider<T> source) {
        javax.inject.Provider<T> once = dagger.internal.DoubleCheck.provider(source);
        return once::get;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected Application application;

        public Builder application(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        public DaggerAppComponent build() {
            Preconditions.checkBuilderRequirement(application, Application.class);
            return new DaggerAppComponent(application);
        }
    }

    /**
     * The view models that ViewModelFactory creates: a view model class is looked up here and made
     * by the graph.
     */
    protected static final class ViewModelCreators extends AbstractMap<Class<? extends s2.s.a0>, javax.inject.Provider<s2.s.a0>> {
        private final ObjectGraph graph;

        ViewModelCreators(ObjectGraph graph) {
            this.graph = graph;
        }

        @Override
        public javax.inject.Provider<s2.s.a0> get(Object key) {
            if (!(key instanceof Class) || !s2.s.a0.class.isAssignableFrom((Class<?>) key)) {
                return null;
            }
            Class<?> modelClass = (Class<?>) key;
            return () -> (s2.s.a0) graph.get(modelClass);
        }

        @Override
        public Set<Entry<Class<? extends s2.s.a0>, javax.inject.Provider<s2.s.a0>>> entrySet() {
            return Collections.emptySet();
        }
    }

    // region Subcomponents

    /** The flavor's extensions of ActivityComponent that its screens cast their component to. */
    protected String[] activityInterfaces() {
        return new String[0];
    }

    /** The extensions of FragmentComponent that fragments cast their component to. */
    protected String[] fragmentInterfaces() {
        return new String[] {"app.di.ProfileFragmentInjector"};
    }

    /**
     * A component of the given interface (plus the named extensions that are in the build): its
     * inject methods fill their argument from the graph, its other methods go to the target.
     */
    protected static <T> T component(Class<T> type, String[] extensions, ObjectGraph graph, Object target) {
        List<Class<?>> interfaces = new ArrayList<>();
        interfaces.add(type);
        for (String name : extensions) {
            try {
                interfaces.add(Class.forName(name, false, type.getClassLoader()));
            } catch (ClassNotFoundException e) {
                android.util.Log.w("DaggerAppComponent", name + " is not in the build");
            }
        }
        InvocationHandler handler = (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                switch (method.getName()) {
                    case "equals":
                        return proxy == args[0];
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    default:
                        return type.getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
                }
            }
            if (method.getName().startsWith("inject") && args != null && args.length == 1
                    && method.getReturnType() == void.class) {
                graph.injectMembers(args[0]);
                return null;
            }
            Method own = target.getClass().getMethod(method.getName(), method.getParameterTypes());
            return own.invoke(target, args);
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), interfaces.toArray(new Class<?>[0]), handler));
    }

    /** What a screen's component hands out besides injection. */
    public class ActivityParts {
        protected final ObjectGraph graph;

        public ActivityParts(ObjectGraph graph) {
            this.graph = graph;
        }

        public FragmentComponent.Builder getFragmentComponentBuilder() {
            return new FragmentComponent.Builder() {
                private Fragment fragment;

                @Override
                public FragmentComponent.Builder fragment(Fragment fragment) {
                    this.fragment = fragment;
                    return this;
                }

                @Override
                public FragmentComponent build() {
                    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                    ObjectGraph g = new ObjectGraph(graph);
                    g.bindInstance(Fragment.class, fragment);
                    // RxPermissions of the fragment (the first commit's FragmentRouterProvider).
                    g.bind(b.u.a.f.class, () -> new b.u.a.f(fragment));
                    return component(FragmentComponent.class, fragmentInterfaces(), g, new Object());
                }
            };
        }

        public OnboardingDependencies getOnboardingDependencies() {
            return graph.get(OnboardingDependencies.class);
        }
    }

    @Override
    public ActivityComponent.ActivityComponentBuilder getActivityComponentBuilder() {
        return new ActivityComponent.ActivityComponentBuilder() {
            private s2.b.k.f activity;

            @Override
            public ActivityComponent.ActivityComponentBuilder withActivity(s2.b.k.f activity) {
                this.activity = activity;
                return this;
            }

            @Override
            public ActivityComponent build() {
                Preconditions.checkBuilderRequirement(activity, s2.b.k.f.class);
                ObjectGraph g = new ObjectGraph(graph);
                g.bindInstance(Activity.class, activity);
                g.bindInstance(FragmentActivity.class, activity);
                g.bindInstance(androidx.appcompat.app.AppCompatActivity.class, activity);
                g.bindInstance(s2.b.k.f.class, activity);
                // RxPermissions of the screen (the first commit's ActivityRouterProvider).
                g.bind(b.u.a.f.class, () -> new b.u.a.f(activity));
                // The screen's fragment manager (the main screen's DashboardPagerAdapter pages).
                g.bind(androidx.fragment.app.FragmentManager.class, activity::getSupportFragmentManager);
                // The reward screen's time-limit list (the one implementation of the abstract adapter).
                g.bind(app.di.factory.TimeLimitsAdapter.class, g.provider(app.di.factory.RewardsOverlapAdapter.class));
                // The screen's onboarding steps (of the two implementations, the fuller one).
                g.bind(app.family.devicetracking.OnboardingRouter.class, g.provider(app.family.devicetracking.OnboardingStepChecker.class));
                // The check-in's location tracker asks this screen for permissions (the first commit's
                // activity-scoped LocationTrackerFactory).
                g.bind(app.checkin.listeners.LocationTracker.class, single(() -> (app.checkin.listeners.LocationTracker)
                        app.checkin.listeners.LocationTrackerFactory.create(g.provider(DeviceRepository.class),
                                g.provider(AppSettings.class), g.provider(app.core.PermissionChecker.class), g.provider(b.u.a.f.class),
                                g.provider(LocationStore.class), g.provider(app.location.api.LocationGeocoder.class),
                                g.provider(DispatcherProvider.class), g.provider(String.class)).get()));
                bindViewModelFactory(g);
                return component(ActivityComponent.class, activityInterfaces(), g, new ActivityParts(g));
            }
        };
    }

    @Override
    public ReceiverComponent.ReceiverComponentBuilder getReceiverComponentBuilder() {
        return new ReceiverComponent.ReceiverComponentBuilder() {
            private BroadcastReceiver receiver;

            @Override
            public ReceiverComponent.ReceiverComponentBuilder withReceiver(BroadcastReceiver receiver) {
                this.receiver = receiver;
                return this;
            }

            @Override
            public ReceiverComponent build() {
                Preconditions.checkBuilderRequirement(receiver, BroadcastReceiver.class);
                ObjectGraph g = new ObjectGraph(graph);
                g.bindInstance(BroadcastReceiver.class, receiver);
                return component(ReceiverComponent.class, new String[0], g, new Object());
            }
        };
    }

    @Override
    public WorkerComponent.WorkerComponentBuilder getWorkerComponentBuilder() {
        return new WorkerComponent.WorkerComponentBuilder() {
            private ListenableWorker worker;

            @Override
            public WorkerComponent.WorkerComponentBuilder setWorker(ListenableWorker worker) {
                this.worker = worker;
                return this;
            }

            @Override
            public WorkerComponent build() {
                Preconditions.checkBuilderRequirement(worker, ListenableWorker.class);
                ObjectGraph g = new ObjectGraph(graph);
                g.bindInstance(ListenableWorker.class, worker);
                return component(WorkerComponent.class, new String[0], g, new Object());
            }
        };
    }

    @Override
    public JobServiceComponent.Builder getJobServiceComponentBuilder() {
        return new JobServiceComponent.Builder() {
            private s2.j.d.e owner;

            @Override
            public JobServiceComponent.Builder owner(s2.j.d.e owner) {
                this.owner = owner;
                return this;
            }

            @Override
            public JobServiceComponent build() {
                Preconditions.checkBuilderRequirement(owner, s2.j.d.e.class);
                ObjectGraph g = new ObjectGraph(graph);
                g.bindInstance(s2.j.d.e.class, owner);
                g.bindInstance(Service.class, owner);
                return component(JobServiceComponent.class, new String[0], g, new Object());
            }
        };
    }

    @Override
    public ServiceComponent.Builder getServiceComponentBuilder() {
        return new ServiceComponent.Builder() {
            private Service service;

            @Override
            public ServiceComponent.Builder service(Service service) {
                this.service = service;
                return this;
            }

            @Override
            public ServiceComponent build() {
                Preconditions.checkBuilderRequirement(service, Service.class);
                ObjectGraph g = new ObjectGraph(graph);
                g.bindInstance(Service.class, service);
                return component(ServiceComponent.class, new String[0], g, new Object());
            }
        };
    }

    // endregion

    // region AppComponent

    @Override
    public void inject(BaseApplication application) {
        graph.injectMembers(application);
    }

    @Override
    public void inject(VpnNetworkCallback vpnNetworkCallback) {
        graph.injectMembers(vpnNetworkCallback);
    }

    @Override
    public SharedPreferences getSharedPreferences() {
        return graph.get(SharedPreferences.class);
    }

    @Override
    public Gson getGson() {
        return graph.get(Gson.class);
    }

    @Override
    public Context getContext() {
        return application;
    }

    @Override
    public OkHttpClient getHttpService() {
        return graph.get(OkHttpClient.class);
    }

    @Override
    public b3.d.a.c getEventBus() {
        return graph.get(b3.d.a.c.class);
    }

    @Override
    public MapFactory getMapFactory() {
        return MapFactory.FactoryHolder.INSTANCE.getFactory();
    }

    @Override
    public ScreenInfo getScreenInfo() {
        return graph.get(ScreenInfo.class);
    }

    @Override
    public WorkManagerProvider getWorkManagerProvider() {
        return graph.get(WorkManagerProvider.class);
    }

    @Override
    public AnalyticsTracker getAnalyticsTracker() {
        return graph.get(AnalyticsTracker.class);
    }

    @Override
    public AnalyticsConfigProvider getAnalyticsConfigProvider() {
        return graph.get(AnalyticsConfigProvider.class);
    }

    @Override
    public PermissionChecker getPermissionChecker() {
        return graph.get(PermissionChecker.class);
    }

    @Override
    public PinCodeManager getPinCodePrefs() {
        return graph.get(PinCodeManager.class);
    }

    @Override
    public TripSyncContract getTripSyncContract() {
        return graph.get(TripSyncContract.class);
    }

    @Override
    public DeviceAccessPolicy getDeviceAccessPolicy() {
        return graph.get(DeviceAccessPolicy.class);
    }

    @Override
    public MediaPlayerController getMediaPlayerController() {
        return graph.get(MediaPlayerController.class);
    }

    @Override
    public TokenHolder getTokenHolder() {
        return graph.get(TokenHolder.class);
    }

    @Override
    public MessageRepository getMessageRepository() {
        return graph.get(MessageRepository.class);
    }

    @Override
    public AccountRepository getAccountRepository() {
        return graph.get(AccountRepository.class);
    }

    @Override
    public b.g.a.j getRequestManager() {
        return graph.get(b.g.a.j.class);
    }

    @Override
    public VpnWhitelistManager getVpnWhitelistManager() {
        return graph.get(VpnWhitelistManager.class);
    }

    @Override
    public ProfileRepository getProfileRepository() {
        return graph.get(ProfileRepository.class);
    }

    @Override
    public String getVersionName() {
        return AppInfoUtils.getVersionName(application);
    }

    @Override
    public DeviceRepository getDeviceRepository() {
        return graph.get(DeviceRepository.class);
    }

    @Override
    public DraleTorRepository getDraleTorRepository() {
        return graph.get(DraleTorRepository.class);
    }

    @Override
    public DeviceHelper getDeviceHelper() {
        return graph.get(DeviceHelper.class);
    }

    @Override
    public SafePathAndroidDatabaseManager getDatabaseManager() {
        return graph.get(SafePathAndroidDatabaseManager.class);
    }

    @Override
    public GsonConverterFactory getCallAdapterFactory() {
        return graph.get(GsonConverterFactory.class);
    }

    @Override
    public app.net.converter.EmptyBodyConverterFactory getEmptyBodyConverterFactory() {
        return graph.get(app.net.converter.EmptyBodyConverterFactory.class);
    }

    @Override
    public app.network.api2.RetryCallAdapterFactory getRetryCallAdapterFactory() {
        return graph.get(app.network.api2.RetryCallAdapterFactory.class);
    }

    @Override
    public DriveManager getDriveManager() {
        return graph.get(DriveManager.class);
    }

    @Override
    public ReceiverManager getReceiverManager() {
        return graph.get(ReceiverManager.class);
    }

    @Override
    public LocationStore getLocationStore() {
        return graph.get(LocationStore.class);
    }

    @Override
    public AppSettings getAppSettings() {
        return graph.get(AppSettings.class);
    }

    // endregion
}
