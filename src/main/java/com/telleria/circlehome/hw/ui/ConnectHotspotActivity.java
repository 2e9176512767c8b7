/*
 * Shows the hotspot name and password for the user to join, then checks the phone's current Wi-Fi
 * network every two seconds while the screen is resumed. Once SsidUtils accepts the SSID and Wi-Fi
 * is ready, it starts the inherited chain from FWUpdateActivity: ping, CUUID query, version check
 * and firmware update. It then reacts to each outcome. Errors clear updateInProgress and return to
 * checkSSID; a skipped update moves on to ChooseWiFiActivity; a finished update opens
 * ConfirmFWUpdateActivity; a different device opens FoundDifferentHwActivity. onResume checks for
 * a VPN and for location permission before the first check, and the volatile updateInProgress flag
 * is shared with FirmwareWaitTask.
 */
package com.telleria.circlehome.hw.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telleria.circlehome.hw.logic.HotspotLogic;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HWInfo;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.ConfirmFWUpdateActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.permission.PermissionRequestHelper;
import com.telleria.circlehome.utils.permission.PermissionResultListener;
import com.telleria.circlehome.utils.permission.WifiPermissions;
import com.telleria.circlehome.utils.SsidUtils;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.core.model.KeyValueStore;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.core.async.AsyncCallback;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Shows the hotspot credentials and waits until the phone is connected to the device's hotspot,
 * then checks and updates the device firmware.
 */
public class ConnectHotspotActivity extends FWUpdateActivity {
	private static final String TAG2 = ConnectHotspotActivity.class.getCanonicalName();
    /**
     * Besides being a view, this serves as the handler for postDelayed, both for the repeated SSID
     * checks and for the delayed move to ChooseWiFiActivity.
     */
    private View mainImage;

    /**
     * Created once in onCreate; showPermissionRationale shows it when fine location is denied and
     * dismisses it when fine location is granted.
     */
    private Snackbar rationaleSnackbar;
    /**
     * Set in onResume and cleared in onPause; checkSSID only reschedules itself while this is
     * true, so polling stops while the screen is in the background.
     */
    private boolean isResumed;
    /**
     * Volatile because it is written on the UI thread and read once a second by FirmwareWaitTask
     * on a background thread; the wait loop ends when this becomes false.
     */
    private volatile boolean updateInProgress;
    /**
     * The single delayed SSID check, kept so onPause can remove it before it runs.
     */
    private final Runnable checkSSIDRunnable = new Runnable() {
        @Override
        public void run() {
            checkSSID();
        }
    };

    @Override
    protected int getContentLayoutResId() { return R.layout.activity_connecthotspot; }

    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbar = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(toolbar);
        // The toolbar back button goes through onBackPressed, so FWUpdateActivity sets backPressed
        // and later ping callbacks return early.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Logger2.d(TAG2, "onCreate");
        mainImage = findViewById(R.id.imgMain);
        final Context context = getApplicationContext();
        Resources res = context.getResources();
        // Empty defaults so the fallback checks below replace them when no HWInfo is cached.
        String hotspotSsid = "";
        String hotspotPW = "";
        HWInfo hwInfo = CacheMediator.getInstance().getHwInfo();
        if( hwInfo != null ) {
            hotspotSsid = hwInfo.getHotspotSSID();
            hotspotPW = hwInfo.getHotspotPW();
        }
        // A missing or rejected cached SSID is replaced by the resource default; double quotes are
        // then removed so the title shows the bare name.
        if( !SsidUtils.isValidCircleSSID(hotspotSsid)){
            hotspotSsid = res.getString(R.string.hotspotssid_default);
        }
        hotspotSsid = hotspotSsid.replaceAll("\"","");

        // A null or empty password falls back to the resource default, so the label and the copy
        // button always have a value.
        if( !Validation.isNotNullOrEmpty(hotspotPW)){
            Logger2.d(TAG2, "using default value for pw");
            hotspotPW = res.getString(R.string.hotspotpassword_default);
        }
        TextView textTitle = (TextView)findViewById(R.id.txtHotspotTitle);
        TextView textPassword = (TextView)findViewById(R.id.txtHotspotPassword);
        textTitle.setText(getString(R.string.hwob_connecthotspot_title, hotspotSsid));
        textPassword.setText(getString(R.string.hotspotpassword_label, hotspotPW));

