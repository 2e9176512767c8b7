/*
 * Searches for the home base after a five-second delay and walks it through authorization,
 * provisioning and a hardware cache refresh, ending on SuccessActivity. onResume schedules the
 * start and onPause cancels it, with findHWInProgress blocking a second concurrent search. After
 * doPing(10), the inherited hooks drive the flow. onSkipUpdate hands cuuid to getTokens, which
 * leads to provisionHW, then updateHWCache, then handleProvisioningComplete. onUpdateComplete
 * pings again. The error hooks either finish with a toast or open a different-hardware or
 * not-found screen.
 */
package com.telleria.circlehome.hw.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telleria.circlehome.tasks.hardware.state.HwStateTask;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.HWInfo;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.net.HWClient;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.Logger2;
import com.valsaro.familycontrols.R;

import lib.common.core.async.AsyncCallback;
import lib.common.async.task.PreSaveTask;
import lib.common.async.task.TaskChain;
import java.util.List;

/**
 * Finds the home base on the network and provisions it, showing SuccessActivity on success.
 */
public class FindHWActivity extends FWUpdateActivity
{

    private static final String LOG_TAG = FindHWActivity.class.getCanonicalName();

    /**
     * Set when the delayed runnable starts pinging and cleared by each error path, so a later
     * onResume can start a new search; a resume during an active search only logs.
     */
    private boolean findHWInProgress;

