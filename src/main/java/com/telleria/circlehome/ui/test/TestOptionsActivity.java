/*
 * Builds a developer test screen. Its checkboxes, switches and spinners write string flags into
 * the CircleDbHelper key-value store, under keys such as showAllPlatforms, debugLoadTime, subType,
 * hwType, fakeLoginError, minAppVersion and testOptionsEnv. Its buttons launch other activities,
 * run native tests, send a sample network request or summarise hardware onboarding timings.
 * onCreate looks up the views, attaches the listeners and fills the fixed spinners; onResume reads
 * the stored keys back, sets the widgets to match and rebuilds the environment list. Because
 * setChecked and setSelection fire the listeners attached in onCreate, restoring state writes the
 * same values back and re-runs host setup for the chosen environment. Two public static fields,
 * mockHwEnabled and qrCodeIosVersion, carry choices from this screen to the rest of the process
 * and outlive any one instance of it.
 */
package com.telleria.circlehome.ui.test;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

import androidx.appcompat.widget.SwitchCompat;

import com.telleria.circlehome.dashboard.DashboardActivity;
import com.telleria.circlehome.logic.FeatureFlags;
import com.telleria.circlehome.logic.MixpanelHelper;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.TestFeatureComponent;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HostConfig;
import com.telleria.circlehome.model.app.auth.TokenStore;
import com.telleria.circlehome.net.GoDeviceNetwork;
import com.telleria.circlehome.ui.ActivityLauncherActivity;
import com.telleria.circlehome.ui.AppFeatureToggleActivity;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.DetectCircleActivity;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.LockableActivity;
import com.telleria.circlehome.ui.VPNFeatureToggleActivity;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.LoginErrorStates;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.circlego.logic.CircleGoJNI;
import com.tornevan.circlego.logic.VPNJNI;
import com.tornevan.core.model.KeyValueStore;
import com.tornevan.core.util.Validation;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.valsaro.familycontrols.R;

import lib.common.client.util.AppStateHelper;

import java.util.Arrays;
import java.util.Locale;

/**
 * Extends LockableActivity and uses its feature-component hooks: initFeatureComponentList adds a
 * TestFeatureComponent, and customizeUX hands this activity to every component in the list.
 */
public class TestOptionsActivity extends LockableActivity {
    private static final String TAG =
            TestOptionsActivity.class.getCanonicalName();

    private Button hwobInfoButton;
    private CheckBox showAllPlatformsCheckBox;
    private CheckBox debugLoadTimeCheckBox;
    private Spinner envSpinner;
    private EditText appVersionEdit;
    private SwitchCompat loginErrorSwitch;
    private SwitchCompat subFlowSwitch;
    private SwitchCompat betaSwitch;
    private SwitchCompat mockHwSwitch;
    private Spinner loginErrorSpinner;
    /**
     * Set only by the Done button of the QR-code dialog. Being static and public, it keeps its
     * value after this activity finishes and stays null until the first Done.
     */
    public static String qrCodeIosVersion;
    private Spinner subTypeSpinner;
    private Spinner hwTypeSpinner;

    /**
     * Static so the mock-hardware choice survives recreation of this activity. The switch reads it
     * in onCreate, and its listener writes it before relaunching detection.
     */
    public static boolean mockHwEnabled = false;

    private Object nullObject; // always null; used to trigger a crash for testing

    /**
     * Accessor that lets the crash button reach the field through a method call.
     */
    private Object getNullObject() {
        return nullObject;
    }

