/*
 * Collects a Wi-Fi password and runs a pairing command inside a PreSaveTask when the user taps
 * continue. The screen keeps the pairing inputs as fields. The cuuid, network name, hotspot name
 * and update flag come from intent extras, and the local host comes from the key-value store. The
 * result listener first copies the returned pairing info back into those fields and then routes
 * the outcome. Success or an unknown outcome stores debug end markers, forwards the reused intent
 * to the next screen and finishes. Pairing or update failure shows an alert and re-enables
 * continue so the user can retry.
 */
package com.telleria.circlehome.hw.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.telleria.circlehome.hardware.pairing.PairingInfo;
import com.telleria.circlehome.hardware.pairing.PairingOutcome;
import com.telleria.circlehome.hw.logic.PairingTask;
import com.telleria.circlehome.hw.ui.wifibackup.WiFiPairSuccessActivityWB;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.HWCmdFactory;
import com.telleria.circlehome.ui.BaseToolbarActivity.ToolbarBuilder;
import com.telleria.circlehome.utils.AppUtils;
import com.tornevan.core.model.KeyValueStore;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.TaskChain;
import lib.common.async.task.SyncCommand;
/**
 * Takes the Wi-Fi password and runs the pairing task.
 */
public class WiFiPasswordActivity extends BaseHwActivity {
    private static final String TAG = WiFiPasswordActivity.class.getCanonicalName();

    /**
     * Set from EXTRA_UPDATEWIFI. When true, both success and unknown outcomes go to
     * UpdateWifiPasswordSuccessActivity.
     */
    private boolean updateWifi;
    private AlertDialog alertDialog;
    private String localHost;
    private String cuuid;
    /**
     * Null on creation. After a result, it holds the token returned in that result's PairingInfo,
     * so a retry sends the token from the previous attempt.
     */
    private String localToken;
    private String hotspotName;
    private String networkName;
    private EditText passwordField;
    private Button continueButton;
    /**
     * Holds the most recent pairing run. The back handler checks it, and each continue tap
     * replaces it.
     */
    private PreSaveTask pairingTask;

    /**
     * Read from PairingOutcome.getPairingResult and mapped to a handler in handlePairingResult.
     */
    public enum PairingResult {
        UPDATE_FAILURE,
        PAIRING_FAILURE,
        PAIRING_UNKNOWN,
        PAIRING_SUCCESS
    }

    // INSTANCE METHODS ##############################################################################
    private void updatePairingInfo(PairingInfo pairingInfo) {
        if (pairingInfo == null) {
            Logger2.d(TAG, "updatePairingInfo pairingInfo null");
            return;
        }
        Logger2.d(TAG, "updatePairingInfo " + pairingInfo.toString());
        networkName = pairingInfo.getNetworkName();
        localHost = pairingInfo.getLocalHost();
        cuuid = pairingInfo.getCUUID();
        localToken = pairingInfo.getLocalToken();
    }

    /**
     * A missing outcome or a missing result is handled like PAIRING_UNKNOWN, so the screen still
     * moves on instead of waiting.
     */
    private void handlePairingResult(PairingOutcome hwOutcomeInfo) {
        if (hwOutcomeInfo == null) {
            Logger2.w(TAG, "handlePairingResult hwOutcomeInfo null");
            handlePairingUnknownHelper();
            return;
        }

        PairingResult pairingResult = hwOutcomeInfo.getPairingResult();
        if (pairingResult == null) {
            Logger2.w(TAG, "handlePairingResult pairingResult null");
            handlePairingUnknownHelper();
            return;
        }

        switch(pairingResult) {
            case PAIRING_SUCCESS:
                handlePairingSuccessHelper();
                break;
            case PAIRING_FAILURE:
                handlePairingFailedHelper();
                break;
            case UPDATE_FAILURE:
                handleUpdateFailedHelper();
                break;
            case PAIRING_UNKNOWN:
                handlePairingUnknownHelper();
            default:
                break;
        }
    }

