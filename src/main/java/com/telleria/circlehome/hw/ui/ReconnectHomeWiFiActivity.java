/*
 * Waits for the phone to rejoin the named home Wi-Fi, then finds the paired device on the local
 * network and checks its identifier. It then authorizes and provisions the device and moves on to
 * WiFiPairSuccessActivity. onResume asks AppUtils to connect to networkName and calls checkSSID,
 * which polls every two seconds while resumed. Once the SSID matches, findLocalHW pings with up to
 * ten retries, queryCUUID compares the answering device with cuuid, and authorizeHW, provisionHW,
 * updateHWCache and startWiFiSuccessDelayed follow as a callback chain. Failures end in a modal
 * dialog whose options retry or run restartHwOb. The fields resumed, searchInProgress, retriesLeft
 * and localIp are shared between lifecycle methods and these callbacks and gate the whole loop.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;

import com.telleria.circlehome.tasks.hardware.state.HwStateTask;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HWInfo;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.net.HWCmdFactory;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.tornevan.common.net.PingClient;
import com.tornevan.common.net.NetworkUtils2;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.core.async.AsyncCallback;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.TaskChain;
import java.util.List;
import java.util.Locale;

public class ReconnectHomeWiFiActivity extends BaseHwActivity {
    private static final String TAG = ReconnectHomeWiFiActivity.class.getCanonicalName();

    /**
     * Kept so handleFindHWError can see whether its dialog is still on screen and not open a
     * second one.
     */
    AlertDialog alertDialog;

    private View contentView;
    /** The single delayed SSID check, kept so onPause can remove it; onResume checks again. */
    private final Runnable checkSSIDRunnable = this::checkSSID;
    private String networkName;
    private String cuuid;
    /**
     * Remaining ping attempts. Set to 10 in onCreate and by the retry button, and zeroed by
     * handleFindHWError.
     */
    private int retriesLeft;
    /**
     * True between onResume and onPause; only then does checkSSID reschedule itself or
     * handleFindHWError show its dialog.
     */
    private boolean resumed;
    /**
     * Set when a search starts, so a repeated checkSSID, such as one from a later onResume, cannot
     * start a parallel search. Both failure handlers clear it.
     */
    private boolean searchInProgress;
    /**
     * Address of the first device that answered the ping; once set, later replies and timeouts
     * from the same round are ignored.
     */
    private String localIp;
    /**
     * Held so the previous toast can be cancelled before the next one is shown.
     */
    private Toast resetToast;

    private void authorizeHW() {
        Logger2.d(TAG, "authorizeHW");
        final Context applicationContext = getApplicationContext();
        // The token array returned here is stored for cuuid and then passed to provisionHW, which
        // reads its first four entries, so it must hold at least four.
        CircleMediator.authorizeHardware(applicationContext, new AsyncCallback<String[]>() {
            @Override
            public void onFailure(Throwable ex) {
                Logger2.d(TAG, "authorizeHW onFailure", ex);
                handleRequestFailure(ex, getResources().getString(R.string.hwob_err_authorize_failed));
            }

            @Override
            public void onSuccess(String[] hwTokens) {
                Logger2.d(TAG, "provisionIfNeeded authorizeHardware onSuccess");
                Logger2.d(TAG, "getTokens: received hardware tokens");
                AppUtils.storeHwTokens(applicationContext, cuuid, hwTokens);
                provisionHW(hwTokens);
            }
        }, cuuid);
    }

    private void checkSSID() {
        final Context applicationContext = getApplicationContext();
        String ssid = NetworkUtils2.getCurrentSSID(applicationContext);
        Logger2.d(TAG, String.format(Locale.ENGLISH, "checkSSID(%s, %s)", ssid, networkName));
        // Needs a known SSID that contains networkName as a substring and Wi-Fi reporting ready.
        // Containment rather than equality lets an SSID with extra characters around the name
        // still match.
        if ((ssid != null) && ssid.contains(networkName) && NetworkUtils2.isWiFiReady(applicationContext)) {
            Logger2.d(TAG, "checkSSID mInProgress=" + searchInProgress);
            if (searchInProgress) {
                Logger2.d(TAG, "checkSSID already in progress");
            } else {
                searchInProgress = true;
                findLocalHW();
            }
        } else {
            // While resumed this re-posts itself every 2000 ms until the phone is on the network;
            // after onPause the loop stops until onResume calls checkSSID again.
            if (resumed) {
                checkSSIDDelayed();
            } else {
                Logger2.d(TAG, "checkSSID not resumed");
            }
        }
    }

    private void checkSSIDDelayed() {
        Logger2.d(TAG, "checkSSIDDelayed");
        contentView.postDelayed(checkSSIDRunnable, 2000);
    }

    private void findLocalHW() {
        Logger2.d(TAG, "findLocalHW retries=" + retriesLeft);
        // Gives up only when attempts are spent and no address is known. Trace from onCreate:
        // pings go out at retriesLeft 10, 9 and so on down to 1, and each timeout waits 1000 ms
        // before decrementing. The call at 0 then reports the error, after ten pings and at least
        // ten seconds.
        if ((retriesLeft <= 0) && (localIp == null)) {
            Logger2.w(TAG, "findLocalHW unable to find hw");
            handleFindHWError();
        } else {
            PingClient pinger = new PingClient();
            // Cleared before each round so the first reply can claim it; while it is null, a
            // timeout leads to the next retry.
            localIp = null;
            pinger.sendPingDatagram("bm", new PingClient.PingCallback() {
                @Override
                public void onException(Exception e) {
                    // A timeout arriving after a reply has already set localIp is dropped, so it
                    // cannot start another retry.
                    if (Validation.isNotNullOrEmpty(localIp)) {
                        Logger2.d(TAG, "ignore timeout, already have " + localIp);
                    } else {
                        Logger2.d(TAG, "findLocalHW retry " + (retriesLeft - 1), e);
                        contentView.postDelayed(() -> {
                            retriesLeft--;
                            findLocalHW();
                        }, 1000);
                    }
                }

                @Override
                public void onSuccess(String ip) {
                    // Only the first answering address is used; other devices replying in the same
                    // round are ignored.
                    if (Validation.isNotNullOrEmpty(localIp)) {
                        Logger2.d(TAG, "ignore pong from " + ip + ", already have " + localIp);
                    } else {
                        localIp = ip;
                        final Context applicationContext = getApplicationContext();
                        Logger2.d(TAG, "findLocalHW ip address: " + ip);
                        HWClient.queryCUUID(applicationContext, new AsyncCallback<String>() {
                            @Override
                            public void onFailure(Throwable ex) {
                                Logger2.d(TAG, "findLocalHW: queryCUUID: onFailure: " + ex.getMessage());
                                handleFindHWError();
                            }

                            @Override
                            public void onSuccess(String newCuuid) {
                                Logger2.d(TAG, "Paired CUUID: " + cuuid);
                                Logger2.d(TAG, "New CUUID: " + newCuuid);
                                // The device found must report the identifier this flow started
                                // with; any other device leads to the error dialog instead of
                                // authorization.
                                if (newCuuid.equals(cuuid)) {
                                    authorizeHW();
                                } else {
                                    // Posted to the UI thread because handleFindHWError may show a
                                    // dialog.
                                    runOnUiThread(() -> handleFindHWError());
                                }
                            }
                        }, localIp);
                    }
                }
            });
        }
    }

    private void handleFindHWError() {
        // With localIp set to the hotspot address, the give-up test in findLocalHW no longer
        // holds, so a later search still pings even though retriesLeft is 0.
        localIp = HWCmdFactory.hotspotAddress();
        retriesLeft = 0;
        searchInProgress = false;
        // Shown only while resumed and when no earlier dialog is still open, since several failure
        // callbacks can arrive during one search.
        if (resumed && ((alertDialog == null) || !alertDialog.isShowing())) {
            alertDialog = DialogUtils.showModalAlert(this, "", getString(R.string.detectfailed),
                    R.string.retry,
                    R.string.goback,
                    (dialog, which) -> {
                        dialog.dismiss();
                        // Retry restores the full ten attempts and clears the gate so checkSSID
                        // can start a new search.
                        retriesLeft = 10;
                        searchInProgress = false;
                        checkSSID();
                    }, (dialog, which) -> {
                        dialog.dismiss();
                        restartHwOb();
                    });
        } else {
            Logger2.d(TAG, "handleFindHWError returning early");
        }
    }

    private void handleRequestFailure(Throwable ex, final String msg) {
        searchInProgress = false;
        Logger2.w(TAG, "", ex);
        // Request callbacks may run off the UI thread, so the dialog is posted to it; its only
        // button restarts onboarding.
        runOnUiThread(() -> DialogUtils.showModalAlert(this, getResources().getString(R.string.msg_error), msg,
                R.string.ok,
                (dialog, which) -> {
                    dialog.dismiss();
                    restartHwOb();
                }));
    }

    private void provisionHW(String[] hwTokens) {
        Logger2.d(TAG, "provisionHW");
        final Context applicationContext = getApplicationContext();

        HWClient.provision(applicationContext, new AsyncCallback<Void>() {
            @Override
            public void onFailure(Throwable ex) {
                Logger2.d(TAG, "provisionHW onFailure", ex);
                handleRequestFailure(ex, getResources().getString(R.string.hwob_err_provision_failed));
            }

            @Override
            public void onSuccess(Void voidEntity) {
                Logger2.d(TAG, "provisionHW success");
                updateHWCache();
            }
        }, hwTokens[0], hwTokens[1], hwTokens[2], hwTokens[3], localIp);
    }

    private void restartHwOb() {
        // Queues a hardware state update for cuuid in a PreSaveTask chain before leaving this
        // screen.
        HwStateTask hwStateUpdateTask = new HwStateTask(cuuid);
        TaskChain iRunningTasks = new PreSaveTask();
        iRunningTasks.add(hwStateUpdateTask);
        iRunningTasks.execute();
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), StartHWOBActivity.class);
        // CLEAR_TOP removes any activities above an existing StartHWOBActivity, and finish()
        // removes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void startWiFiSuccessDelayed() {
        Logger2.d(TAG, "startWiFiSuccessDelayed");
        final Context applicationContext = getApplicationContext();
        // Pairs with the start timestamp that onResume writes under
        // debugHWOBHomeWiFiValidateStart.
        CircleDbHelper.instance(applicationContext).storeValue("debugHWOBHomeWiFiValidateEnd", String.valueOf(System.currentTimeMillis()));
        contentView.postDelayed(() -> {
            // The launch intent is forwarded, so its extras reach the success screen along with
            // cuuid.
            Intent intent = getIntent();
            intent.setClass(applicationContext, WiFiPairSuccessActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
            startActivity(intent);
            finish();
        }, 2000);
    }

    private void updateHWCache() {
        CircleMediator.queryHardware(getApplicationContext(), new AsyncCallback<List<HWInfo>>() {
            @Override
            public void onFailure(Throwable ex) {
                Logger2.w(TAG, "Error updating hw cache", ex);
                // A failed cache refresh is reported but does not stop the success path, because
                // provisioning has already succeeded.
                AppUtils.triggerCrashReport(new Exception("Error updating hw cache"));
                // continue even if the hardware query fails
                startWiFiSuccessDelayed();
            }

            @Override
            public void onSuccess(List<HWInfo> hwInfo) {
                Logger2.d(TAG, "updateHWCache success");
                startWiFiSuccessDelayed();
            }
        });
    }


    @Override
    protected void initViews() {
        BaseToolbarActivity.ToolbarBuilder toolbarBuilder = new BaseToolbarActivity.ToolbarBuilder();
        setToolbar(toolbarBuilder);
        // The toolbar back arrow is hidden, and system back is intercepted in onBackPressed.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        Logger2.d(TAG, "onBackPressed");
        if (resetToast != null) {
            resetToast.cancel();
        }
        resetToast = Toast.makeText(getApplicationContext(), R.string.hwob_reconnecthomewifi_title, Toast.LENGTH_SHORT);
        resetToast.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.d(TAG, "onCreate");
        final Context applicationContext = getApplicationContext();
        Intent intent = getIntent();
        networkName = intent.getStringExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME");
        // Null becomes an empty string so the contains check in checkSSID and the text replacement
        // below always get a non-null value.
        if (networkName == null) {
            networkName = "";
        }
        cuuid = intent.getStringExtra("com.telleria.circlehome.EXTRA_CUUID");
        Logger2.d(TAG, "onCreate mNetworkName " + networkName);
        Logger2.d(TAG, "onCreate mCUUID " + cuuid);
        contentView = findViewById(R.id.activity_content);
        Resources res = applicationContext.getResources();
        String replaceToken = res.getString(R.string.hwob_reconnecthomewifi_msg_replace);
        TextView txtMsg = (TextView) findViewById(R.id.txtMsg);
        // The message resource contains a placeholder, itself read from resources, which is
        // swapped for the network name.
        txtMsg.setText(res.getString(R.string.hwob_reconnecthomewifi_msg).replace(replaceToken, networkName));
        retriesLeft = 10;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        // Removes a pending SSID poll so no check runs while the activity is paused.
        contentView.removeCallbacks(checkSSIDRunnable);
    }

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();
        // Set before checkSSID so that an SSID mismatch schedules the next poll.
        resumed = true;
        final Context applicationContext = getApplicationContext();
        CircleDbHelper.instance(applicationContext).storeValue("debugHWOBHomeWiFiValidateStart", String.valueOf(System.currentTimeMillis()));
        Logger2.d(TAG, "onResume automatically reconnect to home network");
        // The switch to the home network is requested on every resume; checkSSID then polls until
        // it takes effect.
        AppUtils.connectToWifiNetwork(applicationContext, networkName);
        // check whether we are on the home wifi network now
        checkSSID();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_reconnecthomewifi;
    }
}
