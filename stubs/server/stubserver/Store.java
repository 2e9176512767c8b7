/* Stand-in servers (stubs/server): the in-memory state of StubServer: accounts with their family, sessions, files. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/** All state lives here, in memory, for as long as the server runs. Calls lock the Store. */
final class Store {

    /** One account and everything that hangs off it. */
    static final class Family {
        final JsonObject account = new JsonObject();
        String password;
        final Map<Long, JsonObject> profiles = new LinkedHashMap<>();
        final Map<String, JsonObject> devices = new LinkedHashMap<>();
        final Map<String, JsonObject> safeZones = new LinkedHashMap<>();
        final List<JsonObject> events = new ArrayList<>();
        final Map<String, JsonObject> linkedAccounts = new LinkedHashMap<>();
        final Map<Long, JsonObject> pickMeUps = new LinkedHashMap<>();
        final Map<String, JsonObject> invites = new LinkedHashMap<>();
        final Set<Long> parentalConsent = new LinkedHashSet<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> commands = new ArrayList<>();
        final Map<String, String> pendingPhoneNumbers = new LinkedHashMap<>();
        /** Everything else under api/, by collection path: id to object. */
        final Map<String, Map<String, JsonObject>> collections = new LinkedHashMap<>();
        String confirmationCode;
        boolean legalDocumentAccepted;

        String id() {
            return account.get("uaid").getAsString();
        }

        /** The account as GET api/account/{id} gives it: its devices, profiles and safe zones inline. */
        JsonObject accountView() {
            JsonObject view = account.deepCopy();
            view.remove("password");
            // devices and safe zones travel as arrays (the app's DeviceListDeserializer and
            // SafeZoneListDeserializer key them by udid and id), profiles as a map by id
            view.add("devices", arrayOf(devices));
            JsonObject profileMap = new JsonObject();
            profiles.forEach((id, p) -> profileMap.add(String.valueOf(id), p));
            view.add("profiles", profileMap);
            view.add("safeZones", arrayOf(safeZones));
            JsonArray linked = new JsonArray();
            linkedAccounts.values().forEach(linked::add);
            view.add("linkedAccounts", linked);
            return view;
        }

        private static JsonArray arrayOf(Map<String, JsonObject> map) {
            JsonArray array = new JsonArray();
            map.values().forEach(array::add);
            return array;
        }
    }

    /** An uploaded file, served back at /files/{id}. */
    static final class StoredFile {
        final String type;
        final byte[] data;