    /**
     * Kept so onPause can cancel the pending start; each onResume replaces it with a new runnable.
     */
    private Runnable findHWRunnable;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_abshwob;
    }
    
    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder());
        toolbarExtraView.setVisibility(View.GONE);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Logger2.d(LOG_TAG, "onCreate");
        findHWInProgress = false;
        View content = findViewById(R.id.activity_content);
        // No continue button here: the screen only waits, with the loader spinning until the
        // activity leaves.
        content.findViewById(R.id.btnContinue).setVisibility(View.GONE);
        ImageView imgMainWhiteLoader = (ImageView) content.findViewById(R.id.imgMain);
        imgMainWhiteLoader.setImageResource(R.drawable.image_hwsetup_findhwloader);
        UiHelper.spinViewInPlaceForever(imgMainWhiteLoader, false, getApplicationContext());
        TextView txtMsgTitle = (TextView) content.findViewById(R.id.txtMsgTitle);
        txtMsgTitle.setText(R.string.hwob_findhomebase_title);
        TextView txtMsg = (TextView) content.findViewById(R.id.txtMsg);
        txtMsg.setText(R.string.hwob_findhomebase_msg);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        Logger2.d(LOG_TAG, "onResume mFindHWInProgress=" + findHWInProgress);
        View content = findViewById(R.id.activity_content);
        // The search starts 5000 ms after resume; if the activity pauses first, onPause removes
        // the runnable and nothing runs until the next resume schedules it again.
        content.postDelayed(findHWRunnable = () -> {
                Logger2.d(LOG_TAG, "onResume run postDelayed");
                if (!findHWInProgress)
                {
                    findHWInProgress = true;
                    // The inherited operationInProgress flag is cleared before doPing(10) begins
                    // the ping sequence.
                    operationInProgress = false;
                    doPing(10);
                }
                else
                {
                    Logger2.d(LOG_TAG, "onResume FindHW already in progress");
                }
            },
            5000);
        // Debug timestamp in epoch milliseconds as a string; each resume overwrites it, and
        // onPause writes the matching end value.
        CircleDbHelper.instance(getApplicationContext()).storeValue("debugHWOBEthSetupStart",
                String.valueOf(System.currentTimeMillis()));
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        findViewById(R.id.activity_content).removeCallbacks(findHWRunnable);
        CircleDbHelper.instance(getApplicationContext()).storeValue("debugHWOBEthSetupEnd",
                String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Version query, firmware update and CUUID query failures all end the same way, through
     * handleGenericError.
     */
    @Override
    protected void onQueryVersionError()
    {
        handleGenericError();
    }

    @Override
    protected void onUpdateFWError()
    {
        handleGenericError();
    }

    @Override
    protected void onQueryCUUIDError()
    {
        handleGenericError();
    }

    @Override
    protected void onFoundDifferentHwError(String hwFound)
    {
        // Unlike onPingPongError this activity is not finished, so when FoundDifferentHwActivity
        // closes this screen resumes and, with the flag cleared, schedules a new search.
        findHWInProgress = false;
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), FoundDifferentHwActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("com.telleria.circlehome.EXTRA_DIFFERENT_HW", hwFound);
        startActivity(intent);
    }

    @Override
    protected void onPingPongError()
    {
        // The not-found screen replaces this one, since finish() removes it from the back stack.
        findHWInProgress = false;
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), NotFoundActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onSkipUpdate(final String cuuid)
    {
        // Skipping the update goes straight into authorization, provisioning and cache refresh for
        // this cuuid.
        getTokens(cuuid);
    }

    @Override
    protected void onUpdateComplete()
    {
        // After a firmware update the base is pinged again from the UI thread, restarting the
        // sequence.
        runOnUiThread(() -> {
            doPing(10);
        });
    }

    /**
     * Asks the server to authorize the hardware for cuuid; the returned tokens are stored against
     * cuuid before provisioning starts, and any failure ends in handleGenericError.
     */
    protected void getTokens(final String cuuid)
    {
        Logger2.d(LOG_TAG, "getTokens");
        final Context context = getApplicationContext();
        // get token
        AsyncCallback<String[]> authCb = new AsyncCallback<String[]>()
        {
            @Override
            public void onSuccess(String [] result)
            {
                Logger2.d(LOG_TAG, "getTokens authorizeHardware onSuccess");
                Logger2.d(LOG_TAG, "getTokens: received hardware tokens");
                AppUtils.storeHwTokens(context, cuuid, result);
                // go to next step
                provisionHW(result);
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                Logger2.w(LOG_TAG, "", throwable);
                handleGenericError();
            }
        };
        CircleMediator.authorizeHardware(context, authCb, cuuid);
    }

    /**
     * Sends the first four tokens and the inherited localIp to the base; tokens must hold at least
     * four entries or indexing throws before the request is sent. Success refreshes the hardware
     * cache, failure goes to handleProvisioningError.
     */
    protected void provisionHW(final String[] tokens)
    {
        Logger2.d(LOG_TAG, "provisionHW");
        final Context context = getApplicationContext();
        AsyncCallback<Void> provCb = new AsyncCallback<Void>()
        {
            @Override
            public void onSuccess(Void result)
            {
                Logger2.d(LOG_TAG, "provisionHW onSuccess");
                updateHWCache();
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                Logger2.w(LOG_TAG, "", throwable);
                handleProvisioningError();
            }
        };
        HWClient.provision(context, provCb, tokens[0], tokens[1], tokens[2], tokens[3], localIp);
    }

    /**
     * Re-queries the hardware list after provisioning; the returned list is not read, only success
     * or failure decides the next step.
     */
    private void updateHWCache()
    {
        AsyncCallback<List<HWInfo>> updCb = new AsyncCallback<List<HWInfo>>()
        {
            @Override
            public void onSuccess(List<HWInfo> hwList)
            {
                Logger2.d(LOG_TAG, "updateHWCache success");
                handleProvisioningComplete();
            }

            @Override
            public void onFailure(Throwable throwable)
            {
                Logger2.w(LOG_TAG, "", throwable);
                handleProvisioningError();
            }
        };
        CircleMediator.queryHardware(getApplicationContext(), updCb);
    }

    /**
     * Finishes with the generic toast first, then runs an HwStateTask for the inherited cuuid
     * inside a PreSaveTask chain.
     */
    protected void handleProvisioningError()
    {
        Logger2.d(LOG_TAG, "handleProvisioningError");
        handleGenericError();
        HwStateTask hwStateTask = new HwStateTask(cuuid);
        final TaskChain provChain = new PreSaveTask();
        provChain.add(hwStateTask);
        provChain.execute();
    }

    /**
     * Reached from async callbacks, so finish and toast are posted to the UI thread; the
     * application context is captured so the toast can still be shown after finish().
     */
    protected void handleGenericError()
    {
        Logger2.d(LOG_TAG, "handleGenericError");
        findHWInProgress = false;
        runOnUiThread(() -> {
            final Context context = getApplicationContext();
            finish();
            Toast.makeText(context, R.string.connectwifi_msg, Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Records the current SSID as the paired network, passes cuuid and SSID to SuccessActivity,
     * and removes this screen from the back stack.
     */
    protected void handleProvisioningComplete()
    {
        Logger2.d(LOG_TAG, "handleProvisioningComplete");
        final Context context = getApplicationContext();
        runOnUiThread(() -> {
            CircleDbHelper.instance(context).storeValue("pairedSSID", currentSsid);
            // if successful provisioning, go to the provisioning complete activity
            Intent intent = new Intent();
            intent.setClass(context, SuccessActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_CUUID", cuuid);
            intent.putExtra("com.telleria.circlehome.EXTRA_NETWORK_NAME", currentSsid);
            startActivity(intent);
            finish();
        });
    }
}
