package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.os.Bundle;

import com.telleria.circlehome.hw.logic.FwUpdateLogic;
import com.telleria.circlehome.hw.logic.HotspotLogic;
import com.telleria.circlehome.logic.BindResponseHandler;
import com.telleria.circlehome.logic.ErrorCodeException;
import com.telleria.circlehome.logic.firmware.FirmwareUpdater;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppConfig;
import com.telleria.circlehome.utils.AppUtils;
import com.tornevan.common.net.NetworkUtils2;
import com.tornevan.common.net.PingClient;
import com.tornevan.core.model.KeyValueStore;
import com.telleria.circlehome.utils.Logger2;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.core.async.AsyncCallback;
import lib.common.core.async.ExecutorHolder;
import lib.common.async.task.LoadingDialogParams;
import lib.common.async.task.PreSaveTask;
import lib.common.async.exec.ResetUtils;
import lib.common.async.task.TaskChain;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;
import java.util.Locale;

import org.json.JSONObject;

public abstract class FWUpdateActivity extends BaseHwActivity {
    private static final String TAG = FWUpdateActivity.class.getCanonicalName();

    /**
     * Set from the ping result; it is also saved under a per-CUUID key, and queryVersion and
     * updateFirmware read that saved value, not this field.
     */
    protected String localIp;
    protected String cuuid;
    /**
     * SSID the phone was on when the device answered the ping; subclasses use it when handing off
     * to later screens.
     */
    protected String currentSsid;
    /**
     * Set by the first ping success so that later successes are ignored and later exceptions
     * trigger ResetUtils.resetAll. It is cleared by the error and completion helpers, and
     * subclasses clear it before a new ping.
     */
    protected boolean operationInProgress;
    /**
     * True from a back press until the next onResume; doPing and its callbacks return early while
     * it is set.
     */
    protected boolean backPressed;

    /**
     * Puts the app in hardware flow mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Context context = getApplicationContext();
        // Marks the app as in the hardware flow, using the application context so the flag is not
        // tied to this activity.
        AppUtils.setIsHardwareFlow(context, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        backPressed = false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super, so it also covers callbacks arriving while the activity is finishing.
        backPressed = true;
    }

    /** Invalid sessions are not handled during hardware setup. */
    @Override
    public boolean shouldHandleInvalidSession() {
        return false;
    }

    /**
     * Pings the device and, on success, queries its CUUID.
     * On failure the ping is retried until no tries are left.
     */
    protected void doPing(final int tries) {
        // A ping is not even sent once the user has left the screen.
        if(backPressed){
            return;
        }
        final PingClient client = new PingClient();
        client.sendPingDatagram("bm", new PingClient.PingCallback() {

            // Per callback instance, so only the first exception for one ping is handled. Each
            // retry creates a new client and callback, which starts with no exception recorded.
            private Exception lastException = null;

            @Override
            public void onException(Exception ex) {
                if(backPressed){
                    return;
                }
                // Another ping already succeeded, so this exception is not retried; the async
                // layer is reset with ResetUtils.resetAll instead.
                if (operationInProgress) {
                    ResetUtils.resetAll();
                    return;
                }
                if(lastException != null){
                    Logger2.d(TAG, "Already got an exception");
                    return;
                }
                Logger2.d(TAG, "doPing onException");
                lastException = ex;
                // The hardware check comes before the retry, so a different device stops the flow
                // instead of being pinged again.
                if (foundDifferentHardware(client)) return;
                // tries is the number of retries left: doPing(10) fails at tries 10, 9, ..., 0 and
                // gives up on the eleventh failed ping.
                if (tries > 0) {
                    // retry
                    doPing(tries - 1);
                } else {
                    // give up
                    onPingPongErrorHelper();
                }
            }

            @Override
            public void onSuccess(String ipAddress) {
                if(backPressed){
                    return;
                }
                // Ignores a second success, for example from an earlier ping, so queryCUUID runs
                // only once per operation.
                if (operationInProgress) {
                    Logger2.i(TAG, "doPing onSuccess ignore multiple");
                    return;
                }
                Logger2.d(TAG, "doPing onSuccess");
                operationInProgress = true;
                client.setWaitForTimeout(false);
                if (foundDifferentHardware(client)) {
                    return;
                }
                localIp = ipAddress;
                // Captured at the moment the device answered, before the phone can change
                // networks.
                currentSsid = NetworkUtils2.getCurrentSSID(getApplicationContext());
                queryCUUID();
            }
        } );
    }

