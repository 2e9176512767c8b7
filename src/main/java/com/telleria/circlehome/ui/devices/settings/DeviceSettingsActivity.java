/*
 * Shows one device's settings screen and changes them: its name, owning profile, pause mode and
 * removal, plus VPN status for Go devices. Most methods read the device from the shared editable
 * DeviceInfo instance rather than a field. Each change is applied locally first, then sent as a
 * SyncCommand whose ResultListener redraws the UI or restores the old state. onCreate binds views
 * and registers a local broadcast receiver; onResume and that receiver redraw through
 * refreshDeviceInfo, updatePauseUI and updateGoUI. VPN status flows from a network callback into
 * VpnStatusData, which notifies VpnStatusController to repaint its views.
 */
package com.telleria.circlehome.ui.devices.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telleria.circlehome.logic.AbsAppEventProxy;
import com.telleria.circlehome.logic.ResponseCallback;
import com.telleria.circlehome.logic.ResponseParser;
import com.telleria.circlehome.logic.AppEventLogger;
import com.telleria.circlehome.logic.devicetasks.AssignDeviceTask;
import com.telleria.circlehome.logic.devicetasks.RemoveDeviceTask;
import com.telleria.circlehome.logic.devicetasks.UpdateDeviceNameTask;
import com.telleria.circlehome.logic.devicetasks.UpdatePauseModeTask;
import com.telleria.circlehome.logic.ProfileQuery;
import com.telleria.circlehome.model.CacheMediator;
import com.telleria.circlehome.model.CircleProfile;
import com.telleria.circlehome.model.devices.DeviceInfo;
import com.telleria.circlehome.model.devices.GoDeviceInfo;
import com.telleria.circlehome.net.GoDeviceNetwork;
import com.telleria.circlehome.ui.CircleHomeApplication;
import com.telleria.circlehome.ui.HelpActivity;
import com.telleria.circlehome.ui.ProfileListActivity;
import com.telleria.circlehome.ui.DeviceSettingsUxFeatureA;
import com.telleria.circlehome.ui.DeviceSettingsUxFeatureB;
import com.telleria.circlehome.ui.FeatureComponent;
import com.telleria.circlehome.ui.BaseToolbarActivity;
import com.telleria.circlehome.ui.AccessibilityUtils;
import com.telleria.circlehome.ui.UiHelper;
import com.telleria.circlehome.utils.DialogUtils;
import com.telleria.circlehome.utils.Logger2;
import com.telleria.circlehome.utils.AppUtils;
import com.tornevan.core.model.AsyncData;
import com.tornevan.core.model.AsyncDataController;
import com.tornevan.core.util.Validation;
import com.valsaro.familycontrols.R;

