package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Starts a helper activity from a worker thread and waits for the result that the activity hands
 * back. Each start gets an id that travels in the intent's "LOCK" extra; the activity reads its
 * state from the intent (New until it attaches, Started while it is open, Completed once a result
 * has been given) and passes its result with setResult/finishWith/finishWithResult, which wakes
 * the waiting thread. Only the first result counts.
 */
public final class ActivityStarter {

    public enum StarterState {
        New,
        Started,
        Completed
    }

    /** The extra that carries a starter's id (0 when the intent was not started here). */
    public static final String EXTRA_ID = "LOCK";

    public static final Object lockMonitor = new Object();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static final Map<Integer, ActivityStarter> starters = new HashMap<>();

    private static int nextId = 1;

    private final int id;
    private final Object callback;
    private final int requestCode;
    private final CountDownLatch done = new CountDownLatch(1);
    private StarterState state = StarterState.New;
    private Activity activity;
    private Object result;

    private ActivityStarter(int id, Object callback, int requestCode) {
        this.id = id;
        this.callback = callback;
        this.requestCode = requestCode;
    }

    /**
     * Starts the activity of the intent and blocks until it gives a result (or is released);
     * returns that result. The callback is handed to the activity through getCallback.
     */
    public static Object startActivity(Context context, Intent intent, Object callback, int requestCode)
            throws InterruptedException {
        ActivityStarter starter;
        synchronized (lockMonitor) {
            starter = new ActivityStarter(nextId++, callback, requestCode);
            starters.put(starter.id, starter);
        }
        intent.putExtra(EXTRA_ID, starter.id);
        context.startActivity(intent);
        try {
            starter.done.await();
        } finally {
            synchronized (lockMonitor) {
                starters.remove(starter.id);
            }
        }
        return starter.result;
    }

    public static Object startActivityForResult(Context context, Intent intent, Object callback, int requestCode)
            throws InterruptedException {
        return startActivity(context, intent, callback, requestCode);
    }

    public static ActivityStarter fromId(int id) {
        synchronized (lockMonitor) {
            return starters.get(id);
        }
    }

    private static ActivityStarter of(Intent intent) {
        return intent == null ? null : fromId(intent.getIntExtra(EXTRA_ID, 0));
    }

    /** The state of the start that the intent belongs to; an intent of no start counts as done. */
    public static StarterState getState(Intent intent) {
        ActivityStarter starter = of(intent);
        if (starter == null) {
            return StarterState.Completed;
        }
        synchronized (lockMonitor) {
            return starter.state;
        }
    }

    /** Attaches the (new or recreated) activity to its start. */
    public static void start(Activity activity, Intent intent) {
        ActivityStarter starter = of(intent);
        if (starter != null) {
            synchronized (lockMonitor) {
                if (starter.state != StarterState.Completed) {
                    starter.state = StarterState.Started;
                    starter.activity = activity;
                }
            }
        }
    }

    public static void handleIntent(Activity activity, Intent intent) {
        start(activity, intent);
    }

    public static void setActivity(Activity activity, Intent intent) {
        start(activity, intent);
    }

    public static Object getCallback(Intent intent) {
        ActivityStarter starter = of(intent);
        return starter == null ? null : starter.callback;
    }

    /** The authenticator groups that a selection screen was started with (its callback argument). */
    public static Object getAuthenticatorGroups(Intent intent) {
        return getCallback(intent);
    }

    public static int getRequestCode(Intent intent) {
        ActivityStarter starter = of(intent);
        return starter == null ? 0 : starter.requestCode;
    }

    /** Hands the result back to the waiting thread; later results of the same start are ignored. */
    public static void setResult(Intent intent, Object result) {
        ActivityStarter starter = of(intent);
        if (starter != null) {
            starter.complete(result);
        }
    }

    public static void finishWith(Intent intent, Object result) {
        setResult(intent, result);
    }

    public static void finishWithResult(Intent intent, Object result) {
        setResult(intent, result);
    }

    private void complete(Object value) {
        synchronized (lockMonitor) {
            if (state == StarterState.Completed) {
                return;
            }
            result = value;
            state = StarterState.Completed;
        }
        done.countDown();
    }

    /** Ends the start without a result, waking the waiting thread. */
    public void release() {
        complete(null);
    }

    public Activity getActivity() {
        synchronized (lockMonitor) {
            return activity;
        }
    }

    public int getId() {
        return id;
    }
}
