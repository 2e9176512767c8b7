/*
 * Supplies a current time in milliseconds. It uses the device clock while automatic time and
 * automatic time zone are both on; otherwise it uses the last NTP time plus the time elapsed since
 * that fetch. Remote fetches run through NetworkTimeCallable on one shared single-thread executor,
 * with retries. A result is stored in Prefs as the NTP time together with the elapsedRealtime at
 * which it arrived. When a fetch yields zero, or fails while offline, an InternetChangeListener
 * receiver is registered for connectivity broadcasts; it is unregistered after the next successful
 * fetch. captureTimeOnNetworkChange waits three seconds and fetches again if a network is up.
 */
package com.valsaro.tmoid.sdk.impl.util;

import timber.log.Timber;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Pair;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class NetworkTimeUtil {

    /**
     * Settings.Global stores 1 for an enabled automatic time setting.
     */
    private static final int SETTINGS_AUTO_TIME_ON = 1;
    private static final int SETTINGS_AUTO_TIME_ZONE_ON = 1;
    private static final int MAX_RETRY = 3;
    /**
     * Minimum gap in milliseconds between a cached fetch and a new one, compared against
     * elapsedRealtime differences.
     */
    private static final long CALL_INTERVAL = 20;
    /**
     * Static and shared by every instance, so fetches from all instances run one at a time in
     * order.
     */
    private static final ExecutorService FETCH_EXECUTOR = Executors.newSingleThreadExecutor();

    private Context context;
    private Disposable networkChangeDisposable;
    private InternetChangeListener internetChangeListener;
    private Prefs prefs;
    private static final int RETRY_WAIT_TIME = 2;
    /**
     * Prefs key for the NTP time in milliseconds; the next key holds the elapsedRealtime reading
     * taken when it was stored.
     */
    public static final String PREFS_NETWORK_TIME_KEY = "recordedTime";
    public static final String PREFS_NETWORK_ELAPSED_TIME_KEY = "recordedElapsedTime";

    public NetworkTimeUtil(Context context){
        this.context = context;
        this.prefs = new Prefs(context);
    }

    /**
     * True if either setting is off or cannot be read, in which case callers fall back to the
     * cached network time.
     */
    public boolean isAutoDateTimeSettingsDisabled(){
        return isAutoTimeSettingsDisabled() || isAutoTimeZoneSettingsDisabled();
    }

    /**
     * Skips the fetch when the cached time was stored less than 20 ms ago by elapsedRealtime. With
     * nothing cached, the stored reading is 0, so the gap equals the uptime and a fetch runs. The
     * fetch is asynchronous, so this returns before any result is cached.
     */
    protected synchronized void captureRemoteTime(){

        long gap = callGap();
        if(gap<CALL_INTERVAL){return;}

        try {
            /**
             * Fetch time
             */
            Disposable disposable = fetchNetworkTime();
            if(disposable!=null&&disposable.isDisposed()){
                disposable.dispose();
            }
        }catch (Exception ex){
            Timber.d(ex.getMessage());
        }
    }

    /**
     * Replaces any pending change-triggered capture with a new one. After 3 seconds it checks
     * NetworkUtils and calls captureRemoteTime only if a network is present.
     */
    protected synchronized void captureTimeOnNetworkChange() {

        Timber.d("Network Time - captureTimeOnNetworkChange");
        if(networkChangeDisposable!=null){clearNetworkChangeDisposable();}

        // The one-element array lets the subscriber see its own Disposable, which is only assigned
        // after subscribe returns.
        final Disposable[] current = new Disposable[1];
        networkChangeDisposable = current[0] = Observable.just(new NetworkUtils(context))
        .subscribeOn(Schedulers.io())
        .delay(3L, TimeUnit.SECONDS)
        .subscribe(new Consumer<NetworkUtils>(){
            @Override
            public void accept(NetworkUtils netUtils) throws Exception {
                if (netUtils.isNetwork()) {
                    captureRemoteTime();
                }
                synchronized (NetworkTimeUtil.this) {
                    // Clears the field only if it still holds this subscription, so an older
                    // capture finishing does not cancel a newer one started during the delay.
                    if (networkChangeDisposable == current[0]) { clearNetworkChangeDisposable(); }
                }
            }
        });
    }

    /**
     * Reads both settings on every call, so a change in the system settings takes effect on the
     * next call.
     */
    protected long getCurrentTimeFromNetwork() {

        /**
         * if either the auto time or the auto time zone is OFF, use the cached network time
         */
        if(isAutoDateTimeSettingsDisabled()){
            long networkTimeFromCache = getCachedTime();
            Timber.e("Network Time (Network) : %s",networkTimeFromCache);
            return networkTimeFromCache;
        }
        Timber.e("Network Time (Device) : %s",System.currentTimeMillis());
        return System.currentTimeMillis();
    }

    /**
     * <p>
     *     Fetches the time from an NTP server ({@link NetworkTimeCallable}), retrying with an
     *     exponentially growing delay until MAX_RETRY is reached. On success the fetched network
     *     time is cached; otherwise a listener waits for the connection to come back.
     * </p>
     */
    private Disposable fetchNetworkTime(){

       // All fetches share one single-thread executor.
       return new NetworkTimeCallable<>().createRunnerResponseObservable()
                .subscribeOn(Schedulers.from(FETCH_EXECUTOR))
               .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
                   @Override
                   public ObservableSource<?> apply(Observable<Throwable> errorObservable) throws Exception {
                       Timber.e("RetryWhen call");
                       // Each failure is paired with the next number from 1 to MAX_RETRY. Failures
                       // 1 and 2 wait 2 and 4 seconds before resubscribing, and failure 3 is
                       // passed on as an error, so the callable runs at most three times.
                       return errorObservable
                               .zipWith(Observable.range(1, MAX_RETRY),
                                       new BiFunction<Throwable, Integer, Pair<Throwable,Integer>>() {

                           @Override
                           public Pair<Throwable,Integer> apply(Throwable throwable, Integer count) throws Exception {
                               Timber.e("RetryWhen call attempt %d",count);
                               return new Pair<>(throwable,count);
                           }
                       }).flatMap(new Function<Pair<Throwable, Integer>, ObservableSource<?>>() {
                           @Override
                           public ObservableSource<?> apply(Pair<Throwable, Integer> integerDataPair) throws Exception {

                               int count = integerDataPair.second;
                               Timber.e("RetryWhen call count %d",count);

                               /**
                                * If the count equals the max limit, return the error, so that it can be handled in onErrorReturn
                                */
                               if (count == MAX_RETRY) {
                                   return Observable.error(integerDataPair.first);
                               }

                               /**
                                * Otherwise, delay for 2^count seconds and get in retry cycle.
                                */
                               return Observable.timer((long) Math.pow(2, count), TimeUnit.SECONDS);
                           }
                       });
                   }
               }).onErrorReturn(new Function<Throwable, RunnerResponse<Object>>() {
                   @Override
                   public RunnerResponse<Object> apply(Throwable throwable) throws Exception {
                       Timber.e("onErrorReturn call");
                       // The final error becomes an error RunnerResponse, so the subscriber
                       // receives a value rather than an error signal.
                       return RunnerResponse.error(new AgentException(throwable));
                   }
               })
               .subscribe(new ConsumerCallback<RunnerResponse<Object>>() {
                @Override
                public void accept(RunnerResponse<Object> response) throws Exception {
                    if (response.isSuccess()) {
                        // The cast unboxes the Long placed in the response by NetworkTimeCallable.
                        long timeNow = (long) response.getResult();
                        if (timeNow!=0) {
                            Timber.e("Got Network timeManager %s", timeNow);
                            /**
                             * Caching the network time.
                             */
                            cacheTime(timeNow);
                            /**
                             * Once we get the Network timeManager, stop listening the network change.
                             */
                            if(internetChangeListener!=null){unRegisterIntenetChangeListener();}

                        }else{
                            // A zero time also leads to waiting for the next connectivity change.
                            registerInternetChangeListener();
                        }
                    }else{
                        // After an error, the listener is registered only when no network is
                        // present; with a network up, no further attempt is scheduled here.
                        NetworkUtils networkUtils = new NetworkUtils(context);
                        if(!networkUtils.isNetwork()){ registerInternetChangeListener(); }
                    }
                }
            });
    }

    /**
     * Both values are stored together so getCachedTime can advance the NTP time by the
     * elapsedRealtime that has passed since.
     */
    private void cacheTime(long timeNow) {
        prefs.store(PREFS_NETWORK_TIME_KEY, timeNow);
        prefs.store(PREFS_NETWORK_ELAPSED_TIME_KEY, SystemClock.elapsedRealtime());
    }

    private boolean isAutoTimeSettingsDisabled() {

        // -1 remains when the setting is missing, so an unreadable setting counts as disabled; the
        // time zone check below works the same way.
        int autoTime = -1;
        try {
            autoTime = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME);
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e.getLocalizedMessage());
        }

        return (!(autoTime == SETTINGS_AUTO_TIME_ON));
    }

    private boolean isAutoTimeZoneSettingsDisabled() {

        int autoTimeZone = -1;
        try {
            autoTimeZone = Settings.Global.getInt(context.getContentResolver(), Settings.Global.AUTO_TIME_ZONE);
        } catch (Settings.SettingNotFoundException e) {
            Timber.e(e.getLocalizedMessage());
        }

        return (!(autoTimeZone == SETTINGS_AUTO_TIME_ZONE_ON));
    }

    /**
     * Handles a null or already disposed field. It leaves the field null unless dispose throws, in
     * which case the exception is logged.
     */
    private void clearNetworkChangeDisposable() {
        try {
            if(networkChangeDisposable!=null&&!networkChangeDisposable.isDisposed()){
                networkChangeDisposable.dispose();
            }
            networkChangeDisposable = null;
        }catch (Exception ex){
            Timber.d(ex.getMessage());
        }
    }

    /**
     * Example: stored at elapsed 1,000 and read at 1,015 gives 15, which is under CALL_INTERVAL,
     * so captureRemoteTime returns early. abs keeps the result non-negative if the stored reading
     * is larger than the current one.
     */
    private long callGap() {
        return Math.abs(prefs.fetch(PREFS_NETWORK_ELAPSED_TIME_KEY,0L) - SystemClock.elapsedRealtime());
    }

    /**
     * Example: a cached time of 5,000,000 stored at elapsed 10,000, read at elapsed 70,000, gives
     * 5,060,000. With nothing cached, the recorded time is 0, the gap is forced to 0 and the
     * result is 0.
     */
    private long getCachedTime() {

        long recodeTime = prefs.fetch(PREFS_NETWORK_TIME_KEY,0L);
        long repordedElapesedTime = prefs.fetch(PREFS_NETWORK_ELAPSED_TIME_KEY,0L);
        long gap = recodeTime != 0? Math.abs(SystemClock.elapsedRealtime() - repordedElapesedTime): 0;
        return recodeTime + gap;
    }

    /**
     * Does nothing without a context, or while a listener is already registered. Listens for
     * connectivity broadcasts so a fetch can be tried again.
     */
    private void registerInternetChangeListener() {

        Timber.e("Register - Internet connection change");
        if(context==null || internetChangeListener!=null){return;}

        this.internetChangeListener = new InternetChangeListener();
        // The receiver is registered on the stored context, which is the same one later used to
        // unregister it.
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(internetChangeListener,intentFilter);
    }

    private void unRegisterIntenetChangeListener() {

        Timber.e("Un-Register - Internet connection change");
        if(context==null){return;}

        if(internetChangeListener !=null){
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; that case is ignored, and the field is cleared either way.
                context.unregisterReceiver(internetChangeListener);
            }catch (IllegalArgumentException e) {}
            internetChangeListener = null;
        }
    }
}
