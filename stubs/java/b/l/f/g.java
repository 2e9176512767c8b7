// Stand-in for the obfuscated Gson interface b.l.f.g (= com.google.gson.JsonDeserializationContext).
package b.l.f;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface g {
    <T> T a(JsonElement json, Type typeOfT);
}
