// Stand-in for the obfuscated Gson interface b.l.f.l (= com.google.gson.JsonSerializer); b.l.f.e registers it with Gson.
package b.l.f;

import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public interface l {
    JsonElement b(Object src, Type typeOfSrc, k context);
}