    /**
     * Shows the app-ID row only when AppConfig returns a non-null, non-empty value. Otherwise the
     * whole row is set to GONE, so no empty label is left in the layout.
     */
    private void handleAppId(Context context) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.debugOptionAppId);
        String appId = AppConfig.getAppId(context);
        if (Validation.isNotNullOrEmpty(appId)) {
            ll.setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.txtDebugOptionAppId);
            txt.setText(appId);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as handleAppId, for the circle ID row.
     */
    private void handleCircleId(Context context) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.debugOptionCircleId);
        String circleId = AppConfig.getCircleId(context);
        if (Validation.isNotNullOrEmpty(circleId)) {
            ll.setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.txtDebugOptionCircleId);
            txt.setText(circleId);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the Mixpanel distinct ID only when MixpanelHelper returns an instance. If it returns
     * null, distinctId stays null and the row is hidden as for an empty value.
     */
    private void handleDistinctId(Context context) {
        LinearLayout ll = (LinearLayout) findViewById(R.id.debugOptionMpDistinctId);
        String distinctId = null;
        MixpanelAPI mpapi = MixpanelHelper.getMixpanelAPI(context);
        if (mpapi != null) {
            distinctId = mpapi.getDistinctId();
        }
        if (Validation.isNotNullOrEmpty(distinctId)) {
            ll.setVisibility(View.VISIBLE);
            TextView txt = (TextView) findViewById(R.id.txtDebugOptionMpDistinctId);
            txt.setText(distinctId);
        } else {
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the hardware-type spinner with three fixed entries. Entry 0, "none", means no
     * override, so selecting it deletes the hwType key instead of storing the text "none".
     */
    private void initHWTypeSpinner() {
        String[] hwTypeOptions = {"none", "bundled", "unbundled"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, hwTypeOptions);
        hwTypeSpinner.setAdapter(adapter);
        hwTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Context context = getApplicationContext();
                KeyValueStore dbHelper = CircleDbHelper.instance(context);
                // Example: picking "bundled" at position 1 stores hwType=bundled; picking position
                // 0 later removes the key entirely.
                if (position == 0) {
                    dbHelper.deleteValue("hwType");
                } else {
                    String hwType = parent.getItemAtPosition(position).toString();
                    CircleDbHelper.instance(context).storeValue("hwType", hwType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Hides the label, spinner and switch when LoginErrorStates returns null or no states, so the
     * switch cannot be used with nothing to choose. Otherwise the spinner is filled only when the
     * switch is both visible and checked, which is why the switch listener calls this again after
     * turning on.
     */
    private void initLoginErrorOptions() {
        String[] errors = LoginErrorStates.getErrorStates();
        if (errors == null || errors.length == 0) {
            findViewById(R.id.txtLoginErrorLabel).setVisibility(View.GONE);
            loginErrorSpinner.setVisibility(View.GONE);
            loginErrorSwitch.setVisibility(View.GONE);
            return;
        }

        // While the switch is off this branch is skipped, and the spinner gets no new adapter.
        if (loginErrorSwitch.getVisibility() == View.VISIBLE && loginErrorSwitch.isChecked()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
            for (String s : errors) {
                adapter.add(s);
            }
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            loginErrorSpinner.setAdapter(adapter);
            loginErrorSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Each later choice overwrites fakeLoginError with the text of the chosen
                    // state.
                    String fakeError = parent.getItemAtPosition(position).toString();
                    Logger2.d(TAG, "onItemSelected fakeError=" + fakeError);
                    CircleDbHelper.instance(TestOptionsActivity.this.getApplicationContext()).storeValue("fakeLoginError", fakeError);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }
    }

    /**
     * Same scheme as initHWTypeSpinner: position 0, "none", deletes subType, and any other entry
     * stores its own text. For example, position 3 stores subType=chargify.
     */
    private void initSubTypeSpinner() {
        String[] subTypeOptions = {"none", "playstore", "appstore", "chargify"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, subTypeOptions);
        subTypeSpinner.setAdapter(adapter);
        subTypeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                KeyValueStore dbHelper = CircleDbHelper.instance(TestOptionsActivity.this.getApplicationContext());
                if (position == 0) {
                    dbHelper.deleteValue("subType");
                } else {
                    String subType = parent.getItemAtPosition(position).toString();
                    dbHelper.storeValue("subType", subType);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Walks whatever featureComponents holds at call time, so it depends on
     * initFeatureComponentList having filled the list first.
     */
    @Override
    public void customizeUX() {
        for (FeatureComponent comp : this.featureComponents) {
            comp.setUXForActivity(this);
        }
    }

    @Override
    protected void initFeatureComponentList() {
        // The base list is filled first, so the test component is appended after any components
        // the superclass registers.
        super.initFeatureComponentList();
        FeatureComponent[] comps =
                {
                        new TestFeatureComponent()
                };

        this.featureComponents.addAll(Arrays.asList(comps));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or every lookup would find
        // nothing.
        this.setContentView(R.layout.activity_testoptions);

        // Intentionally left null so the exception button can crash the app for testing
        nullObject = null;

        // The spinners, checkboxes, switches and version field are kept in fields because the init
        // helpers and onResume use them after this method; most buttons stay local.
        Button exButton = (Button) this.findViewById(R.id.btnTriggerException);
        Button jniButton = (Button) this.findViewById(R.id.btnRunJNITests);
        Button checkSessionButton = (Button) this.findViewById(R.id.btnCheckSession);
        Button startCircleButton = (Button) this.findViewById(R.id.btnStartCircle);
        Button toggleCircleFeaturesButton = (Button) this.findViewById(R.id.btnToggleFeatures);
        Button overrideButton = (Button) this.findViewById(R.id.btnOverrideMinVersion);
        Button registerPushButton = (Button) this.findViewById(R.id.btnRegisterPush);
        Button qrCodeIosVersionBtn = (Button) this.findViewById(R.id.btnQrCodeiOSVersion);
        Button testNetworkRequestBtn = (Button) this.findViewById(R.id.btnTestNetworkRequest);
        Button btnAdminInfo = (Button) this.findViewById(R.id.btnAdminInfo);
        hwobInfoButton = (Button) this.findViewById(R.id.btnHWOBInfo);
        Button activityLauncherBtn = (Button) this.findViewById(R.id.btnActivityLauncher);
        Button btnViewConfig = findViewById(R.id.btnViewConfig);
        showAllPlatformsCheckBox = (CheckBox) this.findViewById(R.id.cbShowAllPlatforms);
        debugLoadTimeCheckBox = (CheckBox) this.findViewById(R.id.cbDebugLoadTime);
        envSpinner = (Spinner) this.findViewById(R.id.envSpinner);
        appVersionEdit = (EditText) this.findViewById(R.id.etAppVersion);
        loginErrorSwitch = (SwitchCompat) this.findViewById(R.id.switchTestLoginError);
        subFlowSwitch = (SwitchCompat) this.findViewById(R.id.switchTestSubFlow);
        betaSwitch = (SwitchCompat) this.findViewById(R.id.switchBetaFeatures);
        mockHwSwitch = (SwitchCompat) this.findViewById(R.id.switchMockHw);
        loginErrorSpinner = (Spinner) this.findViewById(R.id.spinnerLoginError);
        subTypeSpinner = (Spinner) this.findViewById(R.id.subSpinner);
        hwTypeSpinner = (Spinner) this.findViewById(R.id.hwSpinner);

        // The application context and store are captured once and shared by the listeners below.
        final Context context = this.getApplicationContext();
        final KeyValueStore dbHelper = CircleDbHelper.instance(context);

        this.showAllPlatformsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked stores the text "true"; unchecked removes the key, and onResume
                    // treats a missing key as unchecked.
                    dbHelper.storeValue("showAllPlatforms", "true");
                } else {
                    dbHelper.deleteValue("showAllPlatforms");
                }
            }
        });

        this.debugLoadTimeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unlike showAllPlatforms, this stores null on uncheck instead of deleting the
                // key. onResume reads a null value, or any text other than "true"
                // (case-insensitive), as unchecked.
                dbHelper.storeValue("debugLoadTime", isChecked ? "true" : null);
            }
        });

        // These three rows are filled once per creation and are not refreshed in onResume.
        this.handleCircleId(context);
        this.handleAppId(context);
        this.handleDistinctId(context);

        this.envSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Logger2.d(TAG, "onItemSelected pos: " + position);
                String selectedEnv = parent.getItemAtPosition(position).toString();
                Context appContext = view.getContext();
                // Host setup runs on every selection, including the programmatic ones made by
                // onResume, so returning to this screen re-applies the stored environment's hosts.
                AppUtils.initHosts(selectedEnv, appContext);

                // stores the selected environment into the db so we know what to re-select on the next launch
                CircleDbHelper.instance(appContext).storeValue("testOptionsEnv", selectedEnv);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        //Button to crash app
        exButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // getNullObject returns the field that onCreate set to null, so hashCode throws a
                // NullPointerException that nothing here catches, and the log call never
                // completes.
                Logger2.d("THIS SHOULD", " NEVER EXECUTE " + TestOptionsActivity.this.getNullObject().hashCode());
            }
        });

        jniButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Logger2.d(TAG, "mBtnRunJNITests click");
                // Without native support the tests are skipped with a log line instead of calling
                // into VPNJNI.
                if (!CircleGoJNI.sNativeLibrarySupported) {
                    Logger2.d(TAG, "mBtnRunJNITests ignoring - no native support");
                    return;
                }
                VPNJNI.runTests();
            }
        });

        qrCodeIosVersionBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(TestOptionsActivity.this);

                final EditText editText = new EditText(TestOptionsActivity.this);
                alert.setView(editText);

                alert.setTitle(R.string.test_option_qrcode_ios_device_version);
                alert.setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Only the Done button writes the value. Closing the dialog any other way
                        // keeps the previous value, and an empty field stores an empty string.
                        qrCodeIosVersion = editText.getText().toString();
                    }
                });

                alert.show();
            }
        });

        //Button to start Circle
        startCircleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Context currContext = TestOptionsActivity.this.getApplicationContext();
                Intent intent = new Intent();
                intent.setClass(currContext, DetectCircleActivity.class);
                TestOptionsActivity.this.startActivity(intent);
                // Finishing removes this screen from the back stack, so going back from detection
                // does not return here.
                TestOptionsActivity.this.finish();
            }
        });

        //Button to toggle App/VPN Feature
        toggleCircleFeaturesButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The two lambdas handle the two dialog buttons: the first opens
                // AppFeatureToggleActivity, the second VPNFeatureToggleActivity. This screen stays
                // open under either.
                DialogUtils.showModalAlert(TestOptionsActivity.this, R.string.toggle_features,
                        R.string.test_option_featuretoggle_dialog_msg,
                        R.string.test_option_featuretoggle_dialog_app,
                        R.string.test_option_featuretoggle_dialog_vpn,
                        (dialog, which) -> {
                            Context currContext = TestOptionsActivity.this.getApplicationContext();
                            Intent intent = new Intent();
                            intent.setClass(currContext, AppFeatureToggleActivity.class);
                            TestOptionsActivity.this.startActivity(intent);
                        },
                        (dialog, which) -> {
                            Context currContext = TestOptionsActivity.this.getApplicationContext();
                            Intent intent = new Intent();
                            intent.setClass(currContext, VPNFeatureToggleActivity.class);
                            TestOptionsActivity.this.startActivity(intent);
                        });
            }
        });

        //Button to override minAppVersion so app thinks it is not current
        overrideButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String appVersion = TestOptionsActivity.this.appVersionEdit.getText().toString();
                // Any non-empty text is stored exactly as typed, with no check of its format.
                if (Validation.isNotNullOrEmpty(appVersion)) {
                    dbHelper.storeValue("minAppVersion", appVersion);
                } else {
                    // if no override value provided (empty), set the app's minimum version (db value)
                    // to the current version, i.e., essentially disable any minimum version check
                    // beyond the current build version.
                    dbHelper.storeValue("minAppVersion", AppUtils.getAppVersion(context));
                }
            }
        });

        checkSessionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppUtils.checkSession(v.getContext());
            }
        });

        testNetworkRequestBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The response or error is only logged; nothing on screen changes.
                GoDeviceNetwork.getGoDeviceStatusList(TestOptionsActivity.this.getApplicationContext(), new ResponseCallback() {
                    @Override
                    public void onFailure(String error) {
                        Logger2.d(TAG, "getGoDeviceStatusList onFailure: " + error);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Logger2.d(TAG, "getGoDeviceStatusList onSuccess: " + response);
                    }
                });
            }
        });

        btnAdminInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The admin-info screen opens on top of this one without finishing it, as the
                // activity launcher below does too.
                Intent intent = new Intent(TestOptionsActivity.this, TestAdminInfoActivity.class);
                TestOptionsActivity.this.startActivity(intent);
            }
        });

        registerPushButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a Go token present, registration goes through DashboardActivity's kid push
                // path; otherwise it goes through the application-wide push registration.
                if (AppStateHelper.hasGoToken(context)) {
                    DashboardActivity.registerForKidPush(context, true);
                } else {
                    CircleHomeApplication.registerForPushNotifications(context, true);
                }
            }
        });


        hwobInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tmp;
                // Each debugHWOB key is read as text. The counts and the confirmation flag are not
                // parsed and are shown as the raw strings through %s.
                KeyValueStore dbHelper = CircleDbHelper.instance(getApplicationContext());

                tmp = dbHelper.getValue("debugHWOBScanFailCount");
                String scanFailCount = tmp;

                tmp = dbHelper.getValue("debugHWOBScanStart");
                long scanStartTime = 0;
                String scanStart = tmp;

                tmp = dbHelper.getValue("debugHWOBHotspotValidateStart");
                long hotspotValidateStartTime = 0;
                String hotspotValidateStart = tmp;

                tmp = dbHelper.getValue("debugHWOBHomeWiFiValidateStart");
                long homeWiveValidateStartTime = 0;
                String homeWiFiValidateStart = tmp;

                tmp = dbHelper.getValue("debugHWOBFWUpdateStart");
                long fwUpdateStartTime = 0;
                String fwUpdateStart = tmp;

                tmp = dbHelper.getValue("debugHWOBWiFiPairStart");
                long wifiPairStartTime = 0;
                String wifiPairStart = tmp;

                tmp = dbHelper.getValue("debugHWOBScanEnd");
                long scanEndTime = 0;
                String scanEnd = tmp;

                tmp = dbHelper.getValue("debugHWOBHotspotValidateEnd");
                long hotspotValidateEndTime = 0;
                String hotspotValidateEnd = tmp;

                tmp = dbHelper.getValue("debugHWOBHomeWiFiValidateEnd");
                long homeWiveValidateEndTime = 0;
                String homeWiFiValidateEnd = tmp;

                tmp = dbHelper.getValue("debugHWOBFWUpdateEnd");
                long fwUpdateEndTime = 0;
                String fwUpdateEnd = tmp;

                tmp = dbHelper.getValue("debugHWOBWiFiPairEnd");
                long wifiPairEndTime = 0;
                String wifiPairEnd = tmp;

                tmp = dbHelper.getValue("debugHWOBWiFiPairConfirmed");
                String wifiPairConfirmed = tmp;

                tmp = dbHelper.getValue("debugHWOBWiFiDeviceCount");
                String wifiDeviceCount = tmp;

                tmp = dbHelper.getValue("debugHWOBEthSetupStart");
                long ethSetupStartTime = 0;
                String ethSetupStart = tmp;

                tmp = dbHelper.getValue("debugHWOBEthSetupEnd");
                long ethSetupEndTime = 0;
                String ethSetupEnd = tmp;

                // Each phase is parsed as a start/end pair, and its duration is end minus start.
                // Example: scanStart "1000" and scanEnd "4500" give scanTime 3500. If either value
                // is missing or not a number, Long.parseLong throws NumberFormatException, which
                // is logged, and the duration stays 0. When start parses but end does not, start
                // keeps its parsed value while end and duration stay 0.
                long scanTime = 0;
                try {
                    scanStartTime = Long.parseLong(scanStart);
                    scanEndTime = Long.parseLong(scanEnd);
                    scanTime = scanEndTime - scanStartTime;
                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                long hotspotValidateTime = 0;
                try {
                    hotspotValidateStartTime = Long.parseLong(hotspotValidateStart);
                    hotspotValidateEndTime = Long.parseLong(hotspotValidateEnd);
                    hotspotValidateTime = hotspotValidateEndTime - hotspotValidateStartTime;
                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                long homeWifiValidateTime = 0;
                try {
                    homeWiveValidateStartTime = Long.parseLong(homeWiFiValidateStart);
                    homeWiveValidateEndTime = Long.parseLong(homeWiFiValidateEnd);
                    homeWifiValidateTime = homeWiveValidateEndTime - homeWiveValidateStartTime;

                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                long fwUpdateTime = 0;
                try {
                    fwUpdateStartTime = Long.parseLong(fwUpdateStart);
                    fwUpdateEndTime = Long.parseLong(fwUpdateEnd);
                    fwUpdateTime = fwUpdateEndTime - fwUpdateStartTime;
                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                long wifiPairTime = 0;
                try {
                    wifiPairStartTime = Long.parseLong(wifiPairStart);
                    wifiPairEndTime = Long.parseLong(wifiPairEnd);
                    wifiPairTime = wifiPairEndTime - wifiPairStartTime;
                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                long ethSetupTime = 0;
                try {
                    ethSetupStartTime = Long.parseLong(ethSetupStart);
                    ethSetupEndTime = Long.parseLong(ethSetupEnd);
                    ethSetupTime = ethSetupEndTime - ethSetupStartTime;
                } catch (NumberFormatException e) {
                    Logger2.v(TAG, "", e);
                }

                // The logged text includes each phase's start and end values in brackets, so a 0
                // duration can be traced to missing values or to equal timestamps.
                String logMsg = String.format(Locale.ENGLISH,
                        "scanTime: %d [%d, %d]\nhotspotValidateTime: %d [%d, %d]\nhomeWifiValidateTime: %d [%d, %d]\nfwUpdateTime: %d [%d, %d]\nwifiPairTime: %d [%d, %d]\nwifiDeviceCount: %s\nwifiPairConfirmed: %s\nscanFailCount: %s\nethSetupTime: %d [%d, %d]\n",
                        scanTime, scanStartTime, scanEndTime, hotspotValidateTime, hotspotValidateStartTime, hotspotValidateEndTime,
                        homeWifiValidateTime, homeWiveValidateStartTime, homeWiveValidateEndTime,
                        fwUpdateTime, fwUpdateStartTime, fwUpdateEndTime,
                        wifiPairTime, wifiPairStartTime, wifiPairEndTime,
                        wifiDeviceCount, wifiPairConfirmed, scanFailCount,
                        ethSetupTime, ethSetupStartTime, ethSetupEndTime);
                Logger2.d(TAG, logMsg);


                // The alert shows only the durations and raw strings, without the start and end
                // values, so the dialog stays short.
                logMsg = String.format(Locale.ENGLISH,
                        "scanTime: %d\nhotspotValidateTime: %d\nhomeWifiValidateTime: %d\nfwUpdateTime: %d\nwifiPairTime: %d\nwifiDeviceCount: %s\nwifiPairConfirmed: %s\nscanFailCount: %s\nethSetupTime: %d",
                        scanTime, hotspotValidateTime, homeWifiValidateTime,
                        fwUpdateTime, wifiPairTime, wifiDeviceCount, wifiPairConfirmed,
                        scanFailCount, ethSetupTime);

                showAlert(logMsg);
            }
        });


        // These adapters must exist before onResume, which casts getAdapter() to ArrayAdapter to
        // restore saved choices.
        this.initSubTypeSpinner();
        this.initHWTypeSpinner();
        this.initLoginErrorOptions();

        // Set before the listener below is attached, so this reset does not run it.
        this.loginErrorSwitch.setChecked(false);
        this.loginErrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    TestOptionsActivity.this.loginErrorSpinner.setVisibility(View.VISIBLE);

                    // Called after the switch is checked, so the visible-and-checked test passes
                    // and the spinner gets its adapter before its selection is read on the next
                    // line.
                    TestOptionsActivity.this.initLoginErrorOptions();
                    String errorState = TestOptionsActivity.this.loginErrorSpinner.getSelectedItem().toString();

                    Logger2.d(TAG, "onCheckedChanged selectedItem=" + errorState);

                    dbHelper.storeValue("fakeLoginError", errorState);
                } else {
                    TestOptionsActivity.this.loginErrorSpinner.setVisibility(View.GONE);
                    // Turning the switch off both hides the spinner and removes the key.
                    dbHelper.deleteValue("fakeLoginError");
                }
            }
        });

        // The next two switches take their initial states from FeatureFlags and are set before
        // their listeners are attached, so showing them writes nothing back.
        this.subFlowSwitch.setChecked(FeatureFlags.hideSubFlow(context));
        this.subFlowSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state is passed straight to FeatureFlags, which handles storing it;
                // the beta switch below works the same way.
                FeatureFlags.disableSubFlow(context, isChecked);
            }
        });

        this.betaSwitch.setChecked(FeatureFlags.isBetaEnabled(context));
        this.betaSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FeatureFlags.toggleBeta(context, isChecked);
            }
        });

        // Changing this switch updates the static flag and then clicks the start button
        // programmatically. That click launches DetectCircleActivity and finishes this screen.
        this.mockHwSwitch.setChecked(mockHwEnabled);
        this.mockHwSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mockHwEnabled = isChecked;
                startCircleButton.performClick();
            }
        });

        activityLauncherBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TestOptionsActivity.this, ActivityLauncherActivity.class);
                TestOptionsActivity.this.startActivity(intent);
            }
        });


        // The config viewer is offered only when TokenStore reports a token; without one the
        // button is hidden and gets no listener.
        if (TokenStore.hasToken(context)) {
            btnViewConfig.setVisibility(View.VISIBLE);
            btnViewConfig.setOnClickListener(v -> {
                startActivity(new Intent(this, AdminConfigActivity.class));
            });
        } else {
            btnViewConfig.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        final Context context = this.getApplicationContext();

        // setChecked here fires the listener from onCreate, which stores "true" again or deletes
        // the key again, so the store ends up unchanged.
        boolean showAllPlatforms = "true"
                .equalsIgnoreCase(CircleDbHelper.instance(context).getValue("showAllPlatforms"));
        this.showAllPlatformsCheckBox.setChecked(showAllPlatforms);

        final String debugLoadTime = CircleDbHelper.instance(context).getValue("debugLoadTime");
        final boolean checked = debugLoadTime != null && "true".equalsIgnoreCase(debugLoadTime);
        this.debugLoadTimeCheckBox.setChecked(checked);

        // The environment adapter is rebuilt on every resume from HostConfig's current names, so
        // positions are looked up by name below rather than kept from the last visit.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        for (String envName : HostConfig.getInstance().getEnvNames()) {
            adapter.add(envName);
        }
        this.envSpinner.setAdapter(adapter);

        String subType = CircleDbHelper.instance(context).getValue("subType");
        if (Validation.isNotNullOrEmpty(subType)) {
            // The cast holds because initSubTypeSpinner set an ArrayAdapter in onCreate.
            // getPosition finds the stored text, so "playstore" maps to position 1. setSelection
            // then fires the listener, which stores the same value again.
            ArrayAdapter<String> subAdapter = (ArrayAdapter<String>) TestOptionsActivity.this.subTypeSpinner.getAdapter();
            int spinnerPosition = subAdapter.getPosition(subType);
            TestOptionsActivity.this.subTypeSpinner.setSelection(spinnerPosition, true);
        }

        String hwTypeStr = CircleDbHelper.instance(context).getValue("hwType");
        if (Validation.isNotNullOrEmpty(hwTypeStr)) {
            ArrayAdapter<String> hwTypeAdapter = (ArrayAdapter<String>) TestOptionsActivity.this.hwTypeSpinner.getAdapter();
            // As with the subtype restore, a stored "unbundled" maps to position 2, and
            // reselecting it rewrites hwType with the same text.
            hwTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            int hwTypeSpinnerPos = hwTypeAdapter.getPosition(hwTypeStr);
            TestOptionsActivity.this.hwTypeSpinner.setSelection(hwTypeSpinnerPos, true);
        }

        // sets the env spinner selection to previously selected prior to navigating away
        // should set the corresponding host names as well
        String selectedEnv = CircleDbHelper.instance(context).getValue("testOptionsEnv");
        if (Validation.isNotNullOrEmpty(selectedEnv)) {
            // Selecting by name fires onItemSelected, which calls AppUtils.initHosts for that
            // environment and stores testOptionsEnv again.
            int previouslySelected = adapter.getPosition(selectedEnv);
            this.envSpinner.setSelection(previouslySelected, true);
        } else {
            // With no stored choice, the entry named "prod" is selected. Its listener then stores
            // testOptionsEnv, so later resumes take the branch above.
            int prod = adapter.getPosition("prod");
            Logger2.d(TAG, "First time on test options, setting env to built config: prod");
            this.envSpinner.setSelection(prod,true);
        }

        // hides soft keyboard on activity launch
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * Overrides the LockableActivity hook with a constant true for this screen; the base class
     * decides what that value controls.
     */
    @Override
    protected boolean disableCheck() {
        return true;
    }


}
