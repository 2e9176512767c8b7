/*
 * Runs one logout as an SdkCallable with a String result. run() records a REM transaction and a
 * "Logout" action in the store and builds an IAMUser from the stored user info and the access
 * token's SSO session id. It then calls ssoManager.logout() and starts a LogoutTask, whose
 * response is observed on the main thread and passed to finish. An AuthenticationException raised
 * before the request starts is reported through finish instead. Injection in the constructor must
 * happen before run(), and cancel() disposes the pending request subscription.
 */
package com.valsaro.tmoid.sdk.impl.inbound.logout;

import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.SsoManager;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.async.SdkCallable;
import com.valsaro.tmoid.sdk.impl.configuration.Configuration;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.inject.Inject;

public class LogoutCall extends SdkCallable<String> {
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
    @Inject
    SsoManager ssoManager;

    /**
     * Supplies the RAS base URL that LogoutTask turns into the logout endpoint.
     */
    Configuration configuration;

    /**
     * Holds the request subscription so cancel() can drop it; it is created in the constructor, so
     * cancel() before run() still has something to dispose.
     */
    CompositeDisposable disposable;

    public LogoutCall(Configuration configuration) {
        // Fills the @Inject fields first, because run() reads networkUtils, remActionFactory,
        // rxUtils and ssoManager.
        Injection.instance().getComponent().inject(this);
        this.configuration = configuration;
        disposable = new CompositeDisposable();
    }

    @Override
    public void cancel() {
        super.cancel();
        // After disposal the consumer below no longer receives the response, so finish is not
        // called from it once cancelled.
        disposable.dispose();
    }

    /**
     * Returns null on success, so the RAS_Response action then carries no error, and otherwise
     * returns the response's own AgentException.
     */
    AgentException checkForError(RunnerResponse<String> transactionResponse) {
        if (!transactionResponse.isSuccess()) {
            return transactionResponse.getError();
        }

        return null;
    }

    @Override
    public void run() {

        State state = Store.getInstance().getState();

        UserInfo userInfo = state.userInfo();
        // Each call gets a fresh random sdkId and a start time of now, with endTime 0 and the
        // result fields left empty; networkType is "WiFi" when isWifi() is true and "Mobile"
        // otherwise.
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(userInfo.userId())
                .clientId(userInfo.clientId())
                .transactionId(userInfo.transId())
                .initiatingAction("Logout")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi()?"WiFi":"Mobile")
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        // The transaction start is recorded before the Logout, RAS_Send and RAS_Response actions
        // that follow it.
        ActionCreator.getInstance().remTransStart(remTransaction);

        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("Logout", null));

        IAMUser iamUser = new IAMUser(userInfo.transId(), userInfo.userId(),"", false, userInfo.clientId(),new HashMap<>());
        // The session id is read from the store's current access token rather than from the state
        // snapshot taken above; LogoutTask sends it in the request body.
        iamUser.setSsoSessionId(Store.getInstance().getState().accessToken().ssoSessionId());

        try {

            // If this throws AuthenticationException, no request is built and the catch block
            // below reports the error.
            ssoManager.logout();

            final LogoutTask task = new LogoutTask(configuration, iamUser);

            ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("RAS_Send", task.getUrl(), null));

            // The request runs on the network scheduler while the consumer runs on the Android
            // main thread.
            disposable.add(task.createRunnerResponseObservable()
                    .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                        @Override
                        public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                            // Turning any stream error into an error response means the consumer
                            // always receives a RunnerResponse, so subscribe needs no error
                            // handler.
                            return RunnerResponse.error(new AgentException(throwable));
                        }
                    })
                    .subscribe(new Consumer<RunnerResponse<String>>() {
                        @Override
                        public void accept(RunnerResponse<String> transactionResponse) throws Exception {


                            // The user is marked as logged out whether or not the server call
                            // succeeded.
                            ActionCreator.getInstance().setUserLogout(true);
                            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("RAS_Response", checkForError(transactionResponse)));

                            // inform call back
                            finish(transactionResponse);
                        }
                    }));
        } catch (AuthenticationException e) {
            // Wraps the exception in an error response so the callback gets a failure just like a
            // failed network call.
            RunnerResponse<String> transactionResponse = RunnerResponse.error(e);
            Timber.e("Logout Exception :", transactionResponse.getError().getMessage());
            finish(transactionResponse);
        }

    }

}
