/*
 * Lists the devices of the profile being edited and offers adding a mobile device by QR scan. A
 * DeviceAsyncData instance feeds a DeviceListController through a DeviceListHandler, and each
 * resume refills that data by running CircleMediator.updateDevices in the background inside a
 * PreSaveTask. The latest PreSaveTask is kept so a back press can be offered to it first.
 * Device-update registration is switched on in onResume and off in onPause. A button about iOS app
 * deletion is shown only while the live iOS-device flag is true.
 */
package com.telleria.circlehome.ui.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.telleria.circlehome.feature.qr.scan.QrScanLauncher;
import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceAsyncData;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.net.CircleMediator;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.devices.DeviceUpdateRegistrar;
import com.tornevan.core.model.AsyncData;
import com.tornevan.core.model.AsyncDataController;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.SyncCommand;
import java.lang.ref.WeakReference;

public class ProfileDevicesActivity extends BaseToolbarActivity {
    private ViewGroup devicesContainer;
    private Button addDeviceButton;

    private Button restrictIosDeletionButton;

    /**
     * Draws the device rows into devicesContainer for the profile ID given at construction.
     */
    private DeviceListController deviceListController;

    private AsyncData asyncDeviceData;
    private AsyncDataController deviceListHandler;
    /**
     * Holds the most recent refresh chain only; each refresh replaces it without cancelling the
     * earlier one.
     */
    private PreSaveTask refreshTask;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_devices;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder().setTitle(R.string.devices));
        backButton.setOnClickListener(view -> onBackPressed());

        helpButton.setVisibility(View.VISIBLE);
        helpButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), HelpActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.devicelist_header);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.devicelist_body);
            startActivity(intent);
        });
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * A running task that returns true from its own handleBackPress consumes the press. A task
     * that returns false, or no running task at all, falls through to the default back behaviour.
     */
    private void handleBackPress() {
        // let a running refresh task consume the back press first
        if (refreshTask != null && refreshTask.isRunning()) {
            if (!refreshTask.handleBackPress()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Context appContext = getApplicationContext();
        super.onCreate(savedInstanceState);

        // The editable profile's ID selects which devices the controller shows.
        int profileId = CircleProfile.getEditableInstance(appContext).getPidAsInt();

        devicesContainer = findViewById(R.id.devicesListContainer);
        deviceListController = new DeviceListController(new WeakReference<>(this), devicesContainer, profileId);
        deviceListController.initViews();

        addDeviceButton = findViewById(R.id.addgodevicecontainer);
        addDeviceButton.setText(R.string.add_mobile_device);
        addDeviceButton.setOnClickListener(view -> QrScanLauncher.startQRScanActivity(ProfileDevicesActivity.this, false));

        restrictIosDeletionButton = findViewById(R.id.btnRestrictIosDeletion);

        // Shows or hides the iOS-deletion help button as the live value changes.
        Observer<Boolean> iosObserver = hasIosDevices -> {
            if (hasIosDevices) {
                restrictIosDeletionButton.setVisibility(View.VISIBLE);
            } else {
                restrictIosDeletionButton.setVisibility(View.GONE);
            }
        };


        DeviceInfo.getLiveIosDevices().observe(this, iosObserver);

        restrictIosDeletionButton.setOnClickListener(view -> UiHelper.showHelpActivityForiOSAppDeletion(this));


        asyncDeviceData = new DeviceAsyncData();
        // DeviceListHandler is the bridge that delivers the async device data to the list
        // controller.
        deviceListHandler = new DeviceListHandler(deviceListController);
        asyncDeviceData.addController(deviceListHandler);

        asyncDeviceData.reset(this);

        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_PROFILEDEVICES, appContext);
    }

    @Override
    protected void onDestroy() {
        // Clears the rows the controller added before the activity is torn down.
        devicesContainer.removeAllViewsInLayout();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Context context = getApplicationContext();
        ProfileDevicesActivity profileDevicesActivity = this;
        DeviceUpdateRegistrar.registerForDeviceUpdates(false, context,
                profileDevicesActivity::refreshListFromQuery);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshListFromQuery();

        Context context = getApplicationContext();
        ProfileDevicesActivity profileDevicesActivity = this;
        DeviceUpdateRegistrar.registerForDeviceUpdates(true, context,
                profileDevicesActivity::refreshListFromQuery);
    }

    @Override
    public void handleDataRefresh() {
        // A data refresh rebuilds the whole activity rather than reloading the list in place.
        recreate();
    }

    /**
     * Always returns true so it fits the device-update callback; the new chain is stored in
     * refreshTask for back-press handling.
     */
    private boolean refreshListFromQuery() {
        UpdateDevicesTask task = new UpdateDevicesTask(this, asyncDeviceData);

        refreshTask = new PreSaveTask();
        refreshTask.add(task);
        refreshTask.execute(this);

        return true;
    }

    /**
     * Holds the activity only weakly so a pending background run does not keep it alive. Because
     * of that, activityRef.get() may be null when doInBackground runs, and it is passed on as is.
     */
    private static class UpdateDevicesTask extends SyncCommand<Void> {
        private WeakReference<Activity> activityRef;
        private AsyncData profileDevices;

        UpdateDevicesTask(ProfileDevicesActivity activity, AsyncData asyncData) {
            activityRef = new WeakReference<>(activity);
            profileDevices = asyncData;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            CircleMediator.updateDevices(activityRef.get(), (DeviceAsyncData) profileDevices);
            return null;
        }
    }
}
