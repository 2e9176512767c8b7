/*
 * Builds a diagnostics screen that shows stored device identifiers, app and data-file versions,
 * and a listing of data-directory files, overriding the layout and toolbar hooks of
 * BaseToolbarActivity. onCreate calls super before any view lookup, fills each section, hides the
 * debug container, records a non-fatal report and wires a button that opens a local URL. Debug
 * switches take their initial state from string values in CircleGoDB and write each change back to
 * the same key, some also calling VPNJNI.
 */
package com.telleria.circlehome.dashboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tornevan.circlego.data.CircleGoDB;
import com.tornevan.circlego.logic.VPNJNI;
import com.tornevan.core.model.KeyValueStore;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.client.util.AppStateHelper;

public class SystemActivity extends BaseToolbarActivity {
    private static final String logTag = SystemActivity.class.getCanonicalName();

    /**
     * Each switch is set checked before its listener is attached, so restoring the stored state
     * does not trigger a write back to the store.
     */
    private void listDebugToggles() {
        CircleGoDB db = CircleGoDB.instance(getApplicationContext());

        SwitchCompat debugLogs = (SwitchCompat) findViewById(R.id.switchEnableDebugLogs);
        SwitchCompat pcapToggle = (SwitchCompat) findViewById(R.id.switchEnablePcap);
        SwitchCompat vpnLogsToggle = (SwitchCompat) findViewById(R.id.switchEnableVPNLogs);
        SwitchCompat deauthorizeToggle = (SwitchCompat) findViewById(R.id.switchDeauthorizeAccount);
        Button testNetworkRequestButton = (Button) findViewById(R.id.btnTestNetworkRequestKid);

        /**
         * Debug-Logs
         */
        debugLogs.setChecked("true".equals(db.getValue("debugLogs")));
        debugLogs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Logger2.d(logTag, "onCheckedChanged " + isChecked);
                db.storeValue("debugLogs", String.valueOf(isChecked));
                // Checked lowers the logging threshold to DEBUG; unchecked raises it to WARN,
                // hiding debug and info output.
                if (isChecked) Logger2.enableLogLevel(Log.DEBUG);
                else Logger2.enableLogLevel(Log.WARN);
            }
        });


        /**
         * PCAP
         */
        pcapToggle.setChecked("true".equals(db.getValue("enablePcap")));
        pcapToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger2.d(logTag, "onCheckedChanged " + isChecked);
                db.storeValue("enablePcap", String.valueOf(isChecked));
                // Persists the choice and also forwards it at once to the native layer, so capture
                // changes without a restart.
                VPNJNI.enablePcap(isChecked);
            }
        });

        Button replayPcapButton = findViewById(R.id.btnStartPcapReplay);
        replayPcapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a replay on every click. It stores nothing, so repeated taps issue
                // repeated calls.
                VPNJNI.startPcapReplay(true);
            }
        });

        /**
         * VPN Logs
         */
        vpnLogsToggle.setChecked("true".equalsIgnoreCase(db.getValue("enableDebugLogs")));
        vpnLogsToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Logger2.d(logTag, "onCheckedChanged " + isChecked);
                if (isChecked) {
                    db.storeValue("enableDebugLogs", "true");
                    VPNJNI.enableLogs(true);
                } else {
                    db.deleteValue("enableDebugLogs");
                    VPNJNI.enableLogs(false);
                }
            }
        });

        /**
         * Mock Unauthorize
         */
        deauthorizeToggle.setChecked("true".equalsIgnoreCase(db.getValue("mockUnauthorize")));
        deauthorizeToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                Logger2.d(logTag, "onCheckedChanged " + isChecked);
                // Only the stored flag changes here; whatever reads mockUnauthorize sees it the
                // next time it reads the store.
                if (isChecked) db.storeValue("mockUnauthorize", "true");
                else db.deleteValue("mockUnauthorize");
            }
        });
        /*
            Test Network Request Button
         */
        testNetworkRequestButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

    }

    /**
     * Copies three stored values straight into their text views, with no formatting or fallback
     * text.
     */
    private void listDeviceDetails() {
        TextView circleId = (TextView) findViewById(R.id.txtCircleIdValue);
        TextView deviceId = (TextView) findViewById(R.id.txtDeviceIdValue);
        TextView checkIn = (TextView) findViewById(R.id.txtLastCheckInValue);

        KeyValueStore db = CircleGoDB.instance(getApplicationContext());

        /*
         * Circle ID
         */
        circleId.setText(db.getValue("circleID"));

        /*
         * Device ID
         */
        deviceId.setText(db.getValue("deviceId"));

        /*
         * Last check in
         */
        checkIn.setText(db.getValue("lastCheckInTime"));
    }

    /**
     * Builds the app title as the resource string plus versionName and versionCode. For example,
     * title, 2.3 and 45 give title 2.3 (45). The four data-version views each read one file in the
     * Circle settings directory.
     */
    private void listDeviceVersions() {

        Context context = getApplicationContext();
        TextView appVer = (TextView) findViewById(R.id.txtAppVersion);
        TextView pdbVer = (TextView) findViewById(R.id.txtPDBVerValue);
        TextView cdbVer = (TextView) findViewById(R.id.txtCDBVerValue);
        TextView circleServersVer = (TextView) findViewById(R.id.txtCircleServersVerValue);
        TextView whitelistVer = (TextView) findViewById(R.id.txtWhitelistVerValue);

        String appTtlSys = getResources().getString(R.string.system_apptitle);

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            int verCode = pInfo.versionCode;
            appTtlSys += " " + version + " (" + verCode + ")";
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.w(logTag, "Error getting app version from manifest ", e);
        }
        appVer.setText(appTtlSys);

        /*
         * Platform database version
         */
        pdbVer.setText(AppStateHelper.getStringFromFile(AppStateHelper.getCircleSettingsDir(context) + "/platforms.ver"));
        cdbVer.setText(AppStateHelper.getStringFromFile(AppStateHelper.getCircleSettingsDir(context) + "/DATABASE_VERSION"));
        circleServersVer.setText(AppStateHelper.getStringFromFile(AppStateHelper.getCircleSettingsDir(context) + "/circleservers.ver"));
        whitelistVer.setText(AppStateHelper.getStringFromFile(AppStateHelper.getCircleSettingsDir(context) + "/whitelist.ver"));
    }

    private void listFileTimestamps() {

        final Context context = getApplicationContext();
        TextView fileInfoView = (TextView) findViewById(R.id.txtFileInfo);
        // Captured once as a final string, so both the view and the copied text reflect the
        // listing at screen creation, not later changes.
        final String fileList = AppStateHelper.listDataDirFiles(context);
        fileInfoView.setText(fileList);

        fileInfoView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null. Copying is then skipped and the long click is
                // not consumed.
                if (clipboard == null) {
                    Logger2.w(logTag, "Cannot copy files, null clipboard mgr");
                    return false;
                }
                ClipData clip = ClipData.newPlainText("gofiles", fileList);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, getString(R.string.copiedtoclipboard), Toast.LENGTH_SHORT).show();
                // Returns false even after a successful copy, so the long click is not marked as
                // handled and other long-click handling can still run.
                return false;
            }

        });
    }

    // Hide the debug-only toggles
    public void hideDebugToggles() {
        // GONE, unlike INVISIBLE, also removes the container's space from the layout.
        findViewById(R.id.debugSystemContainer).setVisibility(View.GONE);
    }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbarBuilder = new BaseToolbarActivity.ToolbarBuilder()
                .setTitle(R.string.system)
                .setTextColorResId(R.color.white)
                .setIconColorResId(R.color.white)
                .setTBBackgroundResId(R.drawable.toolbar_background_kid_dashboard);
        setToolbar(toolbarBuilder);
        // toolbarBackView comes from the base class after setToolbar; its click mirrors the system
        // back button.
        toolbarBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(logTag, "onCreate");

        ImageView iv = (ImageView) findViewById(R.id.imgMain);

        // Each section reads its own views and stores independently, so the order here only
        // decides which lookups run first.
        listDeviceDetails();
        listDeviceVersions();
        hideDebugToggles();

        Logger2.d(logTag, "System screen logs triggered");
        // The exception is created but never thrown, so each creation of this screen sends one
        // non-fatal report with the stack trace from this point.
        Throwable throwable = new Exception("SYSTEM SCREEN LOG EVENT");
        FirebaseCrashlytics.getInstance().recordException(throwable);

        /**
         * Get User Info
         */
        findViewById(R.id.btnGetUserInfo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Logger2.d(logTag, "onClick btnGetUserInfo");
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Opens a viewer on a local port through ACTION_VIEW. startActivity throws
                // ActivityNotFoundException if no installed app handles the URI.
                Uri uri = Uri.parse("http://localhost:4444/api/USERINFO");
                intent.setData(uri);
                startActivity(intent);

            }
        });

        listFileTimestamps();
    }

    @Override
    protected int getContentLayoutResId() {
        // Layout id handed to the base class; every findViewById in this class expects its views
        // to be in this layout.
        return R.layout.activity_support;
    }

}
