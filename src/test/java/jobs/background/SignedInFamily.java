package jobs.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import stubserver.StubServer;

/**
 * The state the background jobs run in: the stand-in server with a parent account, the app
 * pointed at it and signed in as the parent the way the sign-in leaves it (the app's own
 * authentication, the token pair and the login-completed flag in device_settings).
 */
final class SignedInFamily implements AutoCloseable {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    /** The server of a test class, started before its tests' Applications are made (startServer). */
    private static StubServer classServer;

    final StubServer server;
    /** Whether this family's server is its own (not the test class's). */
    private final boolean ownServer;
    final Application application;
    final ObjectGraph graph;
    final AuthenticationResult session;

    SignedInFamily() throws Exception {
        FakeAndroidKeyStore.install();
        freshDeviceSettings();
        ownServer = classServer == null;
        server = ownServer ? new StubServer(USER, PASSWORD, "Parent").start(0) : classServer;
        application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("shared_configuration", Context.MODE_PRIVATE).edit()
                .putString("PREFS_DEBUG_BASE_URL", server.baseUrl()).commit();
        app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
        graph = graphOf((DaggerAppComponent) ((BaseApplication) application).getAppComponent());
        session = graph.get(app.family.devices.AccountAuthService.class)
                .authenticate(UsernamePasswordCredential.newInstance(USER, PASSWORD)).e();
        b.l.e.x.h.Y0(session);
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
    }

    /**
     * Starts the server for a test class (from @BeforeClass), before the Applications are made:
     * the services the app builds at its start (the client configuration's among them) take the
     * base URL then, and the app keeps the base URL once read (ApiClient.baseUrl).
     */
    static void startServer() throws java.io.IOException {
        classServer = new StubServer(USER, PASSWORD, "Parent").start(0);
        app.network.api2.ApiClient.baseUrl = classServer.baseUrl();
    }

    /** Starts the class's server again at its address (after a test stopped it). */
    static void restartServer() throws java.io.IOException {
        int port = classServer.port();
        classServer.stop();
        classServer = new StubServer(USER, PASSWORD, "Parent").start(port);
    }

    static void stopServer() {
        classServer.stop();
        classServer = null;
        // the next Application reads its base URL afresh (from its settings)
        app.network.api2.ApiClient.baseUrl = null;
    }

    /**
     * Points the app's device settings (a static, made once per JVM) at this test's Application,
     * as a fresh process would have them.
     */
    static void freshDeviceSettings() {
        app.device.settings.DeviceSettings.prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE);
    }

    /**
     * Makes this phone a child's phone, as when it was set up for a child: a child profile on the
     * server with this phone's device (the app's own udid) in it, read in by the app's refresh.
     */
    void phoneOfChild() throws java.io.IOException {
        com.google.gson.JsonObject child = new com.google.gson.JsonObject();
        child.addProperty("name", "Kid");
        child.addProperty("type", "Child");
        // (a profile's settings, driving services among them, as the app keeps them in its data)
        com.google.gson.JsonObject data = new com.google.gson.JsonObject();
        data.addProperty("driveEnabled", true);
        data.addProperty("ageGroup", "Kid");
        child.add("data", data);
        send("POST", "api/profile", child);
        com.google.gson.JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        long childId = profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsLong();
        com.google.gson.JsonObject phone = new com.google.gson.JsonObject();
        phone.addProperty("udid", ((app.family.devices.DeviceRepositoryImpl) get(app.family.devices.DeviceRepository.class)).currentUdid);
        phone.addProperty("name", "Kid's phone");
        phone.addProperty("type", "SmartPhone");
        phone.addProperty("status", "CONFIRMED");
        phone.addProperty("role", "CHILD");
        phone.addProperty("profile", childId);
        send("POST", "api/device", phone);
        // the account (its profiles and devices) read into the app's account store
        com.google.gson.JsonObject view = send("GET", "api/account/" + session.getAccountId(), null).getAsJsonObject();
        // (the converter's DeviceListDeserializer and SafeZoneListDeserializer read the server's device
        // and safe zone lists into the account's maps by udid and id)
        String json = view.toString();
        com.dallenia.safepath.family.core.data.model.Account account = (com.dallenia.safepath.family.core.data.model.Account)
                get(c3.g0.a.a.class).responseBodyConverter(com.dallenia.safepath.family.core.data.model.Account.class,
                        new java.lang.annotation.Annotation[0], null)
                .convert(okhttp3.ResponseBody.create(json, okhttp3.MediaType.get("application/json")));
        get(app.family.repository.impl.AccountRepository.class).save(account).blockingGet();
    }

    /** A call to the server as the signed-in parent; the answer's JSON (JsonNull when empty). */
    com.google.gson.JsonElement send(String method, String path, com.google.gson.JsonElement body) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Bearer " + session.getAccessToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        java.io.InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        if (status >= 400) {
            throw new java.io.IOException(method + " " + path + " -> " + status + " " + text);
        }
        return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : com.google.gson.JsonParser.parseString(text);
    }

    <T> T get(Class<T> type) {
        return graph.get(type);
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

    private static ObjectGraph graphOf(DaggerAppComponent component) throws ReflectiveOperationException {
        Field field = DaggerAppComponent.class.getDeclaredField("graph");
        field.setAccessible(true);
        return (ObjectGraph) field.get(component);
    }

    @Override
    public void close() {
        if (ownServer) {
            server.stop();
            app.network.api2.ApiClient.baseUrl = null;
        }
    }
}
