package jobs.auth;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/**
 * The server stand-in for the sign-in jobs, started before the Application is made (the app's
 * services take the server's address when they are built), and what the tests read back from it.
 */
final class AuthServer {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";

    static StubServer server;

    static void start() throws Exception {
        server = new StubServer(USER, PASSWORD, "Parent").start(0);
        app.network.api2.ApiClient.baseUrl = server.baseUrl();
    }

    static void stop() {
        server.stop();
    }

    /**
     * Each test's Application is a new process on a phone, but the JVM keeps the classes: the
     * settings files that DeviceSettings and the sign-in SDK's environment open when they load are
     * opened again for this Application.
     */
    static void newProcess() {
        app.device.settings.DeviceSettings.prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("device_settings", Context.MODE_PRIVATE);
        app.environment.EnvironmentConfig.INSTANCE.setPrefs(new app.asdk.env.EnvPreferences(RuntimeEnvironment.getApplication()));
    }

    /** The access token of the session the app stored. */
    static String storedSession() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("device_settings", Context.MODE_PRIVATE)
                .getString("X-phonenear-token", null);
    }

    static int status(String method, String path, String token, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        return c.getResponseCode();
    }

    static String get(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + token);
        assertEquals(200, c.getResponseCode());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * A one-time code of the account's, as the parent's phone asks for one when it invites a
     * device (LoginApi.inviteDevice): the code that the invited phone joins with.
     */
    static String inviteCode(String profileType) throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL(server.baseUrl() + "api/auth/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.setRequestProperty("Content-Type", "application/json");
        login.getOutputStream().write(("{\"type\":\"UsernamePasswordCredential\",\"username\":\"" + USER
                + "\",\"password\":\"" + PASSWORD + "\"}").getBytes(StandardCharsets.UTF_8));
        String token = com.google.gson.JsonParser.parseString(new String(login.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().get("accessToken").getAsString();
        HttpURLConnection invite = (HttpURLConnection) new URL(server.baseUrl() + "api/device/invite").openConnection();
        invite.setRequestMethod("POST");
        invite.setRequestProperty("Authorization", "Bearer " + token);
        invite.setDoOutput(true);
        invite.setRequestProperty("Content-Type", "application/json");
        invite.getOutputStream().write(("{\"type\":\"" + profileType + "\"}").getBytes(StandardCharsets.UTF_8));
        return com.google.gson.JsonParser.parseString(new String(invite.getInputStream().readAllBytes(),
                StandardCharsets.UTF_8)).getAsJsonObject().get("code").getAsString();
    }

    /** A call at the server as the signed-in parent (any method, PATCH too); answers the body. */
    static String asParent(String method, String path, String json) throws Exception {
        String session = call("POST", "api/auth/login", "{\"username\":\"" + USER + "\",\"password\":\"" + PASSWORD + "\"}", null);
        return call(method, path, json, com.google.gson.JsonParser.parseString(session).getAsJsonObject().get("accessToken").getAsString());
    }

    private static String call(String method, String path, String json, String token) throws Exception {
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(server.baseUrl() + path)
                .method(method, json == null ? null : okhttp3.RequestBody.create(json, okhttp3.MediaType.get("application/json")));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        }
    }

    /** Signs in at the server as the app's LoginApi does; answers the HTTP status. */
    static int signIn(String user, String password) throws Exception {
        return status("POST", "api/auth/login", null,
                "{\"type\":\"UsernamePasswordCredential\",\"username\":\"" + user + "\",\"password\":\"" + password + "\"}");
    }
}
