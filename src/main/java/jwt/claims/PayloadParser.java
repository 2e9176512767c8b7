package jwt.claims;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a JWT's payload JSON into a TokenPayload: the registered claims, the audience (one string
 * or an array) and every claim as a JsonClaim by name.
 */
public class PayloadParser implements JsonDeserializer<TokenPayload> {

    @Override
    public TokenPayload deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        if (json == null || !json.isJsonObject()) {
            throw new JsonParseException("The token's payload had an invalid JSON format.");
        }
        JsonObject object = json.getAsJsonObject();
        List<String> audience;
        JsonElement aud = object.get("aud");
        if (aud == null || aud.isJsonNull()) {
            audience = Collections.emptyList();
        } else if (aud.isJsonArray()) {
            JsonArray array = aud.getAsJsonArray();
            audience = new ArrayList<>(array.size());
            for (JsonElement element : array) {
                audience.add(element.getAsString());
            }
        } else {
            audience = Collections.singletonList(aud.getAsString());
        }
        Map<String, Claim> claims = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            claims.put(entry.getKey(), new JsonClaim(entry.getValue()));
        }
        return new TokenPayload(string(object, "iss"), string(object, "sub"), date(object, "exp"),
                date(object, "nbf"), date(object, "iat"), string(object, "jti"), audience, claims);
    }

    private static String string(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    private static Date date(JsonObject object, String name) {
        JsonElement element = object.get(name);
        return element == null || element.isJsonNull() ? null : new Date(element.getAsLong() * 1000L);
    }
}
