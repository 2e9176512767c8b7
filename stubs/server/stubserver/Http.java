/* Stand-in servers (stubs/server): the HTTP plumbing of StubServer: routes, one call, one reply, bodies. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Http {

    static final Gson GSON = new GsonBuilder().create();

    private Http() {
    }

    interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** One route: a method and a path pattern; an open route needs no signed-in session. */
    static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        /**
         * The path is matched at its end, after any prefix (the app puts its API path, such as
         * "v1/", before "api/"), so "/api/device/{}" matches "/v1/api/device/42". {} is one segment.
         */
        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            String regex = Pattern.quote(path).replace("{}", "\\E([^/]+)\\Q").replace("\\Q\\E", "");
            this.pattern = Pattern.compile("^(?:/[^?]*?)?" + regex + "$");
            this.open = open;
            this.handler = handler;
        }
    }

    /** One request as the handlers see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Headers headers;
        final byte[] body;
        Matcher matcher;
        Store.Family family;
        /** The push (its data message) the server sends the account once the call is handled, or null. */
        JsonObject push;
        private JsonElement json;

        Call(String method, String path, String rawQuery, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = parseForm(rawQuery);
            this.headers = headers;
            this.body = body;
        }

        /** The i-th {} of the route, decoded. */
        String p(int i) {
            return decode(matcher.group(i));
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        List<String> qs(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        JsonElement json() {
            if (json == null) {
                String text = text().trim();
                json = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            }
            return json;
        }

        /** Fields of an application/x-www-form-urlencoded body. */
        Map<String, List<String>> form() {
            return parseForm(text());
        }

        String contentType() {
            String type = header("Content-Type");
            return type == null ? "" : type;
        }

        /** The parts of a multipart body, by name ("" for a part with no name). */
        Map<String, Part> parts() {
            return Multipart.parse(contentType(), body);
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        final String name;
        final String fileName;
        final String type;
        final byte[] data;

        Part(String name, String fileName, String type, byte[] data) {
            this.name = name;
            this.fileName = fileName;
            this.type = type;
            this.data = data;
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            JsonElement element = value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
            return new Reply(status, "application/json; charset=utf-8", GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        static Reply ok(Object value) {
            return json(200, value);
        }

        static Reply empty(int status) {
            return new Reply(status, null, new byte[0]);
        }

        /** A JSON string body, for the routes typed Response<String>. */
        static Reply string(String value) {
            return json(200, new JsonPrimitive(value));
        }

        static Reply error(int status, String message) {
            com.google.gson.JsonObject error = new com.google.gson.JsonObject();
            error.addProperty("status", status);
            error.addProperty("message", message);
            return json(status, error);
        }
    }

    static String decode(String s) {
        return s == null ? null : URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return map;
    }

    /** A small reader of multipart/form-data and multipart/mixed bodies. */
    static final class Multipart {
        private Multipart() {
        }

        static Map<String, Part> parse(String contentType, byte[] body) {
            Map<String, Part> parts = new LinkedHashMap<>();
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (!b.find()) {
                return parts;
            }
            // ISO-8859-1 keeps one char per byte, so offsets in the string are offsets in the body.
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + b.group(1);
            int at = all.indexOf(delimiter);
            while (at >= 0) {
                int start = at + delimiter.length();
                if (all.startsWith("--", start)) {
                    break;
                }
                int next = all.indexOf(delimiter, start);
                if (next < 0) {
                    break;
                }
                String chunk = all.substring(start, next);
                chunk = chunk.startsWith("\r\n") ? chunk.substring(2) : chunk;
                chunk = chunk.endsWith("\r\n") ? chunk.substring(0, chunk.length() - 2) : chunk;
                int split = chunk.indexOf("\r\n\r\n");
                String head = split < 0 ? "" : chunk.substring(0, split);
                String content = split < 0 ? chunk : chunk.substring(split + 4);
                String name = attribute(head, "name");
                String fileName = attribute(head, "filename");
                Matcher t = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                String type = t.find() ? t.group(1).trim() : null;
                Part part = new Part(name == null ? "" : name, fileName, type, content.getBytes(StandardCharsets.ISO_8859_1));
                parts.put(part.name, part);
                at = next;
            }
            return parts;
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }
}
