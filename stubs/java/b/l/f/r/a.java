// Stand-in for the obfuscated Gson class b.l.f.r.a (= com.google.gson.reflect.TypeToken): captures the type argument of its subclass.
package b.l.f.r;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class a<T> {
    private final Type type;

    protected a() {
        Type superclass = getClass().getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)
                || ((ParameterizedType) superclass).getRawType() != a.class) {
            superclass = ((Class<?>) (superclass instanceof ParameterizedType
                    ? ((ParameterizedType) superclass).getRawType() : superclass)).getGenericSuperclass();
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public final Type getType() {
        return type;
    }
}
