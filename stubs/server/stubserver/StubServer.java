/* Stand-in servers (stubs/server): the app's back end on this machine (loopback only), state in memory.
 * Serves the routes of the app's Retrofit interfaces (api/*, app/remote/extended/api, app/network,
 * app/homebase/api), plain stand-ins for sign-in (its SDK's token routes), billing (always unpaid),
 * the router's local API, and the upload routes of the drive SDK. Start: see main(). */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;

import stubserver.Http.Call;
import stubserver.Http.Reply;
import stubserver.Http.Route;
import stubserver.Store.Family;

public final class StubServer {

    /** The error text of an answer refusing the session, as the app's Circle code compares it (Constants.UNAUTHORIZED). */
    static final String UNAUTHORIZED = "unauthorized";

    /** The member types a family can add (DeviceProvisionGroup): identifier, name, description. */
    private static final String[][] PROVISION_GROUPS = {
            {"admin", "Adult", "A parent or another adult who looks after the family"},
            {"child", "Child", "A child whose phone and time online the parents look after"}};

    /** The avatar groups: each its id, then the colours of its avatars. */
    private static final String[][] AVATAR_GROUPS = {
            {"people", "E57373", "FFB74D", "FFF176", "81C784"},
            {"animals", "4DB6AC", "64B5F6", "9575CD", "F06292"}};

    private final List<Route> routes = new ArrayList<>();
    private final Store store = new Store();
    private final Random random = new Random();
    /** The drive SDK's key that the client configuration hands out. */
    private final String driveProviderKey = store.newToken();
    private HttpServer server;
    /** The push service that takes the server's pushes (data messages) to the app; none are sent when null. */
    public volatile java.util.function.Consumer<JsonObject> pushService;
    /** Firebase's delivery to the phone of this JVM (set by its host), for a stand-in with no pushService of its own. */
    public static volatile java.util.function.Consumer<JsonObject> firebase;

    /**
     * The account that sign-in accepts. Further accounts can be made with POST api/account.
     */
    public StubServer(String username, String password, String name) {
        JsonObject account = new JsonObject();
        account.addProperty("username", username);
        account.addProperty("email", username);
        account.addProperty("password", password);
        account.addProperty("name", name);
        account.addProperty("language", "en");
        store.createAccount(account);
        addRoutes();
    }

