/*
 * Base for agents that obtain and cache one kind of DAT token; subclasses supply the preference
 * key and the numeric type. The constructor checks its arguments, writes them into the shared
 * AppConfig, and prepares storage, the time client and a key pair. fetchDat first gets the network
 * time, checks connectivity and records report session data. It then reuses a stored unexpired
 * token or calls fetchNewDat or fetchRetryDat, and finally reports success and wraps the token
 * together with the pending listeners. A NoNetworkException makes it enqueue a one-off worker that
 * runs again once a suitable network is available.
 */
package app.auth.carrier;

import android.content.Context;
import android.content.IntentFilter;

import androidx.core.util.Pair;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.valsaro.mivafen.worker.NoNetworkDatWorker;
import com.valsaro.exceptionhandlersdk.exception.custom.NoNetworkException;
import com.valsaro.networkhandler.NetH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;

import dat.change.model.DatResponse;
import app.storage.PreferenceStore;
import auth.feature.AppConfig;
import app.network2.NetworkMonitor;
import b.v.f.session.SessionAction;
import app.timesync.NetworkTimeClient;
import app.auth.sim.SdkUtil;
import app.environment.ConfigSource;
import app.environment.EnvironmentConfig;
import app.error.ErrorCode;
import app.error.mapper.ExceptionMapper;
import app.auth.jwt.KeyAgent;
import app.rem.transaction.RemReportManager;
import app.rem.transaction.TransactionInfo;
import lombok.SneakyThrows;

public abstract class DatAgentBase {

    public static int count;
    /**
     * Static, so it is shared by every agent; the null check in the constructor registers the
     * receiver at most once while this field stays set.
     */
    public static SimChangedReceiver simStateReceiver;

