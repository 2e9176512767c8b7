// Stand-in for the obfuscated Gson interface b.l.f.h (= com.google.gson.JsonDeserializer); b.l.f.e registers it with Gson.
package b.l.f;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface h {
    Object a(JsonElement json, Type typeOfT, g context);
}
