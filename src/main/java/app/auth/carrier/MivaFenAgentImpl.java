/*
 * Single process-wide agent that hands out DAT tokens from three sources: localRepo, remoteRepo
 * and cachedRepo. Results travel through PublishSubjects. datSubject, fetchSubject and
 * errorSubject all forward into currentSubject, while retrySubject carries the fallback path.
 * getSessionId prefers the remote token, then the cached one, then the local one. Each observe
 * method either emits a valid stored token after a short delay or starts a fetch, and returns the
 * matching subject. The constructor also starts the enrichment worker once and either resends
 * backed-up report data or restores it for flushBackupDat.
 */
package app.auth.carrier;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.valsaro.mivafen.RefreshDatTokenWorker;
import com.valsaro.mivafen.network.WifiWorker;
import com.valsaro.mivafen.network.details.EnrichmentDatRxWorker;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import dat.change.model.DatResponse;
import auth.feature.AppConfig;
import app.auth.sim.SdkUtil;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.SessionPrefs;
import io.reactivex.subjects.PublishSubject;

public class MivaFenAgentImpl implements SessionSource {

    /**
     * Set by getInstance on the first call and returned by every later call, whatever arguments
     * those calls pass.
     */
    public static MivaFenAgentImpl instance;

    /**
     * PublishSubjects replay nothing, so a subscriber sees only the responses emitted after it
     * subscribes.
     */
    public io.reactivex.subjects.PublishSubject<DatResponse> datSubject = PublishSubject.create();
    public io.reactivex.subjects.PublishSubject<DatResponse> fetchSubject = PublishSubject.create();
    public io.reactivex.subjects.PublishSubject<DatResponse> errorSubject = PublishSubject.create();
    public io.reactivex.subjects.PublishSubject<DatResponse> currentSubject = PublishSubject.create();
    public io.reactivex.subjects.PublishSubject<DatResponse> retrySubject = PublishSubject.create();

    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    public DatTokenSource localRepo;
    public EnrichedTokenSource remoteRepo;
    public DatTokenRequest cachedRepo;
    /**
     * Set to true by observeStatus and returned by isConnected; nothing in this class sets it back
     * to false.
     */
    public boolean fetching = false;
    /**
     * True once the constructor has put a backed-up dat_token report into AppConfig.backupDat;
     * flushBackupDat sends that report and clears both.
     */
    public boolean restoredFromBackup = false;


    public MivaFenAgentImpl(final Context context, final String environment, final String clientId, final String transactionId) throws ASDKException {
        AppConfig config = AppConfig.INSTANCE;
        // The SDK version is filled in only when none is set yet.
        if (config.sdkVersion.isEmpty())
            config.sdkVersion = "1.0.7.2";

        // This wiring happens before any fetch starts, so every response on these three subjects
        // also reaches currentSubject subscribers.
        datSubject.subscribe(currentSubject);
        fetchSubject.subscribe(currentSubject);
        errorSubject.subscribe(currentSubject);

        localRepo = new DatTokenSource(context, environment, clientId, transactionId);
        remoteRepo = new EnrichedTokenSource(context, environment, clientId, transactionId);
        cachedRepo = new DatTokenRequest(context, environment, clientId, transactionId);

        // The enrichment worker is started only once
        if (!remoteRepo.datStore.getBoolean("com.valsaro.mivafen_EnrichedToken.started")) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("client_id", config.clientId);
            map.put("trans_id", config.transactionId);
            map.put("environment_id", config.environment);
            Data inputData = new Data(map);
            Data.toByteArrayInternal(inputData);
            // Registered under a fixed work name, with the AppConfig ids as input.
            WifiWorker.registerWorker(remoteRepo.appContext, "Enrichment_Token_Worker", EnrichmentDatRxWorker.class, inputData);
            remoteRepo.datStore.putBoolean("com.valsaro.mivafen_EnrichedToken.started", true);
        }

