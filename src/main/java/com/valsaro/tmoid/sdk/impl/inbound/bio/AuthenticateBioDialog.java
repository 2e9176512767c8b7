/*
 * Runs one biometric authentication attempt for an IAMUser and turns its outcome into an
 * APIResponse for the waiting async call, a server-action screen, an app-to-web redirect or a
 * status report for the push activity. The constructor injects dependencies and at once starts
 * BasAuthenticateTask on the network scheduler. Its result comes back on the main thread to
 * consumerCallback, which picks a branch from the result, the exception type and flags in the
 * shared Store state. The spinner, the activity and the disposable are shared across these steps,
 * and cancel() disposes pending subscriptions so their callbacks no longer run.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.DorroTroException;
import com.valsaro.tmoid.sdk.impl.inbound.bio.exception.ServerActionException;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.inbound.nal.NalActivity;
import com.valsaro.tmoid.sdk.impl.push.SelroVoActivity;
import com.valsaro.tmoid.sdk.impl.rest.exception.AuthenticationException;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.rest.exception.InvalidShieldHeadersException;
import com.valsaro.tmoid.sdk.impl.rest.exception.NoDeviceAuthTokenException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticateBioDialog {
    /**
     * Holds the authentication subscription and any deregister subscription started from the
     * failure alert, so cancel() stops both.
     */
    io.reactivex.disposables.CompositeDisposable disposable;
    IAMUser iamUser;

    Activity activity;

    /**
     * Only the values 1 and 3 are handled by cancelResponse, and returnErrorOrNal treats 1
     * specially by returning nothing to the agent.
     */
    final int source;
    /**
     * Set by showProgress, which runs right after the subscription in startBasAuthenticate; the
     * callbacks dismiss it on both success and failure.
     */
    ProgressSpinner progressDialog;
    /**
     * When true, returnResponse finishes the activity after delivering the result.
     */
    final boolean finishActivity;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    AsyncCallRunner asyncCallRunner;
    @Inject
    RxUtils rxUtils;
    /**
     * Auth code value captured in the successful auth-code branch and sent with the push status;
     * it stays null on the other paths.
     */
    String authCode;
    boolean isFromSelroVo;

    /**
     * Try auth with bas and handle the error responses.
     *
     * @param source           The activity type from which this dialog is called.
     * @param activity         Activity to attach the dialog to.
     * @param iamUser          IAMUser to use for authentication
     * @param finishActivity   true if activity should be finished  when result arrives
     * @param isFromSelroVo true if bio auth initiated from push
     */
    public AuthenticateBioDialog(int source, Activity activity, IAMUser iamUser, boolean finishActivity, boolean isFromSelroVo) {
        this.source = source;
        this.activity = activity;
        this.iamUser = iamUser;
        this.finishActivity = finishActivity;
        this.isFromSelroVo = isFromSelroVo;
        // Injection must happen before startBasAuthenticate, which uses rxUtils at once and the
        // serializers and asyncCallRunner later.
        Injection.instance().getComponent().inject(this);
        disposable = new io.reactivex.disposables.CompositeDisposable();
        // Authentication starts from the constructor, so creating an instance begins the flow;
        // there is no separate start call.
        startBasAuthenticate(isFromSelroVo);
    }

    /**
     * Disposing drops pending task results, so neither consumerCallback nor the deregister
     * callback fires afterwards; cancel itself does not dismiss the spinner or finish the
     * activity.
     */
    public void cancel() {
        disposable.dispose();
    }



    /**
     * Route the token back to the Agent
     * @param result APIResponse with either the token or error
     */
    void returnToAgent(APIResponse result) {
        // Converts the response and completes the call currently pending in AsyncCallRunner, which
        // is how the result reaches the agent's caller.
        asyncCallRunner.finishCurrentCall(result.toRunnerResponse());

    }


    /**
     * The result is handed back first, then the spinner is dismissed, then the activity is
     * finished if finishActivity was set.
     */
    void returnResponse(APIResponse response) {
        returnToAgent(response);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (finishActivity) {
            activity.finish();
        }
    }



    /**
     * Wraps the exception in an otherwise empty APIResponse and sends it through returnResponse.
     */
    void returnErrorResponse(AgentException agentException) {
        APIResponse apiResponse = new APIResponse(activity.getApplicationContext());
        apiResponse.setAgent_exception(agentException);
        returnResponse(apiResponse);
    }

    private void cancelResponse() {
        Timber.d("Canceled");

        // Source 1 only dismisses the spinner and leaves the user on the current screen with
        // nothing returned; source 3 returns a response flagged as canceled; any other source
        // throws IllegalStateException.
        switch (source) {
            case 1:
                progressDialog.dismiss();
                Timber.e("Canceled: stay in NAL");
                break;

            case 3: {
                APIResponse result2 = new APIResponse(activity.getApplicationContext());
                result2.setRequestHasBeenCanceled(true);
                returnResponse(result2);
                break;
            }

            default:
                throw new IllegalStateException("case source not handled:" + source);
        }

    }

    /**
     * Plain substring test: a message such as "error USER_NOT_ENROLLED" matches, and any one of
     * the three tokens is enough to offer deregistration.
     */
    boolean containsDeregisterAction(String message) {
        return message.contains("KEY_DISAPPEARED_PERMANENTLY") ||
                message.contains("AUTHENTICATOR_ACCESS_DENIED") ||
                message.contains("USER_NOT_ENROLLED");
    }

    void showProgress() {
        // Each call creates a new spinner and overwrites the field, so only the latest one can be
        // dismissed through it.
        progressDialog = new ProgressSpinner(activity, true);
        progressDialog.show();
    }

    void returnErrorOrNal(AgentException agentException) {
        // For source 1 the error is only logged and no response is returned, so the caller stays
        // on its screen; other sources get the error back through returnErrorResponse.
        if (source == 1){
            Timber.e("dropping to NAL");
        }else {
            returnErrorResponse(agentException);
        }
    }

    private void sendPushStatus(Activity activity, boolean isFromSelroVo, RunnerResponse<String> runnerResponse) {
         // Only push-initiated attempts report a status, and the auth-code flag in ActionCreator
         // is cleared first.
         if (isFromSelroVo) {
            ActionCreator.getInstance().setIsAuthCode(false);
            if (activity instanceof SelroVoActivity) {
                // Mapping: success gives approved, an error message containing CANCELED gives
                // cancelled, and every other error, USER_LOCKOUT included, gives denied; authCode
                // is null unless the auth-code success branch ran.
                if (runnerResponse.isSuccess()) {
                    Timber.e( "Bio Authentication success , push status : approved ");
                    ((SelroVoActivity) activity).sendSelroVoStatus("approved",authCode);
                } else if (runnerResponse.getError().getMessage().contains("CANCELED")) {
                    Timber.e( "Bio Authentication failed , push status : cancelled ");
                    ((SelroVoActivity) activity).sendSelroVoStatus("cancelled",authCode);
                } else if (runnerResponse.getError().getMessage().contains("USER_LOCKOUT")) {
                    Timber.e( "Bio Authentication failed , push status : denied ");
                    ((SelroVoActivity) activity).sendSelroVoStatus("denied",authCode);
                } else {
                    Timber.e( "Bio Authentication failed , push status : denied ");
                    ((SelroVoActivity) activity).sendSelroVoStatus("denied",authCode);
                }

            }else{
                // A push-initiated attempt from any other activity just finishes that activity
                // without sending a status.
                activity.finish();
            }
        }
    }


    /**
     * Handles the result of the biometric authentication.
     */
    ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<RunnerResponse<String>>() {
        @Override
        public void accept(RunnerResponse<String> runnerResponse) {
            // Success and failure both arrive here as values, because onErrorReturn in
            // startBasAuthenticate turns thrown errors into error responses.
            if (runnerResponse.isSuccess()) {
                progressDialog.dismiss();
                ActionCreator.getInstance().setKeepMeLoggedIn(false);
                APIResponse apiResponse = new APIResponse(activity.getApplicationContext());

                // The nested object is chosen by the store's auth-code flag:
                // authorization_code_response when set, token otherwise; if parsing fails it stays
                // null and the server-action branch is skipped.
                JSONObject jsonObject = null;
                try {
                    JSONObject obj2 = new JSONObject(runnerResponse.getResult());
                    if (((State) Store.getInstance().getState()).isAuthCode()) {
                        jsonObject = obj2.getJSONObject("authorization_code_response");
                    } else {
                        jsonObject = obj2.getJSONObject("token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {


                    // App-to-web takes precedence over server actions and the plain result; it
                    // parses the auth code straight from the raw result and opens the redirect,
                    // and the APIResponse returned afterwards is flagged as auth code but carries
                    // no code.
                    if (((State) Store.getInstance().getState()).appToWeb().isAppToWeb()) {

                        Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Auth Code", true,
                                DateUtil.getInstance().getDuration()).send();

                        apiResponse.setIsAuthCode(true);
                        String authCodeResponse = new JSONObject(runnerResponse.getResult()).getString("authorization_code_response");
                        AuthCode code = authCodeSerializer.fromAuthJson(authCodeResponse);
                        RunnerResponse<AuthCode> r = RunnerResponse.success(code);
                        authCodeSerializer.toString(r.getResult());

                        continueAppToWebFlow(code.code());

                    } else if (jsonObject != null && jsonObject.has("actions")) {
                        // A nested actions entry asks for a further step: inside NalActivity the
                        // raw result goes to startServerAction with 7 and the method returns
                        // early, so returnResponse is not called here.
                        if (activity instanceof NalActivity) {
                            ((NalActivity) activity).startServerAction(runnerResponse.getResult(), 7);
                            return;
                        } else {

                            // Outside NalActivity a new NalActivity is launched with the raw
                            // result and the user's request data, and control falls through to
                            // returnResponse below.
                            Intent intent = new Intent(activity, NalActivity.class);
                            intent.setAction("ACTION_200_BIO_SERVER_ACTION");
                            Bundle bundle = new Bundle();
                            APINalRequest apiNalRequest = new APINalRequest(iamUser.getUserId(), iamUser.getClientId(), iamUser.getTransId(),
                                    iamUser.getOauthParameters());

                            bundle.putString("action_extra", runnerResponse.getResult());
                            bundle.putParcelable("apiRequest", apiNalRequest);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        }

                    } else {
                        // Plain success: the returned auth code or access token is read from the
                        // Store state rather than from the JSON result.
                        if (((State) Store.getInstance().getState()).isAuthCode()) {
                            Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                            FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Auth Code", true,
                                    DateUtil.getInstance().getDuration()).send();

                            apiResponse.setIsAuthCode(true);
                            RunnerResponse<AuthCode> r = RunnerResponse.success(((State) Store.getInstance().getState()).authCode());
                            String response = authCodeSerializer.toString(r.getResult());
                            authCode = r.getResult().code();
                            apiResponse.setAuthCode(response);
                        } else {
                            Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                            FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Access Token", true,
                                    DateUtil.getInstance().getDuration()).send();
                            Timber.e("BIO AUTHENTICATE Successful");
                            RunnerResponse<AccessToken> r = RunnerResponse.success(((State) Store.getInstance().getState()).accessToken());
                            String response = accessTokenSerializer.toString(r.getResult());
                            apiResponse.setToken(response);
                        }

                        // Only this branch reports push status on success; the app-to-web and
                        // server-action branches skip it.
                        sendPushStatus(activity, isFromSelroVo, runnerResponse);
                    }
                } catch (AuthenticationException e) {
                    // An AuthenticationException raised in the branches above is attached to the
                    // response, which is still returned below.
                    Timber.e(e);
                    apiResponse.setAgent_exception(e);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Reached by every success branch except the server action inside NalActivity,
                // which returned early.
                returnResponse(apiResponse);



            } else {
                progressDialog.dismiss();
                // Push status is sent before the error is classified, so it reflects the raw error
                // message.
                sendPushStatus(activity, isFromSelroVo, runnerResponse);
                // A CANCELED message is treated as a user cancel: it is logged to analytics and
                // then handled by cancelResponse according to source.
                if (runnerResponse.getError().getMessage().contains("CANCELED")) {
                    Timber.e(runnerResponse.getError(),"BIO AUTHENTICATE Canceled");

                    if (((State) Store.getInstance().getState()).isAuthCode()){
                        Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Auth Code", false,
                                DateUtil.getInstance().getDuration()).errorMessage(runnerResponse.getError().toMsg()).send();

                    }else{
                        Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Access Token", false,
                                DateUtil.getInstance().getDuration()).errorMessage(runnerResponse.getError().toMsg()).send();
                    }


                    cancelResponse();
                } else {
                    Timber.e(runnerResponse.getError(),"BIO AUTHENTICATE Failed");
                    if (((State) Store.getInstance().getState()).isAuthCode()){
                        Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Auth Code", false,
                                DateUtil.getInstance().getDuration()).errorMessage(runnerResponse.getError().toMsg()).send();

                    }else{
                        Timber.e("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                        FingerprintEventTracker.outcomeEvent("Fingerprint_Authentication", "Access Token", false,
                                DateUtil.getInstance().getDuration()).errorMessage(runnerResponse.getError().toMsg()).send();
                    }

                    // Remaining failures are routed by exception type, checked in this order.
                    AgentException agentException = runnerResponse.getError();
                    // Server actions start in place with code 4 only inside NalActivity; elsewhere
                    // the error goes back to the caller.
                    if (agentException instanceof ServerActionException) {
                        ServerActionException s = (ServerActionException) agentException;

                        if (activity instanceof NalActivity) {
                            Timber.e("SERVER ACTION: %s", s.getMessage());
                            ((NalActivity) activity).startServerAction(s.getMessage(), 4);
                        } else {
                            returnErrorResponse(agentException);
                        }
                    } else  if ( (agentException instanceof InvalidShieldHeadersException) || (agentException instanceof NoDeviceAuthTokenException) ) {
                        // These two header and device-token errors are returned to the caller even
                        // for source 1, since they bypass returnErrorOrNal.
                        returnErrorResponse(agentException);

                    } else if (agentException instanceof DorroTroException) {
                        // Deregistration is offered only when the message names a deregister token
                        // and the agent is connected; otherwise the error takes the usual
                        // returnErrorOrNal path.
                        if (containsDeregisterAction(agentException.getMessage())) {
                            if (((State) Store.getInstance().getState()).isAgentConnected()) {
                                String message = activity.getString(R.string.sdk_bio_auth_failed_message);

                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                // The alert cannot be dismissed by tapping outside; its only
                                // button is OK, which starts deregistration.
                                builder.setCancelable(false);
                                builder.setMessage(message);
                                builder.setPositiveButton(activity.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {

                                        showProgress();


                                        // The deregister subscription is added to disposable, so
                                        // cancel() stops it too.
                                        BasDeregisterTask basDeregisterTask = new BasDeregisterTask(activity);

                                        disposable.add(basDeregisterTask.createRunnerResponseObservable()
                                                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                                                .observeOn(AndroidSchedulers.mainThread())
                                                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                                                    @Override
                                                    public RunnerResponse<String> apply(Throwable thtow) throws Exception {
                                                        // Errors become an error response, so the callback
                                                        // below runs whatever the deregistration outcome.
                                                        return RunnerResponse.error(new AgentException(thtow));
                                                    }
                                                })
                                                .subscribe(new Consumer<RunnerResponse<String>>() {
                                                    @Override
                                                    public void accept(RunnerResponse runnerResponse) {
                                                        // The deregister result itself is ignored: the
                                                        // original authentication error is returned, or
                                                        // dropped for source 1, and the bio-update-email
                                                        // flag is set.
                                                        progressDialog.dismiss();
                                                        dialog.dismiss();
                                                        returnErrorOrNal(agentException);
                                                        ActionCreator.getInstance().setBioUpdateEmail(true);

                                                    }
                                                }));

                                    }
                                });
                                builder.create().show();


                            } else {
                                returnErrorOrNal(agentException);
                            }
                        } else {
                            returnErrorOrNal(agentException);

                        }
                    } else {

                        // Other errors get an alert only when the server supplied a description,
                        // the response was HTTP 400 and the agent is connected; for example a 401
                        // with a description goes straight to returnErrorOrNal.
                        final String serverErrorDescription = agentException.getServerErrorDescription(null);
                        if (serverErrorDescription != null) {
                            if (agentException instanceof BadHttpResponseException) {
                                BadHttpResponseException e = (BadHttpResponseException) agentException;
                                if (e.getResponseCode() == HttpURLConnection.HTTP_BAD_REQUEST && ((State) Store.getInstance().getState()).isAgentConnected()) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setCancelable(false);
                                    builder.setMessage(serverErrorDescription);
                                    builder.setPositiveButton(activity.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The caller is answered only after the user closes
                                            // the alert.
                                            dialog.dismiss();
                                            returnErrorOrNal(agentException);
                                        }
                                    });
                                    builder.create().show();
                                } else {
                                    returnErrorOrNal(agentException);
                                }
                            } else {
                                returnErrorOrNal(agentException);
                            }

                        } else {
                            returnErrorOrNal(agentException);
                        }
                    }
                }
            }
        }
    };

    private void startBasAuthenticate(boolean isFromSelroVo) {
        Timber.e("Start BIO AUTHENTICATE ..");
        // Start time kept on the shared DateUtil instance; the outcome events sent later report
        // DateUtil's getDuration.
        DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();

        // The start event's type, Auth Code or Access Token, follows the store's auth-code flag,
        // matching the outcome events sent later.
        if (((State) Store.getInstance().getState()).isAuthCode()) {
            FingerprintEventTracker.startEvent("Fingerprint_Authentication","Auth Code").send();
        } else {
            FingerprintEventTracker.startEvent("Fingerprint_Authentication","Access Token").send();
        }


        BasAuthenticateTask basAuthenticateTask = new BasAuthenticateTask(iamUser, activity,isFromSelroVo);

        // Work runs on the network scheduler and results are delivered on the main thread, where
        // consumerCallback makes its UI calls.
        disposable.add(basAuthenticateTask.createRunnerResponseObservable()
                .subscribeOn(rxUtils.getDefaultNetworkScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(new Function<Throwable, RunnerResponse<String>>() {
                    @Override
                    public RunnerResponse<String> apply(Throwable thtow) throws Exception {
                        return RunnerResponse.error(new AgentException(thtow));
                    }
                })
                .subscribe(consumerCallback));
        // The spinner is created after subscribing; when this runs on the main thread the result
        // is posted to a later main-thread turn, so progressDialog is set before consumerCallback
        // dismisses it.
        showProgress();

    }

    private void continueAppToWebFlow(String code) {
        // The stored redirect URI carries the real target in its redirect_uri query parameter plus
        // a state value; with redirect_uri=R, state=S and code C the launched URI is
        // R?code=C&state=S.
        Uri returnTo = Uri.parse(((State) Store.getInstance().getState()).appToWeb().redirectUri());
        String url = returnTo.getQueryParameter("redirect_uri");
        String state = returnTo.getQueryParameter("state");
        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("code", code)
                .appendQueryParameter("state", state)
                .build();
        // ACTION_VIEW hands the built URI to an app that can view it, leaving the current activity
        // in place.
        final Intent launch = new Intent(Intent.ACTION_VIEW, uri);

        activity.startActivity(launch);
    }
}
