/*
 * Runs one biometric registration for an IAM user inside an activity and reports the outcome to
 * the pending agent call. The constructor injects dependencies, shows a spinner and subscribes a
 * BasRegisterTask on the network scheduler. The result arrives on the main thread in
 * consumerCallback, which sends tracking events, updates store flags and builds an APIResponse.
 * Each outcome then reaches returnResponse, either directly or after an OK tap, unless source is
 * neither 1 nor 2 on an error or cancel path, which throws IllegalStateException. returnResponse
 * completes the async call, dismisses the spinner and can finish the activity.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import app.log2.AppLogger;

import android.app.Activity;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.async.ConsumerCallback;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCode;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.rest.exception.BadHttpResponseException;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.DateUtil;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import javax.inject.Inject;

/**
 * One instance handles one registration attempt, and that attempt starts in the constructor; keep
 * the reference if the attempt may need cancel().
 */
public class RegisterBioDialog
{
    /**
     * Completes the caller's pending asynchronous call in returnToAgent with the converted
     * APIResponse.
     */
    @Inject
    AsyncCallRunner asyncCallRunner;

    /**
     * Turns the store's AuthCode into the string form that APIResponse.setAuthCode carries.
     */
    @Inject
    AuthCodeSerializer authCodeSerializer;

    /**
     * Turns the store's AccessToken into the string form that APIResponse.setToken carries.
     */
    @Inject
    AccessTokenSerializer accessTokenSerializer;

    /**
     * Supplies the background scheduler for both the register and the deregister observables.
     */
    @Inject
    RxUtils rxUtils;

    @Inject
    RemActionFactory remFactory;

    Activity activity;
    IAMUser iamUser;
    /**
     * Only 1 and 2 are handled on the error and cancel paths. Source 1 answers with the stored
     * credentials, and source 2 answers with the error or a canceled flag. Any other value throws
     * IllegalStateException there, but the success path ignores source.
     */
    int source;
    ProgressSpinner progressDialog;
    /**
     * Holds the registration subscription and any later deregistration subscription, so cancel()
     * stops both.
     */
    io.reactivex.disposables.CompositeDisposable disposable;
    /**
     * When true, returnResponse closes the activity after answering the caller.
     */
    boolean finishActivity;

    public RegisterBioDialog( int source, Activity activity,  IAMUser iamUser, boolean finishActivity )
    {
        this.source = source;
        this.activity = activity;
        this.iamUser = iamUser;
        this.finishActivity = finishActivity;

        // Must run before startBasRegister, which reads rxUtils, and before any result arrives,
        // since returnToAgent needs asyncCallRunner.
        Injection.instance().getComponent().inject( this );

        // Must exist before startBasRegister adds to it. consumerCallback is a field initializer,
        // so it is already set when the subscription is made on the next line.
        disposable = new io.reactivex.disposables.CompositeDisposable();
        startBasRegister();
    }

    public void cancel()
    {
        // Once disposed, pending results are no longer delivered, so no response path runs for
        // this instance.
        disposable.dispose();
    }

    void showProgress()
    {
        // Kept in a field so that returnResponse can dismiss it.
        progressDialog = new ProgressSpinner( activity, true );
        progressDialog.show();
    }

    void returnToAgent( APIResponse apiResponse )
    {
        RunnerResponse<?> finishedRunnerResponse = apiResponse.toRunnerResponse();
        asyncCallRunner.finishCurrentCall( finishedRunnerResponse );
    }

    void returnResponse( final APIResponse apiResponse )
    {
        // The caller is answered first; the spinner and activity are closed only afterwards.
        returnToAgent( apiResponse );

        // Null only if showProgress never ran.
        if( progressDialog != null )
        {
            progressDialog.dismiss();
        }

        if( finishActivity )
        {
            activity.finish();
        }
    }

    /**
     * Builds a response from the current store state rather than from the registration result.
     * Auth-code mode carries the serialized auth code, and otherwise the serialized access token.
     */
    private APIResponse getRasResponse()
    {
        APIResponse apiResponse = new APIResponse( activity.getApplicationContext() );

        //Get RAS response if it is Auth_Code then set the Auth_code.
        if( ((State)Store.getInstance().getState()).isAuthCode() )
        {
           apiResponse.setIsAuthCode( true );
           apiResponse.setAuthCode( authCodeSerializer.toString( ((State)Store.getInstance().getState()).authCode() ) );
        }
        else
        {
            apiResponse.setIsAuthCode(false);
            apiResponse.setToken( accessTokenSerializer.toString( ((State)Store.getInstance().getState()).accessToken() ) );
        }
        return apiResponse;
    }

