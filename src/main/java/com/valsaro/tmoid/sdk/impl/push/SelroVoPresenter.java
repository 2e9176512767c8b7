/*
 * Runs the network side of a push approval for an ISelroVoView. callRequestTask fetches the
 * request's status and chooses between the biometric prompt, a final status and closing the
 * activity; doDatCall first refreshes the FDAT and then calls callRequestTask; startSelroVoAuth
 * sends the user's decision. Each network call first opens a REM transaction through
 * setRemTransactionReport, records request and response actions, and reports them through the
 * bound agent or asks the view to connect one. Responses are observed on the Android main thread,
 * and stream errors become error RunnerResponses, so each subscriber handles success and failure
 * in one place.
 */
package com.valsaro.tmoid.sdk.impl.push;

import app.log2.AppLogger;

import android.content.Context;

import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.RequestIdTask;
import com.valsaro.tmoid.sdk.impl.outbound.rem.ImmutableRemTransaction;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AndroidUtils;
import com.valsaro.tmoid.sdk.impl.util.NetworkUtils;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.UUID;

import javax.inject.Inject;

import org.json.JSONObject;

public class SelroVoPresenter {
    private ISelroVoView view;
    @Inject
    Context context;
    private Prefs prefs;
    /**
     * Holds the subscriptions of both network calls.
     */
    private CompositeDisposable disposable;
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    RxUtils rxUtils;
    @Inject
    NetworkUtils networkUtils;
    @Inject
    AndroidUtils androidUtils;
    /**
     * HTTP code of the last BadHttpResponseException. It starts at 0 and is passed with every
     * status shown, including later successful ones.
     */
    private int responseCode  = 0;

    public SelroVoPresenter(ISelroVoView view, SelroVoActivity context) {
        this.view = view;
        // Injection runs before context is assigned, so the activity replaces the injected
        // context; reversing these lines would leave the injected one in place. prefs is then
        // built from the activity.
        Injection.instance().getComponent().inject(this);
        this.disposable = new CompositeDisposable();
        this.context = context;
        this.prefs = new Prefs(this.context);
    }

