/*
 * Wraps one Gson JsonElement as a Claim. asType deserializes it into the requested class with a
 * new Gson, returns null for JSON null, and turns a JsonSyntaxException into a DecodeException
 * naming the target class. asString yields a primitive's string form, so the number 5 gives "5",
 * and null for objects, arrays and JSON null.
 */
package jwt.claims;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;

import app.helpers.Helpers;
import com.valsaro.pr.androidcommon.jwt.decoder.DecodeException;

public class JsonClaim extends NullClaim {
    public final JsonElement json;

    public JsonClaim(JsonElement json) {
        this.json = json;
    }
    
    @Override
    public <T> T asType(Class<T> tClass) {
        try {
            if (this.json.isJsonNull()) {
                return null;
            } else {
                Gson gson = new Gson();
                return gson.fromJson(this.json, tClass);
            }
        } catch (JsonSyntaxException e) {
            String errMsg = Helpers.newBuilder("Failed to decode claim as ").append(tClass.getSimpleName()).toString();
            throw new DecodeException(errMsg, e);
        }
    }
    
    @Override
    public String asString() {
        if (!this.json.isJsonPrimitive()) {
            return null;
        } else {
            return this.json.getAsString();
        }
    }
}