        StoredFile(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    final AtomicLong ids = new AtomicLong(1000);
    final Map<String, Family> accounts = new LinkedHashMap<>();
    /** access token to account id */
    final Map<String, String> accessTokens = new LinkedHashMap<>();
    /** refresh token to account id */
    final Map<String, String> refreshTokens = new LinkedHashMap<>();
    /** one-time codes (device invites) to account id */
    final Map<String, String> otps = new LinkedHashMap<>();
    /** password-reset tokens to account id */
    final Map<String, String> resetTokens = new LinkedHashMap<>();
    /** tokens issued by the sign-in SDK's stand-in to account id */
    final Map<String, String> sdkTokens = new LinkedHashMap<>();
    final Map<String, StoredFile> files = new LinkedHashMap<>();
    /** the router stand-in's own state */
    final JsonObject router = new JsonObject();
    final List<byte[]> uploads = new ArrayList<>();

    long nextId() {
        return ids.incrementAndGet();
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    Family createAccount(JsonObject body) {
        Family family = new Family();
        family.account.add("uaid", body.has("uaid") ? body.get("uaid") : new com.google.gson.JsonPrimitive(newToken()));
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (!e.getKey().equals("uaid") && !e.getKey().equals("password")) {
                family.account.add(e.getKey(), e.getValue());
            }
        }
        family.password = body.has("password") ? body.get("password").getAsString() : null;
        family.account.addProperty("registrationDate", formatDate(new Date()));
        if (!family.account.has("status")) {
            family.account.addProperty("status", "ACTIVE");
        }
        if (!family.account.has("extras")) {
            // the account's free-form extras (the carrier link of its profiles goes here)
            family.account.add("extras", new JsonObject());
        }
        // the account holder's own profile, made with the account
        JsonObject holder = new JsonObject();
        long holderId = nextId();
        holder.addProperty("id", holderId);
        holder.addProperty("name", body.has("name") ? body.get("name").getAsString() : "Parent");
        holder.addProperty("type", "Admin");
        // made now and shown, as POST api/profile makes a profile (the app sorts profiles by createdAt)
        holder.addProperty("createdAt", formatDate(new Date()));
        holder.addProperty("visible", true);
        holder.add("data", newProfileData());
        family.profiles.put(holderId, holder);
        if (!family.account.has("pricePlanCurrent")) {
            // an unpaid account stays on the free plan (billing stand-in: nothing is ever bought)
            family.account.add("pricePlanCurrent", freePlan());
        }
        accounts.put(family.id(), family);
        return family;
    }

    /** A new profile's settings (ProfileData): the internet on, nothing filtered or limited, each switch off. */
    static JsonObject newProfileData() {
        JsonObject data = new JsonObject();
        data.addProperty("mode", "None");
        // the switches the app's ProfileData always carries (its JSON Patch "replace"s them)
        for (String name : new String[] {"timeLimitsEnabled", "offTimesEnabled", "safeSearchEnabled", "defaultPlatformsEnabled",
                "driveEnabled", "pushNotificationsEnabled", "ownPushNotificationsEnabled", "default", "shareLocationEnabled"}) {
            data.addProperty(name, false);
        }
        return data;
    }

    /** The plan of an account that has bought nothing. */
    static JsonObject freePlan() {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", 1);
        plan.addProperty("name", "Free");
        plan.addProperty("productId", "free");
        plan.addProperty("tier", 0);
        plan.addProperty("cost", 0);
        plan.addProperty("inAppSubscriptionEnabled", true);
        // the plan's limits (PricePlanData): no safe zones, no custom filters
        JsonObject data = new JsonObject();
        data.addProperty("maxSafeZones", 0);
        data.addProperty("maxCustomFilters", 0);
        plan.add("data", data);
        plan.add("types", new JsonArray());
        plan.add("profiles", new JsonArray());
        return plan;
    }

    Family byUsername(String username) {
        for (Family f : accounts.values()) {
            JsonElement name = f.account.get("username");
            JsonElement email = f.account.get("email");
            if (username != null && ((name != null && !name.isJsonNull() && username.equalsIgnoreCase(name.getAsString()))
                    || (email != null && !email.isJsonNull() && username.equalsIgnoreCase(email.getAsString())))) {
                return f;
            }
        }
        return null;
    }

    /** A fresh AuthenticationResult for the account, both tokens remembered. */
    JsonObject signIn(Family family) {
        String access = accessToken(family);
        String refresh = newToken();
        accessTokens.put(access, family.id());
        refreshTokens.put(refresh, family.id());
        family.account.addProperty("lastAccessDate", formatDate(new Date()));
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", access);
        result.addProperty("refreshToken", refresh);
        result.addProperty("tokenType", "Bearer");
        result.addProperty("accountId", family.id());
        return result;
    }

    /**
     * An access token as the app reads it: an unsigned JWT whose "uaid" claim is the account id
     * (AuthenticationResultMapper takes the account id from it), with a fresh "jti" each time.
     */
    String accessToken(Family family) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("uaid", family.id());
        claims.addProperty("sub", family.id());
        claims.addProperty("jti", newToken());
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 24 * 3600);
        java.util.Base64.Encoder encoder = java.util.Base64.getUrlEncoder().withoutPadding();
        java.nio.charset.Charset utf8 = java.nio.charset.StandardCharsets.UTF_8;
        return encoder.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(utf8)) + "."
                + encoder.encodeToString(claims.toString().getBytes(utf8)) + "." + encoder.encodeToString(newToken().getBytes(utf8));
    }

    /** The family of an "Authorization: <type> <token>" header, or null. */
    Family session(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.substring(authorization.lastIndexOf(' ') + 1);
        String id = accessTokens.get(token);
        return id == null ? null : accounts.get(id);
    }

    // Dates travel as the app's DateHelper writes them: UTC with milliseconds.
    static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** Epoch millis of a date as the app sends it (number or text), or null. */
    static Long parseDate(JsonElement element) {
        if (element == null || element.isJsonNull() || !element.isJsonPrimitive()) {
            return null;
        }
        if (element.getAsJsonPrimitive().isNumber()) {
            return element.getAsLong();
        }
        return parseDate(element.getAsString());
    }

    static Long parseDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd"}) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return format.parse(text).getTime();
            } catch (ParseException ignored) {
                // next pattern
            }
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
