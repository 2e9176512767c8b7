package jobs.start;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.family.devices.DeviceRepositoryImpl;
import app.resources.BaseApplication;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * A returning parent's phone (run with StubbedApplication): the stand-in server holds the parent's account with the parent's
 * profile, this phone (the app's installation id) assigned to it and a child profile; the app is
 * signed in as sign-in leaves it (the session, the login-completed flag,
 * the account refreshed into the local store) and has done its first sync. With link(), the
 * account carries the line's phone number and the carrier id of the parent's profile in its
 * extras, as the account holder flow leaves it.
 */
final class SignedInParent implements AutoCloseable {

    static final String USER = StubbedApplication.USER;
    static final String PASSWORD = StubbedApplication.PASSWORD;

    final StubServer server;
    final String token;
    final String accountId;
    final long parentProfileId;
    final long childProfileId;

    SignedInParent() throws IOException {
        server = StubbedApplication.server;
        Application application = RuntimeEnvironment.getApplication();
        JsonObject credential = new JsonObject();
        credential.addProperty("username", USER);
        credential.addProperty("password", PASSWORD);
        JsonObject auth = send("POST", "api/auth/login", credential, null).getAsJsonObject();
        token = auth.get("accessToken").getAsString();
        accountId = auth.get("accountId").getAsString();
        parentProfileId = addProfile("Parent", "admin");
        childProfileId = addProfile("Kid", "child");
        BaseApplication base = BaseApplication.instance;
        JsonObject phone = new JsonObject();
        phone.addProperty("udid", ((DeviceRepositoryImpl) base.appComponent.getDeviceRepository()).currentUdid);
        phone.addProperty("name", "Parent's phone");
        phone.addProperty("type", "SmartPhone");
        phone.addProperty("profile", parentProfileId);
        send("POST", "api/device", phone);

        b.l.e.x.h.Y0(base.appComponent.getGson().fromJson(auth,
                com.dallenia.safepath.family.core.data.model.AuthenticationResult.class));
        application.getSharedPreferences("device_settings", Context.MODE_PRIVATE).edit()
                .putBoolean("X-phonenear-login-completed", true).commit();
        w2.a.d.f("ONCE_SYNC_PROCESS_IS_DONE");
        saveAccount();
    }

    /** The line's phone number and the parent profile's carrier id on the account. */
    SignedInParent link() throws IOException {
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
    void saveAccount() throws IOException {
        app.resources.BaseApplication base = BaseApplication.instance;
        app.di.engine.AccountRepository accounts = graph().get(app.di.engine.AccountRepository.class);
        com.dallenia.safepath.family.core.data.model.Account account = accounts.getAccount(accountId).blockingGet();
        Throwable failure = base.appComponent.getAccountRepository().saveAccount(account).blockingGet();
        if (failure != null) {
            throw new IOException("saving the account failed", failure);
        }
    }

    static app.di.component.ObjectGraph graph() {
        try {
            java.lang.reflect.Field field = app.di.component.DaggerAppComponent.class.getDeclaredField("graph");
            field.setAccessible(true);
            return (app.di.component.ObjectGraph) field.get(BaseApplication.instance.appComponent);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private long addProfile(String name, String type) throws IOException {
        JsonObject profile = new JsonObject();
        profile.addProperty("name", name);
        profile.addProperty("type", type);
        send("POST", "api/profile", profile);
        JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        return profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsLong();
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
            return text.isEmpty() ? com.google.gson.JsonNull.INSTANCE : JsonParser.parseString(text);
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