    /**
     * Source 2 returns the given error response. Source 1 discards it and returns the stored
     * credentials from getRasResponse, so no agent exception set here reaches the caller.
     */
    private void returnErrorResponse( APIResponse apiResponse )
    {
        switch( source )
        {
            case 2:
                returnResponse( apiResponse );
                break;

            case 1:
                returnResponse( getRasResponse() );
                break;

            default:
                throw new IllegalStateException("case source not handled:"+source );
        }
    }

    private void cancelResponse() {
        AppLogger.debug("Canceled");

        // If the user info asks for a bio-update email, canceling still records that this email is
        // needed.
        if (((State) Store.getInstance().getState()).userInfo().bioUpdateEmail()) {
            ActionCreator.getInstance().setNeedsBioChangedEmail(true);
        }

        switch( source )
        {
            case 1:
                returnResponse( getRasResponse() );
                break;

            case 2:

                // A fresh response whose only set value here is the canceled flag.
                APIResponse apiResponse = new APIResponse( activity.getApplicationContext() );
                apiResponse.setRequestHasBeenCanceled( true );
                returnResponse( apiResponse );
                break;

            default:
                throw new IllegalStateException("case source not handled:"+source );
        }
    }

    private void startBasRegister()
    {
        AppLogger.log("Start BIO REGISTER...");
        // Records the start time on the shared DateUtil instance before tracking and the network
        // call; the outcome events later send getDuration().
        DateUtil.getInstance().currentMilliSec = System.currentTimeMillis();

        //Add Fingerprint Tracking
        if( ((State)Store.getInstance().getState()).isAuthCode() )
        {
            // The label follows the store's isAuthCode flag, the same flag that later decides
            // which credential a successful response carries.
            FingerprintEventTracker.create( "Fingerprint_Registration", "Auth Code" ).send();
        }
        else
        {
            FingerprintEventTracker.create( "Fingerprint_Registration", "Access Token" ).send();
        }

        // Shown before subscribing so that it is visible while the network call runs.
        showProgress();

        // Work runs on the network scheduler, but results are observed on the main thread because
        // the callback shows dialogs and may finish the activity.
        disposable.add (new BasRegisterTask( iamUser, activity )
                .createRunnerResponseObservable()
                .subscribeOn( rxUtils.getDefaultNetworkScheduler() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe ( consumerCallback ) );
    }


    /**
     * Picks one of four branches: success; an error whose message contains CANCELED; one
     * containing NO_MATCH; or any other error. The tests are substring checks in that order, so a
     * message containing both words takes the cancel branch and no deregistration runs.
     */
    ConsumerCallback<RunnerResponse<String>> consumerCallback = new ConsumerCallback<RunnerResponse<String>>()
    {
        @Override
        public void accept( RunnerResponse<String> validateOtpResponseRunnerResponse )
        {
            // A new response for each result; the inner listeners below capture this local and
            // fill it in later.
            APIResponse apiResponse = new APIResponse( activity.getApplicationContext() );

            if(validateOtpResponseRunnerResponse.isSuccess() )
            {
                AppLogger.log( "Success: " + validateOtpResponseRunnerResponse.getResult() );

                if( ((State)Store.getInstance().getState()).isAuthCode() )
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Auth Code",
                            true, DateUtil.getInstance().getDuration() ).send();

                    apiResponse.setIsAuthCode( true );
                    RunnerResponse<AuthCode> runnerResponseAuthCode = RunnerResponse.success( ((State)Store.getInstance().getState()).authCode() );
                    apiResponse.setAuthCode( authCodeSerializer.toString(runnerResponseAuthCode.getResult() ) );
                }
                else
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Access Token",
                            true, DateUtil.getInstance().getDuration() ).send();

                    RunnerResponse<AccessToken> runnerResponseToken = RunnerResponse.success( ((State)Store.getInstance().getState()).accessToken() );
                    apiResponse.setToken( accessTokenSerializer.toString(runnerResponseToken.getResult() ) );

                }

                // Set only on success: the store marks biometrics as registered and clears
                // keep-me-logged-in.
                ActionCreator.getInstance().setBioRegistered( true );
                ActionCreator.getInstance().setKeepMeLoggedIn(false);