    /**
     * Marks the pairing as unconfirmed, records the end time, forwards cuuid and network name to
     * the next screen, and finishes this one.
     */
    private void handlePairingUnknownHelper()
    {
        Logger2.d(TAG, "handlePairingUnknownHelper");

        KeyValueStore store = CircleDbHelper.instance(this.getApplicationContext());
        store.storeValue("debugHWOBWiFiPairEnd", String.valueOf(System.currentTimeMillis()));

        store.storeValue("debugHWOBWiFiPairConfirmed", "false");

        // For example, updateWifi false leads to ReconnectHomeWiFiActivity.
        Class<?> nextActivity = updateWifi ? UpdateWifiPasswordSuccessActivity.class : ReconnectHomeWiFiActivity.class;
        Intent destIntent = getIntent();
        destIntent.setClass(getApplicationContext(), nextActivity);
        destIntent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
        destIntent.putExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME", networkName);

        startActivity(destIntent);
        finish();
    }

    /**
     * Chooses the next screen in this order: updateWifi true goes to
     * UpdateWifiPasswordSuccessActivity. Otherwise EXTRA_SKIPHWSETUP true goes to
     * WiFiPairSuccessActivityWB. Otherwise EXTRA_WIFIBACKUP true goes to WiFiPairSuccessActivity,
     * and all else goes to ReconnectHomeWiFiActivity with the network name. For example,
     * updateWifi false, skip false and backup true leads to WiFiPairSuccessActivity.
     */
    private void handlePairingSuccessHelper()
    {
        Logger2.d(TAG, "handlePairingSuccessHelper");

        Context ac = this.getApplicationContext();
        KeyValueStore store = CircleDbHelper.instance(ac);
        store.storeValue("debugHWOBWiFiPairEnd", String.valueOf(System.currentTimeMillis()));

        store.storeValue("debugHWOBWiFiPairConfirmed", "true");

        // The incoming intent is reused, so its extras carry over to the next screen along with
        // the cuuid added below.
        Intent destIntent = getIntent();
        boolean isHwSetup = destIntent.getBooleanExtra("com.telleria.circlehome.EXTRA_SKIPHWSETUP", false);
        boolean isWiFiBackup = destIntent.getBooleanExtra("com.telleria.circlehome.EXTRA_WIFIBACKUP", false);

        Class<?> nextActivity = null;
        if (updateWifi) {
            nextActivity = UpdateWifiPasswordSuccessActivity.class;
        } else if(isHwSetup) {
            nextActivity = WiFiPairSuccessActivityWB.class;
        } else {
            if(isWiFiBackup) {
                nextActivity = WiFiPairSuccessActivity.class;
            } else {
                nextActivity = ReconnectHomeWiFiActivity.class;
                destIntent.putExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME", networkName);
            }
        }
        destIntent.setClass(ac, nextActivity);
        destIntent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);

