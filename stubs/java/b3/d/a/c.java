// Stand-in for EventBus (org.greenrobot) under its shrunk name b3.d.a.c: k registers, m unregisters, f tells if registered, g posts. Subscriber methods are found by the shrunk @l / @Subscribe and by org.greenrobot's @Subscribe, which the served EventBus alone would not see. It is the served EventBus too (register, unregister, isRegistered and post hand on to k, m, f and g), and its default (one a process, its Application) is the served getDefault(): one bus under both names.
package b3.d.a;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class c extends org.greenrobot.eventbus.EventBus {
    private static volatile c defaultInstance;

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The process (its Application) whose default bus defaultInstance is. */
    private static Object process;

    /** getDefault: one bus a process (its Application), which callers also hold by its other name, EventBus */
    public static c b() {
        Object current = currentApplication();
        if (defaultInstance == null || process != current) {
            synchronized (c.class) {
                if (defaultInstance == null || process != current) {
                    process = current;
                    defaultInstance = new EventBus();
                    try {
                        java.lang.reflect.Field served = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
                        served.setAccessible(true);
                        served.set(null, defaultInstance);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return defaultInstance;
    }

    private static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** isRegistered */
    public synchronized boolean f(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    /** register */
    public synchronized void k(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " already registered");
        }
        List<Method> methods = new ArrayList<>();
        for (Class<?> type = subscriber.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getParameterTypes().length == 1 && threadMode(method) != null) {
                    method.setAccessible(true);
                    methods.add(method);
                }
            }
        }
        if (methods.isEmpty()) {
            throw new IllegalStateException("Subscriber " + subscriber.getClass() + " has no public methods with the @Subscribe annotation");
        }
        subscribers.put(subscriber, methods);
    }

    @Override
    public void register(Object subscriber) {
        k(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        m(subscriber);
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return f(subscriber);
    }

    @Override
    public void post(Object event) {
        g(event);
    }

    /** unregister */
    public synchronized void m(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /** post */
    public void g(Object event) {
        List<Map.Entry<Object, Method>> targets = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        targets.add(new java.util.AbstractMap.SimpleEntry<>(entry.getKey(), method));
                    }
                }
            }
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (Map.Entry<Object, Method> target : targets) {
            ThreadMode mode = threadMode(target.getValue());
            if ((mode == ThreadMode.MAIN || mode == ThreadMode.MAIN_ORDERED) && !onMain) {
                mainHandler.post(() -> invoke(target.getKey(), target.getValue(), event));
            } else {
                invoke(target.getKey(), target.getValue(), event);
            }
        }
    }

    private static ThreadMode threadMode(Method method) {
        l shrunk = method.getAnnotation(l.class);
        if (shrunk != null) {
            return shrunk.threadMode();
        }
        Subscribe local = method.getAnnotation(Subscribe.class);
        if (local != null) {
            return local.threadMode();
        }
        org.greenrobot.eventbus.Subscribe served = method.getAnnotation(org.greenrobot.eventbus.Subscribe.class);
        return served != null ? served.threadMode() : null;
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            // as EventBus does by default: a subscriber's exception is logged, the other subscribers still get the event
            android.util.Log.e("EventBus", "Could not dispatch event: " + event.getClass() + " to subscribing class " + subscriber.getClass(), e.getCause());
        }
    }
}
