package app.upload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * In-process broadcasts of the drive SDK: intents go only to receivers registered here, never to
 * other apps. LocalReceiver registers itself directly in the two maps; both are changed only
 * while holding the receiversByReceiver lock. Delivery happens on the main thread, after send
 * returns.
 */
public final class LocalBroadcaster {

    /** One registration: a filter and the receiver it delivers to. */
    public static final class ReceiverRecord {
        public final IntentFilter filter;
        public final BroadcastReceiver receiver;

        public ReceiverRecord(IntentFilter filter, BroadcastReceiver receiver) {
            this.filter = filter;
            this.receiver = receiver;
        }
    }

    private static final Object lock = new Object();
    private static LocalBroadcaster instance;

    public final HashMap<BroadcastReceiver, ArrayList<IntentFilter>> receiversByReceiver = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> receiversByAction = new HashMap<>();

    private final Context appContext;
    private final Handler mainHandler;

    private LocalBroadcaster(Context context) {
        this.appContext = context;
        this.mainHandler = new Handler(context.getMainLooper());
    }

    public static LocalBroadcaster getInstance(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalBroadcaster(context.getApplicationContext());
            }
            return instance;
        }
    }

    public static LocalBroadcaster get(Context context) {
        return getInstance(context);
    }

    /**
     * Queues the intent for every receiver whose filter matches it; true when at least one does.
     */
    public boolean sendBroadcast(Intent intent) {
        final ArrayList<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (receiversByReceiver) {
            ArrayList<ReceiverRecord> entries = receiversByAction.get(intent.getAction());
            if (entries == null) {
                return false;
            }
            String type = intent.resolveTypeIfNeeded(appContext.getContentResolver());
            for (ReceiverRecord entry : entries) {
                int match = entry.filter.match(intent.getAction(), type, intent.getScheme(),
                        intent.getData(), intent.getCategories(), "LocalBroadcaster");
                if (match >= 0 && !targets.contains(entry.receiver)) {
                    targets.add(entry.receiver);
                }
            }
        }
        if (targets.isEmpty()) {
            return false;
        }
        final Intent delivered = new Intent(intent);
        Runnable delivery = () -> {
            for (BroadcastReceiver receiver : targets) {
                receiver.onReceive(appContext, delivered);
            }
        };
        mainHandler.post(delivery);
        return true;
    }

    public boolean send(Intent intent) {
        return sendBroadcast(intent);
    }
}