                //Return the response back
                returnResponse( apiResponse );
            }
            else if( validateOtpResponseRunnerResponse.getError().toMsg().contains( "CANCELED" ))
            {
                if( ((State)Store.getInstance().getState()).isAuthCode() )
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Auth Code",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }
                else
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Access Token",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }

                // Cancel tracking has already been sent, so cancelResponse only handles the email
                // flag and the reply.
                cancelResponse();
            }
            else if( validateOtpResponseRunnerResponse.getError().toMsg().contains( "NO_MATCH" ))
            {
                // Unlike the other branches, the duration is logged once before the auth-code
                // check.
                AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());

                if( ((State)Store.getInstance().getState()).isAuthCode() )
                {
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Auth Code",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }
                else
                {
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Access Token",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }

                AppLogger.error( "Got NO_MATCH, deregister:" );
                // On NO_MATCH the registration is removed first. The response carries the
                // deregistration result's error if it failed, otherwise the NO_MATCH error.
                disposable.add( new BasDeregisterTask( activity ).createRunnerResponseObservable()
                        .subscribeOn( rxUtils.getDefaultNetworkScheduler() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .onErrorReturn ( new Function<Throwable, RunnerResponse<String>>()
                        {
                            @Override
                            public RunnerResponse<String> apply( Throwable throwable ) throws Exception
                            {
                                // Turns a thrown error into an error RunnerResponse so the
                                // consumer below still runs and answers the caller. Without it,
                                // the error would bypass that consumer and the pending call would
                                // stay open.
                                return RunnerResponse.error( new AgentException( throwable ) );
                            }
                        } )
                        .subscribe( new Consumer<RunnerResponse<String>>()
                        {
                            @Override
                            public void accept( RunnerResponse<String> stringRunnerResponse )
                            {
                                apiResponse.setAgent_exception( stringRunnerResponse.isSuccess() ? validateOtpResponseRunnerResponse.getError() : stringRunnerResponse.getError() );
                                returnErrorResponse(apiResponse);
                            }
                        }
                ) );

            }
            else
            {
                if( ((State)Store.getInstance().getState()).isAuthCode() )
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Auth Code",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }
                else
                {
                    AppLogger.log("UserLoginOutcomeDuration = " + DateUtil.getInstance().getDuration());
                    FingerprintEventTracker.create( "Fingerprint_Registration",
                            "Access Token",
                            false, DateUtil.getInstance().getDuration() ).withError(validateOtpResponseRunnerResponse.getError().toMsg()).send();
                }

                AgentException exception = validateOtpResponseRunnerResponse.getError();
                AppLogger.log(exception, "Failed");
                // Stays 0 for any error that is not a BadHttpResponseException.
                int responseCode = 0;

                if( validateOtpResponseRunnerResponse.getError() instanceof BadHttpResponseException )
                {
                    responseCode = ((BadHttpResponseException)exception).getResponseCode();
                }

                String message = validateOtpResponseRunnerResponse.getError().getServerErrorDescription( "" );

                // Show the server's error description before returning the error
                if( !message.isEmpty() && ((responseCode == 400) || (responseCode == 0)) && ((State)Store.getInstance().getState()).isAgentConnected() )
                {
                    // Example: a BadHttpResponseException with code 400 and a non-empty
                    // description, while the agent is connected, shows this dialog first. The same
                    // error with code 500 skips it and is returned at once. A non-HTTP error
                    // counts as code 0 and can qualify.
                    AlertDialog.Builder builder = new AlertDialog.Builder( activity );
                    // Not cancelable, so the only way out is the OK button, which is what returns
                    // the response; dismissing the dialog cannot leave the call unanswered.
                    builder.setCancelable(false);
                    builder.setMessage( message );
                    builder.setPositiveButton( activity.getString( com.valsaro.tmoid.helperlib.R.string.btn_ok ), new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick( DialogInterface dialog, int id )
                        {
                            apiResponse.setAgent_exception( validateOtpResponseRunnerResponse.getError() );
                            returnErrorResponse(apiResponse);
                        }
                    } );

                    builder.create().show();
                }
                else
                {
                    // No dialog needed, so the error goes straight back through the
                    // source-specific path.
                    apiResponse.setAgent_exception( validateOtpResponseRunnerResponse.getError() );
                    returnErrorResponse(apiResponse);
                }

            }
        }
    };
}
