/*
 * Fetches network time over NTP on a background thread and records it in shared preferences
 * together with the device's monotonic elapsed time. Recording both lets TimeManager extrapolate
 * the current time later. syncTimeIfStale skips the fetch when the stored elapsed time is within
 * 20 ms of now; otherwise it calls requestTimeSubscription. The subscriber stores a non-zero
 * result and drops any connectivity receiver. On a zero time, or on an error while offline, it
 * registers a connectivity-change receiver that holds a reference back to this manager.
 */
package app.auth.jwt;

import android.content.Context;
import android.content.IntentFilter;
import android.os.SystemClock;

import java.util.concurrent.Executors;

import io.reactivex.internal.operators.observable.ObservableMap;

/**
 * Keeps track of the network time,
 * Emits update when a network connection is established.
 */
@Deprecated
public final class NetworkManager {

    public static NetworkManager instance = null;
    public PrefsStore prefsStore;
    public Context context;
    public TimeSyncReceiver connectivityReceiver;
    public io.reactivex.disposables.Disposable timeSubscription;
    /**
     * Because the executor is static and single-threaded, NTP fetches from every manager queue one
     * after another and never run on the caller's thread.
     */
    private static final java.util.concurrent.ExecutorService timeExecutor = Executors.newSingleThreadExecutor();

    /**
     * The preferences store is opened at once, so the context must be non-null here. The same
     * context is used later to register and unregister receivers.
     */
    public NetworkManager(Context context) {
        super();
        this.context = context;
        prefsStore = new PrefsStore(context);
    }

    /*
     *  This method is to sync time only if time has gone stale.
     */
    public synchronized void syncTimeIfStale() {
        // if we just got a sync, don't ask for another
        long recordedElapsedTime = prefsStore.prefs.getLong("recordedElapsedTime", 0L);
        // Both values come from elapsedRealtime, so a wall-clock change cannot affect this check.
        // For example, a stored 5000 and a current 5010 differ by 10 ms, which is under 20, so the
        // fetch is skipped.
        if (Math.abs(recordedElapsedTime - SystemClock.elapsedRealtime()) < 20L) {
            return;
        }
        io.reactivex.disposables.Disposable subscription = requestTimeSubscription();
        io.reactivex.internal.observers.LambdaObserver observer = (io.reactivex.internal.observers.LambdaObserver) subscription;
        if (observer.isDisposed()) {
            io.reactivex.internal.disposables.DisposableHelper.dispose(observer);
        }
    }

    /**
     * With no subscription, or after one has been cleared, this returns at once.
     */
    public final void cancelSubscription() {
        if (timeSubscription == null) {
            return;
        }
        if (!timeSubscription.isDisposed()) {
            timeSubscription.dispose();
        }
        timeSubscription = null;
    }

    /**
     * Used to get accurate time from internet source.
     */
    public final io.reactivex.disposables.Disposable requestTimeSubscription() {
        // All calls share one single-thread executor.
        NtpTimeFetcher<Long> netCallable = new NtpTimeFetcher<>();

        // Wraps the fetcher so the blocking socket work runs on timeExecutor. Nothing runs until
        // subscribe is called below.
        io.reactivex.Observable subsThreadViaExec = new io.reactivex.internal.operators.observable.ObservableFromCallable<>(netCallable)
                .subscribeOn(io.reactivex.schedulers.Schedulers.from(timeExecutor));

        // retries up to three times with a growing delay
        io.reactivex.functions.Function netMapper = new io.reactivex.functions.Function() {
            @Override
            public Object apply(final Object o) {
                return ((io.reactivex.Observable) o).zipWith(
                        io.reactivex.Observable.range(1, 3),
                        new RetryPairFunction(this))
                        .flatMap(new RetryDelayMapper(this),
                                false,
                                Integer.MAX_VALUE);
            }
        };

        // onErrorReturn turns any error in the chain into a Result carrying the exception. The
        // consumer therefore receives a Result rather than the stream ending through onError.
        io.reactivex.disposables.Disposable leftRightSub =
                new ObservableMap<>(subsThreadViaExec, netMapper).onErrorReturn(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object o) {
                        return new Result(new Exception((Throwable) o));
                    }
                })
                        .subscribe(new BaseConsumer() {
                            @Override
                            public void accept(final Object o) {
                                // A Result with a null error carries the fetched time as a Long.
                                Result result = (Result) o;
                                if (result.error == null) {
                                    long timeNow = (Long) result.value;
                                    // only record a non-zero time received
                                    if (timeNow != 0) {
                                        PrefsStore store = prefsStore;
                                        // Each value is committed on its own, and commit writes
                                        // synchronously before it returns.
                                        store.editor.putLong("recordedTime", timeNow);
                                        store.editor.commit();
                                        // Pairs the network time with the monotonic clock reading
                                        // taken at the same moment, so TimeManager can add the
                                        // time elapsed since. For example, recordedTime 1,000,000
                                        // recorded at elapsed 50,000 and read back at elapsed
                                        // 53,000 gives 1,003,000.
                                        store.editor.putLong("recordedElapsedTime", SystemClock.elapsedRealtime());
                                        store.editor.commit();
                                        // keep listening for reconnects until we receive a non-zero-time
                                        if (connectivityReceiver != null) {
                                            if (context != null) {
                                                try {
                                                    // unregisterReceiver throws IllegalArgumentException
                                                    // when the receiver is not registered. That case is
                                                    // ignored, and the field is still cleared.
                                                    context.unregisterReceiver(connectivityReceiver);
                                                } catch (IllegalArgumentException e) {
                                                }
                                                connectivityReceiver = null;
                                            }
                                        }
                                    } else {
                                        registerConnectivityReceiver(NetworkManager.this);
                                    }
                                } else {
                                    // An error arms the receiver only while the device is offline;
                                    // an error while connected registers nothing.
                                    if (!ResultLambdaConsumer.from(context).isConnected()) {
                                        registerConnectivityReceiver(NetworkManager.this);
                                    }
                                }
                            }
                        });
        return leftRightSub;
    }

    public static void registerConnectivityReceiver(NetworkManager manager) {
        // Does nothing without a context, or while a receiver is already registered.
        if (manager.context != null && manager.connectivityReceiver == null) {
            // Gives the new receiver a reference to this manager before it is registered.
            manager.connectivityReceiver = new TimeSyncReceiver();
            manager.connectivityReceiver.manager = manager;
            manager.context.registerReceiver(manager.connectivityReceiver,
                    new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }
    }

}
