/*
 * A developer test screen that turns debug switches into string entries in PreferenceStore and
 * exposes one-off debug actions: a crash, native tests, a session check, push registration and
 * links to other screens. onCreate finds the views, attaches a listener to each control, shows the
 * circle and app ids, and prepares the fake login error controls. onResume runs after it and reads
 * the stored preferences back to set the checkboxes, then rebuilds the environment spinner and
 * restores the saved environment. The two methods share the preference keys, so a key written by a
 * listener here is read again on the next resume.
 */
package com.telleria.circlehome.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.telleria.circlehome.logic.LapsedState;
import com.telleria.circlehome.logic.features.FeatureFlags;
import app.storage.PreferenceStore;
import com.telleria.circlehome.utils.AppLog;
import com.telleria.circlehome.utils.DeviceInfo;
import com.telleria.circlehome.utils.EnvConfig;
import com.telleria.circlehome.utils.LoginErrors;
import com.valsaro.pr.androidcommon.string.StringUtils;
import com.tornevan.circlego.logic.CircleGoJNI;
import com.valsaro.familycontrols.R;

public class TestOptionsActivity extends AppActivity {

    private static final String logTag = TestOptionsActivity.class.getCanonicalName();
    private CheckBox showAllPlatformsBox;
    private CheckBox debugLoadTimeBox;
    /**
     * Public and static, so it outlives this activity and other classes can read it. It stays
     * empty until the user confirms the QR code dialog.
     */
    public static String qrCodeIosVersion = "";
    private Spinner envSpinner;
    private SwitchCompat testLoginErrorSwitch;
    private Spinner loginErrorSpinner;
    private SwitchCompat lapsedStateSwitch;

    private EditText appVersionEdit;

    /**
     * Only ever assigned null, in onCreate, so dereferencing it through getPlaceholder fails with
     * a NullPointerException.
     */
    private Object placeholder;

    @Override
    protected boolean allowsDebugAccess() {
        return true;
    }

    private Object getPlaceholder() {
        return placeholder;
    }

    /**
     * Shows the circle id row only when DeviceInfo returns a non-empty id. Otherwise the whole row
     * is set to GONE, so no blank label remains.
     */
    private void showCircleIdDebug(final Context context) {
        LinearLayout circleIdDebug = (LinearLayout) findViewById(R.id.debugOptionCircleId);
        String circleId = DeviceInfo.getCircleId(context);
        if (StringUtils.isNotEmpty(circleId)) {
            circleIdDebug.setVisibility(View.VISIBLE);
            TextView circleIdText = (TextView) findViewById(R.id.txtDebugOptionCircleId);
            circleIdText.setText(circleId);
        } else {
            circleIdDebug.setVisibility(View.GONE);
        }
    }

