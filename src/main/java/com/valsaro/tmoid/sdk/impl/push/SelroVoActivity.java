/*
 * Shows the outcome of a push-notification approval request and, when needed, the biometric prompt
 * for it. onCreate injects dependencies, applies the configured language, binds the views,
 * connects the agent if none is bound, reads the notification extras and passes the deep link to
 * SelroVoPresenter. The presenter calls back through the ISelroVoView methods to toggle the
 * spinner, open the biometric prompt, connect an agent for REM reporting or show a final status.
 * isBioSuccess is shared with onResume and onPause to pick which screen the analytics events name,
 * and every shown status closes the activity four seconds later.
 */
package com.valsaro.tmoid.sdk.impl.push;

import app.log2.AppLogger;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.bio.AuthenticateBioDialog;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.inbound.nal.IAMAgentStateHolder;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class SelroVoActivity extends AppCompatActivity implements ISelroVoView{

    private AgentService agentService;
    Prefs prefs;
    private SelroVoPresenter presenter;
    private final String PUSH_REQUESTOR_ID_VALUE = "FAST";
    private APINalRequest apiRequest;
    private ProgressSpinner progressDialog;
    private TextView titleMsg, subTitleMsg;
    private ImageView successIcon, avatarLogo;
    private String pushRequestorId;
    /**
     * True unless push_requestor_id equals FAST; it picks the 2FA icon, text and redirect toast in
     * showSelroVoStatus.
     */
    private boolean is2FASelroVo;
    @Inject
    Context context;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    public static final String EXTRA_API_REQUEST = "apiRequest";
    private String pushNotificationRequestId;
    /**
     * Screen state for analytics: 0 before any status, 1 after an approved status, 2 after any
     * other status.
     */
    private int isBioSuccess =0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills context and iamAgentStateHolder, and the next lines read
        // iamAgentStateHolder, so it must run first.
        Injection.create(this).getComponent().inject(this);
        AsdkLocale asdkLocale = new AsdkLocale();
        // Runs before setContentView, so the layout is inflated after the language from the agent
        // configuration is applied.
        asdkLocale.updateAppResources(this, AppLocale.getLanguage(iamAgentStateHolder.getConfiguration().getLanguage()));
        setContentView(R.layout.activity_bio_push);
        presenter = new SelroVoPresenter(this, this);
        avatarLogo = (ImageView) findViewById(R.id.avatarLogo);
        titleMsg = (TextView) findViewById(R.id.text_pin_info_title);
        successIcon = (ImageView) findViewById(R.id.successIcon);
        subTitleMsg = (TextView) findViewById(R.id.text_pin_info);
        prefs = new Prefs(SelroVoActivity.this);
        // Connects only when there is no service instance or no agent; passing false means a
        // successful connection reports nothing.
        if (AgentService.getInstance() == null || AgentService.getInstance().getAgent() == null) {
            connectAgent(false, null, null);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            apiRequest = bundle.getParcelable(EXTRA_API_REQUEST);
            String deepLinkUrl = bundle.getString("notification_url");
            String authenticationOrder[] = bundle.getStringArray("notification_authentication_order");
            pushRequestorId = bundle.getString("push_requestor_id");

            // The comparison is made on the constant, so a missing extra also counts as 2FA: null
            // is not equal to FAST, so is2FASelroVo becomes true.
            if(!PUSH_REQUESTOR_ID_VALUE.equals(pushRequestorId)){
                this.is2FASelroVo =true;
            }
            String title = bundle.getString("notification_title");
            String body = bundle.getString("notification_body");
            // First entry of the authentication order, or an empty string when the array is
            // missing or empty; it is used only for the analytics event.
            String bioAuth = authenticationOrder != null && authenticationOrder.length > 0 ? authenticationOrder[0] : "";
            FingerprintEventTracker.notificationEvent(title).body(body).authenticationOrder(bioAuth).send();
            AppLogger.error("sending notification from bio push activity");
            // Without a deep link no validation starts, and the screen stays in its initial state
            // until it is closed.
            if (deepLinkUrl != null) {
                handleNotification(deepLinkUrl, authenticationOrder);
            }
            // validateBioAuthentication reads apiRequest, so a request is built from the stored
            // user whenever the extra did not supply one.
            if (apiRequest == null) {
                UserInfo user = ((State) Store.getInstance().getState()).userInfo();
                Map<String, String> map = new HashMap<>();
                // A TMOApp client (any case) asks for the extended scope list plus re_auth, state
                // and response_selection; other clients get only the profile and associated lines
                // scopes. Both then get access_type and approval_prompt.
                if (user.clientId().equalsIgnoreCase("TMOApp")) {
                    map.put("scope", "TMO_ID_profile associated_lines extended_lines billing_information openid token");
                    map.put("re_auth", "auto");
                    map.put("state", "false");
                    map.put("response_selection", "id_token.direct");
                } else {
                    map.put("scope", "TMO_ID_profile associated_lines");
                }
                map.put("access_type", "online");
                map.put("approval_prompt", "auto");
                apiRequest = new APINalRequest(user.userId(), user.clientId(), user.transId(), map);
            }
        }
        //To track True Native event tracker
        FingerprintEventTracker.screenTimer("True Native", "NativeSelroVo", "NativeSelroVoScreen").start();
    }

    /**
     * Asks AgentService for a status for the stored client, transaction and push type. It keeps
     * the singleton only on SUCCESS and otherwise shows the status message as a toast. When
     * isFromRemReport is true, the given REM listener and response are reported once the agent
     * binds.
     */
    public void connectAgent(final boolean isFromRemReport, final Agent.RemListener remListener, final RunnerResponse response) {
        AgentServiceStatus agentServiceStatus =
                AgentServiceStatus.getAgentServiceStatus(AgentService.getAgentServiceStatus(this,
                        ((State) Store.getInstance().getState()).userInfo().clientId(),
                        ((State) Store.getInstance().getState()).userInfo().transId(),
                        ((State) Store.getInstance().getState()).datInfo().pushType()));
        if (agentServiceStatus == AgentServiceStatus.SUCCESS) {
            agentService = AgentService.getInstance();
        } else {
            Toast.makeText(this, agentServiceStatus.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        // agentService keeps any value from an earlier successful call, so a later non-SUCCESS
        // status only shows a toast and still connects; the method returns here only when no
        // service was ever obtained.
        if (agentService == null) {
            return;
        }

        // The connection mode comes from the stored connection_type preference and defaults to
        // LOCAL; Enum.valueOf throws if the stored text matches no constant.
        agentService.connectAgent(AgentServiceConnectionMode.valueOf(prefs.fetch("connection_type",
                AgentServiceConnectionMode.LOCAL.getValue())),
                // Callback once IAM Agent is present and bound to
                new AgentService.ConnectAgentCallback() {

                    @Override
                    public void onSuccess(Agent agent) {
                        AppLogger.debug("agent connected");
                        // Only connectAgentInstance passes true, so the presenter's pending
                        // response is reported here once the agent exists.
                        if (isFromRemReport) {
                            AgentService.getInstance().getAgent().reportRem(remListener, response);
                        }
                    }
                },
                // Callback to receive exceptions
                new ErrorListener() {
                    @Override
                    public void onError(final AgentException e) {
                        // Connection failures are only logged; the screen is not updated.
                        AppLogger.debugWithThrowable(e, "");
                    }
                }
        );

    }

    /**
     * Validates directly while the stored FDAT is unexpired; otherwise the presenter first fetches
     * a new FDAT and then runs the same validation.
     */
    private void handleNotification(final String deepLinkUrl, final String[] authenticationOrder) {
        boolean isFDATExpired = ((State) Store.getInstance().getState()).datInfo().isExpired();
        if (!isFDATExpired) {
            presenter.callRequestTask(deepLinkUrl, authenticationOrder,
                    new Agent.RemListener() {
                        @Override
                        public void onReport(final String content) {
                            AppLogger.debug("REM PAYLOAD JSON"+content);
                        }
                    });
        } else {
            GetDatCall getDatCall = new GetDatCall(this, DatType.Fdat, true);
            presenter.doDatCall(getDatCall, deepLinkUrl, authenticationOrder);
        }
    }

    @Override
    public void showProgress(boolean isShow) {
        // Skipped once the activity is finishing or destroyed, so late callbacks do not open or
        // dismiss a spinner on a closing window.
        if (!isFinishing() && !isDestroyed()) {
            if (isShow) {
                AppLogger.debug("entered");
                // A new spinner is created on every show call and replaces the stored reference.
                progressDialog = new ProgressSpinner(this, true);
                progressDialog.show();
            } else {
                dismissProgress.run();
            }
        }
    }

    @Override
    public void validateBioAuthentication() {
        AppLogger.debug("Bio Push authentication order selected: bio");
        // Stored here so sendSelroVoStatus can send it with the result of the bio prompt.
        pushNotificationRequestId = getIntent().getStringExtra("notification_request_id");
        // The prompt is built for the user derived from apiRequest, which onCreate fills from the
        // extra or from the stored user.
        new AuthenticateBioDialog(1, this, apiRequest.toIAMUser(), false, true);

    }

    /**
     * Any status text other than approved, in any case, is shown as a failure, including error
     * descriptions passed from the presenter. For example, denied or not_received gives the
     * failure screen and sets isBioSuccess to 2.
     */
    @Override
    public void showSelroVoStatus(String status, int responseCode) {
        if (status.equalsIgnoreCase("approved")) {
            isBioSuccess =1;
            if(!this.is2FASelroVo) {
                avatarLogo.setImageResource(R.drawable.user_satisfied_icon);
                subTitleMsg.setText(context.getString(R.string.bio_confirmed_msg));
            }
            else {
                avatarLogo.setImageResource(R.drawable.join_dude_satisfied);
                subTitleMsg.setText(getString(R.string.pin_confirmed_text_msg));
                Toast.makeText(SelroVoActivity.this, "Redirecting to Android Home", Toast.LENGTH_SHORT).show();
            }
            successIcon.setImageResource(R.drawable.check);

            titleMsg.setText(context.getString(R.string.bio_confirmed_title));
            // Exit, timer and entry events are sent here directly because the screen changes
            // without a pause and resume.
            FingerprintEventTracker.screenExited("True Native", "NativeSelroVoScreen", "NativeSelroVo").send();
            FingerprintEventTracker.screenTimer("True Native", "SelroVoSuccess", "SelroVoSuccessScreen").start();

            //To track True Native event tracker
            FingerprintEventTracker.screenEntered("True Native", "SelroVoSuccess", "SelroVoSuccessScreen").send();
        } else {
            isBioSuccess = 2;
            avatarLogo.setImageResource(R.drawable.ic_pin_oops);
            successIcon.setImageResource(R.drawable.ic_cancel);

            titleMsg.setText(context.getString(R.string.bio_failure_title));
            if(!this.is2FASelroVo)
                subTitleMsg.setText(context.getString(R.string.bio_failure_msg));
            else {
                subTitleMsg.setText(context.getString(R.string.bio_failure_msg_2FA));
                Toast.makeText(SelroVoActivity.this, "Redirecting to Android Home", Toast.LENGTH_SHORT).show();
            }
            //To track True Native event tracker
            FingerprintEventTracker.screenExited("True Native", "NativeSelroVoScreen", "NativeSelroVo").send();
            FingerprintEventTracker.screenTimer("True Native", "SelroVoFailure", "SelroVoFailureScreen").start();
            //To track True Native event tracker
            FingerprintEventTracker.screenEntered("True Native", "SelroVoFailure", "SelroVoFailureScreen").send();
            AppLogger.error("Bio push error" + status);
        }
        // Both branches end here: the icon appears and the activity closes four seconds later.
        successIcon.setVisibility(View.VISIBLE);
        finishActivity();


    }

    @Override
    public void connectAgentInstance(Agent.RemListener remListener, RunnerResponse response) {
        // Called by the presenter when no agent is bound; connecting with true reports the given
        // response after the agent binds.
        connectAgent(true, remListener, response);
    }

    /**
     * Posts to a Handler on the calling thread's looper; after 4000 ms the views are cleared and
     * the activity finishes. Every call to showSelroVoStatus schedules one of these.
     */
    private void finishActivity() {
        // Delay before killing the Activity
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                successIcon.setVisibility(View.GONE);
                titleMsg.setText("");
                subTitleMsg.setText("");
                finish();
            }
        }, 4000);
    }

    /**
     * Can run more than once: the null check and the reset mean only the first run dismisses a
     * spinner.
     */
    Runnable dismissProgress = new Runnable() {
        @Override
        public void run() {
            if (progressDialog != null) {
                AppLogger.debug("dismissing progress");
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    };

    /**
     * Shows the spinner and sends the user's decision with the request id stored by
     * validateBioAuthentication. The presenter does not hide the spinner for this call; it is
     * hidden when the REM report arrives in onReport, or by onDestroy.
     */
    public void sendSelroVoStatus(String pushType, String pushStatus) {
        showProgress(true);
        presenter.startSelroVoAuth(pushType, pushStatus, this.pushNotificationRequestId,
                new Agent.RemListener() {
                    @Override
                    public void onReport(final String content) {
                        AppLogger.debug("REM PAYLOAD JSON"+content);
                        showProgress(false);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the entry event for the screen that matches isBioSuccess, so returning to the
        // activity re-enters the initial, success or failure screen.
        switch (isBioSuccess){
            case 0:
                FingerprintEventTracker.screenEntered("True Native", "NativeSelroVo", "NativeSelroVoScreen").send();
                break;
            case 1:
                FingerprintEventTracker.screenEntered("True Native", "SelroVoSuccess", "SelroVoSuccessScreen").send();
                break;
            case 2:
                FingerprintEventTracker.screenEntered("True Native", "SelroVoFailure", "SelroVoFailureScreen").send();
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume by sending the exit event for the screen currently shown.
        switch (isBioSuccess){
            case 0:
                FingerprintEventTracker.screenExited("True Native", "NativeSelroVoScreen", "NativeSelroVo").send();
                break;
            case 1:
                FingerprintEventTracker.screenExited("True Native", "SelroVoSuccessScreen", "SelroVoSuccess").send();
                break;
            case 2:
                FingerprintEventTracker.screenExited("True Native", "SelroVoFailureScreen", "SelroVoFailure").send();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses any spinner still showing before the activity's window goes away.
        dismissProgress.run();
        super.onDestroy();
    }
}
