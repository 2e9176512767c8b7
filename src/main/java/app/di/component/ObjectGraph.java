package app.di.component;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The object graph behind the hand-written components (in place of the generated Dagger code).
 * A type is made from, in this order: a binding of this graph or of a parent (the first commit's
 * factory classes, bound by DaggerAppComponent), a Kotlin object's INSTANCE, or the class's
 * constructor (the one marked @Inject, else the widest public one), whose parameters are made the
 * same way. Each made instance is kept: the app graph holds one per process, a screen's graph one
 * per screen; a graph first tries to make a type in its parent, so only what needs the screen
 * (the activity, its fragment, ...) is made per screen. After construction, and in
 * injectMembers, every @Inject field from the topmost project class down is filled. The first
 * commit's Java screens lost those annotations: in injectMembers, a class that declares no @Inject
 * field gets its public, non-final fields filled that are still null and whose type is a dependency
 * (see isDependency), as the generated injectors filled them.
 */
public class ObjectGraph {

    private static final String TAG = "ObjectGraph";

    protected final ObjectGraph parent;
    protected final Map<Object, javax.inject.Provider<?>> bindings = new HashMap<>();
    protected final Map<Class<?>, Object> instances = new HashMap<>();
    private final ArrayDeque<Class<?>> making = new ArrayDeque<>();
    /** One lock for a graph and its children, which read and fill the parents' instances. */
    private final Object lock;

    public ObjectGraph(ObjectGraph parent) {
        this.parent = parent;
        this.lock = parent == null ? new Object() : parent.lock;
    }

    /** Binds a type (a class, or a generic type for its exact form) to where its value comes from. */
    public <T> void bind(Type type, javax.inject.Provider<? extends T> provider) {
        bindings.put(type, provider);
    }

    /**
     * Binds a generic type by its written name (for example
     * "app.family.repository.impl.CrudRepository<java.lang.Object, ...Account>"), for the stores
     * whose classes implement the raw interface.
     */
    public void bindNamed(String typeName, javax.inject.Provider<?> provider) {
        bindings.put(typeName, provider);
    }

    /** Binds a type to one value. */
    public <T> void bindInstance(Class<T> type, T value) {
        bindings.put(type, (javax.inject.Provider<T>) () -> value);
    }

