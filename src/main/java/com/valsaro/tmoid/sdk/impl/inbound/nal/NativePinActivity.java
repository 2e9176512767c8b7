/*
 * Shows a PIN entry screen for an incoming notification request and turns the user's answer into
 * an approved or denied result. onCreate injects dependencies, applies the configured language,
 * builds the NativePinPresenter and connects the agent service if no agent exists. It then reads
 * the intent extras to start the request, first fetching a fresh Fdat when the stored one has
 * expired. Button, keyboard and focus events drive the presenter, which answers through the
 * INativePinView methods to show progress, alerts or a result page, or to send a REM report. Both
 * result pages update the push service and close the screen after a fixed delay, and isPinSuccess
 * tells the lifecycle hooks which page's analytics events to send.
 */
package com.valsaro.tmoid.sdk.impl.inbound.nal;

import app.log2.AppLogger;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import com.google.android.material.textfield.TextInputLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valsaro.pr.analytics.core.events.tracking.FingerprintEventTracker;
import com.valsaro.tmoid.helperlib.R;
import com.valsaro.tmoid.helperlib.impl.APINalRequest;
import com.valsaro.tmoid.helperlib.sit.http.Util;
import com.valsaro.tmoid.sdk.Agent;
import com.valsaro.tmoid.sdk.AgentException;
import com.valsaro.tmoid.sdk.AgentService;
import com.valsaro.tmoid.sdk.AgentServiceConnectionMode;
import com.valsaro.tmoid.sdk.AgentServiceStatus;
import com.valsaro.tmoid.sdk.ErrorListener;
import com.valsaro.tmoid.sdk.impl.AgentImpl;
import com.valsaro.tmoid.sdk.impl.async.RunnerResponse;
import com.valsaro.tmoid.sdk.impl.configuration.AppLocale;
import com.valsaro.tmoid.sdk.impl.dagger.Injection;
import com.valsaro.tmoid.sdk.impl.inbound.dat.DatType;
import com.valsaro.tmoid.sdk.impl.inbound.dat.GetDatCall;
import com.valsaro.tmoid.sdk.impl.inbound.dat.utils.AsdkLocale;
import com.valsaro.tmoid.sdk.impl.store.State;
import com.valsaro.tmoid.sdk.impl.store.UserInfo;
import com.valsaro.tmoid.sdk.impl.store.jedux.Store;
import com.valsaro.tmoid.sdk.impl.util.Prefs;
import com.valsaro.tmoid.sdk.impl.util.ProgressSpinner;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

/**
 * Show details of user and allows him to enter the pin value.
 */
