package jobs.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.component.DaggerAppComponent;
import app.di.component.ObjectGraph;
import app.resources.BaseApplication;
import app.start.FakeAndroidKeyStore;
import com.dallenia.safepath.family.core.data.model.AuthenticationResult;
import com.dallenia.safepath.family.core.data.model.authentication.UsernamePasswordCredential;
import stubserver.StubServer;

/**
 * The state a parent's sign-in leaves: the stand-in server running, the app pointed at it, the
 * session tokens of a username/password sign-in stored (as the sign-in's success handler stores
 * them) with the login-completed flag, and the account, profiles and devices read into the local
 * stores.
 */
final class SignedInFamily implements AutoCloseable {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    final StubServer server;
    final Application application;
    final ObjectGraph graph;
    final AuthenticationResult session;

    SignedInFamily() throws Exception {
        this(true);
    }

    SignedInFamily(boolean readAccount) throws Exception {
        FakeAndroidKeyStore.install();
        server = new StubServer(USER, PASSWORD, "Parent").start(0);
        application = RuntimeEnvironment.getApplication();
        // Each test has an Application of its own; the statics opened by an earlier one point at it.
        app.device.settings.DeviceSettings.prefs = application.getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        app.network.api2.ApiClient.setBaseUrl(server.baseUrl());
        // The services made at start know the resource's base URL: the components are built again
        // (as BaseApplication.onCreate builds them) so that their services use the stand-in's.
        BaseApplication base = (BaseApplication) application;
        base.setAppComponent(app.flavor.di.DaggerFlavorAppComponent.builder().application(application).build());
        base.getAppComponent().inject(base);
        graph = graphOf((DaggerAppComponent) base.getAppComponent());
        session = graph.get(app.family.devices.AccountAuthService.class)
                .authenticate(UsernamePasswordCredential.newInstance(USER, PASSWORD)).e();
        b.l.e.x.h.Y0(session);
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
        if (readAccount) {
            // as SignInSuccessConsumer, on a worker thread: this phone registers, then the account
            // is saved and read with its devices and profiles
            inBackground(() -> {
                Throwable error = graph.get(app.family.devices.DeviceRepository.class).registerDevice().i();
                if (error != null) {
                    throw new AssertionError("device registration failed", error);
                }
                app.family.devices.AccountRepository accounts = graph.get(app.family.devices.AccountRepository.class);
                accounts.saveAccount(com.dallenia.safepath.family.core.data.model.Account.from(session.getAccountId()))
                        .andThen(accounts.refreshAccount()).blockingAwait();
                // and the client configuration, as ClientConfigurationWorker fetches it
                graph.get(app.family.devices.AppSettings.class).getRefreshCompletable().blockingAwait();
            });
        }
    }

    /** Runs work off the main thread, as the app's jobs and workers do, and waits for it. */
    static void inBackground(Runnable work) throws Exception {
        java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            executor.submit(work).get(30, java.util.concurrent.TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
        } finally {
            executor.shutdownNow();
        }
    }

    /** What the stand-in answers to a request of the signed-in family (a JSON body or null). */
    com.google.gson.JsonElement send(String method, String path, String json) throws java.io.IOException {
        okhttp3.RequestBody body = json == null ? null
                : okhttp3.RequestBody.create(json, okhttp3.MediaType.parse("application/json"));
        okhttp3.Request request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "Bearer " + session.getAccessToken()).method(method, body).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : com.google.gson.JsonParser.parseString(text);
        }
    }

    /** Adds a child's profile at the stand-in and reads the account again; gives the profile's id. */
    long addChild(String name) throws Exception {
        send("POST", "api/profile", "{\"name\":\"" + name + "\",\"type\":\"Child\"}");
        long id = -1;
        for (com.google.gson.JsonElement p : send("GET", "api/profile", null).getAsJsonArray()) {
            if (name.equals(p.getAsJsonObject().get("name").getAsString())) {
                id = p.getAsJsonObject().get("id").getAsLong();
            }
        }
        inBackground(() -> graph.get(app.family.devices.AccountRepository.class).refreshAccount().blockingAwait());
        return id;
    }

    /** The account as the stand-in keeps it. */
    com.google.gson.JsonObject serverAccount() throws java.io.IOException {
        return send("GET", "api/account/" + session.getAccountId(), null).getAsJsonObject();
    }

    <T> T get(Class<T> type) {
        return graph.get(type);
    }

    /** Opens a screen from the Intent its route builds, and runs what it posted to the main thread. */
    <A extends Activity> A open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        @SuppressWarnings("unchecked")
        A activity = (A) controller.get();
        return activity;
    }

    /** The Intent a route by class-name resource builds (BaseActivity.startActivityById). */
    Intent route(int classNameResource) {
        return new Intent(application, b.l.e.x.h.a0(application, classNameResource));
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
        server.stop();
    }
}
