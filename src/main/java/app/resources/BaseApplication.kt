/*
 * Sets up process-wide state when the app starts. onCreate builds the dependency component and
 * injects the fields below, plants logging trees, configures Rx, Firebase and Crashlytics, creates
 * the map factory by reflection and initializes the database. It then runs product migrations when
 * the app version changes, starts client configuration, and registers broadcast receivers and a
 * Wi-Fi network callback. Every step after injection reads the injected fields, so the order of
 * these steps has to be kept. WorkManager gets its configuration through Configuration.Provider,
 * which reuses the console-logging resource flag.
 */
package app.resources

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import auth.feature.AppConfig
import app.core.ActivityLifecycleTracker
import app.core.AppBootstrap
import app.core.ReceiverManager
import app.core.SessionManager
import app.core.PermissionChecker
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.provider.VpnWhitelistManager
import app.flavor.di.DaggerFlavorAppComponent
import app.logging.AndroidLogTree
import app.migration.product.ProductMigrationManager
import app.ui.util.AppInfoUtils
import app.ui.util.DeviceUtils
import com.apptentive.android.sdk.lifecycle.ApptentiveActivityLifecycleCallbacks
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import app.map.api.MapFactory
import com.dallenia.safepath.family.core.data.model.BuildVersion
import com.dallenia.safepath.family.core.gson.CustomAdapterFactory
import com.dallenia.safepath.family.core.workers.ClientConfigurationWorker
import com.valsaro.tmoid.AnalyticsAppLifeCycle
import com.valsaro.familycontrols.DefaultTmobileApplication
import javax.inject.Inject

/**
 * onCreate casts this to DefaultTmobileApplication, so the running application object must be of
 * that type.
 */
abstract class BaseApplication : Application(), Configuration.Provider {
    /**
     * Filled by appComponent.inject in onCreate; reading any injected field before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appConfig: AppConfig

    @Inject
    lateinit var settings: PermissionChecker

    @Inject
    lateinit var clientConfigManager: AppBootstrap

    @Inject
    lateinit var startupManager: VpnWhitelistManager

    @Inject
    lateinit var migrationManager: ProductMigrationManager

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var receiverRegistrar: ReceiverManager

    /**
     * Assigned in onCreate through the cast reference, which is this same object, so appComponent
     * below reads the flavor component.
     */
    lateinit var appComponent: AppComponent

