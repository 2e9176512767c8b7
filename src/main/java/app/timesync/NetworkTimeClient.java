/*
 * Supplies the current time, preferring one obtained by SNTP and cached in SharedPreferences
 * together with the elapsedRealtime at which it was taken. getInstanceForHost keeps one shared
 * client, and its constructor starts a first request at once. requestNetworkTime either runs an
 * SntpRequest on the SntpClient executor with up to three attempts and caches a success, or caches
 * the device clock when WearHelper.isAutoDateTimeDisabled returns false. getTimeObservable and
 * getCachedTime read the cache back and project it forward by elapsed time. A fetch that fails
 * while offline registers NetworkMonitor's listener so a later broadcast can retry through
 * TimeCheckTask, and a cached success unregisters it.
 */
package app.timesync;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import app.network2.NetworkChangeReceiver;
import app.network2.NetworkMonitor;
import app.ui.util.WearHelper;

import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;

import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.exception.custom.NoNetworkException;
import com.valsaro.exceptionhandlersdk.exception.custom.TimeNotAvailableException;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableFromCallable;
import io.reactivex.Observable;

public class NetworkTimeClient {

    public static NetworkTimeClient instance;
    /**
     * Set by TimeCheckTask to the subscription from fetchNetworkTime; disposed and cleared when
     * that subscription errors.
     */
    public io.reactivex.disposables.Disposable timeDisposable;
    /**
     * Read by the request callable each time it runs, so a host change from getInstanceForHost
     * applies to later attempts.
     */
    public String host;
    public final TimeCache cache;
    /**
     * The constructor assigns an SntpClient and requestNetworkTime casts it back to reach its
     * executor, so it must stay one.
     */
    public TimeProvider timeProvider;
    public Context context;