public class NativePinActivity extends AppCompatActivity implements View.OnClickListener,
        View.OnFocusChangeListener, INativePinView {

    /**
     * Intent extra key for a Parcelable APINalRequest. When a bundle arrives without it,
     * getNotificationData builds a default request from the stored user info.
     */
    public static final String EXTRA_API_REQUEST = "apiRequest";
    private AgentImpl agent;
    private PinEditText mPinEditText; // pin input field
    private TextInputLayout textInputLayoutPin; // text input field
    private Button btnVerify, btnCancel; // verify and cancel pin buttons
    private ImageView mUserImg;
    private ImageView tmoIcon;
    private ImageView cancelIcon;
    private TextView pinInfoTxt;
    private TextView pinDescriptionTxt;
    private TextView pinTitleTxt;
    private View pinLayoutView;
    private NativePinPresenter presenter;
    private String enteredPinTxt;
    /**
     * Delay before the result page is closed.
     */
    public static final long OOPS_PAGE_DISMISS_INTERVAL = 4000L;
    /**
     * Page states kept in isPinSuccess, where 0 means the PIN entry page is still showing.
     * onResume and onPause switch on these same numbers to choose analytics page names.
     */
    private static final int NAL_PIN_SUCCESS = 1;
    private static final int NAL_PIN_FAILURE = 2;
    private int isPinSuccess = 0;
    /**
     * These hold the last listener, response and flag given to generateRemReport. They are kept so
     * the connectAgent success callback can send that report once an agent connects.
     */
    private RunnerResponse<String> response;
    private Agent.RemListener remListener;
    private boolean isNeedRemReport;
    /**
     * Random per-instance id that pairs this screen's activityCreated and activityDestroyed
     * analytics events.
     */
    private UUID activityUUID = UUID.randomUUID();
    AlertDialog alertDialog;
    Prefs prefs;
    private AgentService agentService;
    private APINalRequest apiRequest;
    private String requestId;
    /**
     * Filled by the Dagger component in onCreate and null until then.
     */
    @Inject
    Context context;
    @Inject
    IAMAgentStateHolder iamAgentStateHolder;
    private ProgressSpinner progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the next step reads the injected iamAgentStateHolder.
        Injection.create(this).getComponent().inject(this);
        AsdkLocale app = new AsdkLocale();
        // Resources switch to the configured language before setContentView, so the layout's
        // strings are inflated in that language.
        app.updateAppResources(this, AppLocale.getLanguage(iamAgentStateHolder.getConfiguration().getLanguage()));

        setContentView(R.layout.activity_native_pin);
        // The presenter and Prefs are created before connectAgent and getNotificationData, which
        // read prefs and call the presenter.
        presenter = new NativePinPresenter(this);
        prefs = new Prefs(this);
        // Connects only when there is no service instance or it has no agent yet. Otherwise the
        // existing agent is used later by generateRemReport.
        if (AgentService.getInstance() == null || AgentService.getInstance().getAgent() == null)
            connectAgent();

        FingerprintEventTracker.activityCreated(NativePinActivity.class.getSimpleName(), activityUUID).log();
        getNotificationData();
        initializeView();
        FingerprintEventTracker.pageLoad("True Native", "NativePin", "NativePinScreen").log();
    }

    /*connect agent*/
    private void connectAgent(){
        /*Check agent service status, if it fails, display error message*/
        AgentServiceStatus agentServiceStatus = AgentServiceStatus.getAgentServiceStatus(AgentService.getAgentServiceStatus(this, ((State) Store.getInstance().getState()).userInfo().clientId(),
                ((State) Store.getInstance().getState()).userInfo().transId(), ((State) Store.getInstance().getState()).datInfo().pushType()));
        // agentService is assigned only on SUCCESS. Any other status shows its message as a toast.
        if(agentServiceStatus == AgentServiceStatus.SUCCESS) {
            agentService = AgentService.getInstance();
        }
        else {
            Toast.makeText(this, agentServiceStatus.getMessage(), Toast.LENGTH_SHORT).show();
        }
        // With no service stored, nothing is connected. Otherwise the connection mode comes from
        // the saved "connection_type" preference, falling back to the LOCAL mode's value.
        if (agentService == null) {
            return;
        }
        /*connect agent and send a pending REM report once connected*/
        agentService.connectAgent(AgentServiceConnectionMode.valueOf(prefs.fetch("connection_type", AgentServiceConnectionMode.LOCAL.getValue())), new AgentService.ConnectAgentCallback() {
            @Override
            public void onSuccess(final Agent agent) {
               // A report is sent only if generateRemReport earlier stored isNeedRemReport as
               // true. In that case the connected agent is also kept in the agent field.
               if(isNeedRemReport){
                   NativePinActivity.this.agent = (AgentImpl) agent;
                   /*send REM report*/
                   agent.reportRem(remListener, response);
               }
               AppLogger.debug("agent connected");
            }
        }, new ErrorListener() {
            @Override
            public void onError(AgentException exception) {
                // Connection failures are only logged, so a pending REM report stays unsent until
                // a later generateRemReport call reaches an agent.
                AppLogger.debugError(exception, "agent not connected", exception.getMessage());
            }
        });
    }

    /**
     * Reads the notification extras. With no extras at all, nothing is started and apiRequest
     * stays null.
     */
    private void getNotificationData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            apiRequest = bundle.getParcelable(EXTRA_API_REQUEST);
            String notificationUrl = bundle.getString("notification_url");
            // requestId comes from the notification URL through Util.getRequestIdValue, and every
            // later updatePushService call passes it.
            requestId = Util.getRequestIdValue(notificationUrl, "requestId");

            String[] notificationAuthenticationOrder = bundle.getStringArray("notification_authentication_order");
            String authentication = "";
            // Only the first authentication method is logged. A missing or empty order array logs
            // an empty string.
            if (notificationAuthenticationOrder!= null && notificationAuthenticationOrder.length >0) {
                authentication = notificationAuthenticationOrder[0];
            }
            FingerprintEventTracker.notificationReceived(bundle.getString("notification_title"))
            .body(bundle.getString("notification_body"))
            .authType(authentication)
                    .send();

            AppLogger.info("sending notification from native pin activity");
            // The request starts before the default apiRequest below is built, so that default is
            // not yet set while handleNotification runs.
            if (notificationUrl != null) {
                handleNotification(notificationUrl, notificationAuthenticationOrder);
            }

            if (apiRequest == null) {
                final UserInfo info = ((State) Store.getInstance().getState()).userInfo();
                final Map<String, String> map = new HashMap<>();

                // The client id match ignores case. "TMOApp" gets the wider scope plus re_auth,
                // state and response_selection entries, while any other client gets only the two
                // base scopes. Both get access_type and approval_prompt.
                if (info.clientId().equalsIgnoreCase("TMOApp")) {
                    map.put("scope", "TMO_ID_profile associated_lines extended_lines billing_information openid token");
                    map.put("re_auth", "auto");
                    map.put("state", "false");
                    map.put("response_selection", "id_token.direct");

                } else {
                    map.put("scope", "TMO_ID_profile associated_lines");

                }
                map.put("access_type", "online");
                map.put("approval_prompt", "auto");
                apiRequest = new APINalRequest(info.userId(), info.clientId(), info.transId(), map);
            }
        }
    }

    private void handleNotification(String notificationUrl, String[] notificationAuthenticationOrder) {
        // With an unexpired DAT the presenter runs the request now. Otherwise a new Fdat is
        // fetched first, and doDatCall carries the URL and authentication order on to the request.
        if (!((State) Store.getInstance().getState()).datInfo().isExpired()) {


            presenter.callRequestTask(notificationUrl, notificationAuthenticationOrder, true, new Agent.RemListener() {
                @Override
                public void onReport(String reportPayloadJson) {
                    AppLogger.debug("REM Report Payload Json = " + reportPayloadJson);
                }
            });
        } else {
            GetDatCall datCallTask = new GetDatCall(this, DatType.Fdat, true, false);
            presenter.doDatCall(datCallTask, notificationUrl, notificationAuthenticationOrder);
        }
    }

    private void initializeView() {
        textInputLayoutPin = (TextInputLayout) findViewById(R.id.pin_layout);
        mPinEditText = (PinEditText) findViewById(R.id.user_pin);
        btnVerify = (Button) findViewById(R.id.verifyPin_btn);
        btnCancel = (Button) findViewById(R.id.cancelBtn);
        mUserImg = (ImageView) findViewById(R.id.user_icon);
        tmoIcon = (ImageView) findViewById(R.id.tmo_image);
        pinInfoTxt = (TextView) findViewById(R.id.text_pin_info);
        pinLayoutView = findViewById(R.id.rootView);
        mPinEditText.setOnClickListener(this);
        pinLayoutView.setOnClickListener(this);
        cancelIcon = (ImageView) findViewById(R.id.pin_cancel_icon);
        mPinEditText.setOnFocusChangeListener(this);
        pinTitleTxt = (TextView) findViewById(R.id.text_pin_info_title);
        pinDescriptionTxt = (TextView) findViewById(R.id.pin_description_text);
        // Verify starts disabled and grey, and the text watcher below enables it.
        btnVerify.setEnabled(false);
        btnVerify.setBackgroundResource(R.color.verify_pin_grey);
        btnVerify.setTextColor(getResources().getColor(R.color.pin_validation));
        btnVerify.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        mPinEditText.setKeyImeChangeListener(new PinEditText.KeyImeChange() {
            @Override
            public void onKeyIme(int keyCode, KeyEvent event) {
                // Back pressed in the field restores the collapsed layout: the user image is
                // shown, bottom margins are reset to 0 and focus is cleared.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    mUserImg.setVisibility(View.VISIBLE);
                    setMargins(tmoIcon, 0, 35, 0, 0);
                    setMargins(pinInfoTxt, 0, 10, 0, 0);
                    mPinEditText.clearFocus();
                }
            }
        });
        mPinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button turns on at six or more characters, matching isPinValid. Five
                // characters keep it grey and disabled; six enable it.
                if (s.toString().length() > 5) {
                    btnVerify.setEnabled(true);
                    btnVerify.setBackgroundResource(R.color.verify_pin);
                    btnVerify.setTextColor(getResources().getColor(R.color.white));
                } else {
                    btnVerify.setEnabled(false);
                    btnVerify.setBackgroundResource(R.color.verify_pin_grey);
                    btnVerify.setTextColor(getResources().getColor(R.color.pin_validation));
                }
            }
        });
        mPinEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done key takes the same path as the Verify button even while that
                // button is disabled. A short PIN therefore reaches isPinValid and gets the
                // validation alert.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onVerifyBtnClick(mPinEditText);
                    mPinEditText.clearFocus();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {

        // Dispatches by view id, and unlisted views do nothing. Tapping the root hides the
        // keyboard and restores the layout. Tapping the field hides the user image and adds bottom
        // margins in dp.
        if (view.getId() == R.id.verifyPin_btn) {

            FingerprintEventTracker.buttonClick("VerifyMyPin", "page", "NativePinScreen").send();
            onVerifyBtnClick(view);

        } else if (view.getId() == R.id.rootView) {
            hideSoftKeyboard(view);
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 16, 10, 16, 0);
            mPinEditText.clearFocus();

        } else if (view.getId() == R.id.cancelBtn) {
            onCancelBtnClick();

        }else if(view.getId() == R.id.user_pin) {
            mPinEditText.requestFocus();
            mUserImg.setVisibility(View.GONE);
            setMargins(tmoIcon, 0, 35, 0, 50);
            setMargins(pinInfoTxt, 0, 10, 0, 20);
        }
    }

    private void onCancelBtnClick() {
        FingerprintEventTracker.buttonClick("Cancel", "page", "NativePinScreen").send();
        // Cancel sends a cancel REM report through the presenter, then shows the failure page.
        // That page reports "denied" and closes the screen after the delay.
        presenter.generateCancelRemReport(new Agent.RemListener() {
            @Override
            public void onReport(String reportPayloadJson) {
                AppLogger.debug("REM Report Payload Json= " + reportPayloadJson);
            }
        });
        displayOopsPage();
    }


    /**
     * Invoked when user clicks on verify button or finishes pin entry.
     * @param view View whose window token is used to hide the keyboard.
     */
    private void onVerifyBtnClick(View view) {
        // Both branches restore the layout and hide the keyboard. Only a PIN of six or more
        // characters is passed to presenter.nativePinValidation, which decides the outcome.
        if (!isPinValid()) {
            showPinValidationAlert();
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 0, 10, 0, 0);
            hideSoftKeyboard(view);
        } else {
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 0, 10, 0, 0);
            hideSoftKeyboard(view);
            enteredPinTxt = mPinEditText.getText().toString();
            presenter.nativePinValidation(enteredPinTxt, new Agent.RemListener() {
                @Override
                public void onReport(String reportPayloadJson) {
                    AppLogger.debug("REM Report Payload Json = " + reportPayloadJson);
                }
            });
        }
    }

    private boolean isPinValid() {
        // Only the length is checked here; judging the value itself is left to the presenter.
        return mPinEditText.getText().toString().length() >= 6;
    }

    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus hides the user image and adds 50 dp under the icon and 20 dp under the
        // info text. Losing focus removes those bottom margins again.
        if (b) {
            mUserImg.setVisibility(View.GONE);
            setMargins(tmoIcon, 0, 35, 0, 50);
            setMargins(pinInfoTxt, 16, 10, 16, 20);
        } else {
            mUserImg.setVisibility(View.VISIBLE);
            setMargins(tmoIcon, 0, 35, 0, 0);
            setMargins(pinInfoTxt, 16, 10, 16, 0);
        }
    }

    @Override
    public void showProgress(boolean show) {
        // Nothing is shown or dismissed while the activity is finishing or destroyed, so a late
        // presenter callback cannot put a dialog on a closing window.
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (show) {
                AppLogger.debug("entered");
                progressDialog = new ProgressSpinner(this, false);
                progressDialog.show();
            } else {
                dismissProgress.run();
            }
        }
    }
    /**
     * Clears the field after dismissing, so running it again, as onDestroy does, has no effect.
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

    @Override
    public void showSelroVoStatus(String alertMessage) {
        AppLogger.debug("Bio Push status alert message: " + alertMessage);
        // OK and any other dismissal both end the activity, so this alert is the last thing the
        // screen shows.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(alertMessage);

        builder.setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Pin failure case UI would be updated here.
     */
    @Override
    public void displayOopsPage() {
        // State 2 makes later onResume and onPause calls send failure-page events.
        isPinSuccess = NAL_PIN_FAILURE;
        mUserImg.setImageResource(R.drawable.ic_pin_oops);
        cancelIcon.setVisibility(View.VISIBLE);
        pinInfoTxt.setText(R.string.pin_oops_error_text);
        pinTitleTxt.setText(R.string.pin_oops_text);
        // Reports "denied" with the requestId read from the notification URL. That id is null when
        // the intent had no extras.
        presenter.updatePushService("denied", requestId);
        // disablePinLayout hides the inputs and schedules the screen to close after
        // OOPS_PAGE_DISMISS_INTERVAL.
        disablePinLayout();
        FingerprintEventTracker.pageExit("True Native", "NativePinScreen", "NativePin").send();
        FingerprintEventTracker.pageLoad("True Native", "NativePinFailure", "NativePinFailureScreen").log();
        FingerprintEventTracker.pageShown("True Native", "NativePinFailure", "NativePinFailureScreen").send();

    }

    /**
     * Pin Success case UI would be updated here. After that it would keep delay of 4 seconds
     * and dismiss the same.
     */
    @Override
    public void displayConfirmationPage() {
        // Follows the same sequence as the failure page, but with state 1, a non-clickable check
        // icon and an "approved" push update.
        isPinSuccess = NAL_PIN_SUCCESS;
        mUserImg.setImageResource(R.drawable.ic_user_smile);
        cancelIcon.setImageResource(R.drawable.check);
        cancelIcon.setVisibility(View.VISIBLE);
        cancelIcon.setClickable(false);
        pinInfoTxt.setText(R.string.pin_confirmed_text_msg);
        pinTitleTxt.setText(R.string.pin_confirmed_text);
        presenter.updatePushService("approved", requestId);
        disablePinLayout();
        FingerprintEventTracker.pageExit("True Native", "NativePinScreen", "NativePin").send();
        FingerprintEventTracker.pageLoad("True Native", "NativePinSuccess", "NativePinSuccessScreen").log();
        FingerprintEventTracker.flowComplete("NativePinSuccessScreen", "NativePinSuccess", "True Native").log();
        FingerprintEventTracker.pageResult("NativePinSuccessScreen", 200, "Success").log();
        FingerprintEventTracker.pageShown("True Native", "NativePinSuccess", "NativePinSuccessScreen").send();
    }

    @Override
    public void generateRemReport(final Agent.RemListener remListener, final RunnerResponse<String> response, boolean isNeedRemReport) {
        // Stored first so that, when no agent is available yet, the success callback in
        // connectAgent can send this same report after connecting.
        this.remListener = remListener;
        this.response = response;
        this.isNeedRemReport = isNeedRemReport;
       
        // An already connected agent reports at once, and in that case the agent field is left
        // unchanged.
        if(AgentService.getInstance()!=null && AgentService.getInstance().getAgent()!=null){
           AgentService.getInstance().getAgent().reportRem(remListener, response);
        }
        else{
            connectAgent();
        }
    }

    /**
     * Hides every input control and stops root taps, leaving only the result image and text until
     * finishActivity closes the screen.
     */
    private void disablePinLayout() {
        pinDescriptionTxt.setVisibility(View.GONE);
        btnCancel.setVisibility(View.GONE);
        btnVerify.setVisibility(View.GONE);
        textInputLayoutPin.setVisibility(View.GONE);
        mPinEditText.setVisibility(View.GONE);
        pinLayoutView.setClickable(false);
        finishActivity();

    }

    @Override
    public void showPinErrorStatus() {
        // The dialog can't be cancelled, so the user must press OK, which clears the entered PIN
        // for another try.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.incorrect_pin_two_times));

        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                mPinEditText.getText().clear();
                dialog.dismiss();
                FingerprintEventTracker.dialogButtonClick(getString(R.string.incorrect_pin_two_times), "Ok", "NativePinScreen", "NativePinScreen").send();
            }
        });
        builder.setCancelable(false);
        alertDialog = builder.create();
        alertDialog.show();
        FingerprintEventTracker.alertShown("").message(getString(R.string.incorrect_pin_two_times)).detail("").screen("NativePinScreen").submit();
    }

    private void finishActivity() {
        // A no-argument Handler binds to the looper of the calling thread, and the runnable runs
        // on that thread 4000 ms later.
        new Handler().postDelayed(new
                                          Runnable() {
                                              @Override
                                              public void run() {
                                                  // Views are blanked before finish, so the result
                                                  // image and text disappear as the screen closes.
                                                  mUserImg.setVisibility(View.GONE);
                                                  cancelIcon.setVisibility(View.GONE);
                                                  pinTitleTxt.setText("");
                                                  pinInfoTxt.setText("");
                                                  finish();
                                              }
                                          },
                OOPS_PAGE_DISMISS_INTERVAL);
    }

    /**
     * Shown when fewer than six characters are submitted, and OK clears the field. Unlike the
     * error alert this one can be cancelled, which leaves the text in place.
     */
    public void showPinValidationAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.pin_validation_text));
        builder.setPositiveButton(R.string.btn_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPinEditText.getText().clear();
                dialog.dismiss();
                FingerprintEventTracker.dialogButtonClick(getString(R.string.pin_validation_text), "Ok", "NativePinScreen", "NativePinScreen").send();
            }
        });

        alertDialog = builder.create();
        alertDialog.show();
        FingerprintEventTracker.alertShown("").message(getString(R.string.pin_validation_text)).screen("NativePinScreen").submit();
    }

    private void setMargins(View v, int l, int t, int r, int b) {
        // Margins apply only to views whose layout params support them; other views are left
        // unchanged.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams)
                    v.getLayoutParams();
            setViewMargins(this, p, l, t, r, b, v);
        }
    }


    public void setViewMargins(Context context, ViewGroup.LayoutParams
            lp, int marginleft, int marginTop, int marginRight, int marginBottom, View view) {
        // Values are dp, converted to pixels with density and rounded by adding 0.5 before
        // truncation. For example, 35 dp at density 1.5 gives 52.5 + 0.5 = 53 px, and at 2.0 gives
        // 70.5, truncated to 70. The four results go to setMargins in left, top, right, bottom
        // order, whatever the local names say.
        float scale = context.getResources().getDisplayMetrics().density;

        int width = (int) (marginleft * scale + 0.5f);
        int height = (int) (marginTop * scale + 0.5f);
        int right = (int) (marginRight * scale + 0.5f);
        int top = (int) (marginBottom * scale + 0.5f);
        ((ViewGroup.MarginLayoutParams) lp).setMargins(width, height, right, top);
        // Setting the params again makes the view lay out with the new margins.
        view.setLayoutParams(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 is the PIN page, 1 the success page and 2 the failure page; any other value sends
        // nothing.
        switch (isPinSuccess) {
            case 0:
                FingerprintEventTracker.pageShown("True Native", "NativePin", "NativePinScreen").send();
                break;
            case 1:
                FingerprintEventTracker.pageShown("True Native", "NativePinSuccess", "NativePinSuccessScreen").send();
                break;
            case 2:
                FingerprintEventTracker.pageShown("True Native", "NativePinFailure", "NativePinFailureScreen").send();
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        switch (isPinSuccess) {
            case 0:
                FingerprintEventTracker.pageExit("True Native", "NativePinScreen", "NativePin").send();
                break;
            case 1:
                FingerprintEventTracker.pageExit("True Native", "NativePinSuccessScreen", "NativePinSuccess").send();
                break;
            case 2:
                FingerprintEventTracker.pageExit("True Native", "NativePinFailureScreen", "NativePinFailure").send();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Closes any open spinner and lets the presenter release its work before the activity is
        // torn down.
        dismissProgress.run();
        presenter.onDestroy();
        super.onDestroy();
        FingerprintEventTracker.activityDestroyed(NativePinActivity.class.getSimpleName(), activityUUID).log();
    }
}