    /**
     * javaClass is the runtime class, so the tag is the concrete subclass's simple name rather
     * than BaseApplication.
     */
    val logTag: String = javaClass.simpleName

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        timber.log.Timber.tag(logTag).w("attachBaseContext")
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so that code reached from the later startup steps can already use the
        // companion instance.
        instance = this
        val application = this as DefaultTmobileApplication
        // the flavor component replaces the core one
        application.appComponent = DaggerAppComponent.builder().application(application).build()
        application.appComponent = DaggerFlavorAppComponent.builder().application(application).build()
        // Observes the whole process lifecycle rather than a single activity, so it sees the app
        // move between foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AnalyticsAppLifeCycle(this))
        appComponent.inject(this)
        // Each tree is gated by its own boolean resource, so a build can log to the console, to a
        // file, to both or to neither.
        if (resources.getBoolean(R.bool.logging_to_console_enabled)) {
            timber.log.Timber.plant(timber.log.Timber.DebugTree())
        }
        if (resources.getBoolean(R.bool.logging_to_file_enabled)) {
            timber.log.Timber.plant(AndroidLogTree(
                    this))
        }
        timber.log.Timber.tag(logTag).w("onCreate")
        b.x.a.m0.e.f = MainThreadSchedulerFunction.INSTANCE
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler.INSTANCE)
        // Only IllegalArgumentException is caught here; it is logged and startup continues.
        try {
            val messaging = FirebaseApp.getInstance().get(b.l.e.t.q::class.java)
            val listener = ConfigHolder(this)
            messaging.b.d.put(listener, b.l.e.t.g0.r.e(listener))
        } catch (e: IllegalArgumentException) {
            timber.log.Timber.e(e)
        }
        // Crash report collection is switched on or off by a boolean resource rather than left at
        // the SDK default.
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(resources.getBoolean(R.bool.crash_reports_enabled))
        ApptentiveActivityLifecycleCallbacks.register(this)
        val preferences = sharedPreferences
        // Locking on the holder and testing for null means the factory is built only while it is
        // still unset.
        synchronized(MapFactory.FactoryHolder) {
            if (MapFactory.FactoryHolder.factory == null) {
                // check throws IllegalStateException with this message when the call is not on the
                // main looper.
                check(Looper.myLooper() == Looper.getMainLooper()) { "MapProvider can only be created on the main thread." }
                try {
                    // metaData is null when the manifest declares none; then no provider is set
                    // and MapFactory.FactoryHolder.factory stays null.
                    val metaData: Bundle? = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
                    val implementationClass = metaData?.getString("map_provider_implementation_class")
                    if (implementationClass != null) {
                        // The named class needs a constructor that takes exactly (Context,
                        // SharedPreferences); a missing class or constructor raises
                        // ReflectiveOperationException, which is rethrown as IllegalStateException
                        // and aborts onCreate.
                        MapFactory.FactoryHolder.factory = Class.forName(implementationClass)
                                .getDeclaredConstructor(Context::class.java, SharedPreferences::class.java)
                                .newInstance(this, preferences) as MapFactory
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    timber.log.Timber.e(e)
                    throw IllegalStateException(e)
                } catch (e: ReflectiveOperationException) {
                    timber.log.Timber.e(e)
                    throw IllegalStateException(e)
                }
            }
        }
        w2.a.d.b = w2.a.e(this, "TagLastSeenMap")
        w2.a.d.c = w2.a.f(this, "ToDoSet")
        if (w2.a.d.d == null) {
            w2.a.d.d = ArrayList()
        }
        try {
            w2.a.d.a = packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        // openDatabasesOnInit opens the databases now, on the main thread, before the migration
        // steps below run.
        FlowManager.init(FlowConfig.Builder(this).openDatabasesOnInit(true).build())
        registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
        // The version name string is parsed into a BuildVersion so it can be compared with the
        // last migrated version.
        val version = BuildVersion.parse(AppInfoUtils.getVersionName(this))
        // The inner write block locks the same monitor again, which the JVM lets the thread that
        // holds the lock re-enter.
        synchronized(migrationManager) {
            val lastVersion = migrationManager.getLastMigratedVersion()
            // When both versions are equal, all migration work is skipped, so an ordinary relaunch
            // costs only this one read.
            if (lastVersion != version) {
                timber.log.Timber.i("Applying migrations from %s to %s", lastVersion, version)
                val adapterFactory: CustomAdapterFactory = migrationManager.adapterFactory
                // The migrations between lastVersion and version are grouped by class and handed
                // to the adapter factory, with the manager as their environment.
                adapterFactory.hooksByType = migrationManager.groupMigrationsByClass(lastVersion, version)
                adapterFactory.environment = migrationManager
                // A new version may bring new filter files, so the VPN setup runs again.
                migrationManager.settings.setVpnSetup(false)
                // Each stored account is read and written back, so the migration hooks set on the
                // adapter factory above rewrite it. A failure is logged and the loop goes on; the
                // version is still recorded afterwards, so it is not tried again on the next launch.
                for (migration in migrationManager.accountSources) {
                    try {
                        val source = migration.get(null)
                        val fallback = io.reactivex.Flowable.empty<com.dallenia.safepath.family.core.data.model.Account>()
                        // If the source fails, onErrorResumeNext substitutes the empty Flowable,
                        // and blockingFirst on an empty stream throws NoSuchElementException,
                        // which is caught below as a warning; otherwise the first account is
                        // passed to update.
                        val result = migration.update(source.onErrorResumeNext(io.reactivex.internal.functions.Functions.justFunction<Throwable, io.reactivex.Flowable<com.dallenia.safepath.family.core.data.model.Account>>(fallback)).blockingFirst())
                        // blockingGet waits for the completable to finish and returns its error,
                        // or null when it completed normally.
                        val error: Throwable? = io.reactivex.internal.operators.maybe.MaybeIgnoreElementCompletable(result).blockingGet()
                        if (error != null) {
                            timber.log.Timber.e(error)
                        }
                    } catch (e: NoSuchElementException) {
                        timber.log.Timber.w(e)
                    }
                }
                timber.log.Timber.i("Applied migrations from %s to %s", lastVersion, version)
                synchronized(migrationManager) {
                    val serializedVersion = migrationManager.gson.toJson(version)
                    // The version is stored as JSON from the manager's Gson; apply writes it in
                    // the background without blocking onCreate.
                    migrationManager.preferences.edit().putString("PREFS_LAST_BUILD_VERSION_PRODUCT_MIGRATED", serializedVersion).apply()
                }
            }
        }
        timber.log.Timber.i("onApplicationStarted")
        // With a configuration already present, its handler runs at once; otherwise a one-time
        // worker is scheduled to fetch it.
        if (clientConfigManager.clientConfig.hasConfiguration()) {
            clientConfigManager.onClientConfigurationAvailable()
        } else {
            ClientConfigurationWorker.scheduleOneTime(clientConfigManager.appContext)
        }
        // The application-started handler runs only when a session is logged in.
        if (SessionManager.isLoggedIn()) {
            clientConfigManager.onApplicationStarted()
        }
        timber.log.Timber.i("register general broadcast receivers")
        // built but not registered here
        val packageFilter = IntentFilter()
        packageFilter.addDataScheme("package")
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED")
        packageFilter.addAction("android.intent.action.PACKAGE_CHANGED")
        packageFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        val idleFilter = IntentFilter()
        idleFilter.addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
        // Each filter is paired with its own receiver: idle mode changes go to wifiStatusHelper,
        // user switches to notificationHelper and USB state to vpnHelper.
        receiverRegistrar.context.registerReceiver(receiverRegistrar.wifiStatusHelper, idleFilter)
        val userFilter = IntentFilter()
        userFilter.addAction("android.intent.action.USER_BACKGROUND")
        userFilter.addAction("android.intent.action.USER_FOREGROUND")
        receiverRegistrar.context.registerReceiver(receiverRegistrar.notificationHelper, IntentFilter(userFilter))
        val usbFilter = IntentFilter()
        usbFilter.addAction("android.hardware.usb.action.USB_STATE")
        receiverRegistrar.context.registerReceiver(receiverRegistrar.vpnHelper, usbFilter)
        receiverRegistrar.unregisterConnectivityListener(receiverRegistrar.connectivityHelper)
        // The connectivity manager can be null here; that case is logged and no network callback
        // is registered.
        val connectivityManager: ConnectivityManager? = DeviceUtils.getConnectivityManager(receiverRegistrar.context)
        if (connectivityManager == null) {
            timber.log.Timber.d("registerReportVirtualDeviceCallback: connectivityManager null")
        } else {
            try {
                // The request matches only Wi-Fi networks; a SecurityException from the platform
                // is logged and startup continues.
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), receiverRegistrar.connectivityHelper)
                timber.log.Timber.d("registerReportVirtualDeviceCallback: success")
            } catch (e: SecurityException) {
                timber.log.Timber.e(e, "registerReportVirtualDeviceCallback: error")
            }
        }
        // Location receivers are registered only when foreground location permission has been
        // granted.
        if (settings.getLocationPermission().isForegroundLocationGranted) {
            receiverRegistrar.registerLocationReceivers()
        }
        startupManager.onVpnDisconnected()
        b.l.e.x.h.R0(logTag)
    }

    override fun onLowMemory() {
        timber.log.Timber.tag(logTag).w("onLowMemory")
        super.onLowMemory()
    }

    /**
     * The platform calls onTerminate only in emulated processes, so on a device this log is not
     * written.
     */
    override fun onTerminate() {
        timber.log.Timber.tag(logTag).w("onTerminate")
        super.onTerminate()
    }

    override fun getWorkManagerConfiguration(): Configuration {
        // setMaxSchedulerLimit(32) caps how many work requests WorkManager hands to the system
        // scheduler at once; the logging level is DEBUG when the console-logging flag is true and
        // INFO otherwise.
        return Configuration.Builder().setMaxSchedulerLimit(32).setMinimumLoggingLevel(when {
            resources.getBoolean(R.bool.logging_to_console_enabled) -> android.util.Log.DEBUG
            else -> android.util.Log.INFO
        }).build()
    }

    companion object {

        /**
         * Assigned at the start of onCreate; reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: BaseApplication
    }
}