        // Effectively final copy needed by the anonymous click listener, since hotspotPW is
        // reassigned above.
        final String finalPassword = hotspotPW;
        final Button btnCopy = findViewById(R.id.btnCopy);
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCopy.setText(R.string.copied);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("hotspot password", finalPassword);
                // getSystemService may return null; the label still changes to "copied" in that
                // case.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clip);
                }
            }
        });

        Button btnCancel = findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(context,
                        "https://support.example/docs/DOC-37525");
            }
        });
        // Built here so the permission callbacks only need to show or dismiss it;
        // showPermissionRationale still tolerates null.
        rationaleSnackbar = Snackbar.make(findViewById(android.R.id.content),
                R.string.toast_grantpermissions_hw, Snackbar.LENGTH_LONG);
    }

    @Override
    protected void onQueryCUUIDError() {
        // Clears the update flag, then re-runs checkSSID, which either pings again with a fresh
        // retry budget or keeps polling while resumed.
        updateInProgress = false;
        checkSSID();
    }

    @Override
    protected void onQueryVersionError() {
        updateInProgress = false;
        checkSSID();
    }

    @Override
    protected void queryCUUID() {
        Logger2.d(TAG2, "ConnectHotspotActivity queryCUUID");
        // Unlike the base class query, this passes the extra arguments 3000 and 1000 to
        // HWClient.queryCUUID; the result still goes through the shared success and error helpers.
        HWClient.queryCUUID(getApplicationContext(), new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable throwable) {
                Logger2.w(TAG2, "", throwable);
                onQueryCUUIDErrorHelper();
            }

            @Override
            public void onSuccess(String newCuuid) {
                Logger2.d(TAG2, "ConnectHotspotActivity queryCUUID " + newCuuid);

                onQueryCUUIDSuccessHelper(newCuuid);
            }
        }, localIp, 3000, 1000);
    }

    @Override
    protected void onSkipUpdate(final String newCuuid) {
        updateInProgress = false;
        // No firmware update is needed, so after two seconds the flow moves on to
        // ChooseWiFiActivity.
        chooseWiFiDelayed();
    }

    @Override
    protected void onFoundDifferentHwError(final String differentHwName) {
        updateInProgress = false;
        final Intent intent = new Intent();
        final Context context = getApplicationContext();
        intent.setClass(context, FoundDifferentHwActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing FoundDifferentHwActivity in the task and
        // removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.telleria.circlehome.EXTRA_DIFFERENT_HW", differentHwName);
        startActivity(intent);
    }

    @Override
    protected void onPingPongError() {
        updateInProgress = false;
        checkSSID();
    }

    @Override
    protected void onUpdateComplete() {
        updateInProgress = false;
        // Reuses the intent that started this screen, keeping its extras, and only changes the
        // target class; this activity is not finished here.
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), ConfirmFWUpdateActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onUpdateFWError() {
        updateInProgress = false;
        checkSSID();
    }

    @Override
    protected void updateFirmware(final String newCuuid) {
        // Reached from VersionCheckTask on a background thread, hence runOnUiThread. The base
        // chain is started first, then the flag is set and the wait task started on the UI thread.
        super.updateFirmware(newCuuid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                updateInProgress = true;
                FirmwareWaitTask fwTask = new FirmwareWaitTask(ConnectHotspotActivity.this);
                fwTask.execute();
            }
        });
    }

    /**
     * Waits in the background while a firmware update is in progress and records
     * its start and end times.
     */
    private static class FirmwareWaitTask extends SyncCommand<Void> {
        /**
         * Weak so the task does not keep a finished activity alive; a cleared reference also ends
         * the wait loop.
         */
        private WeakReference<ConnectHotspotActivity> activityRef;

        private FirmwareWaitTask(){

        }
        FirmwareWaitTask(ConnectHotspotActivity activity){
            this();
            activityRef = new WeakReference<>(activity);
        }
        @Override
        protected Void doInBackground(Void... objects) {
            // If the activity is already gone, nothing is recorded and the task ends at once.
            ConnectHotspotActivity activity = activityRef.get();
            if(activity == null){
                Logger2.w(TAG2, "null activity, returning");
                return null;
            }
            KeyValueStore dbHelper = CircleDbHelper.instance(activity.getApplicationContext());
            // Start and end are stored as epoch milliseconds under fixed keys in CircleDbHelper's
            // store.
            dbHelper.storeValue("debugHWOBFWUpdateStart", String.valueOf(System.currentTimeMillis()));
            boolean shouldQuit;
            do{
                try {
                    // An interrupt is only logged; the loop keeps checking the flag.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    Logger2.w(TAG2, "", e);
                }
                // The reference is read twice, so a collection between the reads could give null
                // on the second read.
                shouldQuit = activityRef.get() == null || !activityRef.get().updateInProgress;
            }while(!shouldQuit);
            dbHelper.storeValue("debugHWOBFWUpdateEnd", String.valueOf(System.currentTimeMillis()));
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void checkSSID() {
		Logger2.d(TAG2, "checkSSID");
        Context context = getApplicationContext();
        // operationInProgress is cleared before doPing(10) because doPing ignores a ping success,
        // and resets on a ping exception, while that flag is still set from an earlier attempt.
        if(SsidUtils.isValidCircleSSID(NetworkUtils2.getCurrentSSID(context)) &&
                NetworkUtils2.isWiFiReady(context)) {
            operationInProgress = false;
            doPing(10);
        } else if (isResumed) {
            checkSSIDDelayed();
        }
    }

    private void checkSSIDDelayed() {
        // Always posts the same runnable instance, so onPause's removeCallbacks cancels any
        // pending check.
        mainImage.postDelayed(checkSSIDRunnable, 2000L);
    }

    private void chooseWiFiDelayed() {
        final Context context = getApplicationContext();
        mainImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getIntent();
                // currentSsid was recorded by doPing on success, so the name passed on is the
                // network the device answered on.
                String hotspotName = HotspotLogic.getTrimmedSSID(currentSsid);
                Logger2.d(TAG2, "chooseWiFiDelayed putting hotspot ssid: " + hotspotName);
                intent.putExtra("com.telleria.circlehome.EXTRA_HOTSPOT_NAME", hotspotName);
                intent.setClass(context, ChooseWiFiActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                // finish removes this screen after the hand-off, so back from ChooseWiFiActivity
                // does not return here.
                finish();
            }
        }, 2000L);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
        // Cancels the pending SSID check; together with isResumed=false this stops the polling
        // loop.
        mainImage.removeCallbacks(checkSSIDRunnable);
        KeyValueStore dbHelper =
                CircleDbHelper.instance(getApplicationContext());
        dbHelper.storeValue("debugHWOBHotspotValidateEnd",
                String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onResume() {
		Logger2.d(TAG2, "onResume");
        // super.onResume resets backPressed in FWUpdateActivity, so pings are handled again after
        // returning to the screen.
        super.onResume();
        isResumed = true;

        // With a VPN active, only the dialog is shown and no check is started until the next
        // resume.
        if(NetworkUtils2.isVPNActive()) {
            DialogUtils.showAlertDialogSingleBtnOnRight(this, R.string.disable_vpn, R.string.disable_vpn_msg, R.string.ok);
            return;
        }

        Context context = getApplicationContext();

        // The permission is requested only when WifiPermissions says it is needed and fine
        // location is not yet granted; polling starts on a later onResume, not from the permission
        // callback.
        if (WifiPermissions.Companion.shouldShowPermissionForWifi() &&
                ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
            return;
        }

        KeyValueStore dbHelper =
                CircleDbHelper.instance(context);
        dbHelper.storeValue("debugHWOBHotspotValidateStart",
                String.valueOf(System.currentTimeMillis()));
        checkSSID();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the result for request code 55 that includes fine location toggles the snackbar;
        // other results are logged only.
        PermissionRequestHelper.onRequestPermissionsResult(requestCode, permissions,
                grantResults, new PermissionResultListener(){

                    @Override
                    public void onPermissionsDenied(int requestCode, List<String> perms) {
                        Logger2.d(TAG2, "onPermissionsDenied");
                        if (isPermissionRequest(requestCode, perms)) {
                            showPermissionRationale(true);
                        }
                    }

                    @Override
                    public void onPermissionsGranted(int requestCode, List<String> perms) {
                        Logger2.d(TAG2, "onPermissionsGranted");
                        if (isPermissionRequest(requestCode, perms)) {
                            showPermissionRationale(false);
                        }
                    }
                });
    }

    private boolean isPermissionRequest(int requestCode, List<String> permissions) {
        // 55 is the request code passed by requestPermissions below, and the two must match.
        return 55 == requestCode &&
                permissions.contains(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void requestPermissions() {
        // Calls the framework's two-argument Activity.requestPermissions, not this no-argument
        // helper.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                55);
    }

    private void showPermissionRationale(boolean show) {
        Logger2.d(TAG2, "showPermissionRationale show=" + show);
        // Guards against a permission result arriving before onCreate has built the snackbar.
        if (rationaleSnackbar == null) {
            return;
        }
        if (show) {
            rationaleSnackbar.show();
        } else {
            rationaleSnackbar.dismiss();
        }
    }
}