        startActivity(destIntent);
        finish();
    }

    /**
     * The user stays on this screen, and continue is re-enabled inside showAlert.
     */
    private void handlePairingFailedHelper() {
        showAlert(R.string.hwob_wifipairingfailed_title, R.string.hwob_wifipairingfailed_msg, R.string.hwob_tryagain);
    }

    /**
     * Uses the same title and button as a pairing failure; only the message differs.
     */
    private void handleUpdateFailedHelper() {
        showAlert(R.string.hwob_wifipairingfailed_title, R.string.hwob_wifiupdatefailed_msg, R.string.hwob_tryagain);
    }

    /**
     * Any earlier alert is dismissed first, so at most one alert tracked in alertDialog is showing
     * at a time.
     */
    private void showAlert(int titleRes, int msgRes, int buttonRes) {
        dismissAlert();
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder( this );
        alertBuilder.setTitle( titleRes );
        // Use a custom title view:
        View customTitle = this.getLayoutInflater().inflate( R.layout.item_alertdialogcustomtitle, null );
        ((TextView)customTitle.findViewById( R.id.txtCustomTitle )).setText( titleRes );
        alertBuilder.setCustomTitle( customTitle );

        Resources res = getResources();
        // The message string is parsed as HTML and wrapped in a black font tag.
        alertBuilder.setMessage(Html.fromHtml("<font color='#000000'>"
                + res.getString(msgRes) + "</font>"));
        alertBuilder.setPositiveButton( buttonRes, (dialog, which) -> dialog.dismiss() );
        alertDialog = alertBuilder.show();
        // Undoes the disable done by the continue click, so a retry is possible.
        continueButton.setEnabled(true);
    }

    private void dismissAlert() {
        if( alertDialog != null && alertDialog.isShowing() ) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }


    // UI INITIALIZATION #############################################################################
    @Override
    protected void initViews() {
        setToolbar( new ToolbarBuilder().setTitle( R.string.hwob_wifipassword_title ) );

        backButton.setVisibility(View.GONE);

        // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX to avoid scaling
        // it a second time.
        int stdtextsize = (int)getResources().getDimension(R.dimen.standard);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, stdtextsize);
    }



    // CANCEL ACTIONS ################################################################################
    @Override
    public void onBackPressed() {
        // While pairing runs, the task gets the back press first; normal back happens only when
        // the task reports it did not handle it.
        if (pairingTask != null && pairingTask.isRunning()) {
            boolean handled = pairingTask.handleBackPress();
            if (!handled) {
                super.onBackPressed();
            }
        }
        else {
            super.onBackPressed();
        }
    }



    // LIFECYCLE #####################################################################################
    @Override
    @SuppressLint("StringFormatInvalid")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");

        // A new screen starts without a token; only a pairing result can supply one.
        localToken = null;

        Context ac = getApplicationContext();
        Intent intent = getIntent();

        cuuid = intent.getStringExtra("com.telleria.circlehome.EXTRA_CUUID");

        {
            // The host is stored per cuuid. A missing or empty value falls back to the router's
            // hotspot address.
            String hostKey = AppUtils.hwLocalIpKeyFor(cuuid);
            KeyValueStore store = CircleDbHelper.instance(ac);
            localHost = store.getValue(hostKey);
            if (!Validation.isNotNullOrEmpty(localHost)) {
                localHost = HWCmdFactory.hotspotAddress(); // default
            }
        }

        networkName = intent.getStringExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME");
        hotspotName = intent.getStringExtra("com.telleria.circlehome.EXTRA_HOTSPOT_NAME");
        updateWifi = intent.getBooleanExtra("com.telleria.circlehome.EXTRA_UPDATEWIFI", false);

        Logger2.d(TAG, "onCreate mNetworkName "+networkName+" mHotspotName "+hotspotName);
        Resources res = getResources();

        // The network name fills the placeholder in the message string.
        String message = getString(R.string.hwob_wifipassword_msg, networkName);

        TextView passwordMessage = findViewById(R.id.txtMsg);
        passwordMessage.setText(message);

        passwordField = findViewById(R.id.etPassword);

        SwitchCompat showPasswordSwitch = findViewById(R.id.switchShowPassword);
        showPasswordSwitch.setOnCheckedChangeListener((compoundButton, checked) -> {
            // Changing the input type can move the cursor, so the position is saved here and
            // restored below.
            int posn = passwordField.getSelectionStart();
            if (checked) {
                passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            } else {
                passwordField.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            }
            passwordField.setSelection(posn);
        });

        passwordField.requestFocus();

        continueButton = findViewById(R.id.btnContinue);
        continueButton.setOnClickListener(v -> {
            Logger2.d(TAG, "btnContinue onClick");

            // Disabled to stop repeat taps while pairing. It is re-enabled only through showAlert,
            // because the success and unknown outcomes finish the activity.
            continueButton.setEnabled(false);

            TaskChain currentPairingTask = pairingTask;
            // A run still in progress is cancelled before a new one starts, so only one pairing
            // task is live.
            if (currentPairingTask != null && currentPairingTask.isRunning()) {
                pairingTask.cancel();
                pairingTask = null;
            }

            Context lac = getApplicationContext();
            KeyValueStore store = CircleDbHelper.instance(lac);
            // The start time pairs with the end time written by the success and unknown helpers.
            store.storeValue("debugHWOBWiFiPairStart", String.valueOf(System.currentTimeMillis()));

            String localPassword = passwordField.getText().toString();

            PairingInfo pairingInfo = new PairingInfo(localHost, localToken, networkName, localPassword, cuuid, hotspotName);
            Logger2.d(TAG, "onClick hwPairingInfo" + pairingInfo.toString());
            SyncCommand pairingCommand = new PairingTask(lac, pairingInfo);
            // Fields are updated from the returned info before routing, so the helpers forward the
            // cuuid and network name from the result.
            pairingCommand.addComponent((ResultListener<PairingOutcome>) result -> {
                if (result != null) {
                    updatePairingInfo(result.getPairingInfo());
                }
                handlePairingResult(result);
            });

            pairingTask = new PreSaveTask();
            pairingTask.add(pairingCommand);

            // The activity is passed to execute as its context.
            pairingTask.execute(this);
        });

    }
    @Override
    protected int getContentLayoutResId() {
        // Unlike the other onboarding screens, which use activity_abshwob, this one uses its own
        // layout.
        return R.layout.activity_wifipassword;
    }

}