    protected void onPingPongErrorHelper() {
        Logger2.d(TAG, "onPingPongError");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onPingPongError();
            }
        });
    }

    protected abstract void onPingPongError();

    /**
     * Checks the hardware information gathered by the ping and reports
     * when it is not the expected hardware.
     * @param client The {@link PingClient} instance that sent the ping.
     * @return true indicates that we found different hardware.
     */
    private boolean foundDifferentHardware(PingClient client) {
        // A non-empty name means HotspotLogic found unexpected hardware; null or empty means the
        // expected device.
        final String differentHw = HotspotLogic.findDifferentHw(client);
        if(Validation.isNotNullOrEmpty(differentHw)){
            onFoundDifferentHwErrorHelper(differentHw);
            return true;
        }
        return false;
    }

    /**
     * Inform the UI that the detected hardware is different than the expected hardware.
     * @param differentHw The hardware detected.
     */
    protected void onFoundDifferentHwErrorHelper(final String differentHw) {
        Logger2.d(TAG, "onFoundDifferentHwError");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onFoundDifferentHwError(differentHw);
            }
        });
    }

    protected abstract void onFoundDifferentHwError(final String differentHw);

    protected void onQueryVersionErrorHelper() {
        Logger2.d(TAG, "onQueryVersionError");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onQueryVersionError();
            }
        });
    }

    protected abstract void onQueryVersionError();


    protected void onQueryCUUIDErrorHelper() {
        Logger2.d(TAG, "onQueryCUUIDError");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onQueryCUUIDError();
            }
        });
    }

    protected abstract void onQueryCUUIDError();

    protected void onQueryCUUIDSuccessHelper(final String newCuuid){
        Logger2.d(TAG, "onQueryCUUIDSuccess");
        // The IP is stored under a key derived from the CUUID, so queryVersion and updateFirmware
        // can find the address from the CUUID alone; handleFwUpdate then chooses the next step.
        cuuid = newCuuid;
        final Context context = getApplicationContext();
        final KeyValueStore dbHelper = CircleDbHelper.instance(context);
        String localIpKey = AppUtils.hwLocalIpKeyFor(newCuuid);
        dbHelper.storeValue(localIpKey, localIp);
        FwUpdateLogic.handleFwUpdate(this, newCuuid);
    }

    /**
     * Same effect as onSkipUpdateHelper but public and without logging; neither clears
     * operationInProgress.
     */
    public void handleNoFWUpdateQueryCUUIDSuccess(final String newCuuid) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSkipUpdate(newCuuid);
            }
        });
    }

    protected void onSkipUpdateHelper(final String newCuuid){
        Logger2.d(TAG, "onSkipUpdate");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onSkipUpdate(newCuuid);
            }
        });
    }

    protected abstract void onSkipUpdate(final String newCuuid);

    protected void onUpdateCompleteHelper(){
        Logger2.d(TAG, "onUpdateComplete");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateComplete();
            }
        });
    }

    protected abstract void onUpdateComplete();

    protected void onUpdateFWErrorHelper(){
        Logger2.d(TAG, "onUpdateFWError");
        operationInProgress = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                onUpdateFWError();
            }
        });
    }

    protected abstract void onUpdateFWError();

    /** Delay passed to the firmware update task. */
    protected int getUpdateDelay() {
        // Subclasses can override this; the value is passed unchanged as the last FirmwareUpdater
        // argument.
        return 60;
    }

    protected void queryCUUID() {
        Logger2.d(TAG, "queryCUUID");
        // Three-argument form; ConnectHotspotActivity overrides this method with extra numeric
        // arguments.
        HWClient.queryCUUID(getApplicationContext(), new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable throwable) {
                Logger2.w(TAG, "", throwable);
                onQueryCUUIDErrorHelper();
            }

            @Override
            public void onSuccess(String newCuuid) {
                Logger2.d(TAG, "queryCUUID " + newCuuid);

                onQueryCUUIDSuccessHelper(newCuuid);
            }
        }, localIp);
    }

    public void queryVersion(final String cuuid) {
        Logger2.d(TAG, "queryVersion");
        Context applicationContext = getApplicationContext();
        String localIpKey = AppUtils.hwLocalIpKeyFor(cuuid);
        // This local variable hides the field and is read from the per-CUUID store filled by
        // onQueryCUUIDSuccessHelper.
        String localIp = CircleDbHelper.instance(applicationContext).getValue(localIpKey);
        HWClient.queryVersion(applicationContext, new AsyncCallback<String>() {
            @Override
            public void onFailure(Throwable throwable) {
                Logger2.w(TAG, "", throwable);
                // Error code 4 is reported as "legacy" hardware through the different-hardware
                // helper.
                if(throwable instanceof ErrorCodeException
                        && ((ErrorCodeException)throwable).getErrorCode() == 4 ){
                    onFoundDifferentHwErrorHelper("legacy");
                }else{
                    onQueryVersionErrorHelper();
                }

            }

            @Override
            public void onSuccess(String version) {
                Logger2.d(TAG, "queryVersion  " + version);
                // Only success continues, into the background comparison; failures end in a
                // different-hardware or version-error callback.
                compareDownloadVersion(cuuid, version);
            }
        }, localIp, AppConfig.getLocalSecret(applicationContext));
    }

    /**
     * Decides in the background whether the device firmware needs to be updated.
     */
    protected void compareDownloadVersion(final String cuuid, final String embeddedVersion)  {
        Logger2.d(TAG, "compareDownloadVersion");
        // Keeps the field in step with the CUUID whose version is being checked, including when
        // called directly.
        this.cuuid = cuuid;

        // Runs on the shared executor, so the subclass callbacks reached from here start on a
        // background thread and the helpers move them to the UI thread.
        new VersionCheckTask(this, embeddedVersion, cuuid).executeOnExecutor(ExecutorHolder.executor);
    }

    protected static class VersionCheckTask extends SyncCommand<Void>{

        private String currentVersion;
        private String cuuid;
        private WeakReference<FWUpdateActivity> activityRef;

        VersionCheckTask(FWUpdateActivity activity, String currentVersion, String cuuid){
            this.currentVersion = currentVersion;
            this.cuuid = cuuid;
            activityRef = new WeakReference<>(activity);
        }
        @Override
        protected Void doInBackground(Void...voids){
            // The task holds only a weak reference; if the activity is gone, no callback is made.
            FWUpdateActivity activity = activityRef.get();
            if(activity == null){
                Logger2.w(TAG, "UpdateFWTask null activity");
                return null;
            }
            // Read from the cached version map; a missing entry gives null, which the
            // binary-choice check below allows for.
            String downloadVersion = CacheMediator.getInstance().sFWVersionMapCache.get("firmware_ver");
            boolean embeddedGreater = UiHelper.isVersionGreater(
                        currentVersion, "3.12.0.3", true);
            boolean downloadGreater = UiHelper.isVersionGreater(
                    currentVersion, downloadVersion, true);
            Logger2.d(TAG, String.format(Locale.US, "embeddedVersionStr=%s, downloadVersionStr=%s, " +
                            "embeddedGreater=%b, downloadGreater=%b",
                    "3.12.0.3", downloadVersion, embeddedGreater, downloadGreater));

            if(embeddedGreater && downloadGreater) {
                activity.onSkipUpdateHelper(cuuid);
                return null;
            }
            // Even when that first test does not skip, FwUpdateLogic can still skip based on the
            // device version alone.
            if(FwUpdateLogic.shouldSkipFwUpdate(currentVersion)){
                Logger2.d(TAG, "Skipping firmware update (client)");
                activity.onSkipUpdateHelper(cuuid);
                return null;
            }else{
                Logger2.d(TAG, String.format(Locale.ENGLISH,
                        "versions:{current: %s, download: %s, embedded: %s}",
                        currentVersion, downloadVersion, "3.12.0.3"));
                // This branch only logs which binary applies; both paths make the same
                // updateFirmware call.
                if(downloadVersion != null
                        && UiHelper.isVersionGreater(downloadVersion, "3.12.0.3", true)){
                    Logger2.d(TAG, "Updating firmware using downloaded binary");
                }else{
                    Logger2.d(TAG, "Updating firmware using embedded binary");
                }
                // Called on the background thread; ConnectHotspotActivity's override posts its own
                // UI work.
                activity.updateFirmware(cuuid);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    protected void updateFirmware(final String cuuid) {
        Logger2.d(TAG, "updateFirmware");
        Context applicationContext = getApplicationContext();
        String localIpKey = AppUtils.hwLocalIpKeyFor(cuuid);
        // The address comes from the per-CUUID store rather than the field, as in queryVersion.
        String localIp = CircleDbHelper.instance(applicationContext).getValue(localIpKey);
        Logger2.d(TAG, "updateFirmware");
        LoadingDialogParams dialogParams =  new LoadingDialogParams(applicationContext.getString(
                R.string.updatingfirmware), applicationContext.getString(R.string.updatingfirmware_msg));
        // The response handler is the only route for the result: an exception goes to
        // onUpdateFWErrorHelper and a response to onUpdateCompleteHelper.
        SyncCommand<Boolean> firmwareTask = new FirmwareUpdater(applicationContext,
                new BindResponseHandler(applicationContext) {

            /**
             * Reports a failed firmware update.
             *
             * @param e The exception generated by the request.
             */
            @Override
            public void handleException(Exception e) {
                // The base handling runs first, then the helper clears operationInProgress and
                // tells the subclass on the UI thread.
                super.handleException(e);
                onUpdateFWErrorHelper();
            }

            @Override
            public void handleResponse(JSONObject jsonObject) {
                super.handleResponse(jsonObject);
                onUpdateCompleteHelper();
            }

        }, localIp, getUpdateDelay());

        // The firmware task runs on the same shared executor as VersionCheckTask.
        firmwareTask.setExecutor(ExecutorHolder.executor);
        // PreSaveTask, built with the "updating firmware" dialog texts, runs first in the chain,
        // and the firmware task is added after it.
        TaskChain chain = new PreSaveTask(dialogParams);
        chain.add(firmwareTask);
        chain.execute(this);
    }


}