    /**
     * One command: mvn -B -q -o compile exec:java@stub-server, with optional -Dstub.port=8765
     * -Dstub.user=... -Dstub.password=... -Dstub.name=...; or the same as arguments key=value.
     */
    public static void main(String[] args) throws IOException {
        Map<String, String> options = new LinkedHashMap<>();
        options.put("port", System.getProperty("stub.port", "8765"));
        options.put("user", System.getProperty("stub.user", "parent@family.test"));
        options.put("password", System.getProperty("stub.password", "Parent123!"));
        options.put("name", System.getProperty("stub.name", "Parent"));
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0) {
                options.put(arg.substring(0, eq).replaceFirst("^-+", ""), arg.substring(eq + 1));
            }
        }
        StubServer stub = new StubServer(options.get("user"), options.get("password"), options.get("name"));
        stub.start(Integer.parseInt(options.get("port")));
        System.out.println("Stand-in server at " + stub.baseUrl() + " (sign in as " + options.get("user") + ")");
        System.out.println("Point the app at it: ApiClient.setBaseUrl(\"" + stub.baseUrl() + "\") (pref PREFS_DEBUG_BASE_URL)");
    }

    /** Starts on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port == ROUTER_PORT ? 0 : port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        if (port == ROUTER_PORT) {
            routerPort = new RouterPort(port, server.getAddress().getPort());
            answerPings();
        }
        return this;
    }

    /** The router's local API port; the router's model, which it names in its answer to a ping. */
    static final int ROUTER_PORT = 4567;
    static final String ROUTER_MODEL = "bm";
    private java.nio.channels.DatagramChannel pings;
    /** The router's port: plain HTTP and the router's TLS (RouterPort), served by this server. */
    private RouterPort routerPort;

    /**
     * The router's side of the app's find step: on the ping port (app.discovery.Discovery.CHECK_PORT,
     * 4445) of this machine, each "ping" gets "pong-MODEL" back, so the app finds the router here
     * (the app's setting homebase.ping.address points its ping at this machine). Skipped when
     * another stand-in holds the port.
     */
    private void answerPings() {
        try {
            pings = java.nio.channels.DatagramChannel.open()
                    .bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 4445));
        } catch (IOException e) {
            System.out.println("stand-in: the ping port 4445 is taken, no router answers here (" + e + ")");
            return;
        }
        java.nio.channels.DatagramChannel channel = pings;
        Thread t = new Thread(() -> {
            java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocate(1024);
            while (channel.isOpen()) {
                try {
                    buf.clear();
                    java.net.SocketAddress from = channel.receive(buf);
                    buf.flip();
                    String text = java.nio.charset.StandardCharsets.UTF_8.decode(buf).toString();
                    if (text.trim().equals("ping")) {
                        channel.send(java.nio.ByteBuffer.wrap(("pong-" + ROUTER_MODEL)
                                .getBytes(java.nio.charset.StandardCharsets.UTF_8)), from);
                    }
                } catch (IOException e) {
                    // closed by stop()
                }
            }
        }, "stub-router-ping");
        t.setDaemon(true);
        t.start();
    }

    /**
     * The code in the newest password-reset link sent to the account's address (the e-mail the
     * reset request sends), or null when no reset was requested.
     */
    public String resetLinkCode(String username) {
        synchronized (store) {
            Family family = store.byUsername(username);
            String code = null;
            for (Map.Entry<String, String> reset : store.resetTokens.entrySet()) {
                if (family != null && reset.getValue().equals(family.id())) {
                    code = reset.getKey();
                }
            }
            return code;
        }
    }

    /** Whether the account's device posted its acceptance of the legal document. */
    public boolean legalDocumentAccepted(String username) {
        synchronized (store) {
            return store.byUsername(username).legalDocumentAccepted;
        }
    }

    public void stop() {
        if (pings != null) {
            try {
                pings.close();
            } catch (IOException e) {
                // closing
            }
        }
        if (routerPort != null) {
            routerPort.close();
        }
        if (server != null) {
            server.stop(0);
            ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
        }
    }

    public int port() {
        return routerPort != null ? routerPort.port() : server.getAddress().getPort();
    }

    /** The bodies of the uploads received (drive files, debug data, queue messages, logs), oldest first. */
    public List<byte[]> uploads() {
        synchronized (store) {
            return new ArrayList<>(store.uploads);
        }
    }

    /** The commands sent to the accounts' devices (locate, ...), oldest first, each with its udid and date. */
    public List<JsonObject> commands() {
        synchronized (store) {
            List<JsonObject> all = new ArrayList<>();
            for (Family family : store.accounts.values()) {
                all.addAll(family.commands);
            }
            return all;
        }
    }

    /** The base URL for the app, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- plumbing

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try (InputStream in = exchange.getRequestBody()) {
            call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), in.readAllBytes());
            reply = dispatch(call);
        } catch (Exception e) {
            reply = Reply.error(500, String.valueOf(e));
        }
        // the push goes out when the change is stored, before the call is answered
        java.util.function.Consumer<JsonObject> push = pushService != null ? pushService : firebase;
        if (call != null && call.push != null && push != null) {
            push.accept(call.push);
        }
        if (Boolean.getBoolean("stub.trace")) {
            System.out.println("stub-server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        if (reply.type != null) {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
        }
        boolean noBody = reply.body.length == 0 || reply.status == 204 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    Reply dispatch(Call call) throws Exception {
        synchronized (store) {
            if (upgradeRequired(call.header("User-Agent"))) {
                return Reply.error(426, "upgrade required");
            }
            for (Route route : routes) {
                if (!route.method.equals(call.method)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(call.path);
                if (!m.matches()) {
                    continue;
                }
                call.matcher = m;
                call.family = store.session(call.header("Authorization"));
                if (!route.open && call.family == null) {
                    return Reply.error(401, UNAUTHORIZED);
                }
                if (!route.open && lapsed(call.family)) {
                    return paymentRequired(call.family);
                }
                if (call.family != null) {
                    keepCategoryStates(call.family);
                }
                return route.handler.handle(call);
            }
            if (call.path.matches(".*/api/.*")) {
                call.family = store.session(call.header("Authorization"));
                if (call.family == null) {
                    return Reply.error(401, UNAUTHORIZED);
                }
                return collection(call);
            }
            return Reply.error(404, "no route " + call.method + " " + call.path);
        }
    }

    /**
     * The server keeps a state for each content category (the family's parentalcontrol/blockable) of
     * each child profile: one without gets its default for the profile's age group (Kid when none):
     * Off where the category is off by default, else On, the other way round for the privacy and
     * safety ids (0xC0-0xFF); platforms (ids 0x40-0xBF, from 0x100) in data.platforms, the others in
     * data.categories (ParentalControlCategory's id ranges).
     */
    private void keepCategoryStates(Family family) {
        for (JsonObject profile : family.profiles.values()) {
            if (!"Child".equals(str(profile, "type")) || !profile.has("data") || !profile.get("data").isJsonObject()) {
                continue;
            }
            JsonObject data = profile.getAsJsonObject("data");
            String age = str(data, "ageGroup") == null ? "Kid" : str(data, "ageGroup");
            for (JsonObject category : stored(family, "parentalcontrol/blockable")) {
                String id = str(category, "id");
                int n = Integer.parseInt(id);
                if (hasState(data, "platforms", id) || hasState(data, "categories", id)) {
                    continue;
                }
                String list = n >= 0x40 && n <= 0xBF || n >= 0x100 ? "platforms" : "categories";
                if (!data.has(list) || !data.get(list).isJsonArray()) {
                    data.add(list, new JsonArray());
                }
                boolean off = category.has("defaultOffFor") && category.getAsJsonArray("defaultOffFor").contains(new JsonPrimitive(age));
                JsonObject state = new JsonObject();
                state.addProperty("id", id);
                state.addProperty("state", off != (n >= 0xC0 && n <= 0xFF) ? "Off" : "On");
                data.getAsJsonArray(list).add(state);
            }
        }
    }

    private static boolean hasState(JsonObject data, String list, String id) {
        if (data.has(list) && data.get(list).isJsonArray()) {
            for (JsonElement state : data.getAsJsonArray(list)) {
                if (state.isJsonObject() && id.equals(str(state.getAsJsonObject(), "id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An app whose version, as its User-Agent names it ("name/version (Android release; model)", the
     * app's HeaderInterceptor), is older than the oldest the service supports (stub.app.minimum; none
     * unless set) must update: each of its calls is answered 426.
     */
    private static boolean upgradeRequired(String userAgent) {
        Matcher m = java.util.regex.Pattern.compile("[^/]+/([\\d.]+) \\(Android .*").matcher(String.valueOf(userAgent));
        return m.matches() && olderVersion(m.group(1), System.getProperty("stub.app.minimum"));
    }

    /** An account whose subscription has ended (status EXPIRED): the API answers 402. */
    private static boolean lapsed(Family family) {
        return "EXPIRED".equals(str(family.account, "status"));
    }

    /** 402 Payment Required with the ExpirationInfo the app reads (ErrorStatusInterceptor). */
    private Reply paymentRequired(Family family) {
        JsonObject info = new JsonObject();
        String since = str(family.account, "statusChangedDate");
        info.addProperty("cancelAt", since != null ? since : Store.formatDate(new Date()));
        info.addProperty("recoveryUrl", baseUrl() + "pages/subscription");
        return Reply.json(402, info);
    }

    private void on(String method, String path, Http.Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    private void open(String method, String path, Http.Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    /**
     * The phone that calls (X-SafePath-Udid) is seen now; a phone that signs in to the account for
     * the first time becomes one of its devices, in the account holder's profile (the first).
     */
    private static void seeCallingDevice(Call call, Family family) {
        String udid = call.header("X-SafePath-Udid");
        if (udid == null || family == null) {
            return;
        }
        JsonObject device = family.devices.get(udid);
        if (device == null) {
            device = new JsonObject();
            device.addProperty("udid", udid);
            device.addProperty("type", "SmartPhone");
            // the account holder's own phone: an adult's
            device.addProperty("role", "ADULT");
            device.addProperty("status", "PENDING_REGISTRATION");
            device.addProperty("registrationDate", Store.formatDate(new Date()));
            for (Long holder : family.profiles.keySet()) {
                device.addProperty("profile", holder);
                break;
            }
            family.devices.put(udid, device);
        }
        device.addProperty("lastAccessDate", Store.formatDate(new Date()));
    }

    /**
     * Applies a JSON Patch (RFC 6902) to target in place, with the served zjsonpatch. The stand-in
     * keeps only what was sent, where the server's objects carry all their (empty) members: the
     * objects and arrays on an add's path that are missing are made first.
     */
    private static void applyJsonPatch(JsonObject target, JsonArray operations) throws IOException {
        for (JsonElement operation : operations) {
            String[] keys = str(operation.getAsJsonObject(), "path").substring(1).split("/");
            JsonElement parent = target;
            for (int i = 0; i < keys.length - 1 && parent.isJsonObject() && "add".equals(str(operation.getAsJsonObject(), "op")); i++) {
                if (!parent.getAsJsonObject().has(keys[i]) || parent.getAsJsonObject().get(keys[i]).isJsonNull()) {
                    parent.getAsJsonObject().add(keys[i], keys[i + 1].matches("\\d+|-") ? new JsonArray() : new JsonObject());
                }
                parent = parent.getAsJsonObject().get(keys[i]);
            }
        }
        com.fasterxml.jackson.databind.ObjectMapper mapper = new com.fasterxml.jackson.databind.ObjectMapper();
        JsonObject patched = com.google.gson.JsonParser.parseString(com.flipkart.zjsonpatch.JsonPatch.apply(
                mapper.readTree(operations.toString()), mapper.readTree(target.toString())).toString()).getAsJsonObject();
        target.keySet().clear();
        patched.entrySet().forEach(e -> target.add(e.getKey(), e.getValue()));
    }

    /** 201 Created with the new resource's Location, whose last segment the app takes as its id (ResourceIdInterceptor). */
    private Reply created(String path) {
        Reply reply = Reply.empty(201);
        reply.headers.put("Location", baseUrl() + path);
        return reply;
    }

    private static JsonObject object(Call call) {
        JsonElement json = call.json();
        return json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** Copies every field of patch onto target (a PATCH or a partial PUT). */
    private static void merge(JsonObject target, JsonObject patch) {
        for (Map.Entry<String, JsonElement> e : patch.entrySet()) {
            if (e.getValue().isJsonObject() && target.get(e.getKey()) != null && target.get(e.getKey()).isJsonObject()) {
                merge(target.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue());
            }
        }
    }

    private static JsonArray array(Iterable<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    private String code(int digits) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            s.append(random.nextInt(10));
        }
        return s.toString();
    }

    /**
     * The VPN's update archive as the app stores and unpacks it: the stored list (NAME.json) and its
     * version (NAME.ver, taken from the list's content), which the app's next download sends as VER.
     */
    private static Reply updateArchive(String name, JsonArray list) throws IOException {
        byte[] json = Http.GSON.toJson(list).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry(name + ".json"));
            zip.write(json);
            zip.putNextEntry(new java.util.zip.ZipEntry(name + ".ver"));
            zip.write(Integer.toHexString(java.util.Arrays.hashCode(json)).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/zip", out.toByteArray());
    }

    /** A PNG of the given size: one solid colour, filled or a filled circle on transparency. */
    private static Reply png(int width, int height, java.awt.Color color, boolean circle) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_ARGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(color);
        if (circle) {
            g.fillOval(0, 0, width, height);
        } else {
            g.fillRect(0, 0, width, height);
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    private String fileUrl(String id) {
        return baseUrl() + "files/" + id;
    }

    private String storeFile(Http.Part part) {
        String id = store.newToken();
        store.files.put(id, new Store.StoredFile(part.type == null ? "application/octet-stream" : part.type, part.data));
        return id;
    }

    private static Http.Part firstPart(Call call) {
        Map<String, Http.Part> parts = call.parts();
        if (!parts.isEmpty()) {
            return parts.values().iterator().next();
        }
        return new Http.Part("", null, call.contentType(), call.body);
    }

    // ---------------------------------------------------------------- routes

    private void addRoutes() {
        addSignIn();
        addAccount();
        addProfiles();
        addDevices();
        addSafeZones();
        addFamilyEvents();
        addOthers();
        addCircleHost();
        addCircleCloud();
        addRouter();
        addSdkStandIns();
        addGeocoding();
    }

    /** The geocoding service the app's MapboxGeocoding calls (at the app's base URL), over {@link Geocoder}'s places. */
    private void addGeocoding() {
        // static map images (MapboxStaticMapUrlBuilder, Mapbox's Static Images path at the app's base
        // URL, with or without an overlay): the map is not drawn, a plain image of the asked size
        Http.Handler staticMap = call -> {
            String token = call.q("access_token");
            if (token == null || token.isEmpty()) {
                return Reply.error(401, "Not Authorized - No Token");
            }
            String size = call.path.substring(call.path.lastIndexOf('/') + 1);
            Matcher m = java.util.regex.Pattern.compile("(\\d+)x(\\d+)(@2x)?").matcher(size);
            if (!m.matches()) {
                return Reply.error(422, "bad size " + size);
            }
            int scale = m.group(3) == null ? 1 : 2;
            return png(Integer.parseInt(m.group(1)) * scale, Integer.parseInt(m.group(2)) * scale, new java.awt.Color(0xDDE6D5), false);
        };
        open("GET", "/styles/v1/{}/{}/static/{}/{}", staticMap);
        open("GET", "/styles/v1/{}/{}/static/{}/{}/{}", staticMap);
        // the map markers that the client configuration names: a solid dot, green for a start,
        // red for an end, blue for a device
        open("GET", "/images/{}", call -> {
            String name = call.p(1);
            int color = name.contains("Start") ? 0x2E9B45 : name.contains("End") ? 0xD0312D : 0x1E64C8;
            return png(48, 48, new java.awt.Color(color), true);
        });
        Geocoder geocoder = new Geocoder();
        open("GET", "/geocoding/v5/{}/{}", call -> {
            String token = call.q("access_token");
            if (token == null || token.isEmpty()) {
                return Reply.error(401, "Not Authorized - No Token");
            }
            String query = call.p(2).endsWith(".json") ? call.p(2).substring(0, call.p(2).length() - 5) : call.p(2);
            return Reply.ok(geocoder.geocode(query, call.q("types"), call.q("proximity"), call.q("limit")));
        });
    }

    private void addSignIn() {
        // LoginApi.login: a Credential, told apart by "type" (CredentialTypeAdapter)
        open("POST", "/api/auth/login", call -> {
            JsonObject body = object(call);
            String type = str(body, "type");
            Family family = null;
            if ("OtpCredential".equals(type) || body.has("code")) {
                String id = store.otps.remove(str(body, "code"));
                family = id == null ? null : store.accounts.get(id);
                // the invited device (its udid is the code): the phone that signs in with the code takes its place
                String udid = call.header("X-SafePath-Udid");
                JsonObject invited = family == null || udid == null ? null : family.devices.remove(str(body, "code"));
                if (invited != null) {
                    JsonObject profile = family.profiles.get(invited.get("profile").getAsLong());
                    invited.addProperty("udid", udid);
                    invited.addProperty("role", profile != null && "Child".equals(str(profile, "type")) ? "CHILD" : "ADULT");
                    invited.addProperty("status", "CONFIRMED");
                    family.devices.put(udid, invited);
                }
            } else if (body.has("token")) {
                String id = store.sdkTokens.get(str(body, "token"));
                family = id == null ? null : store.accounts.get(id);
            } else {
                Family f = store.byUsername(str(body, "username"));
                if (f != null && f.password != null && f.password.equals(str(body, "password"))) {
                    family = f;
                }
            }
            seeCallingDevice(call, family);
            return family == null ? Reply.error(401, "bad credentials") : Reply.ok(store.signIn(family));
        });
        open("POST", "/api/auth/refresh/{}", call -> {
            String id = store.refreshTokens.remove(call.p(1));
            Family family = id == null ? null : store.accounts.get(id);
            return family == null ? Reply.error(401, "unknown refresh token") : Reply.ok(store.signIn(family));
        });
        open("POST", "/api/v1.0/refresh", call -> {
            String header = call.header("Authorization");
            String token = header == null ? "" : header.substring(header.lastIndexOf(' ') + 1);
            String id = store.refreshTokens.remove(token);
            Family family = id == null ? null : store.accounts.get(id);
            return family == null ? Reply.error(401, "unknown refresh token") : Reply.ok(store.signIn(family));
        });
        routes.add(new Route("GET", "/api/v1.0/refresh", true, routes.get(routes.size() - 1).handler));
        // AuthApi.logout: ends the session of the header. Also called with an e-mail in the
        // header (request a reset): that starts a reset and answers 200 as well.
        open("GET", "/api/auth/logout", call -> {
            String header = call.header("Authorization");
            if (header != null) {
                String token = header.substring(header.lastIndexOf(' ') + 1);
                if (store.accessTokens.remove(token) == null) {
                    Family family = store.byUsername(header);
                    if (family != null) {
                        store.resetTokens.put(store.newToken(), family.id());
                    }
                }
            }
            return Reply.empty(200);
        });
        open("POST", "/api/auth/password/reset", call -> {
            JsonObject body = object(call);
            String token = str(body, "token") != null ? str(body, "token") : str(body, "code");
            String id = token == null ? null : store.resetTokens.remove(token);
            String password = str(body, "password") != null ? str(body, "password") : str(body, "newPassword");
            if (id == null) {
                Family family = store.byUsername(str(body, "email") != null ? str(body, "email") : str(body, "username"));
                if (family == null) {
                    return Reply.error(404, "unknown account");
                }
                store.resetTokens.put(store.newToken(), family.id());
                return Reply.empty(200);
            }
            store.accounts.get(id).password = password;
            return Reply.empty(200);
        });
        open("POST", "/api/auth/forgotPassword/{}/changePassword", call -> {
            String id = store.resetTokens.remove(call.p(1));
            if (id == null) {
                return Reply.error(404, "unknown reset token");
            }
            List<String> pw = call.form().get("newPassword");
            store.accounts.get(id).password = pw == null ? null : pw.get(0);
            return Reply.empty(200);
        });
        on("PUT", "/api/auth/password/set", call -> {
            JsonObject body = object(call);
            if (call.family.password != null && !call.family.password.equals(str(body, "oldPassword"))) {
                return Reply.error(403, "old password does not match");
            }
            call.family.password = str(body, "newPassword");
            return Reply.empty(200);
        });
        // AccountApi/LoginApi.createAccount: 409 when the user name is taken
        open("POST", "/api/account", call -> {
            JsonObject body = object(call);
            Family own = store.session(call.header("Authorization"));
            if (own != null && own.id().equals(str(body, "uaid"))) {
                // the signed-in account itself (the carrier sign-in's update): kept as it is
                Reply reply = Reply.empty(200);
                reply.headers.put("X-Resource-Id", own.id());
                return reply;
            }
            String username = str(body, "username") != null ? str(body, "username") : str(body, "email");
            if (username == null) {
                return Reply.error(400, "username missing");
            }
            if (store.byUsername(username) != null) {
                return Reply.error(409, "account exists");
            }
            if (!body.has("username")) {
                body.addProperty("username", username);
            }
            if (body.has("credential") && body.get("credential").isJsonObject() && !body.has("password")) {
                body.add("password", body.getAsJsonObject("credential").get("password"));
            }
            body.remove("credential");
            return created("api/account/" + store.createAccount(body).id());
        });
        // LoginApi.inviteDevice: a one-time code that the invited device signs in with
        on("POST", "/api/device/invite", call -> {
            String code = code(6);
            store.otps.put(code, call.family.id());
            JsonObject otp = new JsonObject();
            otp.addProperty("type", "OtpCredential");
            otp.addProperty("code", code);
            otp.add("profileType", object(call).get("type"));
            return Reply.ok(otp);
        });
        // DeviceApi.deviceLogin: the calling device (X-SafePath-Udid) is seen now
        on("POST", "/api/device/login", call -> {
            seeCallingDevice(call, call.family);
            return Reply.empty(200);
        });
    }

    private void addAccount() {
        on("GET", "/api/account/export", call -> {
            Reply reply = Reply.ok(call.family.accountView());
            reply.headers.put("Content-Disposition", "attachment; filename=\"account.json\"");
            return reply;
        });
        on("DELETE", "/api/account/history", call -> {
            call.family.events.clear();
            return Reply.empty(200);
        });
        // billing is a stand-in: nothing is ever paid, so there is nothing to cancel
        // AccountApi.deleteSubscription (deactivation): the account is cancelled at the period's end
        on("DELETE", "/api/account/subscription", call -> {
            call.family.account.addProperty("status", "PENDING_CANCELATION");
            call.family.account.addProperty("statusChangedDate", Store.formatDate(new Date()));
            return Reply.empty(200);
        });
        on("POST", "/api/account/confirmationcode", call -> {
            call.family.confirmationCode = code(6);
            System.out.println("stub-server: confirmation code " + call.family.confirmationCode);
            return Reply.empty(200);
        });
        on("POST", "/api/account/confirmationcode/{}", call -> {
            if (call.family.confirmationCode == null || !call.family.confirmationCode.equals(call.p(1))) {
                return Reply.error(400, "wrong code");
            }
            call.family.confirmationCode = null;
            JsonObject body = object(call);
            if (body.has("phoneNumber")) {
                call.family.account.add("phoneNumber", body.get("phoneNumber"));
            }
            return Reply.empty(200);
        });
        on("GET", "/api/account/linked/{}", call -> {
            JsonObject linked = call.family.linkedAccounts.get(call.p(1));
            return linked == null ? Reply.error(404, "no such linked account") : Reply.ok(linked);
        });
        on("DELETE", "/api/account/linked/{}", call ->
                call.family.linkedAccounts.remove(call.p(1)) == null ? Reply.error(404, "no such linked account") : Reply.empty(200));
        on("POST", "/api/account/linked", call -> {
            JsonObject linked = object(call).deepCopy();
            String id = String.valueOf(store.nextId());
            linked.addProperty("id", id);
            // a device's provision (shared secret, username/password) finds the device to pair:
            // the linked account lists it (a username/password account: one tracker), linking it
            // (api/device/{udid}/linked) adds it
            if (linked.has("deviceType") || linked.has("username")) {
                JsonObject sub = new JsonObject();
                sub.addProperty("id", store.newToken());
                sub.add("type", linked.has("deviceType") ? linked.get("deviceType") : new JsonPrimitive("Tracker"));
                sub.addProperty("name", linked.has("deviceType") ? str(linked, "deviceType") : "Tracker");
                sub.add("manufacturer", linked.get("manufacturer"));
                JsonArray subDevices = new JsonArray();
                subDevices.add(sub);
                linked.add("devices", subDevices);
            }
            call.family.linkedAccounts.put(id, linked);
            // LinkedAccountApi.linkAccount: the app reads the new id from the Location (ResourceIdInterceptor);
            // the body is the id as the route's String type reads it
            Reply reply = Reply.json(201, new JsonPrimitive(id));
            reply.headers.put("Location", baseUrl() + "api/account/linked/" + id);
            return reply;
        });
        on("POST", "/api/account/{}/sync", call -> ownAccount(call) ? Reply.empty(200) : Reply.error(404, "no such account"));
        on("GET", "/api/account/{}", call -> ownAccount(call) ? Reply.ok(call.family.accountView()) : Reply.error(404, "no such account"));
        on("PATCH", "/api/account/{}", call -> {
            if (!ownAccount(call)) {
                return Reply.error(404, "no such account");
            }
            if (call.json().isJsonArray()) {
                // AccountRepository.authenticate: a JSON Patch (application/json-patch+json)
                applyJsonPatch(call.family.account, call.json().getAsJsonArray());
                return Reply.ok(call.family.accountView());
            }
            JsonObject patch = object(call).deepCopy();
            patch.remove("uaid");
            if (patch.has("password")) {
                call.family.password = str(patch, "password");
                patch.remove("password");
            }
            for (String inline : new String[]{"devices", "profiles", "safeZones", "linkedAccounts"}) {
                patch.remove(inline);
            }
            merge(call.family.account, patch);
            return Reply.ok(call.family.accountView());
        });
        // AccountResetApi: the family is emptied, the account stays
        on("POST", "/external/api/account/reset", call -> {
            Family f = call.family;
            f.profiles.clear();
            f.devices.clear();
            f.safeZones.clear();
            f.events.clear();
            f.collections.clear();
            f.parentalConsent.clear();
            return Reply.empty(200);
        });
    }

    private static boolean ownAccount(Call call) {
        return call.family.id().equals(call.p(1));
    }

    private JsonObject profile(Call call) {
        try {
            return call.family.profiles.get(Long.parseLong(call.p(1)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The server names each off-time that it stores without an id (the app's SaveOffTimeMapper leaves the id to it). */
    private void offTimeIds(JsonObject profile) {
        JsonElement data = profile.get("data");
        JsonElement offTimes = data != null && data.isJsonObject() ? data.getAsJsonObject().get("offTimes") : null;
        if (offTimes != null && offTimes.isJsonArray()) {
            for (JsonElement offTime : offTimes.getAsJsonArray()) {
                if (offTime.isJsonObject() && (!offTime.getAsJsonObject().has("id") || offTime.getAsJsonObject().get("id").isJsonNull())) {
                    offTime.getAsJsonObject().addProperty("id", String.valueOf(store.nextId()));
                }
            }
        }
    }

    private void addProfiles() {
        on("GET", "/api/profile", call -> Reply.ok(array(call.family.profiles.values())));
        on("POST", "/api/profile", call -> {
            JsonObject p = object(call).deepCopy();
            long id = store.nextId();
            p.addProperty("id", id);
            if (!p.has("createdAt")) {
                p.addProperty("createdAt", Store.formatDate(new Date()));
            }
            if (!p.has("visible")) {
                p.addProperty("visible", true);
            }
            if (!p.has("data")) {
                // every profile carries its settings (ProfileData); a new one has the internet on
                p.add("data", Store.newProfileData());
            }
            call.family.profiles.put(id, p);
            return created("api/profile/" + id);
        });
        // the profiles whose parental consent was accepted (OverrideProfileApi): after sign-in the account
        // holder's screen sends a parent with any of them through the COPPA screens, whose profiles' consent
        // screen lists them to keep or remove
        on("GET", "/external/api/profile/parentalconsent/accepted", call -> {
            List<JsonObject> accepted = new ArrayList<>();
            for (Long id : call.family.parentalConsent) {
                if (call.family.profiles.containsKey(id)) {
                    accepted.add(call.family.profiles.get(id));
                }
            }
            return Reply.ok(array(accepted));
        });
        on("GET", "/api/profile/{}/device", call -> {
            List<JsonObject> devices = new ArrayList<>();
            for (JsonObject d : call.family.devices.values()) {
                if (call.p(1).equals(str(d, "profile"))) {
                    devices.add(d);
                }
            }
            return profile(call) == null ? Reply.error(404, "no such profile") : Reply.ok(array(devices));
        });
        // usage and browsing history are written by the router's side (not here); what the
        // store holds for the profile is filtered by the given bounds
        on("GET", "/api/profile/{}/usage", call -> profile(call) == null ? Reply.error(404, "no such profile")
                : Reply.ok(between(stored(call.family, "profile/" + call.p(1) + "/usage"), call.q("after"), call.q("before"))));
        on("GET", "/api/profile/{}/history/{}", call -> profile(call) == null ? Reply.error(404, "no such profile")
                : Reply.ok(array(stored(call.family, "profile/" + call.p(1) + "/history/" + call.p(2)))));
        on("GET", "/api/profile/{}", call -> {
            JsonObject p = profile(call);
            return p == null ? Reply.error(404, "no such profile") : Reply.ok(p);
        });
        on("PATCH", "/api/profile/{}", call -> {
            JsonObject p = profile(call);
            if (p == null) {
                return Reply.error(404, "no such profile");
            }
            if (call.json().isJsonArray()) {
                // ProfileRepository.updateProfile: a JSON Patch (DeviceUtils.createJsonPatch)
                applyJsonPatch(p, call.json().getAsJsonArray());
                offTimeIds(p);
                return Reply.ok(p);
            }
            JsonObject patch = object(call).deepCopy();
            patch.remove("id");
            merge(p, patch);
            offTimeIds(p);
            return Reply.ok(p);
        });
        on("PUT", "/api/profile/{}", call -> {
            JsonObject p = profile(call);
            if (p == null) {
                return Reply.error(404, "no such profile");
            }
            JsonObject whole = object(call).deepCopy();
            whole.add("id", p.get("id"));
            offTimeIds(whole);
            call.family.profiles.put(p.get("id").getAsLong(), whole);
            return Reply.empty(200);
        });
        on("DELETE", "/api/profile/{}", call -> {
            JsonObject p = profile(call);
            if (p == null) {
                return Reply.error(404, "no such profile");
            }
            call.family.profiles.remove(p.get("id").getAsLong());
            call.family.parentalConsent.remove(p.get("id").getAsLong());
            for (JsonObject d : call.family.devices.values()) {
                if (call.p(1).equals(str(d, "profile"))) {
                    d.remove("profile");
                }
            }
            return Reply.empty(200);
        });
        on("POST", "/external/api/typedlegaldocument/parentalconsent/grant", call -> {
            for (JsonElement id : call.json().getAsJsonArray()) {
                if (!call.family.profiles.containsKey(id.getAsLong())) {
                    return Reply.error(404, "no such profile " + id);
                }
                call.family.parentalConsent.add(id.getAsLong());
            }
            return Reply.empty(200);
        });
    }

    private List<JsonObject> stored(Family family, String path) {
        return new ArrayList<>(family.collections.getOrDefault(path, new LinkedHashMap<>()).values());
    }

    private static JsonArray between(List<JsonObject> items, String after, String before) {
        Long from = Store.parseDate(after);
        Long to = Store.parseDate(before);
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            Long at = Store.parseDate(item.get("date"));
            if (at == null || ((from == null || at >= from) && (to == null || at <= to))) {
                out.add(item);
            }
        }
        return out;
    }

    private void addDevices() {
        on("GET", "/api/device", call -> Reply.ok(array(call.family.devices.values())));
        on("POST", "/api/device", call -> {
            JsonObject d = object(call).deepCopy();
            String udid = str(d, "udid");
            if (udid == null) {
                udid = store.newToken();
                d.addProperty("udid", udid);
            }
            if (d.has("profile") && !d.get("profile").isJsonNull()
                    && !call.family.profiles.containsKey(d.get("profile").getAsLong())) {
                return Reply.error(404, "no such profile");
            }
            d.addProperty("registrationDate", Store.formatDate(new Date()));
            call.family.devices.put(udid, d);
            return created("api/device/" + udid);
        });
        on("POST", "/api/device/image/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            Http.Part part = call.parts().containsKey("picture") ? call.parts().get("picture") : firstPart(call);
            d.addProperty("imageUrl", fileUrl(storeFile(part)));
            return Reply.empty(200);
        });
        on("POST", "/api/device/legaldocument/accept", call -> {
            call.family.legalDocumentAccepted = true;
            return Reply.empty(200);
        });
        on("POST", "/api/device/{}/confirm", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            merge(d, object(call));
            d.addProperty("confirmed", true);
            return Reply.ok(d);
        });
        on("POST", "/api/device/{}/command", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            JsonObject command = object(call).deepCopy();
            command.addProperty("udid", call.p(1));
            command.addProperty("date", Store.formatDate(new Date()));
            call.family.commands.add(command);
            return Reply.empty(200);
        });
        on("POST", "/api/device/{}/linked", call -> {
            for (JsonObject linked : call.family.linkedAccounts.values()) {
                if (!call.family.devices.containsKey(call.p(1)) && linked.has("devices")) {
                    for (JsonElement sub : linked.getAsJsonArray("devices")) {
                        if (call.p(1).equals(str(sub.getAsJsonObject(), "id"))) {
                            JsonObject d = new JsonObject();
                            d.addProperty("udid", call.p(1));
                            d.add("type", sub.getAsJsonObject().get("type"));
                            d.add("manufacturer", sub.getAsJsonObject().get("manufacturer"));
                            // the watch's or tracker's own settings (SubDevice), read by its type
                            JsonObject device = new JsonObject();
                            device.add("type", sub.getAsJsonObject().get("type"));
                            JsonObject data = new JsonObject();
                            data.add("device", device);
                            d.add("data", data);
                            d.addProperty("registrationDate", Store.formatDate(new Date()));
                            call.family.devices.put(call.p(1), d);
                        }
                    }
                }
            }
            if (!call.family.devices.containsKey(call.p(1))) {
                return Reply.error(404, "no such device");
            }
            call.family.devices.get(call.p(1)).addProperty("linked", true);
            return Reply.string(call.p(1));
        });
        on("PUT", "/api/device/{}/phonenumber/confirm/{}", call -> {
            String pending = call.family.pendingPhoneNumbers.get(call.p(1) + "/" + call.p(2));
            if (pending == null) {
                return Reply.error(403, "wrong code");
            }
            call.family.pendingPhoneNumbers.remove(call.p(1) + "/" + call.p(2));
            JsonObject d = call.family.devices.get(call.p(1));
            if (d != null) {
                // the device's own number: its data (SmartPhoneData) holds it
                if (!d.has("data")) {
                    d.add("data", new JsonObject());
                }
                d.getAsJsonObject("data").addProperty("phoneNumber", pending);
            }
            return Reply.empty(200);
        });
        on("PUT", "/api/device/{}/phonenumber/{}", call -> {
            if (!call.family.devices.containsKey(call.p(1))) {
                return Reply.error(404, "no such device");
            }
            JsonElement data = call.family.devices.get(call.p(1)).get("data");
            if (data != null && data.isJsonObject() && call.p(2).equals(str(data.getAsJsonObject(), "phoneNumber"))) {
                return Reply.empty(200);
            }
            // a number not yet confirmed: a code is sent (202), confirmed by its PUT .../confirm/{code}
            String otp = code(6);
            call.family.pendingPhoneNumbers.put(call.p(1) + "/" + otp, call.p(2));
            System.out.println("stub-server: phone number code " + otp);
            return Reply.empty(202);
        });
        on("GET", "/api/device/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            return d == null ? Reply.error(404, "no such device") : Reply.ok(d);
        });
        on("PATCH", "/api/device/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            if (call.json().isJsonArray()) {
                // DeviceRepository.patchDevice: a JSON Patch (application/json-patch+json)
                applyJsonPatch(d, call.json().getAsJsonArray());
                return Reply.ok(d);
            }
            JsonObject patch = object(call).deepCopy();
            patch.remove("udid");
            if (patch.has("profile") && !patch.get("profile").isJsonNull()
                    && !call.family.profiles.containsKey(patch.get("profile").getAsLong())) {
                return Reply.error(404, "no such profile");
            }
            merge(d, patch);
            return Reply.ok(d);
        });
        on("DELETE", "/api/device/{}", call ->
                call.family.devices.remove(call.p(1)) == null ? Reply.error(404, "no such device") : Reply.empty(200));
        on("PUT", "/api/parentalcontrol/device/{}/mode/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            d.addProperty("internetMode", call.p(2));
            return Reply.empty(200);
        });
    }

    private void addSafeZones() {
        on("POST", "/api/safezone", call -> {
            JsonObject zone = object(call).deepCopy();
            // the app names a new zone itself (a UUID) and finds it again by that id
            String id = zone.has("id") && !zone.get("id").isJsonNull() ? str(zone, "id") : String.valueOf(store.nextId());
            zone.addProperty("id", id);
            call.family.safeZones.put(id, zone);
            return Reply.ok(array(call.family.safeZones.values()));
        });
        on("PUT", "/api/safezone", call -> {
            JsonObject zone = object(call);
            JsonObject old = call.family.safeZones.get(str(zone, "id"));
            if (old == null) {
                return Reply.error(404, "no such safe zone");
            }
            merge(old, zone);
            return Reply.ok(old);
        });
        on("GET", "/api/safezone/{}", call -> {
            JsonObject zone = call.family.safeZones.get(call.p(1));
            return zone == null ? Reply.error(404, "no such safe zone") : Reply.ok(zone);
        });
        on("POST", "/api/safezone/delete/{}", call -> {
            if (call.family.safeZones.remove(call.p(1)) == null) {
                return Reply.error(404, "no such safe zone");
            }
            return Reply.ok(array(call.family.safeZones.values()));
        });
        // geofence transitions reported by a device become family events of that device
        on("POST", "/api/geofencing/{}/event/create", call -> {
            if (!call.family.devices.containsKey(call.p(1))) {
                return Reply.error(404, "no such device");
            }
            for (JsonElement e : call.json().getAsJsonArray()) {
                JsonObject event = new JsonObject();
                event.addProperty("type", "SafeZoneEvent");
                event.addProperty("udid", call.p(1));
                JsonObject data = e.getAsJsonObject();
                event.add("date", data.has("date") ? data.get("date") : new JsonPrimitive(Store.formatDate(new Date())));
                event.add("data", data);
                addEvent(call.family, event);
            }
            return Reply.empty(200);
        });
    }

    private void addEvent(Family family, JsonObject event) {
        event.addProperty("id", store.nextId());
        if (!event.has("date")) {
            event.addProperty("date", Store.formatDate(new Date()));
        }
        String udid = str(event, "udid");
        JsonObject device = udid == null ? null : family.devices.get(udid);
        if (device != null && device.has("profile") && !event.has("profileId")) {
            event.add("profileId", device.get("profile"));
        }
        // a location event also moves the device's last known location
        if (device != null && event.has("data") && event.get("data").isJsonObject()
                && event.getAsJsonObject("data").has("location")) {
            device.add("location", event.getAsJsonObject("data").get("location"));
        }
        // a trip counts in its driver's day, week and month statistics (the profile's data.driveStatus),
        // which the drive ranking and the score cards read
        JsonObject driver = event.has("profileId") ? family.profiles.get(event.get("profileId").getAsLong()) : null;
        if ("Trip".equals(str(event, "type")) && driver != null && event.has("data") && event.get("data").isJsonObject()) {
            addTripStatistics(driver, event.getAsJsonObject("data"), Store.parseDate(event.get("date")));
        }
        family.events.add(event);
    }

    private static void addTripStatistics(JsonObject profile, JsonObject trip, long at) {
        if (!profile.has("data") || !profile.get("data").isJsonObject()) {
            profile.add("data", new JsonObject());
        }
        if (!profile.getAsJsonObject("data").has("driveStatus")) {
            profile.getAsJsonObject("data").add("driveStatus", new JsonObject());
        }
        JsonObject status = profile.getAsJsonObject("data").getAsJsonObject("driveStatus");
        java.time.LocalDate day = java.time.Instant.ofEpochMilli(at).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
        java.time.LocalDate[][] periods = {{day, day}, {day.with(java.time.DayOfWeek.MONDAY), day.with(java.time.DayOfWeek.SUNDAY)},
                {day.withDayOfMonth(1), day.withDayOfMonth(day.lengthOfMonth())}};
        String[] lists = {"dailyDriveStatistics", "weeklyDriveStatistics", "monthlyDriveStatistics"};
        String[][] counts = {{"HardAcceleration", "hardAccelerations"}, {"HardBrake", "hardBrakes"}, {"HardTurn", "hardTurns"},
                {"PhoneUsage", "phoneUsages"}};
        double score = trip.has("score") ? trip.get("score").getAsDouble() : 0;
        for (int i = 0; i < lists.length; i++) {
            if (!status.has(lists[i])) {
                status.add(lists[i], new JsonArray());
            }
            JsonObject s = null;
            for (JsonElement e : status.getAsJsonArray(lists[i])) {
                if (periods[i][0].toString().equals(str(e.getAsJsonObject(), "startedAt"))) {
                    s = e.getAsJsonObject();
                }
            }
            if (s == null) {
                s = new JsonObject();
                s.addProperty("startedAt", periods[i][0].toString());
                s.addProperty("endedAt", periods[i][1].toString());
                s.add("events", new JsonObject());
                status.getAsJsonArray(lists[i]).add(s);
            }
            long trips = s.has("trips") ? s.get("trips").getAsLong() : 0;
            double mean = s.has("score") ? (s.get("score").getAsDouble() * trips + score) / (trips + 1) : score;
            s.addProperty("score", mean);
            s.addProperty("driverScore", mean);
            s.addProperty("trips", trips + 1);
            s.addProperty("driverTrips", trips + 1);
            s.addProperty("distance", (s.has("distance") ? s.get("distance").getAsDouble() : 0)
                    + (trip.has("distance") ? trip.get("distance").getAsDouble() : 0));
            s.addProperty("topSpeed", Math.max(s.has("topSpeed") ? s.get("topSpeed").getAsDouble() : 0,
                    trip.has("maxSpeedKmph") ? trip.get("maxSpeedKmph").getAsDouble() : 0));
            for (String[] c : counts) {
                JsonObject events = s.getAsJsonObject("events");
                events.addProperty(c[0], (events.has(c[0]) ? events.get(c[0]).getAsLong() : 0)
                        + (trip.has(c[1]) ? trip.get(c[1]).getAsLong() : 0));
            }
        }
    }

    /** The family events that a route selects: owner filter, ?type=, ?after=, ?before=, ?size= (newest first). */
    private List<JsonObject> events(Call call, String ownerKey) {
        List<String> types = call.qs("type");
        Long after = Store.parseDate(call.q("after"));
        Long before = Store.parseDate(call.q("before"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : call.family.events) {
            if (ownerKey != null && !call.p(1).equals(str(e, ownerKey))) {
                continue;
            }
            if (!types.isEmpty() && !types.contains(str(e, "type"))) {
                continue;
            }
            Long at = Store.parseDate(e.get("date"));
            if (at != null && ((after != null && at < after) || (before != null && at > before))) {
                continue;
            }
            out.add(e);
        }
        out.sort((a, b) -> Long.compare(dateOf(b), dateOf(a)));
        String size = call.q("size");
        if (size != null && Integer.parseInt(size) < out.size()) {
            out = new ArrayList<>(out.subList(0, Integer.parseInt(size)));
        }
        return out;
    }

    private static long dateOf(JsonObject e) {
        Long at = Store.parseDate(e.get("date"));
        return at == null ? 0 : at;
    }

    /** FamilyEventSummary list: one entry a UTC day, with the number of events that day. */
    private static JsonArray summary(List<JsonObject> events) {
        TreeMap<Long, Integer> days = new TreeMap<>();
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        for (JsonObject e : events) {
            c.setTimeInMillis(dateOf(e));
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            days.merge(c.getTimeInMillis(), 1, Integer::sum);
        }
        JsonArray out = new JsonArray();
        days.descendingMap().forEach((day, count) -> {
            JsonObject s = new JsonObject();
            s.addProperty("date", Store.formatDate(new Date(day)));
            s.addProperty("count", count);
            out.add(s);
        });
        return out;
    }

    private void addFamilyEvents() {
        on("POST", "/api/familyevent", call -> {
            JsonObject event = object(call).deepCopy();
            String udid = str(event, "udid");
            if (udid != null && !call.family.devices.containsKey(udid)) {
                return Reply.error(404, "no such device");
            }
            addEvent(call.family, event);
            return Reply.empty(200);
        });
        on("PATCH", "/api/familyevent/{}", call -> {
            for (JsonObject e : call.family.events) {
                if (call.p(1).equals(str(e, "id"))) {
                    JsonObject patch = object(call).deepCopy();
                    patch.remove("id");
                    merge(e, patch);
                    return Reply.ok(e);
                }
            }
            return Reply.error(404, "no such event");
        });
        on("GET", "/api/familyevent/account/{}/summary", call -> ownAccount(call) ? Reply.ok(summary(events(call, null))) : Reply.error(404, "no such account"));
        on("GET", "/api/familyevent/account/{}", call -> ownAccount(call) ? Reply.ok(array(events(call, null))) : Reply.error(404, "no such account"));
        on("GET", "/api/familyevent/profile/{}/summary", call -> Reply.ok(summary(events(call, "profileId"))));
        on("GET", "/api/familyevent/profile/{}", call -> Reply.ok(array(events(call, "profileId"))));
        on("GET", "/api/familyevent/device/{}/summary", call -> Reply.ok(summary(events(call, "udid"))));
        on("GET", "/api/familyevent/device/{}", call -> Reply.ok(array(events(call, "udid"))));
    }

    private void addOthers() {
        // read before sign-in too (the splash fetches it), so it needs no session
        open("GET", "/api/clientconfiguration", call -> {
            JsonObject general = new JsonObject();
            general.addProperty("passwordMinimumLength", 8);
            general.addProperty("checkInLocationTimeoutSeconds", 60);
            general.addProperty("lastCheckInTimeoutMinutes", 60);
            general.addProperty("androidJobAccountIntervalMinutes", 15);
            general.addProperty("androidJobStatusIntervalMinutes", 15);
            general.addProperty("androidJobSettingsIntervalMinutes", 60);
            general.addProperty("androidJobGeofencingIntervalMinutes", 15);
            general.addProperty("androidJobLocalizationIntervalMinutes", 1440);
            general.addProperty("deviceEventsDefaultPeriod", 7);
            general.addProperty("pageFaqUrl", baseUrl() + "pages/faq");
            general.addProperty("pageSecurityUrl", baseUrl() + "pages/security");
            general.addProperty("pagePricePlanFaqUrl", baseUrl() + "pages/priceplanfaq");
            general.addProperty("registrationEnabled", true);
            // a new account is made with a password (SignUpClickListener checks its length)
            general.addProperty("registrationPasswordEnabled", true);
            general.addProperty("inviteByEmailEnabled", true);
            // the adult member types the account holder may add (AddMemberProfileActivity)
            JsonArray adultTypes = new JsonArray();
            adultTypes.add("Admin");
            adultTypes.add("Viewer");
            general.add("adultProfileTypes", adultTypes);
            // parental consent (a new child's, AddMemberProfileActivity; the router setup's introduction): on only
            // where the stand-in's option stub.parentalConsent is set
            general.addProperty("parentalConsentEnabled", Boolean.getBoolean("stub.parentalConsent"));
            // the tenant's resources (ClientSettings: this base, the API host, "/assets/": the avatars'
            // pictures)
            general.addProperty("tenantResourcesBaseUrl", baseUrl() + "tenants/");
            // the drive SDK's key (DriveManager: drive is allowed only with one)
            general.addProperty("driveProviderKey", driveProviderKey);
            // the device markers of the maps (streets and satellite styles), placeholder images
            general.addProperty("staticMapMarkerUrl", baseUrl() + "images/staticMapMarker.png");
            general.addProperty("staticMapAlternativeMarkerUrl", baseUrl() + "images/staticMapAlternativeMarker.png");
            // the location update periods a watch or tracker can be given, in seconds: shortest, longest
            JsonArray updatePeriods = new JsonArray();
            updatePeriods.add(60);
            updatePeriods.add(86400);
            general.add("locationUpdatePeriodRange", updatePeriods);
            general.addProperty("usernameType", "EMAIL");
            general.addProperty("safeZoneMinimumRadius", 100);
            general.addProperty("safeZoneDefaultRadius", 200);
            general.addProperty("safeZoneMaximumRadius", 2000);
            // the trip and location markers of the maps (DriveConfiguration), placeholder images here
            JsonObject drive = new JsonObject();
            for (String marker : new String[]{"standardMapStartMarkerUrl", "standardMapEndMarkerUrl",
                    "hybridMapStartMarkerUrl", "hybridMapEndMarkerUrl"}) {
                drive.addProperty(marker, baseUrl() + "images/" + marker + ".png");
            }
            general.add("driveConfiguration", drive);
            // the parental-control screens' category and platform icons (ParentalControlConfiguration)
            JsonObject parentalControl = new JsonObject();
            parentalControl.addProperty("iconBaseUrl", baseUrl() + "files/icons/");
            parentalControl.addProperty("iconRefreshInterval", 86400);
            // the parents' dashboard, whose address the devices' help screens name (a page of this server)
            parentalControl.addProperty("dashboardBaseUrl", baseUrl() + "pages/dashboard");
            general.add("parentalControl", parentalControl);
            // the child's own dashboard shows the family's map card
            JsonObject childDashboard = new JsonObject();
            childDashboard.addProperty("familyMapVisible", true);
            childDashboard.addProperty("devicesMapVisible", false);
            general.add("childDashboard", childDashboard);
            JsonObject config = new JsonObject();
            config.add("general", general);
            // a smartphone whose last location is older than a day counts as not responding
            JsonObject smartPhone = new JsonObject();
            smartPhone.addProperty("type", "SmartPhone");
            smartPhone.addProperty("notRespondingInterval", 86400);
            smartPhone.addProperty("locationValidity", 3600);
            JsonArray deviceConfigurations = new JsonArray();
            deviceConfigurations.add(smartPhone);
            // every other located device type has its own (ClientSettings.getDeviceConfiguration(type));
            // a feature phone answers a locate command by text message: its interval, wait and retries
            for (String type : new String[]{"FeaturePhone", "Tracker", "Wearable"}) {
                JsonObject device = smartPhone.deepCopy();
                device.addProperty("type", type);
                deviceConfigurations.add(device);
            }
            JsonObject featurePhone = deviceConfigurations.get(1).getAsJsonObject();
            featurePhone.addProperty("locateCommandInterval", 5);
            featurePhone.addProperty("locateCommandProcessTimeout", 30);
            featurePhone.addProperty("locateCommandTimeoutRetries", 6);
            // a tracker's update periods (the range's ends and steps between) and its one profile
            JsonObject tracker = deviceConfigurations.get(2).getAsJsonObject();
            JsonArray periods = new JsonArray();
            for (int seconds : new int[]{60, 300, 900, 3600, 86400}) {
                JsonObject period = new JsonObject();
                period.addProperty("id", String.valueOf(seconds));
                period.addProperty("name", seconds < 3600 ? seconds / 60 + " min" : seconds / 3600 + " h");
                period.addProperty("value", seconds);
                periods.add(period);
            }
            tracker.add("updatePeriods", periods);
            JsonObject trackerProfile = new JsonObject();
            trackerProfile.addProperty("id", "standard");
            trackerProfile.addProperty("name", "Standard");
            trackerProfile.addProperty("enterGeofenceUpdatePeriod", 900);
            trackerProfile.addProperty("exitGeofenceUpdatePeriod", 300);
            trackerProfile.addProperty("defaultProfile", true);
            JsonArray trackerProfiles = new JsonArray();
            trackerProfiles.add(trackerProfile);
            tracker.add("profiles", trackerProfiles);
            JsonObject router = new JsonObject();
            router.addProperty("type", "Router");
            router.addProperty("shopUrl", baseUrl() + "pages/shop");
            deviceConfigurations.add(router);
            config.add("deviceConfigurations", deviceConfigurations);
            return Reply.ok(config);
        });
        // the localized texts and links (the help screen opens the support page)
        open("GET", "/api/localization/{}", call -> {
            JsonObject localization = new JsonObject();
            localization.addProperty("tmobile_fm_support_url", baseUrl() + "pages/support");
            localization.addProperty("tmobile_privacy_policy", baseUrl() + "pages/privacy");
            localization.addProperty("tmobile_privacy_center", baseUrl() + "pages/privacycenter");
            localization.addProperty("tmobile_do_not_sell_personal_info", baseUrl() + "pages/donotsell");
            localization.addProperty("tmobile_support_url", baseUrl() + "pages/support");
            // the member types' names and descriptions (ProfileTypeAdapter: profile_provision_<id>_...)
            for (String[] group : PROVISION_GROUPS) {
                localization.addProperty("profile_provision_" + group[0] + "_name", group[1]);
                localization.addProperty("profile_provision_" + group[0] + "_description", group[2]);
            }
            return Reply.ok(localization);
        });
        open("GET", "/libraries/", call -> new Reply(200, "text/html; charset=utf-8",
                "<html><body><h1>Libraries</h1><p>Stand-in page: the list of the app's libraries is served by the product's servers.</p></body></html>"
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        // the avatar picker's groups (AvatarsTypeAdapter): a tab image for each state and the avatars,
        // paths in the tenant's assets folder (ClientSettings: tenantResourcesBaseUrl, host, "/assets")
        open("GET", "/avatars.json", call -> {
            JsonObject avatars = new JsonObject();
            avatars.addProperty("revision", Store.formatDate(new Date(0)));
            JsonArray groups = new JsonArray();
            for (String[] colors : AVATAR_GROUPS) {
                JsonObject group = new JsonObject();
                group.addProperty("id", colors[0]);
                JsonObject image = new JsonObject();
                image.addProperty("selected", "/avatars/" + colors[0] + "/tab_selected.png");
                image.addProperty("unselected", "/avatars/" + colors[0] + "/tab.png");
                group.add("image", image);
                JsonArray list = new JsonArray();
                for (int i = 1; i < colors.length; i++) {
                    list.add("/avatars/" + colors[0] + "/avatar_" + i + ".png");
                }
                group.add("avatars", list);
                groups.add(group);
            }
            avatars.add("groups", groups);
            return Reply.ok(avatars);
        });
        // plain placeholders: an avatar is a solid circle of its own colour, a group's tab a solid
        // square, blue when selected, grey when not
        open("GET", "/tenants/{}/assets/avatars/{}/{}", call -> {
            for (String[] colors : AVATAR_GROUPS) {
                for (int i = 1; colors[0].equals(call.p(2)) && i < colors.length; i++) {
                    if (call.p(3).equals("avatar_" + i + ".png")) {
                        return png(96, 96, new java.awt.Color(Integer.parseInt(colors[i], 16)), true);
                    }
                }
                if (colors[0].equals(call.p(2)) && call.p(3).matches("tab(_selected)?\\.png")) {
                    return png(48, 48, new java.awt.Color(call.p(3).contains("selected") ? 0x1E64C8 : 0x9E9E9E), false);
                }
            }
            return Reply.error(404, "no such avatar");
        });
        open("GET", "/pages/{}", call -> new Reply(200, "text/html; charset=utf-8",
                ("<html><body><h1>" + call.p(1) + "</h1><p>Stand-in page: the real text is served by the product's servers.</p></body></html>")
                        .getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        open("GET", "/api/legaldocument", call -> Reply.ok(legalDocument("TERMS", call.header("Accept-Language"))));
        open("GET", "/external/api/typedlegaldocument/{}", call -> Reply.ok(legalDocument(call.p(1), call.header("Accept-Language"))));
        // billing stand-in: the plans are the family's collection "priceplan" (none unless a test
        // adds them), and a purchase is never taken: unpaid
        on("GET", "/api/priceplan", call -> Reply.ok(array(stored(call.family, "priceplan"))));
        on("POST", "/api/inappsubscription", call -> Reply.error(402, "billing stand-in: not paid"));
        on("POST", "/api/subscription/upgradePopup", call -> Reply.empty(200));
        // InviteApi: an InvitationResponse holding the request, the code the invited device signs
        // in with, and the channels (e-mail, text message) that the request gave
        on("POST", "/api/invite/send", call -> {
            JsonObject request = object(call).deepCopy();
            String udid = str(request, "udid") != null ? str(request, "udid") : store.newToken();
            request.addProperty("udid", udid);
            JsonObject invite = new JsonObject();
            invite.add("invitationRequest", request);
            invite.addProperty("emailEnabled", str(request, "email") != null);
            invite.addProperty("smsEnabled", request.has("phoneNumber") && !request.get("phoneNumber").isJsonNull());
            call.family.invites.put(udid, invite);
            return Reply.ok(newInvitationCode(call.family, invite));
        });
        on("POST", "/api/invite/resend/{}", call -> {
            JsonObject invite = call.family.invites.get(call.p(1));
            if (invite == null) {
                return Reply.error(404, "no such invite");
            }
            store.otps.remove(str(invite, "invitationCode"));
            return Reply.ok(newInvitationCode(call.family, invite));
        });
        on("POST", "/api/featurePhone/provision", call -> {
            JsonObject d = object(call).deepCopy();
            // the app goes on with the device whose udid is the number (E.164) it provisioned
            String udid = d.has("phoneNumber") ? str(d, "phoneNumber") : store.newToken();
            d.addProperty("udid", udid);
            d.addProperty("type", "FeaturePhone");
            d.addProperty("confirmationCode", code(4));
            d.addProperty("registrationDate", Store.formatDate(new Date()));
            call.family.devices.put(udid, d);
            call.push = accountChanged(call.family);
            return Reply.empty(200);
        });
        on("POST", "/api/featurePhone/resendConfirmationCode/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            d.addProperty("confirmationCode", code(4));
            return Reply.empty(200);
        });
        on("POST", "/api/featurePhone/confirm/{}", call -> {
            JsonObject d = call.family.devices.get(call.p(1));
            List<String> code = call.form().get("code");
            if (d == null) {
                return Reply.error(404, "no such device");
            }
            if (code == null || !code.get(0).equals(str(d, "confirmationCode"))) {
                return Reply.error(403, "wrong code");
            }
            d.remove("confirmationCode");
            d.addProperty("confirmed", true);
            return Reply.empty(200);
        });
        // DeviceProvisionApi: the member types a family can add (DeviceProvisionGroup), unless set otherwise
        on("GET", "/api/deviceprovision", call -> {
            List<JsonObject> groups = stored(call.family, "deviceprovision");
            if (!groups.isEmpty()) {
                return Reply.ok(array(groups));
            }
            JsonArray defaults = new JsonArray();
            for (String[] group : PROVISION_GROUPS) {
                JsonObject g = new JsonObject();
                g.addProperty("identifier", group[0]);
                g.addProperty("name", group[1]);
                defaults.add(g);
            }
            return Reply.ok(defaults);
        });
        on("POST", "/api/feedback", call -> {
            call.family.feedback.add(object(call));
            return Reply.empty(200);
        });
        on("POST", "/api/file/image", call -> {
            Http.Part part = call.parts().containsKey("file") ? call.parts().get("file") : firstPart(call);
            JsonObject url = new JsonObject();
            url.addProperty("url", fileUrl(storeFile(part)));
            return Reply.ok(url);
        });
        // VoiceMessageApi.uploadFile reads the stored file's address from the Location header
        on("POST", "/api/file", call -> {
            JsonObject url = new JsonObject();
            url.addProperty("url", fileUrl(storeFile(firstPart(call))));
            Reply reply = Reply.ok(url);
            reply.headers.put("Location", url.get("url").getAsString());
            return reply;
        });
        open("GET", "/files/{}", call -> {
            Store.StoredFile file = store.files.get(call.p(1));
            return file == null ? Reply.error(404, "no such file") : new Reply(200, file.type, file.data);
        });
        on("GET", "/api/parentalcontrol/account", call -> Reply.ok(circleAccount(call.family)));
        on("GET", "/api/parentalcontrol/blockable", call -> Reply.ok(array(stored(call.family, "parentalcontrol/blockable"))));
        // ParentalControlTimeZoneInfo: its flags travel as text
        on("GET", "/api/parentalcontrol/overall", call -> {
            JsonObject info = new JsonObject();
            info.add("activeNotifications", new JsonArray());
            info.addProperty("circleName", str(call.family.account, "name"));
            info.addProperty("coppaAgreement", String.valueOf(!call.family.parentalConsent.isEmpty()));
            info.addProperty("debugEnabled", "false");
            info.addProperty("defaultAssignedProfile", "");
            info.addProperty("enabled", "true");
            info.addProperty("locale", str(call.family.account, "language"));
            info.addProperty("mode", "Filter");
            info.addProperty("timezone", TimeZone.getDefault().getID());
            info.addProperty("weekend", "");
            return Reply.ok(info);
        });
        // DraleTorApi (pick-me-up requests between devices)
        on("POST", "/api/draletor", call -> {
            JsonObject p = object(call).deepCopy();
            long id = store.nextId();
            p.addProperty("id", id);
            call.family.pickMeUps.put(id, p);
            return Reply.string(String.valueOf(id));
        });
        on("GET", "/api/draletor/providers", call -> Reply.ok(array(call.family.devices.values())));
        on("GET", "/api/draletor", call -> {
            String role = call.q("role");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : call.family.pickMeUps.values()) {
                if (role == null || !p.has("role") || role.equals(str(p, "role"))) {
                    out.add(p);
                }
            }
            return Reply.ok(array(out));
        });
        on("DELETE", "/api/draletor/{}", call ->
                call.family.pickMeUps.remove(Long.parseLong(call.p(1))) == null ? Reply.error(404, "no such request") : Reply.empty(200));
        on("POST", "/api/draletor/{}/status", call -> {
            JsonObject p = call.family.pickMeUps.get(Long.parseLong(call.p(1)));
            if (p == null) {
                return Reply.error(404, "no such request");
            }
            p.add("status", call.json());
            return Reply.empty(200);
        });
        // RouterApi: the cloud's side of a paired router
        on("POST", "/api/router/{}/authorize", call -> {
            JsonObject bundle = new JsonObject();
            bundle.addProperty("accessToken", store.newToken());
            bundle.addProperty("refreshToken", store.newToken());
            bundle.addProperty("localToken", store.newToken());
            store.refreshTokens.put(bundle.get("refreshToken").getAsString(), call.family.id());
            store.router.addProperty("cuuid", call.p(1));
            return Reply.ok(bundle);
        });
        // ProfileDevice list: the family's devices, as seen behind the paired router
        on("GET", "/api/router/{}/device", call -> {
            if (!call.p(1).equals(str(store.router, "cuuid"))) {
                return Reply.error(404, "no such router");
            }
            JsonArray out = new JsonArray();
            for (JsonObject d : call.family.devices.values()) {
                JsonObject seen = new JsonObject();
                seen.add("id", d.get("udid"));
                seen.add("name", d.has("name") ? d.get("name") : d.get("udid"));
                seen.add("mode", d.get("internetMode"));
                out.add(seen);
            }
            return Reply.ok(out);
        });
        on("GET", "/api/router/{}/isOnline", call ->
                Reply.ok(new JsonPrimitive(call.p(1).equals(str(store.router, "cuuid")) && store.router.has("provisioned"))));
    }

    /** A fresh one-time code for the invite (the one the invited device signs in with). */
    private JsonObject newInvitationCode(Family family, JsonObject invite) {
        String code = code(6);
        store.otps.put(code, family.id());
        invite.addProperty("invitationCode", code);
        invite.getAsJsonObject("invitationRequest").addProperty("code", code);
        return invite;
    }

    /** LegalDocument: the addresses of its pages, served by this server (GET pages/...). */
    private JsonObject legalDocument(String type, String language) {
        String query = "?type=" + type + "&lang=" + (language == null ? "en" : language);
        JsonObject doc = new JsonObject();
        doc.addProperty("privacyPolicyUrl", baseUrl() + "pages/privacy" + query);
        doc.addProperty("termsConditionsUrl", baseUrl() + "pages/terms" + query);
        // a typed document (the parental consent) is one page of its own
        doc.addProperty("url", baseUrl() + "pages/" + type + query);
        return doc;
    }

    /** CircleAccount: the paired router (hardware), the family's devices and its profiles (users). */
    private JsonObject circleAccount(Family family) {
        JsonArray hardware = new JsonArray();
        if (store.router.has("cuuid")) {
            JsonObject box = new JsonObject();
            box.add("cuuid", store.router.get("cuuid"));
            JsonObject version = new JsonObject();
            version.addProperty("firmware", store.router.has("firmware") ? str(store.router, "firmware") : "1.0");
            box.add("version", version);
            JsonObject wifi = new JsonObject();
            wifi.add("ssid", store.router.getAsJsonObject("wifi").get("ssid"));
            JsonObject hotspot = wifi.deepCopy();
            hotspot.add("password", store.router.getAsJsonObject("wifi").get("key"));
            JsonObject network = new JsonObject();
            network.add("hotspot", hotspot);
            network.add("wifi", wifi);
            box.add("network", network);
            hardware.add(box);
        }
        JsonArray users = new JsonArray();
        for (JsonObject p : family.profiles.values()) {
            JsonObject user = new JsonObject();
            user.add("name", p.get("name"));
            user.add("pid", p.has("circleProfileId") ? p.get("circleProfileId") : p.get("id"));
            JsonArray related = new JsonArray();
            for (JsonObject d : family.devices.values()) {
                if (str(p, "id").equals(str(d, "profile"))) {
                    related.add(circleDevice(d));
                }
            }
            user.add("relatedDevices", related);
            users.add(user);
        }
        JsonArray devices = new JsonArray();
        family.devices.values().forEach(d -> devices.add(circleDevice(d)));
        JsonObject account = new JsonObject();
        account.add("hardware", hardware);
        account.add("devices", devices);
        account.add("users", users);
        return account;
    }

    private static JsonObject circleDevice(JsonObject device) {
        JsonObject d = new JsonObject();
        d.add("displayName", device.get("name"));
        d.add("uid", device.get("udid"));
        d.add("mode", device.get("internetMode"));
        d.addProperty("isGo", device.has("isCircleGoDevice") && device.get("isCircleGoDevice").getAsBoolean());
        return d;
    }

    /** The parental-control host: its URLs are the client configuration's, which name this server. */
    private void addCircleHost() {
        on("GET", "/api/v0.1/a/ping", call -> {
            JsonObject status = new JsonObject();
            status.addProperty("circleid", call.q("circleid"));
            status.addProperty("deviceid", call.q("deviceid"));
            status.addProperty("devname", call.q("devname"));
            status.addProperty("vpnstate", call.q("vpnstate"));
            status.addProperty("date", Store.formatDate(new Date()));
            call.family.collections.computeIfAbsent("circle/ping", k -> new LinkedHashMap<>()).put(call.q("deviceid"), status);
            return Reply.ok(status);
        });
        on("GET", "/api/v0.1/a/settings", call -> {
            JsonObject ping = call.family.collections.computeIfAbsent("circle/ping", k -> new LinkedHashMap<>()).get(call.q("deviceid"));
            JsonObject settings = new JsonObject();
            settings.addProperty("circleid", call.q("circleid"));
            settings.addProperty("deviceid", call.q("deviceid"));
            settings.addProperty("vpnstate", ping == null ? null : str(ping, "vpnstate"));
            return Reply.ok(settings);
        });
        on("POST", "/api/v0.1/a/logs", call -> {
            store.uploads.add(call.body);
            return Reply.empty(200);
        });
        on("GET", "/api/v0.1/a/notify/timeZoneChange", call -> Reply.empty(200));
        on("GET", "/api/v1.0/app/getwhitelist", call -> updateArchive("whitelist", array(stored(call.family, "circle/whitelist"))));
        on("GET", "/api/v1.0/app/getplatforms", call -> updateArchive("platforms", array(stored(call.family, "circle/platforms"))));
        open("GET", "/service/version", call -> Reply.ok(versions()));
        on("GET", "/api/v1.0/firmware/v2/getfirmware", call -> Reply.error(404, "no firmware on the stand-in"));
        on("GET", "/circle/v1/category", call -> {
            JsonObject result = new JsonObject();
            result.add("results", new JsonArray());
            return Reply.ok(result);
        });
    }

    /**
     * The home-router service (circlehome's ApiClient, HostConfig's hosts): the signed-in family's
     * profiles are its users (pid: circleProfileId, else id), its devices are the family's devices
     * (uid: udid, owner: profile), the paired router is its hardware. Every answer carries
     * "result": "success", or "failure" with an "error".
     */
    private void addCircleCloud() {
        on("GET", "/api/QUERY/all", call -> {
            JsonObject reply = circleResult(call.family);
            reply.add("hardware", circleHardware());
            reply.add("overallStatus", overallStatus(call.family));
            return Reply.ok(reply);
        });
        on("GET", "/api/QUERY/overall", call -> Reply.ok(success("overallStatus", overallStatus(call.family))));
        on("GET", "/api/QUERY/users", call -> {
            JsonObject reply = circleResult(call.family);
            reply.remove("devices");
            return Reply.ok(reply);
        });
        on("GET", "/api/QUERY/devices", call -> {
            JsonObject reply = circleResult(call.family);
            reply.remove("users");
            return Reply.ok(reply);
        });
        on("GET", "/api/QUERY/godevices", call -> {
            JsonArray go = new JsonArray();
            for (JsonObject d : stored(call.family, "circle/go")) {
                JsonObject shown = d.deepCopy();
                shown.remove("token");
                go.add(shown);
            }
            return Reply.ok(success("devices", go));
        });
        // a profile's photo (Base64) as the app last sent it; "" removes it
        on("GET", "/api/QUERY/user/photo", call -> {
            JsonObject profile = circleProfile(call.family, call.q("pid"));
            return profile == null ? failure(404, "no such user")
                    : Reply.ok(success("photo", new JsonPrimitive(profile.has("circlePhoto") ? str(profile, "circlePhoto") : "")));
        });
        on("POST", "/api/UPDATE/user/photo", call -> {
            JsonObject profile = circleProfile(call.family, field(call, "pid"));
            if (profile == null) {
                return failure(404, "no such user");
            }
            profile.addProperty("circlePhoto", field(call, "photo"));
            return Reply.ok(success(null, null));
        });
        // an app version older than the oldest the service supports (stub.app.minimum; none unless set) must update
        on("GET", "/api/QUERY/forcedupdate", call -> Reply.ok(success("forced",
                new JsonPrimitive(olderVersion(call.q("version"), System.getProperty("stub.app.minimum"))))));
        on("GET", "/api/QUERY/hardware", call -> Reply.ok(success("hardware", circleHardware())));
        on("GET", "/api/QUERY/hardware/online", call -> {
            if (!String.valueOf(call.q("cuuid")).equals(str(store.router, "cuuid"))) {
                return failure(404, "no such hardware");
            }
            return Reply.ok(success("isOnline", new JsonPrimitive(String.valueOf(store.router.has("provisioned")))));
        });
        // the router's tokens for the cloud: access, refresh and the local token it is provisioned with
        on("POST", "/api/UPDATE/hardware/authorize", call -> {
            String cuuid = field(call, "cuuid");
            if (cuuid == null || cuuid.isEmpty()) {
                return failure(400, "cuuid missing");
            }
            store.router.addProperty("cuuid", cuuid);
            store.router.addProperty("authorized", field(call, "authorized"));
            JsonObject reply = success(null, null);
            reply.addProperty("access-token", store.newToken());
            reply.addProperty("refresh-token", store.newToken());
            reply.addProperty("localToken", store.newToken());
            return Reply.ok(reply);
        });
        for (String setting : new String[]{"enabled", "compatibility"}) {
            on("POST", "/api/UPDATE/hardware/" + setting, call -> {
                if (!String.valueOf(field(call, "cuuid")).equals(str(store.router, "cuuid"))) {
                    return failure(404, "no such hardware");
                }
                store.router.addProperty(setting, field(call, "enabled"));
                return Reply.ok(success("compatibilityMode", new JsonPrimitive(String.valueOf(store.router.get("compatibility")))));
            });
        }
        on("POST", "/api/UPDATE/hardware/reboot", call -> Reply.ok(success(null, null)));
        on("POST", "/api/REMOVE/hardware", call -> {
            for (String key : new String[]{"cuuid", "provisioned", "authorized"}) {
                store.router.remove(key);
            }
            return Reply.ok(success(null, null));
        });
        // assign: every listed device (comma-separated uids) now belongs to the profile of pid
        on("POST", "/api/ADD/user/devices", call -> {
            JsonObject profile = circleProfile(call.family, field(call, "pid"));
            if (profile == null) {
                return failure(404, "no such user");
            }
            String devices = field(call, "devices");
            for (String uid : devices == null ? new String[0] : devices.split(",")) {
                JsonObject device = circleDeviceByUid(call.family, uid.trim());
                if (device == null) {
                    return failure(404, "no such device " + uid);
                }
                device.add("profile", profile.get("id"));
            }
            return Reply.ok(success(null, null));
        });
        on("POST", "/api/UPDATE/device/name", call -> changeDevice(call, "name", "name"));
        // pause and unpause: the device's internet mode ("Pause", "Filter", ...)
        on("POST", "/api/UPDATE/device/mode", call -> changeDevice(call, "mode", "internetMode"));
        on("POST", "/api/REMOVE/device", call -> {
            JsonObject device = circleDeviceByUid(call.family, field(call, "uid"));
            if (device == null) {
                return failure(404, "no such device");
            }
            call.family.devices.values().remove(device);
            return Reply.ok(success(null, null));
        });
        on("POST", "/api/UPDATE/user/mode", call -> changeUser(call, "mode", "circleMode"));
        // admins: a profile's role ("Owner", "Admin", "Kid", ...)
        on("POST", "/api/UPDATE/user/role", call -> changeUser(call, "role", "circleRole"));
        // the filter's categories and platforms, as the service lists them for the filter screens
        on("GET", "/api/QUERY/categories", call -> {
            JsonObject reply = success("categories", array(stored(call.family, "circle/categories")));
            reply.add("platforms", array(stored(call.family, "circle/platforms")));
            return Reply.ok(reply);
        });
        // custom filters: a profile's sites, each "On", "Off" or "Unmanaged"
        on("GET", "/api/QUERY/user/customswitches", call -> {
            JsonObject profile = circleProfile(call.family, field(call, "pid"));
            if (profile == null) {
                return failure(404, "no such user");
            }
            JsonArray switches = new JsonArray();
            if (profile.has("circleCustomSwitches")) {
                for (Map.Entry<String, JsonElement> e : profile.getAsJsonObject("circleCustomSwitches").entrySet()) {
                    JsonObject custom = new JsonObject();
                    custom.addProperty("site", e.getKey());
                    custom.add("state", e.getValue());
                    switches.add(custom);
                }
            }
            return Reply.ok(success("customSwitches", switches));
        });
        on("POST", "/api/ADD/user/customswitch", call -> {
            JsonObject profile = circleProfile(call.family, field(call, "pid"));
            String site = field(call, "site");
            if (profile == null || site == null || site.isEmpty()) {
                return failure(404, "no such user or site");
            }
            if (!profile.has("circleCustomSwitches")) {
                profile.add("circleCustomSwitches", new JsonObject());
            }
            profile.getAsJsonObject("circleCustomSwitches").addProperty(site, field(call, "state"));
            return Reply.ok(success(null, null));
        });
        on("POST", "/api/REMOVE/user/customswitch", call -> {
            JsonObject profile = circleProfile(call.family, field(call, "pid"));
            if (profile == null || !profile.has("circleCustomSwitches")
                    || profile.getAsJsonObject("circleCustomSwitches").remove(String.valueOf(field(call, "site"))) == null) {
                return failure(404, "no such custom switch");
            }
            return Reply.ok(success(null, null));
        });
        on("POST", "/api/UPDATE/mode", call -> {
            store.router.addProperty("mode", field(call, "mode"));
            return Reply.ok(success(null, null));
        });
        // remote access for support: switched on or off by the account holder
        on("POST", "/api/UPDATE/remotedebug", call -> {
            store.router.addProperty("remotedebug", Boolean.parseBoolean(field(call, "enabled")));
            return Reply.ok(success("debugEnabled", new JsonPrimitive(str(store.router, "remotedebug"))));
        });
        // a Go (VPN) phone joins with the key it was shown; its token authorizes its GO calls
        on("POST", "/api/ADD/vpndevice", call -> {
            String key = field(call, "key");
            if (key == null || key.isEmpty()) {
                return failure(400, "key missing");
            }
            JsonObject go = new JsonObject();
            go.addProperty("uid", store.newToken());
            go.addProperty("name", field(call, "name"));
            go.addProperty("state", "connected");
            go.addProperty("token", store.newToken());
            call.family.collections.computeIfAbsent("circle/go", k -> new LinkedHashMap<>()).put(str(go, "uid"), go);
            JsonObject reply = success(null, null);
            reply.add("token", go.get("token"));
            reply.add("deviceId", go.get("uid"));
            return Reply.ok(reply);
        });
        // locate now: the request waits for the child's phone (kept under circle/locate)
        on("POST", "/api/LOCATE/child", call -> {
            JsonObject request = new JsonObject();
            request.addProperty("circleId", field(call, "circleId"));
            request.addProperty("deviceId", field(call, "deviceId"));
            request.addProperty("date", Store.formatDate(new Date()));
            call.family.collections.computeIfAbsent("circle/locate", k -> new LinkedHashMap<>())
                    .put(String.valueOf(store.nextId()), request);
            return Reply.ok(success(null, null));
        });
        open("POST", "/api/GO/notifyparent", call -> {
            JsonObject note = new JsonObject();
            call.form().forEach((k, v) -> note.addProperty(k, v.get(0)));
            store.router.add("lastParentNotice", note);
            return Reply.ok(success(null, null));
        });
        addGoDevice();
        // the router's local API asks the cloud for a one-time passcode for this phone
        open("POST", "/api/PASSCODE/request", call -> {
            if (store.session("Bearer " + field(call, "token")) == null) {
                return failure(401, "invalid token");
            }
            String passcode = code(6);
            store.router.addProperty("passcode", passcode);
            return Reply.ok(success("passcode", new JsonPrimitive(passcode)));
        });
        // FirmwareVersionQuery: the downloadable versions as text, "key value" pairs
        open("GET", "/api/v1.0/firmware/v2/getversions", call -> {
            JsonObject versions = versions();
            String text = "updater_ver " + (store.router.has("updater") ? str(store.router, "updater") : "0")
                    + " firmware_ver " + str(versions.getAsJsonObject("firmware"), "version")
                    + " database_ver " + str(versions.getAsJsonObject("database"), "version")
                    + " priority " + (store.router.has("priority") ? str(store.router, "priority") : "normal");
            return new Reply(200, "text/plain", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
    }

    /** The GO routes of a Go (VPN) phone: each names its token and device id. */
    private void addGoDevice() {
        String[][] routes = {{"POST", "checkin"}, {"POST", "refresh"}, {"GET", "settings"}, {"POST", "logs"},
                {"GET", "userinfo"}, {"POST", "notify"}, {"GET", "userphoto"}};
        for (String[] route : routes) {
            open(route[0], "/api/GO/" + route[1], call -> {
                JsonObject go = null;
                String token = field(call, "token");
                for (Family family : store.accounts.values()) {
                    JsonObject d = family.collections.getOrDefault("circle/go", new LinkedHashMap<>()).get(field(call, "deviceId"));
                    if (d != null && str(d, "token").equals(token)) {
                        go = d;
                    }
                }
                if (go == null) {
                    return failure(401, "invalid token");
                }
                go.addProperty("last", Store.formatDate(new Date()));
                switch (route[1]) {
                    case "refresh":
                        go.addProperty("token", store.newToken());
                        return Reply.ok(success("token", go.get("token")));
                    case "checkin":
                    case "settings":
                        return Reply.ok(success("settings", new JsonPrimitive(go.has("settings") ? str(go, "settings") : "current")));
                    case "userinfo":
                        JsonObject info = new JsonObject();
                        info.add("name", go.get("name"));
                        return Reply.ok(success("userinfo", info));
                    case "userphoto":
                        return Reply.ok(success("photo", new JsonPrimitive("")));
                    default:
                        go.addProperty(route[1], field(call, route[1].equals("logs") ? "logs" : "event"));
                        return Reply.ok(success(null, null));
                }
            });
        }
    }

    /** The push telling the account's phones that the account changed (its devices): an AccountChanged Update. */
    private static JsonObject accountChanged(Family family) {
        JsonObject change = new JsonObject();
        change.addProperty("action", "Update");
        change.addProperty("id", family.id());
        JsonObject notification = new JsonObject();
        notification.addProperty("type", "AccountChanged");
        notification.addProperty("date", System.currentTimeMillis());
        notification.add("data", change);
        JsonObject message = new JsonObject();
        message.addProperty("action", notification.toString());
        return message;
    }

    /** Whether the dotted version is below the minimum (false when either is unknown). */
    private static boolean olderVersion(String version, String minimum) {
        if (version == null || minimum == null) {
            return false;
        }
        String[] v = version.split("\\."), m = minimum.split("\\.");
        for (int i = 0; i < Math.max(v.length, m.length); i++) {
            int a = i < v.length ? Integer.parseInt("0" + v[i].replaceAll("\\D.*", "")) : 0;
            int b = i < m.length ? Integer.parseInt("0" + m[i].replaceAll("\\D.*", "")) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private static JsonObject success(String key, JsonElement value) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        if (key != null) {
            reply.add(key, value);
        }
        return reply;
    }

    private static Reply failure(int status, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "failure");
        reply.addProperty("error", error);
        return Reply.json(status, reply);
    }

    /** A request field, from the query, a form body or a multipart body. */
    private static String field(Call call, String name) {
        if (call.q(name) != null) {
            return call.q(name);
        }
        String type = call.contentType();
        if (type.startsWith("multipart/")) {
            Http.Part part = call.parts().get(name);
            return part == null ? null : new String(part.data, java.nio.charset.StandardCharsets.UTF_8);
        }
        return type.contains("json") ? str(object(call), name) : first(call.form(), name);
    }

    /** Users (pid, name, role, mode, age category) and devices (with the pid of their owner). */
    private static JsonObject circleResult(Family family) {
        JsonArray users = new JsonArray();
        JsonArray devices = new JsonArray();
        for (JsonObject p : family.profiles.values()) {
            JsonObject user = new JsonObject();
            user.add("pid", p.has("circleProfileId") ? p.get("circleProfileId") : p.get("id"));
            user.add("name", p.get("name"));
            user.addProperty("role", p.has("circleRole") ? str(p, "circleRole") : "CHILD".equals(str(p, "type")) ? "Kid" : "Owner");
            user.addProperty("mode", p.has("circleMode") ? str(p, "circleMode") : "Filter");
            if (p.has("circleAgeCategory")) {
                user.add("ageCategory", p.get("circleAgeCategory"));
            }
            users.add(user);
        }
        for (JsonObject d : family.devices.values()) {
            JsonObject device = circleDevice(d);
            JsonObject owner = null;
            for (JsonObject p : family.profiles.values()) {
                if (str(p, "id").equals(str(d, "profile"))) {
                    owner = p;
                }
            }
            device.add("pid", owner == null ? null : owner.has("circleProfileId") ? owner.get("circleProfileId") : owner.get("id"));
            devices.add(device);
        }
        JsonObject reply = success("users", users);
        reply.add("devices", devices);
        return reply;
    }

    /** The account's overall state: its mode (Filter or Pause), remote access ("debug"), name. */
    private JsonObject overallStatus(Family family) {
        JsonObject status = new JsonObject();
        status.addProperty("mode", store.router.has("mode") ? str(store.router, "mode") : "Filter");
        status.addProperty("enabled", "true");
        status.addProperty("debug", store.router.has("remotedebug") ? str(store.router, "remotedebug") : "false");
        status.addProperty("timezone", TimeZone.getDefault().getID());
        status.add("name", family.account.get("name"));
        return status;
    }

    private JsonArray circleHardware() {
        JsonArray hardware = new JsonArray();
        if (store.router.has("cuuid")) {
            JsonObject hw = new JsonObject();
            hw.add("cuuid", store.router.get("cuuid"));
            hw.addProperty("enabled", !"false".equals(str(store.router, "enabled")));
            hw.addProperty("online", store.router.has("provisioned"));
            hw.addProperty("fwVersion", store.router.has("firmware") ? str(store.router, "firmware") : "1.0");
            hw.add("ssid", store.router.getAsJsonObject("wifi").get("ssid"));
            hw.addProperty("compatibilityMode", "true".equals(str(store.router, "compatibility")));
            hardware.add(hw);
        }
        return hardware;
    }

    private static JsonObject circleProfile(Family family, String pid) {
        for (JsonObject p : family.profiles.values()) {
            String own = p.has("circleProfileId") ? str(p, "circleProfileId") : str(p, "id");
            if (own != null && own.equals(pid)) {
                return p;
            }
        }
        return null;
    }

    private static JsonObject circleDeviceByUid(Family family, String uid) {
        for (JsonObject d : family.devices.values()) {
            if (uid != null && uid.equals(str(d, "udid"))) {
                return d;
            }
        }
        return null;
    }

    private static Reply changeDevice(Call call, String field, String key) {
        JsonObject device = circleDeviceByUid(call.family, field(call, "uid"));
        if (device == null) {
            return failure(404, "no such device");
        }
        device.addProperty(key, field(call, field));
        return Reply.ok(success("device", circleDevice(device)));
    }

    private static Reply changeUser(Call call, String field, String key) {
        JsonObject profile = circleProfile(call.family, field(call, "pid"));
        if (profile == null) {
            return failure(404, "no such user");
        }
        profile.addProperty(key, field(call, field));
        return Reply.ok(success(null, null));
    }

    private JsonObject versions() {
        JsonObject versions = new JsonObject();
        for (String part : new String[]{"circleservers", "database", "firmware", "platforms", "torlist"}) {
            JsonObject v = new JsonObject();
            v.addProperty("version", store.router.has(part) ? str(store.router, part) : "0");
            v.addProperty("binary", part + "-" + v.get("version").getAsString());
            versions.add(part, v);
        }
        return versions;
    }

    /**
     * Router stand-in: the local API of a home router (HWClient, RemoteDeviceApi), for a router
     * whose address the app has been given as this server's. It keeps its Wi-Fi and pairing.
     */
    private void addRouter() {
        JsonObject wifi = new JsonObject();
        wifi.addProperty("ssid", "HomeBase");
        wifi.addProperty("authentication", "WPA2");
        wifi.addProperty("key", "");
        // WifiStatus as the router writes it: "unpaired" until it joins a network
        wifi.addProperty("status", "unpaired");
        store.router.add("wifi", wifi);
        // a router of the app's model, on the firmware the app carries (FWUpdateActivity's embedded version),
        // or on the one the stand-in's option stub.router.firmware names (an older router gets an upload)
        store.router.addProperty("firmware", System.getProperty("stub.router.firmware", "3.12.0.3"));
        Http.Handler version = call -> {
            JsonObject v = new JsonObject();
            v.addProperty("firmware", store.router.has("firmware") ? str(store.router, "firmware") : "1.0");
            v.addProperty("database", "1");
            v.addProperty("platforms", "1");
            JsonObject hardware = new JsonObject();
            hardware.addProperty("model", ROUTER_MODEL);
            v.add("hardware", hardware);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.add("version", v);
            return Reply.ok(reply);
        };
        Http.Handler queryWifi = call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.add("wifi", store.router.get("wifi"));
            return Reply.ok(reply);
        };
        Http.Handler updateWifi = call -> {
            JsonObject w = store.router.getAsJsonObject("wifi");
            // a WPA2 network's key has 8 to 63 characters: the router cannot join with another
            String key = call.q("key");
            if (key != null && (key.length() < 8 || key.length() > 63)) {
                return failure(200, "invalid key");
            }
            if (call.q("ssid") != null) {
                w.addProperty("ssid", call.q("ssid"));
            }
            if (call.q("key") != null) {
                w.addProperty("key", call.q("key"));
            }
            w.addProperty("status", "paired");
            return queryWifi(w);
        };
        Http.Handler scan = call -> {
            JsonArray networks = new JsonArray();
            JsonObject own = new JsonObject();
            own.addProperty("ssid", str(store.router.getAsJsonObject("wifi"), "ssid"));
            own.addProperty("signal", 100);
            networks.add(own);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.add("scan", networks);
            return Reply.ok(reply);
        };
        Http.Handler cuuid = call -> {
            if (!store.router.has("cuuid")) {
                store.router.addProperty("cuuid", store.newToken());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            reply.addProperty("circleUUID", str(store.router, "cuuid"));
            return Reply.ok(reply);
        };
        Http.Handler provision = call -> {
            JsonObject p = new JsonObject();
            call.query.forEach((k, v) -> p.addProperty(k, v.get(0)));
            store.router.add("provisioned", p);
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            return Reply.ok(reply);
        };
        Http.Handler success = call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("result", "success");
            return Reply.ok(reply);
        };
        Http.Handler firmware = call -> {
            byte[] image = firstPart(call).data;
            // the router installs the image and then runs the version it names
            java.util.regex.Matcher named = java.util.regex.Pattern.compile("\\d+(\\.\\d+)+")
                    .matcher(new String(image, java.nio.charset.StandardCharsets.ISO_8859_1));
            if (!named.find()) {
                return failure(200, "invalid image");
            }
            store.router.addProperty("firmwareUpload", image.length);
            store.router.addProperty("firmware", named.group());
            store.uploads.add(image);
            return success.handle(call);
        };
        for (String method : new String[]{"GET", "POST"}) {
            open(method, "/api/QUERY/version", version);
            open(method, "/api/QUERY/wifi", queryWifi);
            open(method, "/api/UPDATE/wifi", updateWifi);
            open(method, "/api/SCAN", scan);
            open(method, "/api/CIRCLEUUID", cuuid);
            open(method, "/api/PROVISION", provision);
            open(method, "/api/UPLOAD_FIRMWARE", firmware);
            for (String path : new String[]{"/api/POWER/reboot", "/api/VIRTUAL/report", "/api/TEST/compatstart",
                    "/api/TEST/compatstop", "/api/AUTHORIZE/passcode", "/api/LICENSE/devid", "/api/LICENSE/store",
                    "/api/QUERY/subscription", "/api/TOKEN", "/api/PASSCODE/sms", "/api/UPDATE/contact"}) {
                open(method, path, success);
            }
        }
    }

    private String datJwt() {
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + store.newToken() + "\",\"exp\":" + (System.currentTimeMillis() / 1000 + 86400) + "}";
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(java.nio.charset.StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.getBytes(java.nio.charset.StandardCharsets.UTF_8)) + ".stand-in";
    }

    private static Reply queryWifi(JsonObject wifi) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "success");
        reply.add("wifi", wifi);
        return Reply.ok(reply);
    }

    /**
     * Sign-in SDK stand-in (its configuration's "webview" and "bras" URLs point here): the token
     * route accepts the account given at start, and what it issues signs in at api/auth/login.
     * Drive SDK stand-in: its upload routes keep what they get.
     */
    private void addSdkStandIns() {
        open("POST", "/oauth2/v1/token", call -> {
            Map<String, List<String>> form = call.contentType().contains("json") ? jsonForm(call) : call.form();
            // the sign-in SDK's password sign-in names the user "user_id"
            String username = first(form, "username") != null ? first(form, "username") : first(form, "user_id");
            String password = first(form, "password");
            String code = first(form, "code");
            Family family = null;
            if (code != null) {
                String id = store.otps.remove(code);
                family = id == null ? null : store.accounts.get(id);
            } else {
                Family f = store.byUsername(username);
                if (f != null && f.password != null && f.password.equals(password)) {
                    family = f;
                }
            }
            if (family == null) {
                // a refused credential as OAuth 2 answers it (400, "error"), which the sign-in SDK's parser reads as such
                JsonObject refused = new JsonObject();
                refused.addProperty("error", "invalid_grant");
                refused.addProperty("error_description", "The user name or password is incorrect.");
                return Reply.json(400, refused);
            }
            String idToken = store.newToken();
            store.sdkTokens.put(idToken, family.id());
            JsonObject token = new JsonObject();
            token.addProperty("access_token", idToken);
            token.addProperty("id_token", idToken);
            token.addProperty("token_type", "Bearer");
            token.addProperty("expires_in", 3600);
            // the sign-in SDK reads the id token of its response's "id_tokens", the user's carrier id of "tmobileid"
            token.addProperty("tmobileid", "carrier-" + family.id());
            JsonObject idTokens = new JsonObject();
            idTokens.addProperty("id_token.basic", idToken);
            token.add("id_tokens", new JsonArray());
            token.getAsJsonArray("id_tokens").add(idTokens);
            return Reply.ok(token);
        });
        open("GET", "/ras/v3/code", call -> {
            Family family = store.byUsername(call.q("username"));
            if (family == null) {
                return Reply.error(401, "unknown user");
            }
            String code = code(8);
            store.otps.put(code, family.id());
            JsonObject reply = new JsonObject();
            reply.addProperty("code", code);
            return Reply.ok(reply);
        });
        open("POST", "/ras/v1/profile", call -> {
            String header = call.header("Authorization");
            String token = header == null ? null : header.substring(header.lastIndexOf(' ') + 1);
            String id = token == null ? null : store.sdkTokens.get(token);
            if (id == null && call.json().isJsonObject()) {
                // the subscriber profile: the DAT authorizes, the body names the id token
                id = store.sdkTokens.get(str(call.json().getAsJsonObject(), "id_token"));
            }
            if (id == null) {
                return Reply.error(401, "invalid_token");
            }
            JsonObject account = store.accounts.get(id).account;
            JsonObject profile = new JsonObject();
            profile.add("userId", account.get("uaid"));
            profile.add("email", account.get("email"));
            profile.add("name", account.get("name"));
            // the account's line: its holder (role AO) on a postpaid contract with the account's phone number
            JsonObject line = com.google.gson.JsonParser.parseString("{\"customers\":[{\"customerToBARoles\":[\"AO\"]}],"
                    + "\"contracts\":[{\"subscriberType\":\"POSTPAID\"}]}").getAsJsonObject();
            line.addProperty("billingAccountCode", id);
            line.getAsJsonArray("contracts").get(0).getAsJsonObject().add("msisdn", account.get("phoneNumber"));
            profile.add("extendedLines", new JsonArray());
            profile.getAsJsonArray("extendedLines").add(line);
            return Reply.ok(profile);
        });
        for (String path : new String[]{"/dat/v2/token", "/dat/v2/initRegistration", "/dat/v3/carrier/token", "/dat/v2/saveNetworkDetails"}) {
            // device-authentication tokens: the stand-in issues one (a JWT valid for a day, the
            // app reads its expiry) and keeps nothing else; the registration's server key is one
            // of the device's key group: the device's own key, as the stand-in decrypts nothing
            open("POST", path, call -> {
                JsonObject reply = new JsonObject();
                String dat = datJwt();
                reply.addProperty("dat", dat);
                reply.addProperty("Device_Details", dat);
                JsonElement body = call.json();
                if (body != null && body.isJsonObject() && body.getAsJsonObject().has("Device_PK")) {
                    reply.add("DAT_PK", body.getAsJsonObject().get("Device_PK"));
                }
                return Reply.ok(reply);
            });
        }
        Http.Handler upload = call -> {
            store.uploads.add(call.body);
            return Reply.empty(200);
        };
        open("POST", "/v1/upload_file/{}/{}", upload);
        open("PUT", "/v1/upload_file/{}/{}", upload);
        open("POST", "/v1/debug_data", upload);
        // the drive SDK's data queue: AmazonSQSClient posts its SendMessage forms here when
        // -Dsqs.endpoint names this server (for example baseUrl() + "sqs/trips")
        open("POST", "/sqs/{}", upload);
        // the event collector's envelopes (EventCollectorConfig.DEFAULT_ANALYTICS_END_POINT names this server)
        open("POST", "/collector/0.5", upload);
        open("GET", "/v6/authenticate_sdk", call -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("token", store.newToken());
            return Reply.ok(reply);
        });
    }

    private static Map<String, List<String>> jsonForm(Call call) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : object(call).entrySet()) {
            if (e.getValue().isJsonPrimitive()) {
                form.put(e.getKey(), new ArrayList<>(List.of(e.getValue().getAsString())));
            }
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String key) {
        List<String> values = form.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /**
     * Any other route under api/ (reminders, time limits, rewards, quests, ...): a collection of
     * JSON objects at its path. POST adds (an "id" is given when missing), GET lists or reads one,
     * PUT and PATCH change one (or, on the collection, the one whose "id" the body names), DELETE
     * removes one.
     */
    private Reply collection(Call call) {
        String path = call.path.substring(call.path.indexOf("/api/") + 5).replaceAll("/+$", "");
        int slash = path.lastIndexOf('/');
        String parent = slash < 0 ? null : path.substring(0, slash);
        String last = path.substring(slash + 1);
        Map<String, Map<String, JsonObject>> all = call.family.collections;
        if (parent != null && all.containsKey(parent) && all.get(parent).containsKey(last)) {
            Map<String, JsonObject> items = all.get(parent);
            JsonObject item = items.get(last);
            switch (call.method) {
                case "GET":
                    return Reply.ok(item);
                case "PUT":
                    JsonObject whole = object(call).deepCopy();
                    whole.add("id", item.get("id"));
                    items.put(last, whole);
                    return Reply.ok(whole);
                case "PATCH":
                    merge(item, object(call));
                    return Reply.ok(item);
                case "DELETE":
                    items.remove(last);
                    return Reply.empty(200);
                default:
                    return Reply.error(405, call.method + " on an item");
            }
        }
        if (parent != null && all.containsKey(parent) && !all.containsKey(path) && !"POST".equals(call.method)) {
            return Reply.error(404, "no such item " + last + " in " + parent);
        }
        Map<String, JsonObject> items = "GET".equals(call.method) ? all.getOrDefault(path, new LinkedHashMap<>())
                : all.computeIfAbsent(path, k -> new LinkedHashMap<>());
        switch (call.method) {
            case "GET": {
                Iterator<JsonObject> it = items.values().iterator();
                JsonArray out = new JsonArray();
                while (it.hasNext()) {
                    out.add(it.next());
                }
                return Reply.ok(out);
            }
            case "POST": {
                JsonElement body = call.json();
                JsonObject item = body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
                if (!body.isJsonObject() && !body.isJsonNull()) {
                    item.add("value", body);
                }
                if (!item.has("id") || item.get("id").isJsonNull()) {
                    item.addProperty("id", store.nextId());
                }
                items.put(str(item, "id"), item);
                return Reply.ok(item);
            }
            case "PUT":
            case "PATCH": {
                JsonObject body = object(call);
                JsonObject item = items.get(str(body, "id"));
                if (item == null) {
                    return Reply.error(404, "no such item");
                }
                merge(item, body);
                return Reply.ok(item);
            }
            case "DELETE":
                items.clear();
                return Reply.empty(200);
            default:
                return Reply.error(405, call.method);
        }
    }
}