    public void callRequestTask(final String deepLinkUrl, final String[] authenticationOrder, final Agent.RemListener remListener) {
        AppLogger.debug("Validating Bio push request");
        view.showProgress(true);
        // The request id is read from the deep link under the key requestId and sent with the
        // status request.
        String requestId = Util.getRequestIdValue(deepLinkUrl, "requestId");
        RequestIdTask requestIdTask = new RequestIdTask(requestId);
        // A new transaction is opened before the request action is recorded, so the action follows
        // the transaction start.
        setRemTransactionReport();
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BIO_PUSH_STATUS_REQUEST", requestIdTask.getUrl(), null));
        disposable.add(requestIdTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        AppLogger.error("Bio Push validation api error: "+throwable.toString());

                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe(new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) throws Exception {
                        // The spinner is hidden before any branch, so the biometric prompt or
                        // status screen starts without it.
                        view.showProgress(false);
                        if (response.isSuccess()) {
                            AppLogger.debug("Bio Push validation api response: "+response.getResult().toString());

                            // Expects a body like
                            // {"result":{"status":"not_received","isExpired":false}}; isExpired is
                            // optional and counts as false when absent.
                            JSONObject responseObj = new JSONObject(response.getResult());
                            JSONObject jsonObject = responseObj.getJSONObject("result");
                            String pushStatus = null;
                            boolean isTokenExpired = false;
                            if(jsonObject != null) {
                                pushStatus = jsonObject.getString("status");
                                if (jsonObject.has("isExpired")) {
                                    isTokenExpired = jsonObject.getBoolean("isExpired");
                                }
                            }
                            ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BIO_PUSH_STATUS_RESPONSE", responseObj, null));
                            // Reports through the bound agent when one exists; otherwise the view
                            // connects an agent and reports this response once it binds.
                            if(AgentService.getInstance().getAgent() != null) {
                                AgentService.getInstance().getAgent().reportRem(remListener, response);
                            } else {
                                view.connectAgentInstance(remListener,response);
                            }
                            // An expired token always shows denied. Otherwise, not_received with a
                            // non-empty order whose first entry is bio opens the prompt when the
                            // user has biometrics enabled and registered and the device has one
                            // enrolled, and closes the activity if not. Any other first entry
                            // shows not_received as a failure, and every other status, such as
                            // approved, is shown as it is.
                            if(!isTokenExpired) {
                                if (pushStatus.equalsIgnoreCase("not_received") && authenticationOrder != null && authenticationOrder.length > 0) {
                                    String bioAuth = authenticationOrder[0];
                                    if (bioAuth.equalsIgnoreCase("bio")) {
                                        if (((State) Store.getInstance().getState()).userInfo().isBioEnabled() && ((State) Store.getInstance().getState()).userInfo().isBioRegistered() && androidUtils.isBioEnrolled()) {
                                            view.validateBioAuthentication();
                                        } else {
                                            ((SelroVoActivity) context).finish();
                                        }
                                    } else {
                                        view.showSelroVoStatus(pushStatus, responseCode);
                                    }
                                } else {
                                    view.showSelroVoStatus(pushStatus, responseCode);
                                    AppLogger.debug("request is already " + pushStatus);
                                }
                            }else{
                                view.showSelroVoStatus("denied", 0);
                            }
                        }else{
                            //Error in Bio Push validation api response to be reported in Rem Action
                            AppLogger.error(response.getError().getErrorDescription());
                            // The error path records the error as the response action, reports it
                            // the same way and shows the error description as the status.
                            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BIO_PUSH_STATUS_RESPONSE", response.getError()));
                            if(AgentService.getInstance().getAgent() != null) {
                                AgentService.getInstance().getAgent().reportRem(remListener, response);
                            } else {
                                view.connectAgentInstance(remListener,response);
                            }
                            handleErrorMessage(response);
                        }
                    }
                }));
    }



    /**
     * Shows the spinner, attaches a consumer to the FDAT call and queues it with asyncCallRunner.
     * On success, callRequestTask runs with a listener that only logs and shows the spinner again;
     * on failure, the spinner is hidden and the error is shown as the status.
     */
    public void doDatCall(GetDatCall getDatCall, final String deepLinkUrl, final String[] authenticationOrder) {
        AppLogger.debug("Get dat in Bio push flow");
        view.showProgress(true);
        getDatCall.setConsumer(new Consumer<RunnerResponse<String>>() {
            @Override
            public void accept(RunnerResponse response) {
                if(response.isSuccess()) {
                    AppLogger.debug("Get dat in Bio push flow response"+response.getResult().toString());
                    callRequestTask(deepLinkUrl, authenticationOrder,new Agent.RemListener() {
                        @Override
                        public void onReport(final String content) {
                            AppLogger.debug("REM PAYLOAD JSON"+content);
                        }
                    });
                } else {
                    AppLogger.debug("Get dat in Bio push flow response"+response.getError().toString());
                    RunnerResponse.error(response.getError());
                    view.showProgress(false);
                    handleErrorMessage(response);
                }
            }
        });
        asyncCallRunner.add(getDatCall);
    }

    /**
     * Sends the push type, the user's decision and the request id, then shows the status the
     * server returns. It never hides the spinner; the activity does that from the listener's
     * onReport.
     */
    void startSelroVoAuth(final String pushType, final String pushStatus, String requestId, final Agent.RemListener remListener) {
        PushMessageTask pushMessageTask = new PushMessageTask(pushType, pushStatus, requestId);
        setRemTransactionReport();
        ActionCreator.getInstance().remAction(remActionFactory.getRemActionSender("BIO_PUSH_STATUS_REQUEST", pushMessageTask.getUrl(), null));
        disposable.add(pushMessageTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {

                    @Override
                    public RunnerResponse<String> apply(Throwable throwable) throws Exception {
                        AppLogger.error("Bio Push update status api error: "+throwable.getMessage());
                        return RunnerResponse.error(new AgentException(throwable));
                    }
                })
                .subscribe((new Consumer<RunnerResponse<String>>() {
                    @Override
                    public void accept(RunnerResponse<String> response) throws Exception {
                        if (response.isSuccess()) {
                            AppLogger.debug("Bio Push update status api response: "+response.getResult().toString());
                            JSONObject responseObj = new JSONObject(response.getResult());
                            JSONObject jsonObject = responseObj.getJSONObject("result");
                            // Unlike callRequestTask, there is no isExpired check: the returned
                            // status goes straight to the view, where only approved counts as
                            // success.
                            String pushStatus = jsonObject.getString("status");
                            ActionCreator.getInstance().remAction(remActionFactory.getRemActionResult("BIO_PUSH_STATUS_RESPONSE", responseObj, null));
                            if(AgentService.getInstance().getAgent() != null) {
                                AgentService.getInstance().getAgent().reportRem(remListener, response);
                            } else {
                                view.connectAgentInstance(remListener,response);
                            }
                            view.showSelroVoStatus(pushStatus, responseCode);
                        }else{
                            //Error in Bio Push update status api response to be reported in Rem Action
                            AppLogger.debug("Bio Push update status api response: "+response.getError().toString());
                            ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BIO_PUSH_STATUS_RESPONSE", response.getError()));
                            if(AgentService.getInstance().getAgent() != null) {
                                AgentService.getInstance().getAgent().reportRem(remListener, response);
                            } else {
                                view.connectAgentInstance(remListener,response);
                            }
                            handleErrorMessage(response);
                        }
                    }


                })));
    }

    /**
     * Updates responseCode only for a BadHttpResponseException; other errors reuse the previous
     * value, or 0 if there was none. The error description becomes the status, so the view shows
     * the failure screen unless it reads approved.
     */
    private void handleErrorMessage(RunnerResponse<String> response) {
        AgentException exception =  response.getError();
        if(exception instanceof BadHttpResponseException){
            responseCode = ((BadHttpResponseException) exception).getResponseCode();
        }
        view.showSelroVoStatus(response.getError().getErrorDescription(), responseCode);
    }


    /**
     * Starts a REM transaction for the current user with a fresh random sdkId, so each network
     * call gets its own id. startTime is the current time from AgentService.timeManager, endTime
     * is 0 and the other text fields are empty; networkType is WiFi when isWifi returns true and
     * Mobile otherwise.
     */
    private void setRemTransactionReport(){
        UserInfo user = ((State) Store.getInstance().getState()).userInfo();
        ImmutableRemTransaction remTransaction = ImmutableRemTransaction.builder()
                .sdkId(UUID.randomUUID().toString())
                .userId(user.userId())
                .clientId(user.clientId())
                .transactionId(user.transId())
                .initiatingAction("BIO_PUSH_ACTION")
                .startTime(AgentService.timeManager.timeNow())
                .endTime(0l)
                .ssoTtlRemaining("")
                .networkType(networkUtils.isWifi() ? "WiFi" : "Mobile" )
                .userJwt("")
                .userScope("")
                .userEntitlement("")
                .status("")
                .errorCode("")
                .errorDescription("")
                .actions(new ArrayList<>())
                .build();
        ActionCreator.getInstance().remTransStart(remTransaction);
        // Records BIO_PUSH as the first action after the transaction starts.
        ActionCreator.getInstance().remAction(remActionFactory.getRemAction("BIO_PUSH", null));
    }

}
