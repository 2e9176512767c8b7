package com.telleria.circlehome;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telleria.circlehome.model.CircleDbHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.start.FakeAndroidKeyStore;
import org.robolectric.RuntimeEnvironment;
import stubserver.StubServer;

/**
 * The state the home-router screens run in: the stand-in server as the Circle service and as the
 * router on this network (the router's local API listens on its fixed port 4567, so the server
 * takes that port; the router's TLS, RouterPort), signed in as the parent
 * (the admin token the Circle login stores, "vcToken"), the service's host pointed at the server
 * through HostConfig's "host_vc" override, the router's find step (its ping) pointed at this machine
 * through the setting homebase.ping.address (the stand-in answers it on the ping port), the
 * router's hotspot address pointed at this machine through the setting homebase.hotspot.address.
 */
final class HomeRouterStandIn implements AutoCloseable {

    static final String USER = "parent@family.test";
    static final String PASSWORD = "Parent123!";
    /** The router's local API port (HWCmdFactory). */
    static final int ROUTER_PORT = 4567;

    final StubServer server;
    final String token;

    HomeRouterStandIn() throws IOException {
        FakeAndroidKeyStore.install();
        System.setProperty("homebase.ping.address", "127.0.0.1");
        System.setProperty("homebase.hotspot.address", "127.0.0.1");
        server = new StubServer(USER, PASSWORD, "Parent").start(ROUTER_PORT);
        JsonObject credential = new JsonObject();
        credential.addProperty("username", USER);
        credential.addProperty("password", PASSWORD);
        token = send("POST", "api/auth/login", credential, null).getAsJsonObject().get("accessToken").getAsString();
        Context context = RuntimeEnvironment.getApplication();
        CircleDbHelper db = CircleDbHelper.instance(context);
        db.storeValue("vcToken", token);
        db.deleteValue("loginUnauthorized"); // a fresh session: no refusal left from an earlier test
        db.storeValue("host_vc", server.baseUrl().replaceAll("/$", ""));
    }

    /** Adds a child profile on the server; its id, which is its pid on the Circle service. */
    String addChild(String name) throws IOException {
        JsonObject child = new JsonObject();
        child.addProperty("name", name);
        child.addProperty("type", "CHILD");
        send("POST", "api/profile", child);
        JsonArray profiles = send("GET", "api/profile", null).getAsJsonArray();
        return profiles.get(profiles.size() - 1).getAsJsonObject().get("id").getAsString();
    }

    /** Adds a device that no profile owns yet. */
    void addDevice(String udid, String name) throws IOException {
        JsonObject device = new JsonObject();
        device.addProperty("udid", udid);
        device.addProperty("name", name);
        device.addProperty("type", "Tablet");
        send("POST", "api/device", device);
    }

    /** A device as the Circle service lists it (uid, displayName, mode, pid of its owner). */
    JsonObject circleDevice(String uid) throws IOException {
        for (JsonElement d : send("GET", "api/QUERY/devices", null).getAsJsonObject().getAsJsonArray("devices")) {
            if (uid.equals(d.getAsJsonObject().get("uid").getAsString())) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** A profile as the Circle service lists it (pid, name, mode: "Filter" or "Pause"). */
    JsonObject circleUser(String pid) throws IOException {
        for (JsonElement u : send("GET", "api/QUERY/users", null).getAsJsonObject().getAsJsonArray("users")) {
            if (pid.equals(u.getAsJsonObject().get("pid").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The account's overall state on the Circle service (mode, remote access as "debug"). */
    JsonObject overallStatus() throws IOException {
        return send("GET", "api/QUERY/overall", null).getAsJsonObject().getAsJsonObject("overallStatus");
    }

    /** The router's Wi-Fi as it reports it on its local API. */
    JsonObject routerWifi() throws IOException {
        return send("GET", "api/QUERY/wifi", null).getAsJsonObject().getAsJsonObject("wifi");
    }

    JsonElement send(String method, String path, JsonElement body) throws IOException {
        return send(method, path, body, token);
    }

    private JsonElement send(String method, String path, JsonElement body, String bearer) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        if (status >= 400) {
            throw new IOException(method + " " + path + " -> " + status + " " + text);
        }
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    /** Runs the main looper until condition holds (the app's calls answer on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting");
    }

    @Override
    public void close() {
        Context context = RuntimeEnvironment.getApplication();
        CircleDbHelper.instance(context).deleteValue("host_vc");
        CircleDbHelper.instance(context).deleteValue("vcToken");
        server.stop();
        System.clearProperty("homebase.ping.address");
        System.clearProperty("homebase.hotspot.address");
    }
}
