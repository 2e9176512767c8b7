// Stand-in for the obfuscated Gson class b.l.f.e (= com.google.gson.GsonBuilder): hands on to the served GsonBuilder,
// naming fields by b.l.f.o.c and, after b(), keeping only fields marked Expose.
package b.l.f;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.Expose;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class e {
    private final GsonBuilder builder;
    private boolean exposedOnly;
    private FieldNamingStrategy naming = java.lang.reflect.Field::getName;
    /** Adapter factories added directly, registered when the Gson is built. */
    public final List<TypeAdapterFactory> e = new ArrayList<>();
    /** Pretty printing. */
    public boolean n;
    /** HTML escaping (on unless set false). */
    public boolean m_2 = true;

    public e() {
        this(new GsonBuilder());
    }

    public e(Gson gson) {
        this(gson.newBuilder());
    }

    private e(GsonBuilder builder) {
        this.builder = builder;
        builder.setFieldNamingStrategy(field -> {
            b.l.f.o.c name = field.getAnnotation(b.l.f.o.c.class);
            return name != null ? name.value() : naming.translateName(field);
        });
    }

    /** Builds the Gson. */
    public Gson a() {
        if (exposedOnly) {
            builder.setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(Expose.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            });
        }
        for (TypeAdapterFactory factory : e) {
            builder.registerTypeAdapterFactory(factory);
        }
        if (n) {
            builder.setPrettyPrinting();
        }
        if (!m_2) {
            builder.disableHtmlEscaping();
        }
        return builder.create();
    }

    /** Keeps only the fields marked for exposure. */
    public e b() {
        exposedOnly = true;
        return this;
    }

    /** Sets a naming strategy (behind b.l.f.o.c) or an exclusion strategy. */
    public e d(Object strategy) {
        if (strategy instanceof FieldNamingStrategy) {
            naming = (FieldNamingStrategy) strategy;
        }
        if (strategy instanceof ExclusionStrategy) {
            builder.addSerializationExclusionStrategy((ExclusionStrategy) strategy);
            builder.addDeserializationExclusionStrategy((ExclusionStrategy) strategy);
        }
        return this;
    }

    /** Registers an adapter for a type. */
    public e c(Type type, Object adapter) {
        builder.registerTypeAdapter(type, adapter);
        return this;
    }
}
