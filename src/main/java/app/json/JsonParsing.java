package app.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.Reader;

/**
 * Parses JSON text into Gson's tree; malformed input throws JsonParseException.
 */
public final class JsonParsing {

    private JsonParsing() {
    }

    public static JsonElement parseString(String json) {
        return JsonParser.parseString(json);
    }

    public static JsonElement parseReader(Reader reader) {
        return JsonParser.parseReader(reader);
    }
}
