package jobs.features;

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
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.family.devices.AccountRepository;
import app.family.devices.DeviceRepositoryImpl;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import com.dallenia.safepath.family.core.data.model.Account;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * The state the family screens run in: the stand-in server with a parent account, the parent's
 * profile and this phone, one child profile and the child's phone; the app pointed at the server
 * and signed in as the parent the way SignInSuccessConsumer leaves it (the token pair, this phone
 * registered, the account saved and refreshed into the local stores) with the login-completed flag.
 */
final class SignedInFamily implements AutoCloseable {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    final StubServer server;
    final Application application;
    final String token;
    final String accountId;
    final long parentProfileId;
    final long childProfileId;
    final String childUdid = "child-phone-1";
    /** The child's watch: its reminders, alarms, quiet modes and quests live in its data's device. */
    final String watchUdid = "child-watch-1";

    SignedInFamily() throws IOException {
        FakeAndroidKeyStore.install();
        server = new StubServer(USER, PASSWORD, "Parent").start(0);
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();
        app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
        // The app reads the server's address when it makes its services; a phone pointed at
        // another server is restarted, so the components are made again, as at start.
        BaseApplication base = BaseApplication.instance;
        // A new process opens its preferences anew: the classes that keep them in static fields
        // (loaded once for all tests of this JVM) are given this application's.
        app.device.settings.DeviceSettings.prefs = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        app.settings2.DeviceSettings.preferences = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        base.setAppComponent(app.flavor.di.DaggerFlavorAppComponent.builder().application(application).build());

        JsonObject credential = new JsonObject();
        credential.addProperty("username", USER);
        credential.addProperty("password", PASSWORD);
        JsonObject auth = send("POST", "api/auth/login", credential, null).getAsJsonObject();
        token = auth.get("accessToken").getAsString();
        accountId = auth.get("accountId").getAsString();
        parentProfileId = holderProfile();
        childProfileId = addProfile("Kid", "child");
        addDevice(((DeviceRepositoryImpl) base.appComponent.getDeviceRepository()).currentUdid, "Parent's phone", parentProfileId, "ADULT");
        addDevice(childUdid, "Kid's phone", childProfileId, "CHILD");
        addWatch();

        AuthenticationResult result = base.appComponent.getGson().fromJson(auth, AuthenticationResult.class);
        b.l.e.x.h.Y0(result);
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
        AccountRepository accounts = base.appComponent.getAccountRepository();
        // Off the main thread, as the sign-in's job service runs it: this phone registers, then
        // the account is saved and refreshed (account, devices, profiles).
        // The client configuration, as the app keeps it from its start.
        Throwable failure = offMain(() -> ((app.family.devices.ClientSettings) base.appComponent.getAppSettings())
                .configStore.clearAll().blockingGet());
        if (failure != null) {
            throw new IOException("client configuration failed", failure);
        }
        failure = offMain(() -> base.appComponent.getDeviceRepository().registerDevice()
                .andThen(accounts.saveAccount(Account.from(result.getAccountId())))
                .andThen(accounts.logout()).blockingGet());
        if (failure != null) {
            throw new IOException("sign-in's account refresh failed", failure);
        }
    }

    /** Reads the account, devices and profiles into the local stores again, as after sign-in. */
    void refresh() {
        Throwable failure = offMain(() -> BaseApplication.instance.appComponent.getAccountRepository().refreshAccount().blockingGet());
        if (failure != null) {
            throw new AssertionError("account refresh failed", failure);
        }
    }

    /** Opens a screen from the Intent its route builds, and lets what it started settle. */
    <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        @SuppressWarnings("unchecked")
        A activity = (A) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Lets the main thread and the background work settle, waiting up to about two seconds. */
    static void idle() {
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

    /** The answer of the task, run on a worker thread (the app keeps its stores off the main thread). */
    static <T> T offMain(Callable<T> task) {
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            return worker.submit(task).get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            worker.shutdownNow();
        }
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
        send("POST", "api/profile", profile);
        JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        return profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsLong();
    }

    private void addDevice(String udid, String name, long profileId, String role) throws IOException {
        JsonObject phone = new JsonObject();
        phone.addProperty("udid", udid);
        phone.addProperty("name", name);
        phone.addProperty("type", "SmartPhone");
        phone.addProperty("status", "CONFIRMED");
        phone.addProperty("role", role);
        phone.addProperty("profile", profileId);
        send("POST", "api/device", phone);
    }

    private void addWatch() throws IOException {
        JsonObject watch = new JsonObject();
        watch.addProperty("udid", watchUdid);
        watch.addProperty("name", "Kid's watch");
        watch.addProperty("type", "Wearable");
        watch.addProperty("status", "CONFIRMED");
        watch.addProperty("role", "CHILD");
        watch.addProperty("profile", childProfileId);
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

    /** A call to the server as the signed-in parent; the answer's JSON (JsonNull when empty). */
    JsonElement send(String method, String path, JsonElement body) throws IOException {
        return send(method, path, body, token);
    }

    JsonElement send(String method, String path, JsonElement body, String bearer) throws IOException {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .method(method, body == null ? null : okhttp3.RequestBody.create(body.toString(),
                        okhttp3.MediaType.get("application/json")));
        if (bearer != null) {
            request.header("Authorization", "Bearer " + bearer);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException(method + " " + path + " -> " + response.code() + " " + text);
            }
            return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}

