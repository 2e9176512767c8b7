/*
 * Sends a manage-connectivity request built from an operation code, device group and Aka token,
 * and logs it as a REM transaction in the store. The constructor stores the request inputs. run()
 * starts a "Manage Connectivity" transaction, records the send action, then runs a
 * ManageConnectivityTask on the network scheduler and handles its single result on the main
 * thread, recording the response action and calling finish(). cancel() ends the subscription so no
 * late result is recorded.
 */
package com.valsaro.tmoid.sdk.impl.inbound.sit;

import com.valsaro.tmoid.helperlib.impl.IHelperLibrary;
import com.valsaro.tmoid.helperlib.sit.ManageConnectivityResponse;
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

public class ManageConnectivityCall extends SdkCallable<ManageConnectivityResponse> {

    @Inject
    AndroidUtils androidUtils;

    @Inject
    NetworkUtils networkUtils;

    @Inject
    RemActionFactory remActionFactory;

    @Inject
    RxUtils rxUtils;

    /**
     * Request inputs are passed to ManageConnectivityTask unchanged; nothing here checks them, so
     * a null deviceGroup or akaToken reaches the request as given.
     */
    int operation;
    String deviceGroup;
    String akaToken;
    IHelperLibrary helperLibrary;
    Configuration configuration;

    /**
     * Shared by run() and cancel(); disposing it ends every subscription added so far, and
     * anything added afterwards is disposed at once.
     */
    CompositeDisposable disposable;

    public ManageConnectivityCall(int operation, String deviceGroup, String akaToken,
                                  Configuration configuration, IHelperLibrary helperLibrary) {
        // Injection comes before the field assignments so networkUtils, remActionFactory and
        // rxUtils are in place before run().
        Injection.instance().getComponent().inject(this);

        this.operation = operation;
        this.deviceGroup = deviceGroup;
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

        // userId, clientId and transId are taken from the current store state at run time, so
        // later changes after construction are picked up.
        UserInfo info = ((State) Store.getInstance().getState()).userInfo();
        // Start time is taken when run() begins; the network label is "WiFi" if isWifi() is true
        // at that moment and "Mobile" otherwise. Other text fields start empty and endTime starts
        // at 0.
        ImmutableRemTransaction trans = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(info.userId())
                .clientId(info.clientId())
                .transactionId(info.transId())
                .initiatingAction("Manage Connectivity")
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

        // The transaction start is dispatched before the send action, so the send is recorded
        // after it in dispatch order.
        ActionCreator.getInstance().remTransStart(trans);
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("Manage_connectivity_send",
                configuration.getSIT_SES_URL(), null));

        // A new task per run() takes the current values of the fields.
        ManageConnectivityTask manageConnectivityTask = new ManageConnectivityTask(operation, deviceGroup, akaToken, helperLibrary);

        // Any throwable, including the task's IllegalStateException for a null response, is mapped
        // after the switch to the main thread into an error RunnerResponse wrapping
        // AgentException.
        disposable.add(manageConnectivityTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<ManageConnectivityResponse>>() {
                    @Override
                    public RunnerResponse<ManageConnectivityResponse> apply(Throwable throwable) throws Exception {
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<ManageConnectivityResponse>>() {
                    @Override
                    public void accept(RunnerResponse<ManageConnectivityResponse> stringRunnerResponse) throws Exception {
                        // checkForError yields null for a success, so in that case the response
                        // action carries no error.
                        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Manage_connectivity_Response", checkForError(stringRunnerResponse)));
                        finish(stringRunnerResponse);
                    }
                }));
    }

    /**
     * A failed response yields its AgentException and a successful one yields null.
     */
    AgentException checkForError(RunnerResponse<ManageConnectivityResponse> responseString){
        if (!responseString.isSuccess()){
            return responseString.getError();
        }else {
            return null;
        }
    }
}
