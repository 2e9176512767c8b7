/*
 * Runs one Aka token request through the helper library off the main thread and records it in the
 * store as a REM transaction. run() reads user identity from the store's State, starts a
 * transaction, records a send action, then subscribes to an AkaTokenTask observable. The single
 * result comes back on the Android main thread, where a response action is recorded and finish()
 * passes the RunnerResponse on. cancel() disposes the subscription held in the CompositeDisposable
 * that run() fills.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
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

public class AkaTokenCall extends SdkCallable<String> {

    @Inject
    AndroidUtils androidUtils;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    IAMAgentStateHolder iamAgentStateHolder;

    @Inject
    RemActionFactory remActionFactory;

    @Inject
    RxUtils rxUtils;

    IHelperLibrary helperLibrary;

    Configuration configuration;

    /**
     * Holds the task subscription so cancel() can dispose it; it is created once per instance, so
     * every run() adds to the same container.
     */
    CompositeDisposable disposable;

    public AkaTokenCall(Configuration configuration, IHelperLibrary helperLibrary) {
        // Field injection runs first, so the @Inject fields are set before run() uses
        // networkUtils, remActionFactory and rxUtils.
        Injection.instance().getComponent().inject(this);
        this.helperLibrary = helperLibrary;
        this.configuration = configuration;
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // Once disposed, a pending result is dropped, so neither the response action nor finish()
        // is reached for a cancelled call.
        disposable.dispose();
    }

    @Override
    public void run() {

        // The store's getState() is cast to this SDK's State to reach userInfo; the values are
        // read when run() starts, not at construction.
        UserInfo info = ((State) Store.getInstance().getState()).userInfo();
        // Each run gets a fresh random sdkId; only identity, action name, start time and network
        // type carry data, and the rest start as empty strings or an endTime of 0. When isWifi()
        // is false the label is "Mobile", even with no network at all.
        ImmutableRemTransaction trans = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(info.userId())
                .clientId(info.clientId())
                .transactionId(info.transId())
                .initiatingAction("Get AKA Token")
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
        // The sender action names the configured SIT SES URL as its target and is recorded after
        // the transaction start.
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Aka_Token_Send",
                configuration.getSIT_SES_URL(), null));

        AkaTokenTask akaTokenTask = new AkaTokenTask(helperLibrary);

        // subscribeOn puts call() on the network scheduler and observeOn moves the result to the
        // main thread. onErrorReturn turns any thrown error into an error RunnerResponse, so
        // unless disposed the consumer receives one item, success or error.
        disposable.add(akaTokenTask.createRunnerResponseObservable()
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
                        // The response action carries the error, or null on success, and is
                        // recorded before finish() completes this SdkCallable with the same
                        // response.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Aka_Token_Response", checkForError(stringRunnerResponse)));
                        finish(stringRunnerResponse);
                    }
                }));
    }

    /**
     * Maps a response to the error to log: a failed response yields its AgentException and a
     * successful one yields null.
     */
    AgentException checkForError(RunnerResponse<String> responseString){
        if (!responseString.isSuccess()){
            return responseString.getError();
        }else {
            return null;
        }
    }
}
