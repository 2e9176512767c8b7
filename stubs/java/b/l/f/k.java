// Stand-in for the obfuscated Gson interface b.l.f.k (= com.google.gson.JsonSerializationContext).
package b.l.f;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface k {
    JsonElement a(Object src, Type typeOfSrc);
}