import lib.common.async.task.PreSaveTask;
import lib.common.async.task.ResultListener;
import lib.common.async.task.TaskChain;
import lib.common.async.task.SyncCommand;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceSettingsActivity extends BaseToolbarActivity {
    private static final String logTag = DeviceSettingsActivity.class.getCanonicalName();
    private ImageView ownerIcon;
    private TextView itemText;
    private TextView deviceNameText;
    private TextView macLabelText;
    private TextView macValueText;
    private TextView initialText;
    private TextView ownerText;
    private TextView modelText;
    private TextView restrictDeletionText;
    private TextView editNameText;
    private TextView removeText;
    private ImageView pauseOnIcon;
    private ImageView pauseOffIcon;
    private ImageView goBadge;
    private ViewGroup deviceNameContainer;
    private ViewGroup ownerContainer;
    private ViewGroup vpnStatusContainer;
    private ViewGroup lastSeenContainer;
    /**
     * Current command chain; addTaskAndExecute replaces it once it has stopped running, so
     * commands issued while one runs join the same chain.
     */
    private PreSaveTask taskRunner;
    /**
     * Profile currently shown as the device's owner; refreshDeviceInfo reloads it from the cache
     * and updatePauseUI reads its pid, so it must be set before either pause method runs.
     */
    private CircleProfile owner;
    /**
     * Owner before the latest reassignment, kept so a failed assignment can move the device back.
     */
    private CircleProfile previousOwner;
    private BroadcastReceiver cacheUpdateReceiver;
    private IntentFilter cacheUpdateFilter;
    /**
     * Pause state seen on the previous updatePauseUI call, used to detect a change and pick the
     * animation duration.
     */
    private boolean lastPaused;
    private VpnStatusController vpnStatusController;
    private VpnStatusData vpnStatusData;

    @Override
    protected int getContentLayoutResId() {
        return R.layout.activity_devicesettings;
    }

    /**
     * Queues the command on the running chain if there is one, so requests issued in quick
     * succession go through one chain rather than parallel ones; otherwise starts a fresh
     * PreSaveTask.
     */
    private void addTaskAndExecute(final SyncCommand cmd) {
        if (taskRunner == null || !taskRunner.isRunning()) {
            taskRunner = new PreSaveTask();
        }
        final TaskChain taskChain = taskRunner;
        AppUtils.addTaskAndExecute(this, taskChain, cmd);
    }

    /**
     * Reassigns the editable device to the profile with this pid optimistically: the cached
     * profiles are changed before the server call, and the listener reverses them if the call
     * fails.
     */
    private void assignDevice(final String profileId) {
        final Context context = getApplicationContext();
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);
        final CacheMediator cacheMediator = CacheMediator.getInstance();

        // owner is normally set by refreshDeviceInfo in onResume; this lookup covers a call that
        // arrives before that.
        if (owner == null) {
            owner = cacheMediator.getDeviceOwner(device);
        }
        owner.removeDevice(device);
        // Must be captured before owner is overwritten, since the failure branch uses it to
        // restore the device.
        this.previousOwner = owner;

        this.owner = cacheMediator.getCachedProfile(profileId);
        owner.addDevice(device);
        final String uid = device.getUid();
        final String pid = owner.getPid();

        final SyncCommand assignDeviceTask = new AssignDeviceTask(context, pid, uid);
        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                // A null result counts as failure, the same as false.
                if (result != null && result) {
                    // Both profiles refresh their derived device state once the server has
                    // accepted the move.
                    previousOwner.updateAwolDevice();
                    owner.updateAwolDevice();
                } else {
                    UiHelper.toastGeneralError(context);
                    owner.removeDevice(device);
                    previousOwner.addDevice(device);
                    owner = previousOwner;
                }
            }
        };
        assignDeviceTask.addComponent(listener);

        addTaskAndExecute(assignDeviceTask);
    }

    @Override
    public void customizeUX() {
        super.customizeUX();
        // Applies every feature component added in initFeatureComponentList (and by the
        // superclass) to this activity.
        for (final FeatureComponent fx : featureComponents) {
            fx.setUXForActivity(this);
        }
    }

    /**
     * Adds accessibility custom actions so screen readers describe what activating each control
     * does.
     */
    private void handleAccessibility() {
        AccessibilityUtils.addCustomAction(ownerContainer, R.string.edit);
        AccessibilityUtils.addCustomAction(editNameText, R.string.edit);
        AccessibilityUtils.addCustomAction(removeText, R.string.remove);
        AccessibilityUtils.addCustomAction(pauseOffIcon, R.string.access_device_pause_instructions);
        AccessibilityUtils.addCustomAction(pauseOnIcon, R.string.access_device_unpause_instructions);
    }

    /**
     * Handles a launch that names a device and profile through extras; on success the cached
     * device becomes the editable instance that the rest of the screen reads. On either lookup
     * failure it shows an error dialog and leaves the editable instance unchanged.
     */
    private void handleMyCircleRequest(final Intent intent, final DeviceInfo device) {

        String deviceUid = intent.getStringExtra("com.telleria.circlehome.EXTRA_MYCIRCLEASSIGNDEVICEUID");
        // A missing extra is replaced so the cache lookup is never handed null.
        if (deviceUid == null) {
            deviceUid = "";
        }

        final CacheMediator cacheMediator = CacheMediator.getInstance();
        final DeviceInfo cachedDevice = cacheMediator.getCachedDevice(deviceUid);

        // Send error dialog if device doesn't exist
        if (cachedDevice == null) {
            DialogUtils.showErrorAlert(this, R.string.devicenotfounderror_msg);
            return;
        }

        String profileID = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILEID");
        // Null or empty profile IDs are both normalized before the lookup.
        if (!Validation.isNotNullOrEmpty(profileID)) {
            profileID = "";
        }

        // Send error dialog if profile does not exist
        final CircleProfile cachedProfile = cacheMediator.getCachedProfileByProfileID(profileID);
        if (cachedProfile == null) {
            DialogUtils.showErrorAlert(this, R.string.profilenotfounderror_msg);
            return;
        }

        // Replaces the shared editable device only after both the device and the profile were
        // found in the cache.
        DeviceInfo.setEditableInstance(cachedDevice,
                getApplicationContext());
    }

    @Override
    protected void initFeatureComponentList() {
        super.initFeatureComponentList();
        // Added after the superclass's components, so customizeUX applies these two after them, B
        // before A.
        featureComponents.add(new DeviceSettingsUxFeatureB());
        featureComponents.add(new DeviceSettingsUxFeatureA());
    }

    /**
     * Called from onResume; setOnClickListener replaces any earlier listener, so repeated resumes
     * do not stack handlers.
     */
    private void initUIOptions() {
        deviceNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent();
                intent.setClass(DeviceSettingsActivity.this, RenameDeviceActivity.class);
                // Request code 28 is routed to updateDeviceName in onActivityResult when the
                // rename screen returns.
                startActivityForResult(intent, 28);
            }
        });

        ownerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent();
                intent.setClass(DeviceSettingsActivity.this, ProfileListActivity.class);
                // Request code 29 is routed to assignDevice with the profile pid the picker
                // returns.
                startActivityForResult(intent, 29);
            }
        });

        removeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                showRemoveAlert();
            }
        });

        // Opens help about restricting app deletion; the text is only visible for Go iOS devices
        // (see updateGoUI).
        restrictDeletionText.setOnClickListener(view ->
                UiHelper.showHelpActivityForiOSAppDeletion(DeviceSettingsActivity.this));
    }

    @Override
    protected void initViews() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                onBackPressed();
            }
        });

        this.helpButton.setVisibility(View.VISIBLE);
        this.helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final Intent intent = new Intent();
                intent.setClass(getApplicationContext(), HelpActivity.class);
                // Header and body string resource IDs are passed as extras for the help screen to
                // show.
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPHEADERRESID", R.string.devicesettings_header);
                intent.putExtra("com.telleria.circlehome.EXTRA_HELPBODYRESID", R.string.devicesettings_body);
                startActivity(intent);
            }
        });

        // The alternate title shows the paused string; animateTitles in updatePauseUI switches
        // between the titles.
        setToolbar(new ToolbarBuilder()
                .setTitle(R.string.devicesettings)
                .setAlternateTitleStrResId(R.string.paused)
                .setActionImgResId(R.drawable.ic_help));
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode,
                                    final Intent intent) {
        Logger2.d(logTag, String.format(Locale.ENGLISH, "onActivityResult requestCode=%d, resultCode=%d", requestCode, resultCode));

        // User canceled without choosing, invalid result
        if (resultCode == RESULT_CANCELED) {
            return;
        }

        switch (requestCode) {
            case 28:
                updateDeviceName();
                break;
            case 29:
                // The pid extra from the profile list becomes the device's new owner.
                String profilePID = intent.getStringExtra("com.telleria.circlehome.EXTRA_PROFILE_PID");
                assignDevice(profilePID);
                break;
            case 30:
                removeDevice();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver fields start empty so registerForAsyncUpdates has nothing earlier to
        // unregister.
        cacheUpdateReceiver = null;
        cacheUpdateFilter = null;

        pauseOffIcon = findViewById(R.id.imgDevicePauseOff);
        pauseOnIcon = findViewById(R.id.imgDevicePauseOn);
        deviceNameText = findViewById(R.id.txtDeviceName);
        macLabelText = findViewById(R.id.txtDeviceMacAddrLabel);
        macValueText = findViewById(R.id.txtDeviceMacAddressValue);
        ownerText = findViewById(R.id.txtDeviceDetailsOwner);
        deviceNameContainer = findViewById(R.id.devicenamecontainer);
        vpnStatusContainer = findViewById(R.id.vpnstatuscontainer);
        lastSeenContainer = findViewById(R.id.lastseencontainer);
        restrictDeletionText = findViewById(R.id.txtDeviceSettingsRestrictAppDeletion);
        ownerContainer = findViewById(R.id.assignedownercontainer);
        editNameText = findViewById(R.id.txtDeviceEditName);
        removeText = findViewById(R.id.txtDeviceRemove);

        itemText = findViewById(R.id.txtItemString);
        itemText.setText(R.string.device_management);
        ownerIcon = findViewById(R.id.imgDeviceDetailsOwnerIcon);
        initialText = findViewById(R.id.txtInitialDeviceSettings);
        goBadge = findViewById(R.id.imgGoBadge);
        modelText = findViewById(R.id.txtDeviceModel);
        final Context context = getApplicationContext();

        final ImageView vpnStatusIcon = this.findViewById(R.id.imgVpnStatus);
        final TextView vpnStatusText = this.findViewById(R.id.txtVpnStatus);
        final TextView lastSeenText = this.findViewById(R.id.txtLastSeen);

        final Intent intent = getIntent();
        // Only logged here; the profile shown is later taken from the cache in refreshDeviceInfo.
        final CircleProfile profile = CircleProfile.getEditableInstance(context);
        Logger2.d(logTag, "onCreate profile" + profile.getInfo());
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);
        Logger2.d(logTag, "onCreate device" + device.getInfo());

        // A launch counts as a request from another screen only when this extra is present; its
        // value is not read.
        final boolean hasMyCircleRequest = (intent != null && intent
                .getStringExtra("com.telleria.circlehome.EXTRA_MYCIRCLEREQUEST") != null);
        if (hasMyCircleRequest) {
            // Runs before any view is filled, so onResume draws the device this request selected.
            handleMyCircleRequest(intent, device);
        }

        // The cache-update receiver is registered before any profile refresh is queued.
        registerForAsyncUpdates(true);

        // A profile refresh is started only when the cache is no longer valid, so the request's
        // device and profile can be reloaded.
        if (hasMyCircleRequest && !CacheMediator.getInstance().isValid()) {
            refreshMyCircleRequest();
        }

        // Starts as not paused, so in the first updatePauseUI a paused device counts as a state
        // change.
        lastPaused = false;
        handleAccessibility();

        // Log activity launch event
        AppEventLogger.onEvent(AbsAppEventProxy.EventType.CREATE_ACTIVITY_DEVICESETTINGS,
                context);

        // Initialize vpn status data
        vpnStatusData = new VpnStatusData();
        // The controller holds the VPN and last-seen views; VpnStatusData calls it back when its
        // data changes.
        vpnStatusController = new VpnStatusController(vpnStatusText, lastSeenText, vpnStatusIcon, lastSeenContainer);

        vpnStatusData.addController(vpnStatusController);
        // Resetting raises the RESET event, so the controller shows the waiting text until a real
        // status arrives.
        vpnStatusData.reset(this);
    }

    /**
     * Runs a profile query and, only on success, broadcasts the async-update-ready action locally.
     */
    private void refreshMyCircleRequest() {
        final Context context = getApplicationContext();

        final SyncCommand refreshCmd = new ProfileQuery(context, false);
        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                if (result != null && result) {
                    final Intent intent = new Intent();
                    intent.setAction("com.telleria.circlehome.ACTION_ASYNCUPDATE_READY");
                    LocalBroadcastManager.getInstance(context)
                            .sendBroadcast(intent);
                }
            }
        };
        refreshCmd.addComponent(listener);
        // Unlike addTaskAndExecute, this adds to the existing chain whether or not it is running
        // and calls execute directly.
        if (taskRunner == null) {
            taskRunner = new PreSaveTask();
        }
        taskRunner.add(refreshCmd);
        taskRunner.execute(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cache receiver so broadcasts no longer reach this destroyed activity.
        registerForAsyncUpdates(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        Logger2.d(logTag, "onResume");

        super.onResume();

        // Runs first because it sets owner, which updatePauseUI reads.
        refreshDeviceInfo();

        updatePauseUI();
        updateGoUI();
        initUIOptions();
    }

    /**
     * Reloads the owner from the cache and redraws name, MAC or ID line, model, owner label and
     * owner icon from the editable device.
     */
    protected void refreshDeviceInfo() {
        final Context context = getApplicationContext();
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);
        Logger2.d(logTag, "refreshDeviceInfo device");
        owner = CacheMediator.getInstance().getDeviceOwner(device);

        final String deviceName = device.getDisplayName();
        this.deviceNameText.setText(deviceName);
        // Must run before the model comparison below, which reads the value text this sets.
        updateMacDisplay(device);
        this.initialText.setText(owner.getInitial());
        final String deviceOwner = getString(R.string.deviceowner);
        final String ownerName = owner.getName();
        // The owner label is a template; the placeholder string is replaced with the owner's name,
        // and the result also becomes the container's content description.
        final String ownerDisplay = deviceOwner.replace(
                getString(R.string.textreplace_user),
                ownerName);
        this.ownerText.setText(ownerDisplay);
        this.ownerContainer.setContentDescription(ownerDisplay);

        this.editNameText.setText(deviceName);

        String modelDisplay = UiHelper.getDeviceDisplayDescription(device, context);

        // The model line is hidden when it would repeat the identifier already shown, e.g. when
        // the display description equals the UID in the value text.
        if (!modelDisplay.equals(macValueText.getText().toString())) {
            modelText.setText(modelDisplay);
        } else {
            modelText.setVisibility(View.GONE);
        }
        UiHelper.setImgDrawableHelper(context, owner, ownerIcon, initialText);
    }

    public void setVpnStatusClickListener(final View.OnClickListener listener) {
        this.vpnStatusController.setVpnStatusClickListener(listener);
    }

    /**
     * For Go devices requests the status list and passes the result to vpnStatusData; for others
     * hides the Go badge, VPN, last-seen rows and their separator.
     */
    protected void updateGoUI() {
        final DeviceInfo device = DeviceInfo.getEditableInstance(getApplicationContext());

        if (device.getIsGo()) {
            GoDeviceNetwork.getGoDeviceStatusList(getApplicationContext(), new ResponseCallback() {
                @Override
                public void onFailure(String message) {
                    // A failure is passed to the data object, which reports it to its controller.
                    vpnStatusData.error(DeviceSettingsActivity.this, new Exception(message));
                }

                @Override
                public void onSuccess(String response) {
                    // parsedResponse is the callback's parsed form of the response
                    if (parsedResponse instanceof JSONObject) {
                        // false is passed as the dataChanged flag through to parseJson.
                        vpnStatusData.loadJSON(DeviceSettingsActivity.this, false,
                                (JSONObject) parsedResponse);
                    } else {
                        Logger2.w(logTag, "onSuccess error recreating json object", new Exception(response));
                        vpnStatusData.error(DeviceSettingsActivity.this, new Exception(response));
                    }
                }
            });
        } else {
            this.goBadge.setVisibility(View.GONE);
            this.vpnStatusContainer.setVisibility(View.GONE);
            this.lastSeenContainer.setVisibility(View.GONE);
            findViewById(R.id.devicesettingssep4).setVisibility(View.GONE);
        }

        // The restrict-deletion text only appears for a device that is both Go and iOS.
        if (device.getIsGo() && device.isIOSDevice()) {
            this.restrictDeletionText.setVisibility(View.VISIBLE);
        } else {
            this.restrictDeletionText.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles pause: a device not paused is sent a request to pause, and a paused device a request
     * to resume.
     */
    public void updatePauseState() {
        final DeviceInfo device = DeviceInfo.getEditableInstance(getApplicationContext());

        // Currently not paused
        if (!device.isPaused()) {
            updateRemotePauseEnabled(true);
            // Currently paused
        } else {
            updateRemotePauseEnabled(false);
        }
    }

    /**
     * Shows the icon for the current pause state and animates icons and titles, choosing an
     * instant or timed animation by whether the state changed.
     */
    protected void updatePauseUI() {
        Logger2.d(logTag, "updatePauseUI");

        final DeviceInfo device = DeviceInfo.getEditableInstance(getApplicationContext());

        // Zero makes every animation below finish instantly; -1 leaves each animation with the
        // duration from its resource.
        long duration = 0;
        boolean paused = device.isPaused();
        // The owner check compares the owner's pid with the literal "1"; it selects both the
        // duration rule and which animations run.
        boolean isOwner = ("1".equalsIgnoreCase(owner.getPid()));
        if (lastPaused != paused) {
            // Timed animations happen only when the pause state changed and the pid is not "1";
            // e.g. lastPaused false, paused true, pid "5" gives -1. Any unchanged state or pid "1"
            // keeps 0.
            if (!isOwner) {
                duration = -1;
            }
        }
        // Saved before drawing so the next call compares against this state.
        lastPaused = paused;
        if (paused) {
            pauseOnIcon.setVisibility(android.view.View.VISIBLE);
            // bringToFront keeps the visible icon above the hidden one where they overlap.
            pauseOnIcon.bringToFront();
            pauseOffIcon.setVisibility(android.view.View.INVISIBLE);
        } else {
            pauseOffIcon.setVisibility(android.view.View.VISIBLE);
            pauseOffIcon.bringToFront();
            pauseOnIcon.setVisibility(android.view.View.INVISIBLE);
        }

        Logger2.d(logTag, "updatePauseUI paused?=" + paused);

        Animation pauseStateAnim = null;
        Animation pauseOnIconAnim = null;
        Animation pauseOffIconAnim = null;
        Animation pauseBothAnim = null;
        // Not paused: the paused state and paused icon fade out and the unpaused icon fades in;
        // the paused branch reverses this. The shared animation fades out in both branches.
        if (!paused) {
            pauseBothAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadeout);
            pauseStateAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadeout);
            pauseOnIconAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadeout);
            pauseOffIconAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadein);
        } else {
            pauseBothAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadeout);
            pauseStateAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadein);
            pauseOnIconAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadein);
            pauseOffIconAnim = AnimationUtils.loadAnimation(
                    DeviceSettingsActivity.this, R.anim.fadeout);
        }
        // Fill-after holds each view at the animation's final alpha instead of snapping back when
        // it ends.
        pauseBothAnim.setFillAfter(true);
        pauseStateAnim.setFillAfter(true);
        pauseOnIconAnim.setFillAfter(true);
        pauseOffIconAnim.setFillAfter(true);
        // Only a non-negative duration overrides the resource timing.
        if (duration >= 0) {
            pauseBothAnim.setDuration(duration);
            pauseOnIconAnim.setDuration(duration);
            pauseOffIconAnim.setDuration(duration);
            pauseStateAnim.setDuration(duration);
        }

        animateTitles(paused);

        // With pid "1" both icons run the single shared animation; otherwise each icon runs its
        // own.
        if (isOwner) {
            pauseOnIcon.startAnimation(pauseBothAnim);
            pauseOffIcon.startAnimation(pauseBothAnim);
        } else {
            pauseOnIcon.startAnimation(pauseOnIconAnim);
            pauseOffIcon.startAnimation(pauseOffIconAnim);
        }
    }

    /**
     * Sends a pause (true) or resume (false) request, storing the new mode on the device first and
     * restoring the previous mode if the request fails.
     */
    protected void updateRemotePauseEnabled(final boolean enabled) {
        final Context context = getApplicationContext();
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);

        // Store the old mode for the closure below
        final String oldMode = device.getMode();

        // Store the new state in the mode
        String mode = enabled ? "Pause" : "Filter";
        // The device's mode becomes "Pause" when enabling and "Filter" when disabling, before the
        // server is asked.
        device.setMode(mode);

        final SyncCommand cmd = new UpdatePauseModeTask(this, device, enabled);
        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                if (result != null && result) {
                    // Redraws from the device, whose mode was already set above, then tells
                    // screen-reader users the outcome.
                    updatePauseUI();
                    announcePausedState(enabled);
                } else {
                    UiHelper.toastGeneralError(context);
                    // return to old mode
                    device.setMode(oldMode);
                }
            }
        };

        cmd.addComponent(listener);
        addTaskAndExecute(cmd);
    }

    /**
     * Announces the pause or unpause outcome through the pause icon for screen readers.
     */
    private void announcePausedState(boolean isPaused) {
        int stringResId = isPaused
                ? R.string.access_device_pause_announce
                : R.string.access_device_unpause_announce;
        pauseOnIcon.announceForAccessibility(getString(stringResId));
    }

    /**
     * Registers the cache-updated receiver when the flag is true; either way removes any earlier
     * receiver first, so repeated calls never leave two registered and false simply tears down.
     */
    private void registerForAsyncUpdates(final boolean flag) {
        Logger2.d(logTag, "registerForAsyncUpdates mCacheUpdatedReceiver " + flag);
        // The application context's broadcast manager is used for both registering and
        // unregistering, so both reach the same registration.
        LocalBroadcastManager lbHelper = LocalBroadcastManager.getInstance(
                CircleHomeApplication.appContext);

        if (cacheUpdateReceiver != null) {
            Logger2.d(logTag, "unregister previous receiver");
            lbHelper.unregisterReceiver(cacheUpdateReceiver);
        }
        cacheUpdateReceiver = null;
        cacheUpdateFilter = null;

        if (flag) {
            cacheUpdateReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    Logger2.d(logTag, "mCacheUpdatedReceiver onReceive");

                    // Fetches the device again from the cache by its UID, because the editable
                    // instance may hold stale data after the cache update.
                    final DeviceInfo device = DeviceInfo.getEditableInstance(context);
                    final CacheMediator cacheMediator = CacheMediator.getInstance();
                    final String deviceUid = device.getUid();
                    final DeviceInfo refreshDevice = cacheMediator.getCachedDevice(deviceUid);
                    // If the device is no longer cached, only a warning is logged and the screen
                    // keeps its current values.
                    if (refreshDevice != null) {
                        // Replaces the editable instance first, since all three redraw methods
                        // read it.
                        DeviceInfo.setEditableInstance(refreshDevice, context);
                        refreshDeviceInfo();
                        updatePauseUI();
                        updateGoUI();
                    } else {
                        Logger2.w(logTag, "mCacheUpdatedReceiver refreshDevice null");
                    }
                }
            };

            cacheUpdateFilter = new IntentFilter(
                    "com.telleria.circlehome.ACTION_NOTIFYCACHEUPDATED");
            lbHelper.registerReceiver(cacheUpdateReceiver, cacheUpdateFilter);
        }
    }

    /**
     * Removes the editable device from the cache before the server task runs; success closes the
     * screen, failure shows a toast.
     */
    private void removeDevice() {
        final Context context = getApplicationContext();
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);

        final CacheMediator cacheMediator = CacheMediator.getInstance();
        cacheMediator.removeDevice(device);

        final SyncCommand removeTask = new RemoveDeviceTask(context, device);
        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                if (result != null && result) {
                    finish();
                } else {
                    UiHelper.toastGeneralError(context);
                }
            }
        };
        removeTask.addComponent(listener);
        addTaskAndExecute(removeTask);
    }

    private void showRemoveAlert() {
        final DialogInterface.OnClickListener actionOkListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                // Confirming calls removeDevice directly, with no further prompt.
                removeDevice();
            }
        };

        final DialogInterface.OnClickListener actionCancelListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int whichButton) {
                dialog.dismiss();
            }
        };

        final DeviceInfo device = DeviceInfo.getEditableInstance(getApplicationContext());
        final String deviceName = device.getDisplayName();
        // Go devices get a message with the device name inserted by String.format; other devices
        // get a fixed message.
        final String message = device.getIsGo() ?
                String.format(getString(R.string.removegodevicemessage), deviceName) :
                getString(R.string.removehwdevicemsg);
        DialogUtils.showModalAlert(DeviceSettingsActivity.this, getString(R.string.removedeviceprompt),
                message, R.string.remove, R.string.cancel, true,
                actionOkListener, actionCancelListener);
    }

    /**
     * Sends the editable device to the server as it is after the rename screen returns; only
     * failure is reported, with a toast.
     */
    private void updateDeviceName() {
        final Context context = getApplicationContext();
        final DeviceInfo device = DeviceInfo.getEditableInstance(context);

        final SyncCommand updateTask = new UpdateDeviceNameTask(context, device);
        ResultListener listener = new ResultListener<Boolean>() {
            @Override
            public void handleResult(final Boolean result) {
                if (result == null || !result) {
                    UiHelper.toastGeneralError(context);
                }
            }
        };
        updateTask.addComponent(listener);
        addTaskAndExecute(updateTask);
    }

    /**
     * Picks the identifier to show: a Go device with no alias shows the device ID label and its
     * UID; a Go device with an alias shows the MAC label and the alias; any other device shows the
     * MAC label and its UID.
     */
    private void updateMacDisplay(final DeviceInfo dInfo) {
        String macLabel;
        String macValue;

        boolean isGo = dInfo.getIsGo();
        String alias = dInfo.getAlias();

        Logger2.d(logTag, String.format(Locale.ENGLISH, "updateMacDisplay isGo=%b, alias=%s", isGo, alias));

        // For example isGo true, alias null gives the device ID label; isGo true, alias set gives
        // the MAC label with the alias.
        if (isGo && !Validation.isNotNullOrEmpty(alias)) {
            macLabel = getString(R.string.deviceid);
            macValue = dInfo.getUid();
        } else {
            macLabel = getString(R.string.macaddress);
            macValue = isGo ? alias : dInfo.getUid();
        }

        this.macLabelText.setText(macLabel);
        this.macValueText.setText(macValue);
    }

    /**
     * Repaints the VPN status and last-seen views whenever the VpnStatusData it is attached to
     * changes or reports an error.
     */
    private static class VpnStatusController extends AsyncDataController {
        private final String logTag = DeviceSettingsActivity.logTag + ".VPNStatusController";

        private TextView vpnStatusText;
        private TextView lastCheckInText;
        private ImageView vpnStateIcon;
        private ViewGroup lastSeenContainer;

        /**
         * Attached to the status text only while the status is the warning string; see
         * refreshStatus.
         */
        private View.OnClickListener vpnStatusClickListener;

        public VpnStatusController(final TextView vpnStatusTextItem,
                                   final TextView lastCheckInTextItem,
                                   final ImageView vpnStateIconItem,
                                   final ViewGroup lastSeenContainerItem) {
            vpnStatusText = vpnStatusTextItem;
            lastCheckInText = lastCheckInTextItem;
            vpnStateIcon = vpnStateIconItem;
            lastSeenContainer = lastSeenContainerItem;
        }

        @Override
        public void onDataEvent(final AsyncData.DataEvent reason) {
            Logger2.d(DeviceSettingsActivity.logTag, "onDataEvent " + reason.toString());
            // RESET shows the waiting text in both fields and hides the icon; every other event
            // redraws from the current data.
            switch (reason) {
                case RESET:
                    final Context context = vpnStatusText.getContext();
                    final String waitingForCircle = context.getString(R.string.waitingforcircle);
                    vpnStatusText.setText(waitingForCircle);
                    lastCheckInText.setText(waitingForCircle);
                    vpnStateIcon.setVisibility(View.GONE);
                    break;
                default:
                    refreshStatus();
                    break;
            }
        }

        @Override
        public void onError(final Exception e) {
            Logger2.w(logTag, "onError", e);
            // Errors redraw from whatever the data currently holds, instead of showing a separate
            // error view.
            refreshStatus();
        }

        /**
         * Redraws from the data's current status string and last-seen text, and makes the status
         * tappable only when it maps to the warning text.
         */
        private void refreshStatus() {
            final VpnStatusData vpnStatusData = (VpnStatusData) getData();

            final Context context = lastCheckInText.getContext();
            final Resources resources = context.getResources();

            final String vpnStatus = vpnStatusData.getVpnStatusResult();
            final String lastCheckInTime = vpnStatusData.getLastSeenResult();
            final String vpnWarning = resources.getString(R.string.vpnstatus_warning);
            final String vpnStatusStr = UiHelper.getVpnStatusString(context, vpnStatus);
            Logger2.d(logTag, "refreshStatus, vpn state: " + vpnStatus
                    + ", vpnStatusStr: " + vpnStatusStr);
            final int vpnStateColor = UiHelper.getVpnStatusColor(context, vpnStatus);
            final String vpnStatusStrContentDesc = AccessibilityUtils.getVPNStatusContentDesc(context, vpnStatusStr);
            // needHelp compares display strings, so it is true only when the status maps to
            // exactly the warning resource text.
            final boolean needHelp = vpnWarning.equals(vpnStatusStr);
            // With no warning the listener is null, which clears any earlier listener on the
            // status text.
            final View.OnClickListener vpnStatusClickListener = needHelp ? this.vpnStatusClickListener : null;
            vpnStatusText.setText(vpnStatusStr);
            vpnStatusText.setContentDescription(vpnStatusStrContentDesc);
            vpnStatusText.setOnClickListener(vpnStatusClickListener);
            // The ripple background only appears when the text is tappable; otherwise the
            // background is plain white.
            vpnStatusText.setBackgroundResource(vpnStatusClickListener == null
                    ? R.color.white
                    : R.drawable.ripple_flavoronwhite);

            // Show the status icon tinted with the status color
            vpnStateIcon.setVisibility(View.VISIBLE);
            // SRC_IN keeps the icon's shape and replaces its colour with the status colour.
            vpnStateIcon.setColorFilter(vpnStateColor, PorterDuff.Mode.SRC_IN);

            // The last-seen row is shown only when the formatted check-in text is non-null and
            // non-empty; otherwise the whole row is hidden.
            if (Validation.isNotNullOrEmpty(lastCheckInTime)) {
                lastSeenContainer.setVisibility(View.VISIBLE);
                lastCheckInText.setText(lastCheckInTime);
            } else {
                lastSeenContainer.setVisibility(View.GONE);
            }

            // Notify these views they should update
            vpnStatusText.invalidate();
            lastCheckInText.invalidate();
            vpnStateIcon.invalidate();
        }

        /**
         * Read at the next refreshStatus, so a listener set now takes effect on the next redraw.
         */
        public void setVpnStatusClickListener(View.OnClickListener vpnStatusClickListenerItem) {
            this.vpnStatusClickListener = vpnStatusClickListenerItem;
        }
    }

    /**
     * Holds the VPN state and formatted last-seen text for the editable device, filled from the Go
     * device status response.
     */
    private static class VpnStatusData extends AsyncData {
        private final String logTag = DeviceSettingsActivity.logTag + ".VPNStatusData";
        private String vpnStatusResult;
        private String lastSeenResult;

        @Override
        public void invalidateData() {
            Logger2.d(logTag, "invalidateData");
            // Both results become the empty string resource, which hides the last-seen row at the
            // next redraw.
            final Resources resources = CircleHomeApplication.appContext.getResources();
            final String empty = resources.getString(R.string.empty);

            vpnStatusResult = empty;
            setLastSeenResult(empty);
        }

        @Override
        public void resetData() {
        }

        public String getLastSeenResult() {
            return lastSeenResult;
        }

        public void setLastSeenResult(final String lastSeenDateStr) {
            lastSeenResult = lastSeenDateStr;
        }

        String getVpnStatusResult() {
            return vpnStatusResult;
        }

        @Override
        protected void parseJson(boolean dataChanged, JSONObject... responses) {
            final Context context = CircleHomeApplication.appContext;
            final DeviceInfo device = DeviceInfo.getEditableInstance(context);

            final ArrayList<GoDeviceInfo> goDeviceList = new ArrayList<>();
            // Passed to the parser together with the list; the parser's results are read from the
            // list.
            final int[] parsedStatus = new int[2];
            // Only the first response is parsed; further responses are ignored.
            ResponseParser.parseGoDevices(responses[0], parsedStatus, goDeviceList);

            Logger2.d(DeviceSettingsActivity.logTag, "VPNStatusData parseGoDevices result: " + goDeviceList);

            GoDeviceInfo goDevice = null;
            final int length = goDeviceList.size();
            // Linear search for the first entry equal to the editable device; later matches are
            // skipped.
            for (int i = 0; i < length; i++) {
                final GoDeviceInfo goDeviceItem = goDeviceList.get(i);
                if (goDeviceItem.equals(device)) {
                    goDevice = goDeviceItem;
                    break;
                }
            }

            if (goDevice != null) {
                // The raw Go state is stored as-is; the controller maps it to display text and
                // colour.
                vpnStatusResult = goDevice.getGoState();
                final String lastCheckInTime = goDevice.getLast();
                // The raw check-in value is formatted for display before it is stored.
                final String lastSeenString = UiHelper.getFormattedCheckInTime(context,
                        lastCheckInTime);
                Logger2.d(DeviceSettingsActivity.logTag, "lastCheckInTime=" + lastCheckInTime + ", formattedLastCheckInTime=" + lastSeenString);
                this.setLastSeenResult(lastSeenString);
            } else {
                // When no entry matches the device, both results are cleared instead of keeping
                // values from an earlier response.
                invalidateData();
            }
        }
    }
}