    /** The value of a class, made once and then shared. */
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> type) {
        return (T) get((Type) type);
    }

    /** A provider that asks this graph for the type on each get(). */
    public <T> javax.inject.Provider<T> provider(Class<T> type) {
        return () -> get(type);
    }

    /**
     * A provider of the named class (an implementation of a later layer than the component): the
     * class is loaded and made on first get(); a class that is not in the build gives null.
     */
    public <T> javax.inject.Provider<T> named(String className) {
        return () -> {
            Class<?> type = load(className);
            @SuppressWarnings("unchecked")
            T value = type == null ? null : (T) tryGetLocked(type);
            return value;
        };
    }

    /**
     * A provider through the named factory of the first commit (a javax.inject.Provider whose
     * constructor takes the providers of what it needs): the factory is made by the graph and its
     * get() makes the value.
     */
    public <T> javax.inject.Provider<T> factory(String factoryClassName) {
        return () -> {
            Class<?> type = load(factoryClassName);
            Object factory = type == null ? null : tryGetLocked(type);
            @SuppressWarnings("unchecked")
            T value = factory == null ? null : ((javax.inject.Provider<T>) factory).get();
            return value;
        };
    }

    private Object tryGetLocked(Type type) {
        synchronized (lock) {
            return tryGet(type, true);
        }
    }

    private static Class<?> load(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            Log.w(TAG, className + " is not in the build", e);
            return null;
        }
    }

    public Object get(Type type) {
        Object value;
        synchronized (lock) {
            value = tryGet(type, true);
        }
        if (value == null) {
            throw new IllegalStateException("No binding or usable constructor for " + type.getTypeName());
        }
        return value;
    }

    /**
     * Fills every @Inject field of the target (a field that cannot be made is logged and left
     * unset), and the plain public dependency fields of its classes that declare no @Inject field.
     */
    public void injectMembers(Object target) {
        synchronized (lock) {
            fillMembers(target);
            fillPlainMembers(target);
        }
    }

    /** The public, non-final, still null fields of dependency types, in classes with no @Inject field. */
    private void fillPlainMembers(Object target) {
        for (Class<?> c = target.getClass(); c != null && isProjectClass(c); c = c.getSuperclass()) {
            Field[] fields = c.getDeclaredFields();
            boolean annotated = false;
            for (Field field : fields) {
                annotated |= field.isAnnotationPresent(Inject.class);
            }
            if (annotated) {
                continue;
            }
            for (Field field : fields) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(target) != null || !isDependency(field.getGenericType())) {
                        continue;
                    }
                    Object value = tryGet(field.getGenericType(), true);
                    if (value != null) {
                        field.set(target, value);
                    }
                } catch (RuntimeException | IllegalAccessException | LinkageError e) {
                    Log.w(TAG, "cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    /**
     * Whether a plain field of this type is a dependency: a type bound here or in a parent, one
     * already made, a provider, or a project class (not a model or a view binding) that is a Kotlin
     * object or whose constructor is @Inject or takes dependencies.
     */
    private boolean isDependency(Type type) {
        Class<?> raw = rawType(type);
        if (raw == null) {
            return false;
        }
        if (findBinding(type) != null || raw == javax.inject.Provider.class
                || raw == dagger.Lazy.class) {
            return true;
        }
        for (ObjectGraph g = this; g != null; g = g.parent) {
            if (g.instances.containsKey(raw)) {
                return true;
            }
        }
        String name = raw.getName();
        if (!isProjectClass(raw) || raw.isEnum() || raw.isInterface() || Modifier.isAbstract(raw.getModifiers())
                || name.contains(".model.") || name.endsWith("Binding")) {
            return false;
        }
        if (kotlinObject(raw) != null) {
            return true;
        }
        Constructor<?> constructor = pickConstructor(raw);
        return constructor != null
                && (constructor.isAnnotationPresent(Inject.class) || constructor.getParameterCount() > 0);
    }

    private void fillMembers(Object target) {
        ArrayDeque<Class<?>> chain = new ArrayDeque<>();
        for (Class<?> c = target.getClass(); c != null && isProjectClass(c); c = c.getSuperclass()) {
            chain.push(c);
        }
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                if (!field.isAnnotationPresent(Inject.class) || Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                try {
                    Object value = tryGet(field.getGenericType(), true);
                    if (value == null) {
                        Log.w(TAG, "cannot inject " + c.getName() + "." + field.getName()
                                + ": nothing makes " + field.getGenericType().getTypeName());
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(target, value);
                } catch (RuntimeException | IllegalAccessException | LinkageError e) {
                    Log.w(TAG, "cannot inject " + c.getName() + "." + field.getName(), e);
                }
            }
        }
    }

    /** Null when neither this graph nor its parents can make the type. */
    protected Object tryGet(Type type, boolean makeHere) {
        javax.inject.Provider<?> bound = findBinding(type);
        if (bound != null) {
            return bound.get();
        }

        Class<?> raw = rawType(type);
        if (raw == null) {
            return null;
        }
        if (raw == javax.inject.Provider.class) {
            Type arg = typeArgument(type);
            return (javax.inject.Provider<Object>) () -> get(arg);
        }
        if (raw == dagger.Lazy.class) {
            Type arg = typeArgument(type);
            return dagger.internal.DoubleCheck.lazy((javax.inject.Provider<Object>) () -> get(arg));
        }
        for (ObjectGraph g = this; g != null; g = g.parent) {
            if (g.instances.containsKey(raw)) {
                return g.instances.get(raw);
            }
        }
        // What the parent can make without this graph's bindings is shared from there.
        if (parent != null) {
            Object shared = parent.tryGet(type, true);
            if (shared != null) {
                return shared;
            }
        }
        return makeHere ? make(raw) : null;
    }

    protected javax.inject.Provider<?> findBinding(Type type) {
        Class<?> raw = rawType(type);
        for (ObjectGraph g = this; g != null; g = g.parent) {
            javax.inject.Provider<?> p = g.bindings.get(type);
            if (p == null && type instanceof ParameterizedType) {
                // a generic type bound by its written name (see bindNamed)
                p = g.bindings.get(type.getTypeName());
            }
            if (p == null && raw != null) {
                p = g.bindings.get(raw);
            }
            if (p != null) {
                return p;
            }
        }
        return null;
    }

    /** An interface that nothing binds: null here; a component may make its services. */
    protected Object makeInterface(Class<?> raw) {
        return null;
    }

    protected Object make(Class<?> raw) {
        if (raw.isInterface() && isProjectClass(raw) && !making.contains(raw)) {
            Object value = makeInterface(raw);
            if (value != null) {
                instances.put(raw, value);
            }
            return value;
        }
        if (raw.isInterface() || Modifier.isAbstract(raw.getModifiers()) || raw.isPrimitive()
                || raw.isArray() || !isProjectClass(raw) || making.contains(raw)) {
            return null;
        }
        making.push(raw);
        try {
            Object value = kotlinObject(raw);
            if (value == null) {
                Constructor<?> constructor = pickConstructor(raw);
                if (constructor == null) {
                    return null;
                }
                Type[] types = constructor.getGenericParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = tryGet(types[i], true);
                    if (args[i] == null) {
                        return null;
                    }
                }
                constructor.setAccessible(true);
                value = constructor.newInstance(args);
                instances.put(raw, value);
                fillMembers(value);
            } else {
                instances.put(raw, value);
            }
            return value;
        } catch (ReflectiveOperationException e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            Log.w(TAG, "cannot make " + raw.getName(), cause);
            return null;
        } finally {
            making.pop();
        }
    }

    private static Object kotlinObject(Class<?> raw) {
        try {
            Field field = raw.getDeclaredField("INSTANCE");
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == raw) {
                return field.get(null);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return null;
    }

    private static Constructor<?> pickConstructor(Class<?> raw) {
        Constructor<?> best = null;
        for (Constructor<?> c : raw.getDeclaredConstructors()) {
            if (c.isAnnotationPresent(Inject.class)) {
                return c;
            }
            if (c.isSynthetic() || !Modifier.isPublic(c.getModifiers())) {
                continue;
            }
            // Kotlin's default-argument constructor ends in a DefaultConstructorMarker.
            Class<?>[] params = c.getParameterTypes();
            if (params.length > 0 && params[params.length - 1].getName().equals("kotlin.jvm.internal.DefaultConstructorMarker")) {
                continue;
            }
            if (best == null || params.length > best.getParameterCount()) {
                best = c;
            }
        }
        return best;
    }

    /** Classes of the project (not of the platform or a library), whose fields and constructors the graph fills. */
    protected static boolean isProjectClass(Class<?> c) {
        String name = c.getName();
        int dot = name.indexOf('.');
        // Library stand-ins keep their shrunk one- or two-letter packages (b.*, u2.*, s2.*, ...).
        if (dot < 0 || dot == 1 || (dot == 2 && Character.isDigit(name.charAt(1)))) {
            return false;
        }
        for (String prefix : LIBRARY_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }

    private static final String[] LIBRARY_PREFIXES = {"android.", "androidx.", "java.", "javax.", "kotlin.",
            "kotlinx.", "dalvik.", "org.", "io.", "okhttp3.", "okio.", "retrofit2.", "com.google.",
            "com.squareup.", "com.bumptech.", "com.raizlabs.", "com.apptentive.", "com.mapbox.", "com.getkeepsafe."};

    protected static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawType(((ParameterizedType) type).getRawType());
        }
        if (type instanceof java.lang.reflect.WildcardType) {
            return rawType(((java.lang.reflect.WildcardType) type).getUpperBounds()[0]);
        }
        return null;
    }

    private static Type typeArgument(Type type) {
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof java.lang.reflect.WildcardType) {
                arg = ((java.lang.reflect.WildcardType) arg).getUpperBounds()[0];
            }
            return arg;
        }
        return Object.class;
    }
}
