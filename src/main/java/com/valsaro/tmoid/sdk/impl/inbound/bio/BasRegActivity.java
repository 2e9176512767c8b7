/*
 * An activity that shows an OK button and a cancel view. OK schedules a RegisterBioDialog to be
 * built one second later. Cancel or back returns the store's current access token or auth code to
 * the pending async call, then closes the activity. The @Inject fields are filled in onCreate
 * before anything reads them. The first onResume sends a BIO_REG_Render rem action. onDestroy
 * removes a pending dialog creation and cancels any dialog that exists.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import timber.log.Timber;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.impl.APIResponse;
import com.valsaro.tmoid.sdk.impl.async.AsyncCallRunner;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.apptoweb.AuthCodeSerializer;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMUser;
import com.valsaro.tmoid.sdk.impl.outbound.rem.RemActionFactory;
import com.valsaro.tmoid.sdk.impl.store.AccessTokenSerializer;
import com.valsaro.tmoid.sdk.impl.store.ActionCreator;
import com.valsaro.tmoid.sdk.impl.store.AppAction;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;

import javax.inject.Inject;

public class BasRegActivity extends AppCompatActivity {

    public final static String ACTION_REGISTER = "ACTION_REGISTER";
    @Inject
    Store<AppAction, State> store;
    @Inject
    ActionCreator actionCreator;
    @Inject
    AccessTokenSerializer accessTokenSerializer;
    @Inject
    AuthCodeSerializer authCodeSerializer;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    @Inject
    RemActionFactory remActionFactory;
    @Inject
    AsyncCallRunner asyncCallRunner;

    IAMUser iamUser;

    Button okView;

    TextView cancelView;

    RegisterBioDialog registerBioDialog;

    /**
     * A Handler made with no Looper argument binds to the looper of the thread that creates the
     * activity, which is the main thread, so the delayed dialog creation runs on the UI thread.
     */
    Handler handler = new Handler();

    /**
     * Passes the response to asyncCallRunner.finishCurrentCall and then closes the activity;
     * cancel and back both reach this through returnRasResponse.
     */
    void returnToAgent(APIResponse response) {
        asyncCallRunner.finishCurrentCall(response.toRunnerResponse());
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.e("onCreate");
        // Must come before the locale step below, which reads iamAgentStateHolder; called later,
        // that field would still be null.
        Injection.instance().getComponent().inject(this);

        AsdkLocale localeManager = new AsdkLocale();
        // Runs before setContentView, so any resource change it makes is in place when the layout
        // is inflated.
        localeManager.updateAppResources(this,
                AppLocale.getLanguage(iamAgentStateHolder.getConfiguration().getLanguage()));

        setContentView(R.layout.bas_reg_activity);
        okView = (Button) findViewById(R.id.ok);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Removing a pending copy first means a second tap restarts the delay instead of
                // queuing a second dialog; taps at 0 ms and 600 ms give one dialog at about 1600
                // ms.
                handler.removeCallbacks(runRegisterBioDialog);
                handler.postDelayed(runRegisterBioDialog, 1000);

            }
        });
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cancelResponse();

            }
        });

        String action = getIntent().getAction();
        // iamUser stays null unless the intent has action ACTION_REGISTER and extras. If the
        // apiRequest extra is absent, toIAMUser is called on null and throws; if it is another
        // Parcelable type, the cast throws ClassCastException.
        if (action != null && action.equals(ACTION_REGISTER)) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                Parcelable parcelable = extras.getParcelable("apiRequest");
                iamUser = ((APINalRequest) parcelable).toIAMUser();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a dialog creation that is still pending, so the runnable cannot build a dialog
        // after the activity is destroyed.
        handler.removeCallbacks(runRegisterBioDialog);
        if (registerBioDialog != null) {
            registerBioDialog.cancel();
        }
    }

    private void returnRasResponse() {

        APIResponse response = new APIResponse(this);
        // If the state says isAuthCode, the response carries the auth flag and the serialized auth
        // code; otherwise it carries only the serialized access token.
        if (store.getState().isAuthCode()) {
            response.setIsAuthCode(true);
            response.setAuthCode(authCodeSerializer.toString(store.getState().authCode()));
        } else {
            response.setToken(accessTokenSerializer.toString(store.getState().accessToken()));
        }
        returnToAgent(response);
    }

    private void cancelResponse() {
        Timber.w("Canceled");
        // On cancel only, and only if userInfo's bioUpdateEmail is true, the action creator's
        // bio-changed-email flag is set before responding; back press skips this step.
        if (store.getState().userInfo().bioUpdateEmail()) {
            actionCreator.setNeedsBioChangedEmail(true);
        }
        returnRasResponse();
    }


    Runnable runRegisterBioDialog = new Runnable() {
        @Override
        public void run() {
            registerBioDialog = new RegisterBioDialog(1, BasRegActivity.this, iamUser, true);
        }
    };
    /**
     * Cleared after the first report, so later resumes of the same instance do not send the render
     * action again; a recreated activity starts true again.
     */
    boolean reportRemRendered = true;

    @Override
    protected void onResume() {
        super.onResume();
        Timber.e("onResume");

        if (reportRemRendered) {
            actionCreator.remAction(remActionFactory.getRemAction("BIO_REG_Render", null));
            reportRemRendered = false;
        }
    }

    @Override
    public void onBackPressed() {
        returnRasResponse();
    }
}
