// Stand-in for the obfuscated Gson class b.l.f.j (= com.google.gson.JsonParser): hands on to the served Gson.
package b.l.f;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public final class j {
    private j() {
    }

    /** Parses JSON text into a tree. */
    public static JsonElement c(String json) {
        return JsonParser.parseString(json);
    }
}
