/*
 * Shows the cached devices as a checkable list so the user can assign the checked ones to the
 * profile being edited, then finishes onboarding once that profile syncs. onCreate builds the list
 * inside a pull-to-refresh container. onResume reloads it through a DeviceRefreshTask and
 * registers for device updates, and onPause unregisters. The adapter's checked-count LiveData
 * rewires the continue button: with nothing checked it asks for confirmation, otherwise it assigns
 * the checked devices. Assigning sets the editable profile's device list and starts the inherited
 * profile sync, and handleSyncComplete acts on the result.
 */
package com.telleria.circlehome.ui.devices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.SyncTaskFactory;
import com.telleria.circlehome.logic.sync.BaseSyncActivity;
import com.telleria.circlehome.logic.tasks.DeviceRefreshTask;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleDbHelper;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.CircleSwipeRefreshLayout;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.AppUtils;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.devices.DeviceUpdateRegistrar;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.TaskChain;
import effects.common.view.animation.AnimationUtils2;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AssignDevicesActivity extends BaseSyncActivity {
    private static final String TAG = AssignDevicesActivity.class.getCanonicalName();

    private CircleSwipeRefreshLayout refreshLayout;
    protected Button continueButton;
    protected Button neutralButton;

    /**
     * Shared by the adapter and the assign step; each successful refresh replaces it with a
     * reversed copy of the cached devices.
     */
    protected List<DeviceInfo> devices;
    private DeviceAdapter adapter;
    /**
     * Kept so the placeholder added on an empty refresh can be removed again on the next refresh.
     */
    private View emptyView;
    private TextView textHeader;

    @Override
    protected boolean disableBgRefreshInThisActivity() {
        return true;
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_assigndevices;
    }

    @Override
    protected void initViews() {
        setToolbar(new BaseToolbarActivity.ToolbarBuilder().setTitle(R.string.assigndevices));
        // The back button is hidden, and a hardware back press is also intercepted in
        // onBackPressed.
        backButton.setVisibility(View.GONE);
        helpButton.setVisibility(View.VISIBLE);
        // Opens HelpActivity, passing the header and body string resource IDs as extras.
        helpButton.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), HelpActivity.class);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.unbundleddevices_help_header);
            intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.unbundleddevices_help_body);
            startActivity(intent);
        });

    }

    private void handleBtnContinue() {
        assignDevicesAndUpdateUser();
    }

    /**
     * Collects the checked devices and detaches each from its current owner in the cache. Then it
     * syncs with exactly that set as the editable profile's device list.
     */
    private void assignDevicesAndUpdateUser() {
        List<DeviceInfo> devicesToUpdate = new ArrayList<>();
        // Only checked devices are collected; unchecked ones are skipped entirely.
        for (DeviceInfo device: devices) {
            if (device.getChecked()) {
                Logger2.d(TAG, "Assigning related device to user: " + device.getUid());
                devicesToUpdate.add(device);

                // detach the device from its previous owner
                CircleProfile profile = CacheMediator.getInstance().getDeviceOwner(device);
                // A device with no cached owner has nothing to detach.
                if (profile != null) {
                    profile.removeDevice(device);
                }
            }
        }
        // The list is replaced outright, so devices the profile already had but that are not
        // checked here drop off it; with zero checked devices the list becomes empty.
        CircleProfile profile = CircleProfile.getEditableInstance(getApplicationContext());
        profile.setDeviceList(devicesToUpdate);
        // The inherited handleProfileSync starts the sync; this class's only outcome hooks are
        // handleSyncSuccess and handleSyncFailure.
        handleProfileSync();
    }


    private void handleBtnAddAnother() {
        UiHelper.startQRScanActivity(this, true);
    }

    @Override
    protected List<SyncCommand<Boolean>> getSyncCommands(Context context) {
        return SyncTaskFactory.createDeviceTasks(context);
    }

    @Override
    protected void handleSyncSuccess() {
        handleSyncComplete(true);
    }

    @Override
    protected void handleSyncFailure() {
        handleSyncComplete(false);
    }

    /**
     * On failure only a toast is shown, leaving the checks and the editable profile untouched so
     * the user can retry. On success the checks are cleared, the editable profile is reset and its
     * cached photo dropped, a stored value is deleted, and only then is the cache written to file.
     * This order means the saved cache reflects those removals before the onboarding completion
     * flow takes over.
     */
    protected void handleSyncComplete(boolean success) {
        Context context = getApplicationContext();
        if (!success) {
            Toast.makeText(context, R.string.toast_couldnotupdateuser, Toast.LENGTH_SHORT).show();
        } else {
            for (DeviceInfo device: devices) {
                device.setChecked(false);
            }
            AppUtils.notifyCacheUpdated(context);
            CacheMediator cacheMediator = CacheMediator.getInstance();
            CircleProfile profile = CircleProfile.resetEditableInstance(context);
            cacheMediator.clearCachedPhotoForProfile(profile);
            cacheMediator.removeProfileCacheWithPid("");
            CircleDbHelper instance = CircleDbHelper.instance(context);
            instance.deleteValue("lastAddedKidDeviceIOSVersion");
            List<CircleProfile> profs = cacheMediator.getCachedProfiles();
            for (CircleProfile prof: profs) {
                Logger2.d(TAG, "profiles now profile " + prof + " name: " + prof.getName() + " pid " + prof.getPid() + " bmp " + prof.getPhotoBitmap());
            }

            cacheMediator.saveInstanceToFile(context);
            AppEventLogger.onEvent(AbsAppEventProxy.EventType.PROFILE_SETUP, context);

            UiHelper.handleObCompleteFlow(AssignDevicesActivity.this);
        }

    }

    @Override
    public void handleDataRefresh() {
        refreshListFromQuery();
    }

    /**
     * Always returns true so it can serve as the refresh-layout listener and the device-update
     * callback. It shows the spinner and runs a DeviceRefreshTask inside a PreSaveTask chain. The
     * result listener rebuilds the list and hides the spinner whether the refresh succeeded or
     * not.
     */
    private boolean refreshListFromQuery() {
        Logger2.d(TAG, "refreshListFromQuery");
        SyncCommand task = new DeviceRefreshTask(this);
        refreshLayout.setRefreshing(true);
        task.addComponent((ResultListener<Boolean>) result -> {
            CacheMediator cacheMediator = CacheMediator.getInstance();
            if (result) {
                // Copying before the reverse keeps the cache's own list order intact; a cache
                // order of A, B, C is shown as C, B, A.
                devices = new ArrayList<>(cacheMediator.getCachedDevices());
                Collections.reverse(devices);
                // With no devices, a placeholder view replaces any earlier one and the adapter is
                // emptied.
                if (devices.isEmpty()) {
                    if (emptyView != null) {
                        refreshLayout.removeView(emptyView);
                    }
                    emptyView = generateEmptyView();
                    refreshLayout.addView(emptyView);
                    adapter.setList(devices);
                    adapter.notifyDataSetChanged();
                } else {
                    // When devices exist, any placeholder from an earlier empty refresh is removed
                    // before the list is shown.
                    if (emptyView != null) {
                        refreshLayout.removeView(emptyView);
                    }

                    adapter.setList(devices);
                    adapter.notifyDataSetChanged();
                }
            } else {
                // On failure the previous list and adapter contents stay as they were.
                UiHelper.toastGeneralError(AssignDevicesActivity.this);
            }
            refreshLayout.setRefreshing(false);
        });
        TaskChain processSource = new PreSaveTask();
        processSource.add(task);
        processSource.execute();

        return true;
    }

    /**
     * Builds the placeholder from the empty-devices image and the no-devices string; both boolean
     * flags are passed as false.
     */
    public View generateEmptyView() {
        View view = UiHelper.getFeatureEmptyView(this, R.drawable.image_devices_empty, "",
                getString(R.string.toast_nodevices), false, false);
        Logger2.d(TAG, "generateEmptyView");
        return view;
    }

    /**
     * The neutral "add another" button is hidden only when hardware exists and there are no Circle
     * Go devices. For example, hardware with 0 Go devices hides it, while hardware with 2 Go
     * devices, or no hardware at all, shows it. The continue label and listener set here are later
     * overwritten by the checked-count observer in onCreate.
     */
    private void updateOptionViews() {
        CacheMediator cacheMediator = CacheMediator.getInstance();

        boolean hasHardware = cacheMediator.hasHardware();
        boolean hasCircleGo = cacheMediator.getCircleGoDeviceCount() > 0;

        if (hasHardware && !hasCircleGo) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setVisibility(View.VISIBLE);
            neutralButton.setOnClickListener(v -> handleBtnAddAnother());
        }

        continueButton.setText(R.string.assignnodevice_btncontinue);
        continueButton.setOnClickListener(v -> handleBtnContinue());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger2.d(TAG, String.format(Locale.US, "onActivityResult(): requestCode: %d, resultCode: %d", requestCode, resultCode));

    }

    @Override
    public void onBackPressed() {
        AnimationUtils2.animateEmphasis(continueButton);
        AnimationUtils2.animateEmphasis(neutralButton);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger2.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        CacheMediator cache = CacheMediator.getInstance();
        // The adapter does not receive this list here; it is only filled when the refresh started
        // in onResume completes.
        devices = cache.getCachedDevices();
        RecyclerView deviceList = new RecyclerView(this);
        adapter = new DeviceAdapter(this);
        // Stable IDs require the adapter to return a consistent item ID per device across
        // refreshes.
        adapter.setHasStableIds(true);
        deviceList.setVerticalFadingEdgeEnabled(true);
        deviceList.setFadingEdgeLength(getResources().getDimensionPixelOffset(R.dimen.view_fade_h));
        deviceList.setAdapter(adapter);
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        AssignDevicesActivity assignDevicesActivity = this;
        refreshLayout = findViewById(R.id.assignDevicesListContainer);
        // Pull-to-refresh reuses the same query path as onResume.
        refreshLayout.setOnRefreshListener(assignDevicesActivity::refreshListFromQuery);
        refreshLayout.addView(deviceList);

        continueButton = findViewById(R.id.btnAssignContinue);
        neutralButton = findViewById(R.id.btnAssignNeutral);

        // Runs before the observer below, which replaces the continue button's text and listener
        // as soon as a count is delivered.
        updateOptionViews();

        textHeader = findViewById(R.id.assignDeviceHeader);

        CircleProfile profile = CircleProfile.getEditableInstance(this);

        // Substitutes the editable profile's name into the header string.
        String headerText = UiHelper.getReplacedString(this, R.string.assigndevice_header, R.string.textreplace_name, profile.getName());
        textHeader.setText(headerText);
        // A null or zero count shows the skip label and routes continue through the confirmation
        // dialog. Two checked devices, for example, show the plain continue label and assign
        // directly.
        adapter.getCheckedCountData().observe(this, checkedCount -> {
            Logger2.d(TAG, "getCheckedCount: " + checkedCount);
            String continueTxt;
            if (checkedCount == null || checkedCount == 0) {
                continueTxt = getString(R.string.assignnodevice_btncontinue);
                continueButton.setOnClickListener(v -> showConfirmSkipAlert());
            } else {
                continueTxt = getString(R.string.continue_txt);
                continueButton.setOnClickListener(v -> handleBtnContinue());
            }
            continueButton.setText(continueTxt);
        });

        DeviceUpdateRegistrar.showMacRandDialog(getIntent(), this, AssignDevicesActivity.class);

    }


    /**
     * "Yes" assigns with whatever is checked, which here is nothing, so the profile's device list
     * becomes empty. "No" removes the EXTRA_SHOWMACRAND extra from this activity's intent so later
     * reads of the intent no longer see it.
     */
    private void showConfirmSkipAlert() {
        android.content.DialogInterface.OnClickListener listenYes = (dialog, which) -> {
            handleBtnContinue();
            dialog.dismiss();
        };
        android.content.DialogInterface.OnClickListener listenNo = (dialog, which) -> {
            getIntent().removeExtra("com.telleria.circlehome.EXTRA_SHOWMACRAND");
            dialog.dismiss();
        };
        String message = UiHelper.getReplacedString(this, R.string.unbundleddevicesskipconfirm_msg, R.string.textreplace_name, CircleProfile.getEditableInstance(this).getName());
        DialogUtils.showModalAlert(this, R.string.areyousure, message, R.string.yes, R.string.no, listenYes, listenNo);
    }

    @Override
    public void onPause() {
        Context context = getApplicationContext();
        AssignDevicesActivity assignDevicesActivity = this;
        DeviceUpdateRegistrar.registerForDeviceUpdates(false, context,
                assignDevicesActivity::refreshListFromQuery);
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger2.d(TAG, "onResume");
        super.onResume();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        refreshListFromQuery();
        Context context = getApplicationContext();
        AssignDevicesActivity assignDevicesActivity = this;
        DeviceUpdateRegistrar.registerForDeviceUpdates(true, context,
                assignDevicesActivity::refreshListFromQuery);

    }
}