    /**
     * Subscribes to requestNetworkTime immediately, so building the client already starts a fetch,
     * or, when isAutoDateTimeDisabled returns false, saves the device clock before subscribe is
     * reached; the TimeCache is created first because both branches save into it.
     */
    public NetworkTimeClient(final Context context, final String host) throws ASDKException {
        this.host = host;
        this.timeProvider = new SntpClient();
        this.context = context;
        this.cache = new TimeCache(context);
        requestNetworkTime()
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new TimeInfoConsumer(this), new ErrorConsumer(this));
    }


    /**
     * This will return the instance of the class if it was already constructed
     * with a given host or create a new instance of the class if there was none.
     */
    public synchronized static NetworkTimeClient getInstance(Context context) throws ASDKException {
        // Every caller of this overload gets the fixed host, which replaces any different host
        // passed earlier to getInstanceForHost.
        return getInstanceForHost(context, "time.google.com");
    }

    /**
     * @param context-This will have to be the Application Context of the client
     */
    public synchronized static NetworkTimeClient getInstanceForHost(Context context, String host) throws ASDKException {
        ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();
        if (context == null) {
            throw exceptionMapper.customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Requires Application Context");
        }
        // host must be non-null, since isEmpty is called on it directly.
        if (host.isEmpty()) {
            throw exceptionMapper.customError(ErrorCode.MISSING_INPUT, "host need to be passed as parameter");
        }
        // The first call's context stays for the client's lifetime; later calls can only replace
        // the host.
        if (instance == null) {
            instance = new NetworkTimeClient(context, host);
        } else if (!instance.host.equals(host)) {
            instance.host = host;
        }
        return instance;
    }

    /**
     * Subscribes to getTimeObservable; a delivered time is only used to log when the network is
     * gone, because saving happens inside requestNetworkTime's chain. The caller keeps the
     * returned Disposable.
     */
    public final io.reactivex.disposables.Disposable fetchNetworkTime() {
        timber.log.Timber.v("call sntpClient -> fetchNetworkTime()");
        return getTimeObservable()
                .subscribe(new io.reactivex.functions.Consumer<TimeInfo>() {
                    @Override
                    public void accept(final TimeInfo timeInfo) throws Exception {
                        if (!app.network2.NetworkMonitor.getInstance(context).isNetworkAvailable()) {
                            timber.log.Timber.v("fetchNetworkTime: NO NETWORK");
                        }
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Errors can come only from the cached path, because each stream
                        // requestNetworkTime returns either ends in onErrorReturn or is a single
                        // ObservableJust.
                        if (timeDisposable != null) {
                            if (!timeDisposable.isDisposed()) {
                                timeDisposable.dispose();
                            }
                        }
                        timeDisposable = null;
                    }
                });

    }

    public Observable<TimeInfo> getTimeObservable() {
        timber.log.Timber.v("containsTime()");
        // The cache is used only when a positive recorded time is stored and the elapsed clock has
        // not restarted since it was recorded; otherwise a new request is made.
        if(cache.prefs.contains("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime")
                && (cache.prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", 0) > 0)
                && SystemClock.elapsedRealtime() >= cache.prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", 0)) {
            // Each subscription re-reads the cache and emits the saved TimeInfo with its time
            // replaced by the projected current time; an ASDKException thrown here reaches the
            // subscriber as onError.
            return new io.reactivex.internal.operators.observable.ObservableCreate<>(new io.reactivex.ObservableOnSubscribe<TimeInfo>() {
        @Override
        public void subscribe(final io.reactivex.ObservableEmitter<TimeInfo> emitter) throws Exception {
            long currentTime = getCachedTime();
            TimeInfo timeInfo = cache.getTimeInfo();
            timeInfo.time = currentTime;
            ((io.reactivex.ObservableEmitter) emitter).onNext(timeInfo);
        }
    });
        }
        return requestNetworkTime();
    }

    public long getCachedTime() throws ASDKException {
        // When isAutoDateTimeDisabled returns false, the device clock is returned unchanged;
        // otherwise the saved network time is projected forward.
        if(WearHelper.isAutoDateTimeDisabled(context)){
            timber.log.Timber.v("getCachedTime -> getCurrentTimeFromNetwork()");
            timber.log.Timber.v("getCachedTime directly from preferences and calculate current time -> getCachedTime()");
            TimeInfo timeInfo = cache.getTimeInfo();
            long time = timeInfo.time;
            long timeReference = timeInfo.timeReference;

            long bootTime = timeReference;
            long elapsed = SystemClock.elapsedRealtime();
            // Time 0 means nothing saved, and an elapsed clock below the reference means it
            // restarted (as after a reboot), so fail instead of projecting.
            if (time == 0 || elapsed < bootTime) {
                throw ExceptionMapper.getInstance().customError(ErrorCode.TIME_NOT_AVAILABLE, "No Time Available from cache");
            }
            // Saved network time plus elapsed time since recording: time 1,000,000 recorded at
            // elapsed 5,000, now elapsed 65,000, gives 1,060,000.
            long currentTime = (elapsed - bootTime) + time;
            return currentTime;
        } else {
            return System.currentTimeMillis();
        }

    }

    // getCachedTime for callers that cannot throw: the device clock when no network time is saved yet.
    public long getCachedTime2() {
        try {
            return getCachedTime();
        } catch (ASDKException e) {
            return System.currentTimeMillis();
        }
    }

    /**
     * Returns one of three streams: the SNTP fetch when isAutoDateTimeDisabled returns true, a
     * device-clock value already saved to the cache otherwise, or an unsaved device-clock value
     * with zero reference if an ASDKException is thrown while deciding.
     */
    public final Observable<TimeInfo> requestNetworkTime() {
        try {
            if(WearHelper.isAutoDateTimeDisabled(context)) {
                Callable<TimeInfo> source = new Callable<TimeInfo>() {
                    @Override
                    public TimeInfo call() throws ASDKException {
                        // The offline check is part of each attempt, so an attempt started offline
                        // also goes through the retries below.
                        if (!app.network2.NetworkMonitor.getInstance(context).isNetworkAvailable()) {
                            throw ExceptionMapper.getInstance().customError(ErrorCode.NO_NETWORK, "No Network Connections! Try again later.");
                        }
                        SntpClient sntpClient = (SntpClient) timeProvider;
                        // SntpRequest's socket waits up to 5000 ms per receive, and this caller
                        // waits 6000 ms from submission; because the executor has one thread, time
                        // spent queued behind another request counts against those 6000 ms.
                        Future<TimeInfo> future = sntpClient.executor.submit(new SntpRequest(sntpClient, 5000, host));
                        TimeInfo timeInfo;
                        try {
                            timeInfo = future.get(6000L, TimeUnit.MILLISECONDS);
                        } catch (InterruptedException | ExecutionException | TimeoutException e) {
                            timber.log.Timber.d("SntpClient", "request time failed: " + e);
                            // Timeouts, interruption and request failures all become
                            // SDKSystemException and enter retryWhen just like the offline error.
                            throw new SDKSystemException(e, e.getMessage());
                        }
                        timber.log.Timber.v("callable sntpClient.requestTimeInfo(host, TIMEOUT), time: %s", timeInfo != null ? timeInfo : "");
                        return timeInfo;
                    }
                };

                // retryWhen: failures are retried as the handler below decides.
                return new ObservableFromCallable<>(source)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.schedulers.Schedulers.io()).retryWhen(new io.reactivex.functions.Function<io.reactivex.Observable<Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> apply(final io.reactivex.Observable<Throwable> errors) throws Exception {
                        Observable<Throwable> throwableObservable = errors;
                        // Each error is paired with count 1, 2 or 3: attempt 1 fails, wait 2 s,
                        // attempt 2 fails, wait 4 s, attempt 3 fails and its error goes
                        // downstream, so at most three attempts are made.
                        return throwableObservable.zipWith(Observable.range(1, 3), new ErrorCountZipper(this))
                                .flatMap(new RetryDelayFunction(this), false, Integer.MAX_VALUE);
                    }
                })
                        .doOnNext(new io.reactivex.functions.Consumer<TimeInfo>() {
                    @Override
                    public void accept(final TimeInfo timeInfo) throws Exception {
                        // doOnNext sits before onErrorReturn, so the fallback TimeInfo never
                        // reaches the cache; a zero time is neither saved nor allowed to
                        // unregister the listener.
                        if (timeInfo.time != 0) {
                            //save Time in sharedPreference
                            timber.log.Timber.v("Time successfully obtained: %s", timeInfo);
                            cache.saveTimeInfo(timeInfo);
                            //unregister network listener
                            NetworkMonitor networkMonitor = NetworkMonitor.getInstance(context);
                            timber.log.Timber.v("unRegisterIntenetChangeListener");
                            Context monitorContext = networkMonitor.context;
                            if (monitorContext != null) {
                                NetworkChangeReceiver receiver = networkMonitor.receiver;
                                if (receiver != null) {
                                    try {
                                        // unregisterReceiver throws IllegalArgumentException when
                                        // the receiver is not registered; that is logged, and the
                                        // field is still cleared so registerNetworkListener can
                                        // register again.
                                        monitorContext.unregisterReceiver(receiver);
                                    } catch (IllegalArgumentException e) {
                                        timber.log.Timber.e("unRegisterIntenetChangeListener " + e.getMessage());
                                    }
                                    networkMonitor.receiver = null;
                                }
                            }
                        }
                    }
                })
                        .doOnError(new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(final Throwable throwable) throws Exception {
                        // Placed after retryWhen, this sees only the last attempt's error; the
                        // listener is registered only when offline, so a later connectivity
                        // broadcast can trigger TimeCheckTask.
                        timber.log.Timber.e(throwable, "Time is null register broadcast for future update when network available");
                        if (!app.network2.NetworkMonitor.getInstance(context).isNetworkAvailable()) {
                            app.network2.NetworkMonitor.getInstance(context).registerNetworkListener();
                        }
                    }
                })
                        .onErrorReturn(new io.reactivex.functions.Function<Throwable, TimeInfo>() {
                    @Override
                    public TimeInfo apply(final Throwable throwable) throws Exception {
                        timber.log.Timber.e(throwable, "the time couldn't be fetched, returning null");
                        // The fallback carries device time with zero reference and zero round
                        // trip, and its error field separates NoNetworkException from every other
                        // failure.
                        TimeInfo nullTimeInfo = new TimeInfo(System.currentTimeMillis(), 0, 0);
                        if (throwable instanceof NoNetworkException) {
                            nullTimeInfo.error = (NoNetworkException)throwable;
                        } else {
                            nullTimeInfo.error = new TimeNotAvailableException("Time not available");
                        }
                        return nullTimeInfo;
                    }
                });

            } else {
                // Saved while requestNetworkTime runs rather than on subscription; its elapsed
                // reference lets getTimeObservable's cache check and TimeCheckTask treat it like
                // an SNTP result.
                TimeInfo timeInfo = new TimeInfo(System.currentTimeMillis(), SystemClock.elapsedRealtime(), 0);
                cache.saveTimeInfo(timeInfo);
                return new ObservableJust<>(timeInfo);
            }

        } catch(ASDKException e) {
            // Nothing is cached on this path, so getCachedTime still sees the previous entry.
            timber.log.Timber.e(e, "the time couldn't be fetched, returning null");
            TimeInfo nullTimeInfo = new TimeInfo(System.currentTimeMillis(), 0, 0);
            return new ObservableJust<>(nullTimeInfo);
        }
    }

    /**
     * Stores the obtained time info in SharedPreferences.
     */
    public static class TimeCache {
        /**
         * getTimeObservable also reads these preferences directly with the same key strings, so
         * any key change must be made in both places.
         */
        public SharedPreferences prefs;
        /**
         * One editor is created here and reused for every save.
         */
        public SharedPreferences.Editor editor;
        public TimeCache(Context context) throws ASDKException {
            ExceptionMapper exceptionMapper = ExceptionMapper.getInstance();
            if (context == null) {
                throw exceptionMapper.customError(ErrorCode.MISSING_APPLICATION_CONTEXT, "Requires Application Context");
            }
            prefs = context.getSharedPreferences("com.valsaro.commonssdk_ASDK_NETWORK_TIME", Context.MODE_PRIVATE);
            if (prefs == null) {
                throw new IllegalStateException("unable to fetch SharedPreferences");
            }
            editor = prefs.edit();
        }

        /**
         * Missing keys read as 0, so an empty store gives time 0, which getCachedTime treats as
         * nothing saved and getTimeObservable's check skips.
         */
        public TimeInfo getTimeInfo() {
            timber.log.Timber.v("getTimeInfo()");
            return new TimeInfo(prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", 0),
                prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", 0),
                prefs.getLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", 0));
        }

        /**
         * Overwrites all three keys and commits synchronously on the calling thread.
         */
        public void saveTimeInfo(final TimeInfo timeInfo) {
            timber.log.Timber.v("saveOrUpdateTimeInfo()");
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedTime", timeInfo.time);
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedElapsedTime", timeInfo.timeReference);
            editor.putLong("com.valsaro.commonssdk_ASDK_NETWORK_TIME_recordedRoundTripTime", timeInfo.roundTripTime);
            editor.commit();
        }
    }
}
