/*
 * Sends a push-token management request through the helper library for a given service, msisdn and
 * package, and logs the exchange as a REM transaction in the store. The constructor captures the
 * six request inputs plus the configuration and helper library. run() starts a "Manage Push Token"
 * transaction, records a send action against the SIT SES URL, then subscribes to a
 * ManagePushTokenTask built from those inputs. Its String result is delivered on the main thread,
 * where a response action is recorded and finish() completes the call. cancel() disposes the
 * subscription.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

public class ManagePushTokenCall extends SdkCallable<String> {

    @Inject
    AndroidUtils androidUtils;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    RemActionFactory remActionFactory;

    @Inject
    RxUtils rxUtils;

    /**
     * These inputs are passed unchanged to ManagePushTokenTask, and none are validated here.
     */
    String serviceName;
    String msisdn;
    int operation;
    String pushToken;
    String packageName;
    String akaToken;
    IHelperLibrary helperLibrary;
    Configuration configuration;

    /**
     * Subscription container that cancel() disposes; results arriving after that are dropped.
     */
    CompositeDisposable disposable;

    public ManagePushTokenCall(String serviceName, String msisdn, int operation, String pushToken, String packageName,
                               String akaToken, Configuration configuration, IHelperLibrary helperLibrary) {
        // Dependencies are injected first, so they are set before run() reads networkUtils,
        // remActionFactory and rxUtils.
        Injection.instance().getComponent().inject(this);

        this.serviceName = serviceName;
        this.msisdn = msisdn;
        this.operation = operation;
        this.pushToken = pushToken;
        this.packageName = packageName;
        this.akaToken = akaToken;
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        disposable.dispose();
    }

    @Override
    public void run() {

        // Identity comes from the store at run time; if userInfo changes between construction and
        // run(), the newer values are used.
        UserInfo info = ((State) Store.getInstance().getState()).userInfo();
        // A fresh sdkId is made per run. Only identity, "Manage Push Token", start time and
        // network type carry values; other fields start empty or at an endTime of 0.
        ImmutableRemTransaction trans = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(info.userId())
                .clientId(info.clientId())
                .transactionId(info.transId())
                .initiatingAction("Manage Push Token")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();

        ActionCreator.getInstance().remTransStart(trans);
        // The send action is recorded after the transaction start and names the configured SIT SES
        // URL.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Manage_Push_Token_Send", configuration.getSIT_SES_URL(), null));

        // Argument order must match ManagePushTokenTask's constructor: serviceName, msisdn,
        // operation, pushToken, packageName, akaToken, helperLibrary. Five of these are Strings,
        // so swapping two of them still compiles.
        ManagePushTokenTask manageConnectivityTask = new ManagePushTokenTask(serviceName, msisdn, operation, pushToken,
                packageName, akaToken, helperLibrary);

        // call() runs on the network scheduler and its result is observed on the main thread. Any
        // error becomes an error RunnerResponse wrapping AgentException, so the consumer sees a
        // single response unless disposed.
        disposable.add(manageConnectivityTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> stringRunnerResponse) throws Exception {
                        // The response action carries the error from checkForError, or null on
                        // success, and is recorded before finish() completes the callable.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Manage_Push_Token_Response", checkForError(stringRunnerResponse)));
                        finish(stringRunnerResponse);
                    }
                }));
    }

    /**
     * Returns the response's AgentException on failure and null on success, so getRemAction
     * receives null for a successful call.
     */
    AgentException checkForError(RunnerResponse<String> responseString){
        if (!responseString.isSuccess()){
            return responseString.getError();
        }else {
            return null;
        }
    }
}