    public io.reactivex.Scheduler ioScheduler = io.reactivex.schedulers.Schedulers.io();
    /**
     * Backed by one dedicated thread, so anything fetchNewDat delivers on it runs one item at a
     * time.
     */
    public io.reactivex.Scheduler singleThreadScheduler = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());
    public Context appContext;
    /**
     * Listeners collected until a token is delivered; fetchDat copies them into the DatResponse
     * and then clears the list, so each set is handed out once.
     */
    public List<SessionAction> pendingListeners;
    public PreferenceStore datStore;
    public NetworkTimeClient datApi;
    public ConfigSource tokenPolicy;


    /**
     * Preference key under which the subclass stores its token; getCurrentDat and the cache check
     * in fetchDat both read it.
     */
    public abstract String getDatKey();

    /**
     * Numeric token type: 1 gives the retry worker a connected-network constraint and any other
     * value a metered one; it also names that unique work.
     */
    public abstract int getDatType();

    @SneakyThrows
    public DatAgentBase(final Context context, final String environment, final String clientId,
                        final String transactionId) {
        if (context == null) {
            throw ExceptionMapper.getInstance().systemError(
                    ErrorCode.NULL_VALUE, "Context is missing");
        } else if (environment == null || environment.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(
                    ErrorCode.NULL_VALUE, "Environment is missing");
        } else if (clientId == null || clientId.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(
                    ErrorCode.NULL_VALUE, "Client id is missing");
        } else if (transactionId == null || transactionId.isEmpty()) {
            throw ExceptionMapper.getInstance().systemError(
                    ErrorCode.NULL_VALUE, "Transaction id is missing");
        }
        this.appContext = context;
        this.pendingListeners = new ArrayList<>();
        // AppConfig is a process-wide singleton, so the values from the most recently built agent
        // are the ones other code and the workers read.
        AppConfig config = AppConfig.INSTANCE;
        config.environment = environment;
        config.clientId = clientId;
        config.transactionId = transactionId;
        this.datStore = PreferenceStore.getInstance(this.appContext);
        this.datApi = NetworkTimeClient.getInstance(this.appContext);
        // Called only for its side effect; the returned value is not kept.
        KeyAgent.getInstance().getOrCreateKeyPair(this.appContext);

        this.tokenPolicy = EnvironmentConfig.INSTANCE;
        NetH.context = this.appContext;

        // The SIM state receiver is registered only for two specific client ids, and only if no
        // receiver is registered yet.
        if (simStateReceiver == null
                && (config.clientId.equals("CLIENT_ID_PLACEHOLDER_1")
                || config.clientId.equals("CLIENT_ID_PLACEHOLDER_2"))) {
            simStateReceiver = new SimChangedReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SIM_STATE_CHANGED");
            this.appContext.registerReceiver(simStateReceiver, filter);
        }
    }


    public String getCurrentDat() {
        // Returns the raw stored token with no expiry check; callers check the TTL themselves.
        return datStore.getString(getDatKey());
    }

    public io.reactivex.Observable<DatResponse> fetchDat() {

        // One builder is shared by the doOnNext step and the success map, so the status added at
        // the end joins the flow data set earlier.
        TransactionInfo.Builder builder = new TransactionInfo.Builder();

        return datApi.getTimeObservable()
                .observeOn(ioScheduler)
                .doOnNext(timeInfo -> {
                    // The chain goes on only when the device reports a network and the time lookup
                    // did not fail with NoNetworkException; otherwise the thrown NO_NETWORK error
                    // ends the chain and reaches doOnError below.
                    if (NetworkMonitor.getInstance(this.appContext).isNetworkAvailable() && (timeInfo.error == null || !(timeInfo.error instanceof NoNetworkException))) {
                        this.datStore.putString("com.valsaro.mivafen_sim_msisdn", SdkUtil.getPhoneNumber(this.appContext));
                        HashMap<String, String> params = new HashMap<>();
                        params.put("client_id", AppConfig.INSTANCE.clientId);
                        builder.flow = "dat_token";
                        builder.flowComponent = "dat";
                        builder.authParams = params;
                        // The network time is stored on the report manager before the session data
                        // is built from the builder.
                        RemReportManager.apiTime = timeInfo.time;
                        RemReportManager.setSessionData(builder.build());
                    } else {
                        throw ExceptionMapper.getInstance().customError(ErrorCode.NO_NETWORK, "No Network Connections! Try again later.");
                    }
                })
                .map(ignored -> {

                    // Stays empty unless a usable stored token is found; only the EXIST case reads
                    // it.
                    String result = "";

                    // Defaults to a new fetch. It becomes EXIST for a stored unexpired token, and
                    // DAT_REGISTER when there is no token and no stored server public key.
                    // Example: a stored but expired token keeps DAT_CALL, and so does a missing
                    // token when a server key is present.
                    DatCallResult state = DatCallResult.DAT_CALL;

                    String storedDat = this.datStore.getString(getDatKey());
                    if (storedDat != null && !storedDat.isEmpty()) {
                        if (SdkUtil.isTtlExpired(storedDat)) {
                            timber.log.Timber.d("Existing DAT expired", new Object[0]);
                        } else {
                            result = storedDat;
                            timber.log.Timber.d("Returns existing DAT", new Object[0]);
                            state = DatCallResult.EXIST;
                        }
                    } else {
                        String storedSck = this.datStore.getString("com.valsaro.mivafen_server_pub_key");
                        if (storedSck == null || storedSck.isEmpty()) {
                            state = DatCallResult.DAT_REGISTER;
                        }
                    }

                    return new Pair<>(state, result);
                })
                .flatMap(resultPair -> {
                    // EXIST emits the cached token directly, DAT_CALL requests a new one through
                    // fetchNewDat, and DAT_REGISTER, chosen when no server key is stored, goes
                    // through fetchRetryDat.
                    switch (resultPair.first) {
                        case EXIST:
                            return io.reactivex.Observable.just(resultPair.second);
                        case DAT_CALL:
                            return fetchNewDat();
                        case DAT_REGISTER:
                            return fetchRetryDat();
                        default:
                            return null;
                    }
                }, false, Integer.MAX_VALUE)
                .map(dat -> {
                    // On success the status is recorded and the report is sent with the token. The
                    // listener list is copied before it is cleared, so the response keeps them.
                    builder.status = "success";
                    RemReportManager.setSessionData(builder.build());
                    RemReportManager.sendCurrentReport(DatAgentBase.this.appContext, dat, "dat_token");
                    DatResponse response = new DatResponse(dat, new ArrayList<>(pendingListeners));
                    pendingListeners.clear();
                    return response;
                })
                .doOnError(e -> {
                    // Only NoNetworkException schedules the worker. doOnError does not consume the
                    // error, so subscribers still receive it in every case.
                    if (e instanceof NoNetworkException) {
                        // retry once a network is available again
                        Context context = appContext;
                        AppConfig config = AppConfig.INSTANCE;
                        String environment = config.environment;
                        String clientId = config.clientId;
                        String transId = config.transactionId;
                        int datType = getDatType();

                        // The current config ids and the token type become the worker's input
                        // data.
                        HashMap<String, Object> pairs = new HashMap<>();
                        pairs.put("ENVIRONMENT", environment);
                        pairs.put("CLIENT_ID", clientId);
                        pairs.put("TRANS_ID", transId);
                        pairs.put("DAT_TYPE", datType);

                        Data inputData = new Data(pairs);
                        Data.toByteArrayInternal(inputData);

                        WorkManager wrkIns = WorkManager.getInstance(context);
                        // Type 1 needs any connected network; every other type needs a metered
                        // one.
                        Constraints constraints = new Constraints.Builder()
                                .setRequiredNetworkType(datType == 1
                                        ? NetworkType.CONNECTED : NetworkType.METERED)
                                .build();
                        OneTimeWorkRequest noNetwork = new OneTimeWorkRequest.Builder(NoNetworkDatWorker.class).setInputData(inputData).setConstraints(constraints).build();
                        // The unique name is built per token type and uses REPLACE, so repeated
                        // offline failures leave only the latest pending request for that type.
                        wrkIns.enqueueUniqueWork(SdkUtil.getDatTypeName(datType) + "NoNetworkDatWorker", ExistingWorkPolicy.REPLACE, noNetwork);
                    }
                });
    }

    /**
     * Gets the network time, then passes it through TokenPairMapper and DeviceDetailsParser2,
     * which share one SessionAction builder. Results are delivered on the single-thread scheduler,
     * and on error ErrorRecoveryHandler supplies the stream that continues instead.
     */
    public io.reactivex.Observable<String> fetchNewDat() {
        SessionAction.Builder builder = new SessionAction.Builder();
        String datType = SdkUtil.getDatTypeName(getDatType());
        timber.log.Timber.d("Attempt to fetch new %s token", new Object[]{datType});
        return datApi.getTimeObservable()
                .map(new TokenPairMapper(this, builder))
                .flatMap(new DeviceDetailsParser2(this, builder, datType), false, Integer.MAX_VALUE)
                .observeOn(singleThreadScheduler)
                .onErrorResumeNext(new ErrorRecoveryHandler(this));
    }

    /**
     * Same shape as fetchNewDat, using DatInitChain and ServerKeyParser with RetryOnErrorFunction
     * on error, but it does not switch schedulers.
     */
    public io.reactivex.Observable<String> fetchRetryDat() {
        SessionAction.Builder builder = new SessionAction.Builder();
        return datApi.getTimeObservable()
                .map(new DatInitChain(this, builder))
                .flatMap(new ServerKeyParser(this, builder), false, Integer.MAX_VALUE)
                .onErrorResumeNext(new RetryOnErrorFunction(this));
    }
}
