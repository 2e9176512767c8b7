package jobs.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import stubserver.StubServer;

/**
 * The state the location screens run in: the stand-in server with a parent account, one child
 * profile whose phone last reported a location near Berlin's Alexanderplatz; the app pointed at
 * the server and signed in as the parent the way the sign-in leaves it (the app's own
 * authentication, the token pair and the login-completed flag in device_settings), and the
 * account, profiles, devices and safe zones read into the local stores by the app's refresh.
 */
final class SignedInFamily implements AutoCloseable {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";
    static final double LATITUDE = 52.5219;
    static final double LONGITUDE = 13.4132;

    final StubServer server;
    final Application application;
    final ObjectGraph graph;
    final AuthenticationResult session;
    final long childProfileId;
    final String childUdid = "child-phone-1";

    SignedInFamily() throws Exception {
        FakeAndroidKeyStore.install();
        server = new StubServer(USER, PASSWORD, "Parent").start(0);
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();
        app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
        // The app reads the server's address when it makes its services; a phone pointed at
        // another server is restarted, so the components are made again, as at start.
        BaseApplication base = (BaseApplication) application;
        base.setAppComponent(app.flavor.di.DaggerFlavorAppComponent.builder().application(application).build());
        graph = graphOf((DaggerAppComponent) base.getAppComponent());
        // The app's static handles on its stores point at this test's Application (an earlier
        // test's Application may have set them).
        app.device.settings.DeviceSettings.prefs = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider.context = application;
        // The sign-in's answer, stored as its success handler stores it (SignInSuccessConsumer):
        // the token pair, this phone registered with the account, then the account under the
        // answer's id.
        JsonObject credential = new JsonObject();
        credential.addProperty("username", USER);
        credential.addProperty("password", PASSWORD);
        session = graph.get(com.google.gson.Gson.class).fromJson(send("POST", "api/auth/login", credential, null),
                AuthenticationResult.class);
        b.l.e.x.h.Y0(session);
        JsonObject parent = new JsonObject();
        parent.addProperty("name", "Parent");
        parent.addProperty("type", "Admin");
        send("POST", "api/profile", parent);
        offMainThread(() -> {
            Throwable error = graph.get(app.family.devices.DeviceRepository.class).registerDevice().i();
            if (error != null) {
                throw new AssertionError("this phone was not registered", error);
            }
        });
        // the phone the parent signed in on is the parent's (as account creation leaves it)
        long parentId = send("GET", "api/profile", null).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsLong();
        for (JsonElement device : send("GET", "api/device", null).getAsJsonArray()) {
            JsonObject own = new JsonObject();
            own.addProperty("profile", parentId);
            send("PATCH", "api/device/" + device.getAsJsonObject().get("udid").getAsString(), own);
        }
        offMainThread(() -> graph.get(app.family.devices.AccountRepository.class)
                .saveAccount(com.dallenia.safepath.family.core.data.model.Account.from(session.getAccountId())).blockingAwait());
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();

        JsonObject child = new JsonObject();
        child.addProperty("name", "Kid");
        child.addProperty("type", "Child");
        child.addProperty("visible", true);
        JsonObject sharing = new JsonObject();
        sharing.addProperty("shareLocationEnabled", true);
        child.add("data", sharing);
        send("POST", "api/profile", child);
        JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        childProfileId = profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsLong();
        JsonObject phone = new JsonObject();
        phone.addProperty("udid", childUdid);
        phone.addProperty("name", "Kid's phone");
        phone.addProperty("type", "SmartPhone");
        phone.addProperty("status", "CONFIRMED");
        phone.addProperty("role", "CHILD");
        phone.addProperty("default", true);
        phone.addProperty("profile", childProfileId);
        JsonObject data = new JsonObject();
        data.add("location", location(LATITUDE, LONGITUDE, System.currentTimeMillis() - 60_000));
        data.addProperty("shareLocationEnabled", true);
        data.addProperty("locationPermission", "Always");
        phone.add("data", data);
        send("POST", "api/device", phone);
        // the client configuration, as the app's start fetches it
        offMainThread(() -> {
            Throwable error = graph.get(app.family.devices.AppSettings.class).getRefreshCompletable().i();
            if (error != null) {
                throw new AssertionError("no client configuration", error);
            }
        });
        refresh();
    }

    static JsonObject location(double latitude, double longitude, long time) {
        JsonObject location = new JsonObject();
        location.addProperty("latitude", latitude);
        location.addProperty("longitude", longitude);
        location.addProperty("accuracy", 20);
        location.addProperty("timestamp", time);
        return location;
    }

    /**
     * The family's plan covers locating its smartphones (on demand, periodic and continuous), as
     * a subscribed family's plan does; the free plan the account starts with covers none.
     */
    void planWithLocation() throws Exception {
        JsonObject phones = new JsonObject();
        phones.addProperty("type", "SmartPhone");
        phones.addProperty("maximum", 5);
        for (String feature : new String[] {"singleLocation", "periodicLocation", "continuousLocation"}) {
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
        send("PATCH", "api/account/" + session.getAccountId(), account);
        refresh();
    }

    /** Reads the account, devices and profiles into the local stores, as after sign-in. */
    void refresh() throws Exception {
        offMainThread(() -> graph.get(app.family.devices.AccountRepository.class).refreshAccount().blockingAwait());
    }

    /** Runs store work on a worker thread, as the app does (its database refuses the main thread). */
    static void offMainThread(Runnable work) throws Exception {
        java.util.concurrent.ExecutorService worker = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            worker.submit(work).get(20, java.util.concurrent.TimeUnit.SECONDS);
        } finally {
            worker.shutdownNow();
        }
    }

    <T> T get(Class<T> type) {
        return graph.get(type);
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

    /** A call to the server as the signed-in parent; the answer's JSON (JsonNull when empty). */
    JsonElement send(String method, String path, JsonElement body) throws IOException {
        return send(method, path, body, session.getAccessToken());
    }

    private JsonElement send(String method, String path, JsonElement body, String bearer) throws IOException {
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
            return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    private static ObjectGraph graphOf(DaggerAppComponent component) throws ReflectiveOperationException {
        Field field = DaggerAppComponent.class.getDeclaredField("graph");
        field.setAccessible(true);
        return (ObjectGraph) field.get(component);
    }

    @Override
    public void close() {
        server.stop();
    }
}