    /**
     * Works the same way as showCircleIdDebug, but for the app id row.
     */
    private void showAppIdDebug(final Context context) {
        LinearLayout appIdDebug = (LinearLayout) findViewById(R.id.debugOptionAppId);
        String appId = DeviceInfo.getAppId(context);
        if (StringUtils.isNotEmpty(appId)) {
            appIdDebug.setVisibility(View.VISIBLE);
            TextView appIdText = (TextView) findViewById(R.id.txtDebugOptionAppId);
            appIdText.setText(appId);
        } else {
            appIdDebug.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppLog.debug(logTag, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testoptions);
        placeholder = null;

        Button btnTriggerException = (Button) findViewById(R.id.btnTriggerException);
        Button btnRunJNITests = (Button) findViewById(R.id.btnRunJNITests);
        Button btnCheckSession = (Button) findViewById(R.id.btnCheckSession);
        Button btnStartCircle = (Button) findViewById(R.id.btnStartCircle);
        Button btnToggleFeatures = (Button) findViewById(R.id.btnToggleFeatures);
        Button btnOverrideMinVersion = (Button) findViewById(R.id.btnOverrideMinVersion);
        Button btnRegisterPush = (Button) findViewById(R.id.btnRegisterPush);
        Button btnQrCodeIos = (Button) findViewById(R.id.btnQrCodeiOSVersion);
        showAllPlatformsBox = (CheckBox) findViewById(R.id.cbShowAllPlatforms);
        debugLoadTimeBox = (CheckBox) findViewById(R.id.cbDebugLoadTime);
        envSpinner = (Spinner) findViewById(R.id.envSpinner);
        appVersionEdit = (EditText) findViewById(R.id.etAppVersion);
        testLoginErrorSwitch = (SwitchCompat) findViewById(R.id.switchTestLoginError);
        lapsedStateSwitch = (SwitchCompat) findViewById(R.id.switchLapsedState);
        loginErrorSpinner = (Spinner) findViewById(R.id.spinnerLoginError);

        final Context context = getApplicationContext();
        // The same PreferenceStore instance is captured by every listener below. Each write is
        // therefore made against the application context, not this activity.
        final PreferenceStore prefs = PreferenceStore.getInstance(context);

        // While checked, the key holds "true". When unchecked, the key is removed rather than set
        // to "false". onResume treats a missing key as unchecked, so the stored key and the
        // checkbox stay in step.
        showAllPlatformsBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    prefs.set("showAllPlatforms", "true");
                } else {
                    prefs.remove("showAllPlatforms");
                }
            }
        });

        debugLoadTimeBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // Unlike showAllPlatforms, this key is cleared by passing null to set instead of
                // calling remove. onResume counts anything other than a case-insensitive "true" as
                // unchecked.
                prefs.set("debugLoadTime", isChecked ? "true": null);
            }
        });

        // The ids are read once per creation, so an id that changes while the screen is open is
        // only shown after the activity is recreated.
        showCircleIdDebug(context);
        showAppIdDebug(context);

        btnTriggerException.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // placeholder is always null, so this deliberately throws
                AppLog.debug("THIS SHOULD", " NEVER EXECUTE " + getPlaceholder().hashCode());
            }
        });

        btnRunJNITests.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                AppLog.debug(logTag, "mBtnRunJNITests click");
                // Without native library support, the click only logs a message, so runTests is
                // never called into missing native code.
                if (!CircleGoJNI.sNativeLibrarySupported) {
                    AppLog.debug(logTag, "mBtnRunJNITests ignoring - no native support");
                } else {
                    CircleGoJNI.runTests();
                }
            }
        });

        btnQrCodeIos.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The dialog holds a single free-text EditText. The static field is only
                // overwritten when Done is pressed, so dismissing the dialog keeps the earlier
                // value.
                final AlertDialog.Builder mainSettingsAlert = new AlertDialog.Builder(TestOptionsActivity.this);
                final EditText input = new EditText(TestOptionsActivity.this);
                mainSettingsAlert.setView(input);
                mainSettingsAlert.setTitle(R.string.test_option_qrcode_ios_device_version);
                mainSettingsAlert.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        qrCodeIosVersion = input.getText().toString();
                    }
                });
                mainSettingsAlert.show();
            }
        });

        btnStartCircle.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Context context = getApplicationContext();
                Intent intent = new Intent();
                intent.setClass(context, DetectCircleActivity.class);
                startActivity(intent);
                // Finishing after the launch removes this screen from the back stack, so Back from
                // DetectCircleActivity does not return here. The feature toggle button below does
                // not finish, so Back does return from that screen.
                finish();
            }
        });

        btnToggleFeatures.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                Context context = getApplicationContext();
                Intent intent = new Intent();
                intent.setClass(context, FeatureToggleActivity.class);
                startActivity(intent);
            }
        });

        btnOverrideMinVersion.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String editMinVersion = appVersionEdit.getText().toString();
                // Any non-empty text is stored as-is, without checking its format. For example,
                // "9.9" becomes the minAppVersion preference, while an empty field writes back the
                // value from EnvConfig.
                if (StringUtils.isNotEmpty(editMinVersion)) {
                    // Set a fake 'authoritative' minimum app version
                    prefs.set("minAppVersion", editMinVersion);
                } else {
                    // restore the stored minimum app version
                    prefs.set("minAppVersion", EnvConfig.getMinAppVersion(context));
                }
            }
        });

        btnCheckSession.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Uses the clicked view's context, unlike the other buttons, which use the
                // application context.
                Context context = v.getContext();
                EnvConfig.checkSession(context);
            }
        });

        btnRegisterPush.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The fixed true argument is passed on every click, so each press asks for a new
                // push registration.
                CircleHomeApplication.registerPush(context, true);
            }
        });

        // Called before the switch gets its listener. If LoginErrors has no fake errors, this call
        // hides the label, the spinner and the switch, so the fake error feature cannot be turned
        // on at all.
        populateFakeErrors();
        // Forced off on every creation, even if a fakeLoginError key was left over from an earlier
        // session. Because the listener is not attached yet, this does not clear that key.
        testLoginErrorSwitch.setChecked(false);
        testLoginErrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                if (isChecked) {
                    loginErrorSpinner.setVisibility(View.VISIBLE);
                    // populateFakeErrors only fills the spinner once the switch is checked, so it
                    // must run here before getSelectedItem. The newly set adapter selects its
                    // first entry, and that entry is stored straight away.
                    populateFakeErrors();
                    String selectedItem = loginErrorSpinner.getSelectedItem().toString();
                    AppLog.debug(logTag, "onCheckedChanged selectedItem=" + selectedItem);
                    prefs.set("fakeLoginError", selectedItem);
                } else {
                    loginErrorSpinner.setVisibility(View.GONE);
                    // Removing the key turns the fake login error off. The adapter stays on the
                    // spinner, but the spinner is hidden.
                    prefs.remove("fakeLoginError");
                }
            }
        });

        // The initial state is set before the listener is attached, so it does not trigger a write
        // back to LapsedState.
        lapsedStateSwitch.setChecked(LapsedState.isLapsed(context));
        lapsedStateSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean isChecked) {
                // The feature flag override is set to the opposite of the lapsed state. Switching
                // lapsed on turns the override off, and switching it off turns the override on.
                FeatureFlags.setOverride(!isChecked);
                LapsedState.setLapsed(context, isChecked);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        final Context context = getApplicationContext();
        // equalsIgnoreCase on the constant "true" returns false for a missing (null) value, so an
        // absent key leaves the box unchecked. Setting the box fires the listener from onCreate,
        // which writes the same value back.
        boolean showAllPlatforms = "true".equalsIgnoreCase(PreferenceStore.getInstance(context).get(
                "showAllPlatforms"));
        showAllPlatformsBox.setChecked(showAllPlatforms);

        String debugLoadTime = PreferenceStore.getInstance(context).get("debugLoadTime");
        boolean isDebugLoadTime = debugLoadTime != null && "true".equalsIgnoreCase(debugLoadTime);
        debugLoadTimeBox.setChecked(isDebugLoadTime);

        // A new adapter holding dev, stage and prod, in that order, is built on each resume,
        // replacing the earlier one.
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        spinnerArrayAdapter.add("dev");
        spinnerArrayAdapter.add("stage");
        spinnerArrayAdapter.add("prod");
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        envSpinner.setAdapter(spinnerArrayAdapter);

        // show the previously selected environment
        String env = PreferenceStore.getInstance(context).get("testOptionsEnv");
        int position;
        if (StringUtils.isNotEmpty(env)) {
            // set to previously saved value
            position = spinnerArrayAdapter.getPosition(env);
            envSpinner.setSelection(position);
        } else {
            // With no saved choice, prod (position 2) is selected, but nothing is written to
            // testOptionsEnv until a selection is reported.
            position = spinnerArrayAdapter.getPosition("prod");
            // set to proper environment for app
            AppLog.debug(logTag, "First time on test options, setting env to built config: prod");
            envSpinner.setSelection(position);
        }

        // Each reported selection applies the environment through EnvConfig and saves it under
        // testOptionsEnv. The next resume then restores the same choice.
        envSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View v, int posSpinner, long id) {
                AppLog.debug(logTag, "onItemSelected pos: " + Integer.toString(posSpinner));
                String envChoice = parent.getItemAtPosition(posSpinner).toString();
                EnvConfig.setEnv(envChoice, getApplicationContext());
                PreferenceStore.getInstance(context).set("testOptionsEnv", envChoice);
            }

            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // keep the soft keyboard hidden
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Hides the whole fake error section when there are no errors. Otherwise it fills the spinner
     * only when the switch is both visible and checked, so calling it while the switch is off
     * changes nothing.
     */
    private void populateFakeErrors() {
        String[] errors = LoginErrors.getFakeErrors();
        if (null == errors || errors.length == 0) {
            findViewById(R.id.txtLoginErrorLabel).setVisibility(View.GONE);
            loginErrorSpinner.setVisibility(View.GONE);
            testLoginErrorSwitch.setVisibility(View.GONE);
            return;
        }

        // only do this if testLoginErrorSwitch is on
        if (testLoginErrorSwitch.getVisibility() != View.VISIBLE) return;
        if (!testLoginErrorSwitch.isChecked()) return;

        ArrayAdapter<String> errorsArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item);
        for (String error : errors) {
            errorsArrayAdapter.add(error);
        }

        errorsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        loginErrorSpinner.setAdapter(errorsArrayAdapter);

        // Each time the user picks another entry, it replaces the stored fakeLoginError. This is
        // how the choice is kept after the initial write made by the switch listener.
        loginErrorSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                String fakeError = parent.getItemAtPosition(pos).toString();
                AppLog.debug(logTag, "onItemSelected fakeError=" + fakeError);
                PreferenceStore.getInstance(getApplicationContext()).set(
                        "fakeLoginError", fakeError);
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

}