        // If SdkUtil.isDatExpired is false for the current session id, the backed-up reports for
        // each REM flow are resent. Otherwise only a backed-up dat_token report is taken out and
        // kept for flushBackupDat.
        if (!SdkUtil.isDatExpired(getSessionId(), context)) {
            // Resend the REM reports that were backed up for each flow
            String sessionId = getSessionId();
            // Locks on the report manager class, so this resend cannot interleave with other code
            // that holds the same lock.
            synchronized (RemReportManager.class) {
                try {
                    for (String flow : RemReportManager.REM_KEYS) {
                        if (context == null) {
                            timber.log.Timber.e("Context is null", new Object[0]);
                            throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Requires Application Context");
                        }
                        SharedPreferences prefs = context.getSharedPreferences("com.valsaro.remmodule_ASDK_REM", 0);
                        if (prefs == null) {
                            throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "Unable to fetch SharedPreferences");
                        }
                        prefs.edit();
                        String key = "com.valsaro.remmodule_BACKUP_REM_REPORT" + flow;
                        AppConfig current = AppConfig.INSTANCE;
                        // Backup keys are prefixed with the current environment, so only reports
                        // saved for that environment are resent. Example: flow dat_token is looked
                        // up as the environment followed by the backup prefix and dat_token.
                        if (prefs.contains(current.environment + key)) {
                            SharedPreferences backupPrefs = context.getSharedPreferences("com.valsaro.remmodule_ASDK_REM", 0);
                            if (backupPrefs == null) {
                                throw ExceptionMapper.getInstance().systemError(ErrorCode.ILLEGAL_STATE, "Unable to fetch SharedPreferences");
                            }
                            backupPrefs.edit();
                            String backupKey = "com.valsaro.remmodule_BACKUP_REM_REPORT" + flow;
                            if (backupKey == null || backupKey.isEmpty()) {
                                timber.log.Timber.e("Key is null or empty", new Object[0]);
                                throw ExceptionMapper.getInstance().systemError(ErrorCode.NULL_VALUE, "Key is null or empty");
                            }
                            String report = backupPrefs.getString(current.environment + backupKey, "");
                            RemReportManager.sendRemReport(context, report, sessionId, flow);
                            timber.log.Timber.i("Stored Rem Report: \n%s", new Object[]{report});
                        }
                    }
                } catch (ASDKException e) {
                    timber.log.Timber.e(e);
                }
            }
        } else {
            SessionPrefs sessionPrefs = new SessionPrefs(context);
            boolean hasStoredEvent = sessionPrefs.hasKey("com.valsaro.remmodule_BACKUP_REM_REPORTdat_token");
            timber.log.Timber.d("Contains stored dat rem " + hasStoredEvent, new Object[0]);
            String datToken;
            // The backup is read and then removed, so it is restored at most once.
            if (sessionPrefs.hasKey("com.valsaro.remmodule_BACKUP_REM_REPORTdat_token")) {
                datToken = sessionPrefs.getString("com.valsaro.remmodule_BACKUP_REM_REPORTdat_token");
                sessionPrefs.remove("com.valsaro.remmodule_BACKUP_REM_REPORTdat_token");
            } else {
                datToken = "";
            }

            // Only a non-empty backup marks the agent as restored.
            if (!datToken.isEmpty()) {
                config.backupDat = datToken;
                restoredFromBackup = true;
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent first calls create only one agent. A non-null
     * environment is written to AppConfig on every call, even when the existing instance is
     * returned; context, client id and transaction id matter only on the first call.
     */
    public static MivaFenAgentImpl getInstance(final Context context, final String environment, final String clientId, final String transactionId) throws ASDKException {
        synchronized (MivaFenAgentImpl.class) {
            if (environment != null && !environment.equals(AppConfig.INSTANCE.environment))
                AppConfig.INSTANCE.environment = environment;

            if (instance == null) {
                timber.log.Timber.d("MivaFenAgentImpl about to initialize... isAgentInitialized :" + AppConfig.INSTANCE.agentInitialized, new Object[0]);
                instance = new MivaFenAgentImpl(context, environment, clientId, transactionId);
            }
            return instance;
        }
    }


    @Override
    public String getSessionId() {
        return !getUrl().isEmpty() ? getUrl() :
                !getCachedDat().isEmpty() ? getCachedDat() : getLocalDat();
    }

    @Override
    public boolean isConnected() {
        return this.fetching;
    }

    /**
     * A valid session token is returned at once as a single response. Otherwise fetchWithFallback
     * starts, its retrySubject output goes to ResultRouteHandler and its errors to notifyError,
     * and currentSubject is returned.
     */
    @Override
    public io.reactivex.Observable<DatResponse> observeResults() {
        io.reactivex.Observable<DatResponse> result;
        try {
            // lets the compiler accept the catch of the checked ASDKException
            if (false) {
                throw (ASDKException) null;
            }
            String sessionId = getSessionId();
            if (isValidDat(sessionId)) {
                result = new io.reactivex.internal.operators.observable.ObservableJust<>(new DatResponse(sessionId, new ArrayList<>()));
            } else {
                try {
                    if (false) {
                        throw (ASDKException) null;
                    }
                    disposables.add(fetchWithFallback()
                            .subscribe(new ResultRouteHandler(this), this::notifyError));
                } catch (ASDKException e) {
                    timber.log.Timber.e(e);
                    notifyError(e);
                }
                result = currentSubject;
            }
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
            result = null;
        }
        return result;
    }

    @Override
    public io.reactivex.Observable<DatResponse> observeErrors() {
        io.reactivex.Observable<DatResponse> fetchTask = null;
        DatResponse sessionResponse = null;

        try {
            if (false) {
                throw (ASDKException) null;
            }
            String sessionId = getLocalDat();
            if (isValidDat(sessionId)) {
                sessionResponse = new DatResponse(sessionId, new ArrayList<>());
                fetchTask = new io.reactivex.internal.operators.observable.ObservableJust<>(sessionResponse);
            } else {
                fetchTask = localRepo.fetchDat().doOnNext(new ConnectedRefreshConsumer(this));
            }
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
        }

        // Only a reused stored token is delayed: 5 ms for a stored token, 0 for a fresh fetch.
        disposables.add(fetchTask.delay((sessionResponse != null) ? TOKEN_REFRESH_TIMEOUT : 0L, TimeUnit.MILLISECONDS)
                .subscribe(new DatResultConsumer(this), new ErrorResultConsumer(this)));
        return datSubject;
    }


    @Override
    public io.reactivex.Observable<DatResponse> observeStatus() {
        this.fetching = true;
        io.reactivex.Observable<DatResponse> fetchTask = null;
        DatResponse sessionResponse = null;

        try {
            if (false) {
                throw (ASDKException) null;
            }
            String sessionId = getUrl();

            if (isValidDat(sessionId)) {
                sessionResponse = new DatResponse(sessionId, new ArrayList<>());
                fetchTask = new io.reactivex.internal.operators.observable.ObservableJust<>(sessionResponse);
            } else {
                fetchTask = remoteRepo.fetchDat()
                        .doOnNext(new MeteredRefreshConsumer(this));
            }
        } catch (ASDKException e) {
            timber.log.Timber.e(e);
        }

        io.reactivex.Observable<DatResponse> refresh = fetchTask.delay((sessionResponse != null) ?
                TOKEN_REFRESH_TIMEOUT : 0L, TimeUnit.MILLISECONDS);

        disposables.add(refresh.subscribe(new SessionSuccessHandler(this), new NoNetworkErrorHandler(this)));
        return fetchSubject;
    }

    //Give priority to return the freshly fetch dat
    @Override
    public String getUrl() {
        return getDatByType(2);
    }

    public String getCachedDat() {
        return getDatByType(3);
    }

    // 1: local DAT, 2: remote DAT, 3: cached DAT
    public String getDatByType(final int type) {
        switch (type) {
            case 1:
                return localRepo.getCurrentDat();
            case 2:
                return remoteRepo.getCurrentDat();
            case 3:
                return cachedRepo.getCurrentDat();
        }
        // Any type other than 1, 2 or 3 gives an empty string.
        return "";
    }

    public String getLocalDat() {
        return getDatByType(1);
    }

    /**
     * Chooses a path by state. A valid remote token is reused (case 0). If the SdkUtil network
     * check on the remote context passes, the remote source fetches with StateTwoHandler (case 2).
     * Otherwise fetchLocal is used (case 1). The case and any reused response go to
     * SessionErrorRetryHandler, and the method returns retrySubject rather than the fetch itself.
     */
    public io.reactivex.Observable<DatResponse> fetchWithFallback() {
        io.reactivex.Observable<DatResponse> fetchTask;
        int caseType;
        DatResponse sessionResponse = null;

        if (isValidDat(getUrl())) {
            sessionResponse = new DatResponse(getUrl(), new ArrayList<>());
            fetchTask = new io.reactivex.internal.operators.observable.ObservableJust<>(sessionResponse);
            // The case number tells handleFallbackError whether it may fall back; only case 2
            // does.
            caseType = CASE_ZERO;
        } else if (SdkUtil.canUseTmobileNetwork(remoteRepo.appContext)) {
            // the remote DAT is fetched first; its errors fall back to the local DAT
            caseType = CASE_TWO;
            fetchTask = remoteRepo.fetchDat()
                    .doOnNext(new StateTwoHandler(this));
        } else {
            caseType = CASE_ONE;
            fetchTask = fetchLocal();
        }

        io.reactivex.Observable<DatResponse> refresh = fetchTask
                .delay((sessionResponse != null) ? TOKEN_REFRESH_TIMEOUT : 0L, TimeUnit.MILLISECONDS);
        disposables.add(refresh.subscribe(new SessionResultHandler(this), new SessionErrorRetryHandler(this, caseType, sessionResponse)));
        return retrySubject;
    }

    /**
     * Returns a valid local token directly; otherwise the local source fetches and StateOneHandler
     * sees each result. Unlike the other paths, it adds no delay and subscribes nothing itself.
     */
    public final io.reactivex.Observable<DatResponse> fetchLocal() {
        io.reactivex.Observable<DatResponse> datResponse;

        if (isValidDat(getLocalDat())) {
            DatResponse sessionResponse = new DatResponse(getLocalDat(), new ArrayList<>());
            datResponse = new io.reactivex.internal.operators.observable.ObservableJust<>(sessionResponse);
        } else {
            datResponse = localRepo.fetchDat()
                    .doOnNext(new StateOneHandler(this));
        }
        return datResponse;
    }

    public final boolean isValidDat(final String datToken) {
        // Valid means non-null, non-empty and not past its TTL according to SdkUtil.isTtlExpired;
        // each reuse check in this class uses it.
        return datToken != null && !datToken.isEmpty()
                && !SdkUtil.isTtlExpired(datToken);
    }

    /**
     * Error code "100" goes straight to retrySubject with no fallback. Otherwise a failed case-2
     * remote fetch is retried through fetchLocal, with results going to SessionStoreHandler and
     * errors to SessionErrorHandler. Any other case just reports the wrapped error. Example: a
     * remote fetch that fails with another code falls back to the local token.
     */
    public final void handleFallbackError(final Throwable error, final int caseType, final DatResponse sessionResponse) {
        ASDKException ase = SdkUtil.wrapAsAsdkException(error);
        if ("100".equals(ase.a)) {
            retrySubject.onNext(new DatResponse(ase));
        } else if (caseType == CASE_TWO) {
            fetchLocal().delay((sessionResponse != null) ? TOKEN_REFRESH_TIMEOUT : 0L, TimeUnit.MILLISECONDS)
                    .subscribe(new SessionStoreHandler(this), new SessionErrorHandler(this, sessionResponse));
        } else {
            retrySubject.onNext(new DatResponse(SdkUtil.wrapAsAsdkException(error)));
        }
    }

    public final void notifyError(final Throwable e) {
        // The error is wrapped once and the same response goes to all four subjects. Because the
        // other three forward into currentSubject, its subscribers receive it four times.
        DatResponse datResponse = new DatResponse(SdkUtil.wrapAsAsdkException(e));
        currentSubject.onNext(datResponse);
        datSubject.onNext(datResponse);
        fetchSubject.onNext(datResponse);
        errorSubject.onNext(datResponse);
    }

    /**
     * Enqueues RefreshDatTokenWorker to repeat every 23 hours with a 60-minute flex window,
     * carrying the type and the AppConfig ids. The unique name ends in the type, so types 1 and 2
     * have separate jobs. REPLACE makes each call restart that type's schedule, for example
     * asdk_dat_periodic_work2 for the metered refresh.
     */
    public final void schedulePeriodicRefresh(final int connectionType) {
        timber.log.Timber.d("Initiating %s Refresh Service", new Object[]{SdkUtil.getDatTypeName(connectionType)});
        // Type 1 requires any connection; any other type requires a metered network.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(connectionType == 1
                        ? NetworkType.CONNECTED : NetworkType.METERED)
                .build();
        HashMap<String, Object> map = new HashMap<>();
        map.put("DatType", connectionType);
        AppConfig config = AppConfig.INSTANCE;
        map.put("ClientId", config.clientId);
        map.put("Environment", config.environment);
        map.put("TransactionId", config.transactionId);
        Data inputData = new Data(map);
        Data.toByteArrayInternal(inputData);
        PeriodicWorkRequest request = new PeriodicWorkRequest.Builder(
                RefreshDatTokenWorker.class,
                23L, TimeUnit.HOURS,
                60L, TimeUnit.MINUTES)
                .setInputData(inputData)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(localRepo.appContext).enqueueUniquePeriodicWork(
                "asdk_dat_periodic_work" + connectionType,
                ExistingPeriodicWorkPolicy.REPLACE,
                request
        );
    }

    /**
     * Sends the restored backup report once, using the given token as its session, then clears
     * AppConfig.backupDat and the flag so later calls do nothing. If the backup is empty, the flag
     * stays set.
     */
    public final void flushBackupDat(String datToken) {
        if (restoredFromBackup) {
            AppConfig config = AppConfig.INSTANCE;
            String backupDat = config.backupDat;
            if (backupDat != null && !backupDat.isEmpty()) {
                RemReportManager.sendRemReport(
                        localRepo.appContext, config.backupDat,
                        datToken, "dat_token"
                );
                config.backupDat = "";
                restoredFromBackup = false;
            }
        }
    }

    /**
     * Delay, in milliseconds, before a reused stored token is emitted.
     */
    private static final long TOKEN_REFRESH_TIMEOUT = 5L;
    /**
     * Case numbers handed to SessionErrorRetryHandler: 0 is a reused remote token, 1 a local
     * fetch, 2 a remote fetch with local fallback.
     */
    private static final int CASE_ZERO = 0;
    private static final int CASE_ONE = 1;
    private static final int CASE_TWO = 2;

}
