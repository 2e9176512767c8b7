/*
 * Android activity that handles a VIEW deep link for app-to-web sign-in. onCreate injects fields,
 * then reads the intent to store the link and set the app-to-web flag through ActionCreator. If
 * the store reports a connected agent, every query parameter of the link is passed to the agent's
 * requestAccessToken. The activity closes after the token request succeeds or fails, or at once
 * when the agent is not connected. onDestroy clears the app-to-web flag, so the flag lasts only
 * while this activity lives.
 */
package com.valsaro.tmoid.sdk.impl.inbound.apptoweb;

import app.log2.AppLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.sdk.AccessToken;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.AgentUtil;
import com.valsaro.tmoid.sdk.impl.util.DevLog;
import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * AuthenticationActivity used to get auth code data.
 */
public class AuthenticationActivity extends AppCompatActivity {

    //region Constants
    //@formatter:off
    public static final String CLIENT_ID_KEY = "client.id";
    public static final String TRANSACTION_ID_KEY = "transaction.id";
    //@formatter:on
    //endregion

    //region Data fields

    //@formatter:off
    private final String USER_ID_KEY = "user.id";
    private final String OAUTH_PARAMS_KEY = "oauth.params";

    /**
     * Set only after the connected check passes; performAuthentication relies on it.
     */
    private Agent agent;
    TextView authenticationMsg;
    /**
     * Set by handleIntent, and only for ACTION_VIEW intents.
     */
    private Uri intentUri;

    CompositeDisposable disposable;
    //@formatter:on

    //endregion

    //region Injected fields
    //@formatter:off
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject RemActionFactory remActionFactory;
    @Inject RxUtils rxUtils;
    //@formatter:on
    //endregion

    //region Lifecycle methods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before anything reads the injected fields.
        Injection.create(getApplicationContext()).getComponent().inject(this);
        new AgentUtil().checkAgent(this);
        setContentView(R.layout.authentication_activity);
        // The message view is shown once authentication starts.
        authenticationMsg = (TextView) findViewById(R.id.authentication_msg_tv);


        new DevLog().init();

        disposable = new CompositeDisposable();
        // handleIntent runs before the connected check, so the flag and deep link are stored even
        // when the activity then finishes; onDestroy clears the flag again.
        handleIntent();

        //Check agent state before starting RAS session
        if (!Store.getInstance().getState().isAgentConnected()) {
            // A disconnected agent ends the activity with a short toast; the return stops
            // performAuthentication from running.
            AppLogger.debug("App to web authentication failed: Agent is not connected");

            Toast.makeText(this, "Apptoweb auth failed: Agent is not connected", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        agent = AgentService.getInstance().getAgent();
        performAuthentication();
    }

    private void performAuthentication(){
        authenticationMsg.setVisibility(View.VISIBLE);
        Map<String,String>queryParamMap = new HashMap<String,String>();

        // Each query parameter of the deep link is copied into the map; a repeated name keeps only
        // its first value, since getQueryParameter returns the first match.
        for (String paramName : intentUri.getQueryParameterNames()) {
            queryParamMap.put(paramName,  intentUri.getQueryParameter(paramName));
        }

        // The activity is the context and no second argument is given; both the success and error
        // listeners log and finish, and the report listener only logs.
        agent.requestAccessToken(this, null, queryParamMap, new Agent.TokenListener() {
            @Override
            public void onSuccess(AccessToken accessToken) {
                AppLogger.debug("RAS Success: %s", accessToken);
                finish();
            }
        }, new ErrorListener() {
            @Override
            public void onError(AgentException e) {
                AppLogger.debug(e);
                finish();
            }
        }, new Agent.RemListener() {
            @Override
            public void onReport(String payload) {
                AppLogger.debug("RAS report payload: %s", payload);

            }
        });

    }
    private void handleIntent(){
        String actionString = getIntent().getAction();
        AppLogger.debug("action= %s", actionString);
        if (actionString != null) {
            // Only ACTION_VIEW is accepted; any other action throws IllegalStateException from
            // onCreate.
            switch (actionString) {
                case Intent.ACTION_VIEW:

                    intentUri = getIntent().getData();
                    if (intentUri == null) {
                        // A VIEW intent with no data is rejected at once.
                        throw new NullPointerException("No redirectUri found");
                    }

                    // Marks the flow as app-to-web and records the deep link through ActionCreator
                    // for later steps.
                    ActionCreator.getInstance().setIsAppToWeb(true);
                    ActionCreator.getInstance().setDeepLinkUrl(intentUri.toString());

                    break;
                default:
                    throw new IllegalStateException("Unhandled action:" + actionString);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Closes the activity when the user backs out mid-request.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag set in handleIntent, so later flows are not treated as app-to-web.
        ActionCreator.getInstance().setIsAppToWeb(false);
    }

    //endregion

}
