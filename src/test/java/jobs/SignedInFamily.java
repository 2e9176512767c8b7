package jobs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.family.devices.AccountRepository;
import app.family.devices.DeviceRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import stubserver.StubServer;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The state a parent's sign-in leaves, shared by the jobs' tests: the stand-in server running with
 * the parent's account, the app pointed at it (ApiClient's base URL, the debug base-URL setting),
 * the session stored as the sign-in's success handler stores it (b.l.e.x.h.Y0) with the
 * login-completed flag. Each job area starts from the family it needs:
 * <ul>
 * <li>{@link #parent()}: signed in through the app's own authentication; this phone registered and
 * the account, devices, profiles and client configuration read into the local stores;</li>
 * <li>{@link #signedIn()}: signed in through the app's own authentication, nothing read yet (the
 * background jobs read it); with {@link #startServer()} the server is the test class's;</li>
 * <li>{@link #withWatch()}: the parent's profile and phone, a child profile with a phone and a
 * watch (whose data holds its reminders, alarms, quiet modes and quests);</li>
 * <li>{@link #childNearBerlin()}: a child whose phone last reported a location near Berlin's
 * Alexanderplatz, location sharing on;</li>
 * <li>{@link #returningParent(StubServer)}: the parent's and a child's profile and this phone
 * (for jobs.start's StubbedApplication and its server).</li>
 * </ul>
 */
public final class SignedInFamily implements AutoCloseable {

    public static final String USER = "parent@family.test";
    public static final String PASSWORD = "Parent123!";
    public static final double LATITUDE = 52.5219;
    public static final double LONGITUDE = 13.4132;

    /** The server of a test class, started before its tests' Applications are made (startServer). */
    private static StubServer classServer;

    public final StubServer server;
    public final Application application;
    public ObjectGraph graph;
    public AuthenticationResult session;
    public String token;
    public String accountId;
    public long parentProfileId;
    public long childProfileId;
    public final String childUdid = "child-phone-1";
    /** The child's watch: its reminders, alarms, quiet modes and quests live in its data's device. */
    public final String watchUdid = "child-watch-1";
    /** Whether close() stops the server, and whether it lets the next Application read its base URL afresh. */
    private boolean stopOnClose = true;
    private boolean forgetBaseUrl;

    private SignedInFamily(StubServer shared) throws IOException {
        FakeAndroidKeyStore.install();
        server = shared != null ? shared : new StubServer(USER, PASSWORD, "Parent").start(0);
        application = RuntimeEnvironment.getApplication();
        freshDeviceSettings();
    }

    /** Signed in through the app's own authentication, this phone registered and the account read. */
    public static SignedInFamily parent() throws Exception {
        SignedInFamily family = new SignedInFamily(null);
        app.network.api2.ApiClient.setBaseUrl(family.server.baseUrl());
        // The services made at start know the resource's base URL: the components are built again
        // (as BaseApplication.onCreate builds them) so that their services use the stand-in's.
        family.rebuild().getAppComponent().inject((BaseApplication) family.application);
        family.signInThroughTheApp();
        // as SignInSuccessConsumer, on a worker thread: this phone registers, then the account
        // is saved and read with its devices and profiles
        inBackground(() -> {
            Throwable error = family.graph.get(DeviceRepository.class).registerDevice().blockingGet();
            if (error != null) {
                throw new AssertionError("device registration failed", error);
            }
            AccountRepository accounts = family.graph.get(AccountRepository.class);
            accounts.saveAccount(Account.from(family.accountId)).andThen(accounts.refreshAccount()).blockingAwait();
            // and the client configuration, as ClientConfigurationWorker fetches it
            family.graph.get(app.family.devices.AppSettings.class).getRefreshCompletable().blockingAwait();
        });
        return family;
    }

    /** Signed in through the app's own authentication as the Application started (the background jobs' state). */
    public static SignedInFamily signedIn() throws Exception {
        SignedInFamily family = new SignedInFamily(classServer);
        family.stopOnClose = family.forgetBaseUrl = classServer == null;
        family.pointAtServer();
        family.graph = graphOf(((BaseApplication) family.application).getAppComponent());
        family.signInThroughTheApp();
        return family;
    }

    /** The parent's profile and phone, and a child with a phone and a watch, read in by the sign-in's refresh. */
    public static SignedInFamily withWatch() throws Exception {
        SignedInFamily family = new SignedInFamily(null);
        family.pointAtServer();
        BaseApplication base = family.rebuild();
        JsonObject auth = family.logIn();
        family.parentProfileId = family.holderProfile();
        family.childProfileId = family.addProfile("Kid", "child");
        family.addDevice(((DeviceRepositoryImpl) base.appComponent.getDeviceRepository()).currentUdid, "Parent's phone",
                family.parentProfileId, "ADULT");
        family.addDevice(family.childUdid, "Kid's phone", family.childProfileId, "CHILD");
        family.addWatch();
        family.session = base.appComponent.getGson().fromJson(auth, AuthenticationResult.class);
        b.l.e.x.h.Y0(family.session);
        family.loginCompleted();
        AccountRepository accounts = base.appComponent.getAccountRepository();
        // Off the main thread, as the sign-in's job service runs it: the client configuration as the
        // app keeps it from its start, then this phone registers and the account is saved and refreshed.
        Throwable failure = offMain(() -> ((app.family.devices.ClientSettings) base.appComponent.getAppSettings())
                .configStore.clearAll().blockingGet());
        if (failure != null) {
            throw new IOException("client configuration failed", failure);
        }
        failure = offMain(() -> base.appComponent.getDeviceRepository().registerDevice()
                .andThen(accounts.saveAccount(Account.from(family.accountId)))
                .andThen(accounts.logout()).blockingGet());
        if (failure != null) {
            throw new IOException("sign-in's account refresh failed", failure);
        }
        return family;
    }

    /**
     * The parent's profile with this phone, and a child whose phone last reported a location near
     * Berlin's Alexanderplatz; the account, profiles, devices and safe zones read in by the app's refresh.
     */
    public static SignedInFamily childNearBerlin() throws Exception {
        SignedInFamily family = new SignedInFamily(null);
        family.pointAtServer();
        family.rebuild();
        com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider.context = family.application;
        // The sign-in's answer, stored as its success handler stores it (SignInSuccessConsumer):
        // the token pair, this phone registered with the account, then the account under the
        // answer's id.
        family.session = family.graph.get(com.google.gson.Gson.class).fromJson(family.logIn(), AuthenticationResult.class);
        b.l.e.x.h.Y0(family.session);
        family.parentProfileId = family.addProfile("Parent", "Admin");
        inBackground(() -> {
            Throwable error = family.graph.get(DeviceRepository.class).registerDevice().blockingGet();
            if (error != null) {
                throw new AssertionError("this phone was not registered", error);
            }
        });
        // the phone the parent signed in on is the parent's (as account creation leaves it)
        long parentId = family.send("GET", "api/profile", null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        for (JsonElement device : family.send("GET", "api/device", null).getAsJsonArray()) {
            JsonObject own = new JsonObject();
            own.addProperty("profile", parentId);
            family.send("PATCH", "api/device/" + device.getAsJsonObject().get("udid").getAsString(), own);
        }
        inBackground(() -> family.graph.get(AccountRepository.class).saveAccount(Account.from(family.accountId)).blockingAwait());
        family.loginCompleted();

        JsonObject child = new JsonObject();
        child.addProperty("name", "Kid");
        child.addProperty("type", "Child");
        child.addProperty("visible", true);
        JsonObject sharing = new JsonObject();
        sharing.addProperty("shareLocationEnabled", true);
        child.add("data", sharing);
        family.childProfileId = family.addProfile(child);
        JsonObject phone = device(family.childUdid, "Kid's phone", "SmartPhone", family.childProfileId, "CHILD");
        phone.addProperty("default", true);
        JsonObject data = new JsonObject();
        data.add("location", location(LATITUDE, LONGITUDE, System.currentTimeMillis() - 60_000));
        data.addProperty("shareLocationEnabled", true);
        data.addProperty("locationPermission", "Always");
        phone.add("data", data);
        family.send("POST", "api/device", phone);
        // the client configuration, as the app's start fetches it
        inBackground(() -> {
            Throwable error = family.graph.get(app.family.devices.AppSettings.class).getRefreshCompletable().blockingGet();
            if (error != null) {
                throw new AssertionError("no client configuration", error);
            }
        });
        family.refresh();
        return family;
    }

    /**
     * A returning parent's phone (jobs.start's StubbedApplication, whose server this is): the
     * parent's profile with this phone (the app's installation id) and a child profile; signed in
     * as sign-in leaves it, the account refreshed into the local store and the first sync done.
     */
    public static SignedInFamily returningParent(StubServer server) throws IOException {
        SignedInFamily family = new SignedInFamily(server);
        BaseApplication base = BaseApplication.instance;
        family.graph = graphOf(base.appComponent);
        JsonObject auth = family.logIn();
        family.parentProfileId = family.addProfile("Parent", "admin");
        family.childProfileId = family.addProfile("Kid", "child");
        JsonObject phone = new JsonObject();
        phone.addProperty("udid", ((DeviceRepositoryImpl) base.appComponent.getDeviceRepository()).currentUdid);
        phone.addProperty("name", "Parent's phone");
        phone.addProperty("type", "SmartPhone");
        phone.addProperty("profile", family.parentProfileId);
        family.send("POST", "api/device", phone);
        family.session = base.appComponent.getGson().fromJson(auth, AuthenticationResult.class);
        b.l.e.x.h.Y0(family.session);
        family.loginCompleted();
        family.saveAccount();
        return family;
    }

    /** The line's phone number and the parent profile's carrier id on the account (as the account holder flow leaves it). */
    public SignedInFamily link() throws IOException {
        JsonObject profile = new JsonObject();
        profile.addProperty("id", parentProfileId);
        profile.addProperty("tmobileId", "tmo-id-token");
        JsonArray profiles = new JsonArray();
        profiles.add(profile);
        JsonObject extras = new JsonObject();
        extras.add("profiles", profiles);
        JsonObject patch = new JsonObject();
        patch.addProperty("phoneNumber", "+14155550123");
        patch.add("extras", extras);
        send("PATCH", "api/account/" + accountId, patch);
        return this;
    }

    /** The account as the server has it now, fetched and kept in the local store by the app's own services. */
    public void saveAccount() throws IOException {
        Account account = graph.get(app.di.engine.AccountRepository.class).getAccount(accountId).blockingGet();
        Throwable failure = BaseApplication.instance.appComponent.getAccountRepository().saveAccount(account).blockingGet();
        if (failure != null) {
            throw new IOException("saving the account failed", failure);
        }
    }

    /**
     * Starts the server for a test class (from @BeforeClass), before the Applications are made:
     * the services the app builds at its start (the client configuration's among them) take the
     * base URL then, and the app keeps the base URL once read (ApiClient.baseUrl).
     */
    public static void startServer() throws IOException {
        classServer = new StubServer(USER, PASSWORD, "Parent").start(0);
        app.network.api2.ApiClient.baseUrl = classServer.baseUrl();
    }

    /** Starts the class's server again at its address (after a test stopped it). */
    public static void restartServer() throws IOException {
        int port = classServer.port();
        classServer.stop();
        classServer = new StubServer(USER, PASSWORD, "Parent").start(port);
    }

    public static void stopServer() {
        classServer.stop();
        classServer = null;
        // the next Application reads its base URL afresh (from its settings)
        app.network.api2.ApiClient.baseUrl = null;
    }

    /**
     * Points the app's settings (statics, made once per JVM) at this test's Application, as a
     * fresh process would have them.
     */
    public static void freshDeviceSettings() {
        Application application = RuntimeEnvironment.getApplication();
        app.device.settings.DeviceSettings.prefs = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        app.settings2.DeviceSettings.preferences = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    /**
     * Makes this phone a child's phone, as when it was set up for a child: a child profile on the
     * server with this phone's device (the app's own udid) in it, read in by the app's refresh.
     */
    public void phoneOfChild() throws IOException {
        JsonObject child = new JsonObject();
        child.addProperty("name", "Kid");
        child.addProperty("type", "Child");
        // (a profile's settings, driving services among them, as the app keeps them in its data)
        JsonObject data = new JsonObject();
        data.addProperty("driveEnabled", true);
        data.addProperty("ageGroup", "Kid");
        child.add("data", data);
        childProfileId = addProfile(child);
        send("POST", "api/device", device(((DeviceRepositoryImpl) get(DeviceRepository.class)).currentUdid,
                "Kid's phone", "SmartPhone", childProfileId, "CHILD"));
        // the account (its profiles and devices) read into the app's account store
        // (the converter's DeviceListDeserializer and SafeZoneListDeserializer read the server's device
        // and safe zone lists into the account's maps by udid and id)
        String json = serverAccount().toString();
        Account account = (Account) get(GsonConverterFactory.class).responseBodyConverter(Account.class,
                        new java.lang.annotation.Annotation[0], null)
                .convert(okhttp3.ResponseBody.create(json, okhttp3.MediaType.get("application/json")));
        get(app.family.repository.impl.AccountRepository.class).save(account).blockingGet();
    }

    /** Adds a child's profile at the stand-in and reads the account again; gives the profile's id. */
    public long addChild(String name) throws Exception {
        send("POST", "api/profile", "{\"name\":\"" + name + "\",\"type\":\"Child\"}");
        long id = -1;
        for (JsonElement p : send("GET", "api/profile", null).getAsJsonArray()) {
            if (name.equals(p.getAsJsonObject().get("name").getAsString())) {
                id = p.getAsJsonObject().get("id").getAsLong();
            }
        }
        refresh();
        return id;
    }

    /**
     * The family's plan covers locating its smartphones (on demand, periodic and continuous), as
     * a subscribed family's plan does; the free plan the account starts with covers none.
     */
    public void planWithLocation() throws Exception {
        planWith("singleLocation", "periodicLocation", "continuousLocation");
    }

    /** The family's plan covers these features (enabled and allowed) of its smartphones. */
    public void planWith(String... features) throws Exception {
        JsonObject phones = new JsonObject();
        phones.addProperty("type", "SmartPhone");
        phones.addProperty("maximum", 5);
        for (String feature : features) {
            phones.addProperty(feature + "Enabled", true);
            phones.addProperty(feature + "Allowed", true);
        }
        JsonArray types = new JsonArray();
        types.add(phones);
        JsonObject plan = new JsonObject();
        plan.addProperty("id", 2);
        plan.addProperty("name", "Family");
        plan.add("types", types);
        plan.add("profiles", new JsonArray());
        JsonObject account = new JsonObject();
        account.add("pricePlanCurrent", plan);
        send("PATCH", "api/account/" + accountId, account);
        refresh();
    }

    /** Reads the account, devices and profiles into the local stores again, as after sign-in. */
    public void refresh() {
        Throwable failure = offMain(() -> graph.get(AccountRepository.class).refreshAccount().blockingGet());
        if (failure != null) {
            throw new AssertionError("account refresh failed", failure);
        }
    }

    /** The account as the stand-in keeps it (a lapsed account's answer is refused, with its cancel date). */
    public JsonObject serverAccount() throws IOException {
        return send("GET", "api/account/" + accountId, null, token, false).getAsJsonObject();
    }

    public static JsonObject location(double latitude, double longitude, long time) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        location.addProperty("accuracy", 20);
        location.addProperty("timestamp", time);
        return location;
    }

    public <T> T get(Class<T> type) {
        return graph.get(type);
    }

    /** Opens a screen from the Intent its route builds, and lets what it started settle. */
    public <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        A activity = (A) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The Intent a route by class-name resource builds (BaseActivity.startActivityById). */
    public Intent route(int classNameResource) {
        return new Intent(application, b.l.e.x.h.a0(application, classNameResource));
    }

    /** Lets the main thread and the background work settle, waiting up to about two seconds. */
    public static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs work off the main thread, as the app's jobs and workers do, and waits for it. */
    public static void inBackground(Runnable work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            executor.submit(work).get(30, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } finally {
            executor.shutdownNow();
        }
    }

    /** The answer of the task, run on a worker thread (the app keeps its stores off the main thread). */
    public static <T> T offMain(Callable<T> task) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(task).get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdownNow();
        }
    }

    /**
     * A call to the server as the signed-in parent (body: JSON text, a JsonElement or null); the
     * answer's JSON (JsonNull when empty).
     */
    public JsonElement send(String method, String path, Object body) throws IOException {
        return send(method, path, body, token, true);
    }

    private JsonElement send(String method, String path, Object body, String bearer, boolean refusalFails) throws IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .method(method, body == null ? null : okhttp3.RequestBody.create(body.toString(),
                        okhttp3.MediaType.get("application/json")));
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (refusalFails && !response.isSuccessful()) {
                throw new IOException(method + " " + path + " -> " + response.code() + " " + text);
            }
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    /** The app's base-URL setting and ApiClient point at the server. */
    private void pointAtServer() {
        application.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();
        app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
    }

    /**
     * The app reads the server's address when it makes its services; a phone pointed at another
     * server is restarted, so the components are made again, as at start.
     */
    private BaseApplication rebuild() {
        BaseApplication base = (BaseApplication) application;
        base.setAppComponent(app.flavor.di.DaggerFlavorAppComponent.builder().application(application).build());
        graph = graphOf(base.getAppComponent());
        return base;
    }

    /** The sign-in through the app's own authentication, its session stored with the login-completed flag. */
    private void signInThroughTheApp() {
        session = graph.get(app.family.devices.AccountAuthService.class)
                .authenticate(UsernamePasswordCredential.newInstance(USER, PASSWORD)).blockingGet();
        token = session.getAccessToken();
        accountId = session.getAccountId();
        b.l.e.x.h.Y0(session);
        loginCompleted();
    }

    /** The server's sign-in answer (the token pair and account id) for the parent's credentials. */
    private JsonObject logIn() throws IOException {
        JsonObject credential = new JsonObject();
        credential.addProperty("username", USER);
        credential.addProperty("password", PASSWORD);
        JsonObject auth = send("POST", "api/auth/login", credential, null, true).getAsJsonObject();
        token = auth.get("accessToken").getAsString();
        accountId = auth.get("accountId").getAsString();
        return auth;
    }

    private void loginCompleted() {
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
    }

    /** The account holder's own profile (made with the account), else a new admin profile. */
    private long holderProfile() throws IOException {
        for (JsonElement p : send("GET", "api/profile", null).getAsJsonArray()) {
            if ("admin".equalsIgnoreCase(p.getAsJsonObject().get("type").getAsString())) {
                return p.getAsJsonObject().get("id").getAsLong();
            }
        }
        return addProfile("Parent", "admin");
    }

    private long addProfile(String name, String type) throws IOException {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("type", type);
        return addProfile(profile);
    }

    private long addProfile(JsonObject profile) throws IOException {
        send("POST", "api/profile", profile);
        JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        return profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    private static JsonObject device(String udid, String name, String type, long profileId, String role) {
        JsonObject device = new JsonObject();
        device.addProperty("udid", udid);
        device.addProperty("name", name);
        device.addProperty("type", type);
        device.addProperty("status", "CONFIRMED");
        device.addProperty("role", role);
        device.addProperty("profile", profileId);
        return device;
    }

    private void addDevice(String udid, String name, long profileId, String role) throws IOException {
        send("POST", "api/device", device(udid, name, "SmartPhone", profileId, role));
    }

    private void addWatch() throws IOException {
        JsonObject watch = device(watchUdid, "Kid's watch", "Wearable", childProfileId, "CHILD");
        JsonObject data = new JsonObject();
        JsonObject sub = new JsonObject();
        sub.addProperty("type", "Wearable");
        for (String map : new String[] {"alarms", "reminders", "quests", "quietModes"}) {
            sub.add(map, new JsonObject());
        }
        data.add("device", sub);
        watch.add("data", data);
        send("POST", "api/device", watch);
    }

    private static ObjectGraph graphOf(Object component) {
        try {
            Field field = DaggerAppComponent.class.getDeclaredField("graph");
            field.setAccessible(true);
            return (ObjectGraph) field.get(component);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public void close() {
        if (stopOnClose) {
            server.stop();
        }
        if (forgetBaseUrl) {
            app.network.api2.ApiClient.baseUrl = null;
        }
    }
}
