/*
 * Handles the clicks on the buttons of DeviceDetailsActivity, with kind choosing the action for
 * each listener instance. Kind 0 locates the device, 1 pauses internet, 2 assigns a profile, 3
 * renames, 4 opens the family map, 5 removes the device, 6 wipes it and 7 opens the iOS deletion
 * prevention screen. Most actions read late-initialized fields of the activity (device, profile,
 * analytics, deviceDialogHelper) and throw an UninitializedPropertyAccessException if one is still
 * null, so the listener must only fire after the activity has set them. Price plan checks call
 * blockingGet, so they hold the click thread until the answer arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.analytics.userprops.AnalyticsTracker;
import app.contacts.provision.DeviceDetailViewModel;
import app.contacts.provision.DeviceDetailsCallbacks;
import app.contacts.provision.EnableViewRunnable;
import app.contacts.provision.PauseInternetDialog;
import app.contacts.provision.PauseNoVpnDialogInit;
import app.permission.prompts.BatteryDialogFactory;
import app.permission.prompts.DeleteDeviceAction;
import app.resources.ColorResources;
import app.resources.StringResources;
import app.resources.ViewIds;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.dallenia.safepath.family.core.activity.detail.DefaultDeviceActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.DeviceRenameActivity;
import com.dallenia.safepath.family.core.activity.detail.IOSDeletionPreventionActivity;
import com.dallenia.safepath.family.core.activity.profile.DeviceLocationActivity;
import com.dallenia.safepath.family.core.activity.profile.ProfileAssignActivity;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.DeviceType;
import com.dallenia.safepath.family.core.data.model.Profile;
import com.dallenia.safepath.family.core.data.model.SmartPhoneData;

import java.util.Objects;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Click handler for the buttons of {@link DeviceDetailsActivity}; {@code kind} selects the button.
 */
public final class DeviceDetailsClickListener implements View.OnClickListener {
    /**
     * Chooses the button action from 0 to 7; it is fixed at construction and read on every click.
     */
    public final int kind;
    /**
     * Must be a DeviceDetailsActivity, because every case casts it to that type.
     */
    public final Object activity;

    public DeviceDetailsClickListener(int n, Object object) {
        this.kind = n;
        this.activity = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                int flags = DeviceDetailsActivity.DEFAULT_FLAGS;
                DeviceDetailViewModel viewModel = activity.getViewModel();
                Device device = activity.device;
                // The device field is read before anything else; if it is still null the Kotlin
                // helper throws, so the throw null after it is never reached.
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "device");
                // Locating is allowed only on a single-location plan that permits it for this device type
                boolean locateAllowed;
                // blockingGet waits for the plan answer on the calling thread. The
                // allowsSingleLocation query is only made when this first answer is true.
                Object singleLocation = viewModel.getPricePlanService().isSingleLocationPlan(device.getType()).blockingGet();
                kotlin.jvm.internal.Intrinsics.checkNotNull(singleLocation, "pricePlanService.isSingl\u2026evice.type).blockingGet()");
                if ((Boolean) singleLocation) {
                    Object allowsSingleLocation = viewModel.getPricePlanService().allowsSingleLocation(device.getType()).blockingGet();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(allowsSingleLocation, "pricePlanService.allowsS\u2026evice.type).blockingGet()");
                    locateAllowed = (Boolean) allowsSingleLocation;
                } else {
                    locateAllowed = false;
                }
                // For example, a single-location plan that does not allow locating for this device
                // type gives false, so the upselling flow opens instead of the location screen.
                if (locateAllowed) {
                    Intent intent = new Intent(activity, DeviceLocationActivity.class);
                    Profile profile = activity.profile;
                    if (profile == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("profile");
                        throw null;
                    }
                    Long id = profile.getId();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(id, "profile.id");
                    // The profile id is sent as a primitive long, so a null id fails the check
                    // above rather than being sent.
                    intent.putExtra("EXTRA_PROFILE_ID", id.longValue());
                    Device currentDevice = activity.device;
                    if (currentDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    intent.putExtra("EXTRA_DEVICE_UDID", currentDevice.getUdid());
                    intent.putExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", activity.getDetailsFromMap());
                    activity.startActivity(intent);
                } else {
                    activity.startActivityById(StringResources.LocateNowDeviceUpsellingFlow);
                }
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNull(view, "it");
                // The button is disabled and a runnable holding it is posted for 1000 ms later; a
                // disabled view gets no clicks, so quick repeat taps in that second cannot start
                // the flow again.
                view.setEnabled(false);
                view.postDelayed(new EnableViewRunnable(view), 1000L);
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("InternetIcon");
                DeviceDetailViewModel viewModel = activity.getViewModel();
                Device device = activity.device;
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                Objects.requireNonNull(viewModel);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "device");
                boolean needsUpsell;
                // Only devices carrying SmartPhoneData can need the upsell; for any other data the
                // pause flow continues straight to the VPN and internet checks.
                if (device.getData() instanceof SmartPhoneData) {
                    Object parentalPlan = viewModel.getPricePlanService().isParentalControlsPlan(device.getType()).blockingGet();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(parentalPlan, "pricePlanService.isParen\u2026           .blockingGet()");
                    // The upsell is needed when the plan is a parental controls plan that does not
                    // allow pausing internet. For example, parental true and allowsPause false
                    // gives true, while parental false skips the second blocking query through the
                    // && short-circuit.
                    needsUpsell = (Boolean) parentalPlan && !(Boolean) viewModel.getPricePlanService().allowsPauseInternet(device.getType()).blockingGet();
                } else {
                    needsUpsell = false;
                }
                if (needsUpsell) {
                    activity.startActivityById(StringResources.PauseInternetUpsellingFlow);
                } else {
                    DeviceDetailViewModel secondViewModel = activity.getViewModel();
                    Device secondDevice = activity.device;
                    if (secondDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    Objects.requireNonNull(secondViewModel);
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(secondDevice, "device");
                    // A device that is not a ProfileDevice and has no VPN enabled gets the no-VPN
                    // dialog and is not paused. A ProfileDevice skips the VPN check entirely.
                    if (secondDevice.getType() != DeviceType.ProfileDevice && !secondViewModel.isVpnEnabled2(secondDevice)) {
                        activity.showDialog(PauseNoVpnDialogInit.INSTANCE);
                    } else {
                        DeviceDetailViewModel thirdViewModel = activity.getViewModel();
                        Device thirdDevice = activity.device;
                        if (thirdDevice == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                            throw null;
                        }
                        // Only a device whose internet is enabled goes through
                        // PauseInternetDialog; otherwise pauseInternet(true) is called with no
                        // dialog.
                        if (thirdViewModel.isInternetEnabled(thirdDevice)) {
                            activity.showDialog(new PauseInternetDialog(activity));
                        } else {
                            activity.pauseInternet(true);
                        }
                    }
                }
                return;
            }
            case 2: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // The analytics event is logged before the intent is built, so it is recorded even
                // if the device field turns out to be unset.
                analytics.logEvent("DeviceDetailsAssignBtn");
                Intent intent = new Intent(activity, ProfileAssignActivity.class);
                Device device = activity.device;
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                // A ProfileDevice sends its udid under EXTRA_DEVICE_ID and any other type sends it
                // under EXTRA_DEVICE_UDID, so the receiving screen has to read the key that
                // matches the type.
                if (device.getType() == DeviceType.ProfileDevice) {
                    Device currentDevice = activity.device;
                    if (currentDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    intent.putExtra("EXTRA_DEVICE_ID", currentDevice.getUdid());
                } else {
                    Device currentDevice = activity.device;
                    if (currentDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    intent.putExtra("EXTRA_DEVICE_UDID", currentDevice.getUdid());
                }
                // The activity's details-from-map value is passed on unchanged to the next screen,
                // as in the locate, rename and family map cases.
                intent.putExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", activity.getDetailsFromMap());
                activity.startActivity(intent);
                return;
            }
            case 3: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("DeviceDetailsDeviceNameBtn");
                Intent intent = new Intent(activity, DeviceRenameActivity.class);
                Device device = activity.device;
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                // Uses the same key choice as the assign button: EXTRA_DEVICE_ID for a
                // ProfileDevice and EXTRA_DEVICE_UDID for any other type.
                if (device.getType() == DeviceType.ProfileDevice) {
                    Device currentDevice = activity.device;
                    if (currentDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    intent.putExtra("EXTRA_DEVICE_ID", currentDevice.getUdid());
                } else {
                    Device currentDevice = activity.device;
                    if (currentDevice == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                        throw null;
                    }
                    intent.putExtra("EXTRA_DEVICE_UDID", currentDevice.getUdid());
                }
                intent.putExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", activity.getDetailsFromMap());
                activity.startActivity(intent);
                return;
            }
            case 4: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("DeviceDetailsFamilyMapBtn");
                Intent intent = new Intent(activity, DefaultDeviceActivity.class);
                Profile profile = activity.profile;
                if (profile == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("profile");
                    throw null;
                }
                Long id = profile.getId();
                kotlin.jvm.internal.Intrinsics.checkNotNull(id, "profile.id");
                // Requires both profile and device: the profile id goes in as a long, after a null
                // check, before the device fields are read.
                intent.putExtra("EXTRA_PROFILE_ID", id.longValue());
                DeviceDetailViewModel viewModel = activity.getViewModel();
                Device device = activity.device;
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                // The value of EXTRA_ONLY_SINGLE_LOCATION_ALLOWED comes from isDeviceBlocked for
                // this device, not from a price plan query.
                intent.putExtra("EXTRA_ONLY_SINGLE_LOCATION_ALLOWED", viewModel.isDeviceBlocked(device));
                Device currentDevice = activity.device;
                if (currentDevice == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                intent.putExtra("EXTRA_DEVICE_UDID", currentDevice.getUdid());
                intent.putExtra("EXTRA_DEVICE_DETAILS_FROM_MAP", activity.getDetailsFromMap());
                activity.startActivity(intent);
                return;
            }
            case 5: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                analytics.logEvent("DeviceDetailsRemoveDeviceBtn");
                // The dialog helper supplies the context for the strings and colors and the base
                // dialog that the confirmation is built on.
                BatteryDialogFactory dialogHelper = activity.deviceDialogHelper;
                if (dialogHelper == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("deviceDialogHelper");
                    throw null;
                }
                CompositeDisposable disposables = activity.getDisposables();
                Device device = activity.device;
                if (device == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("device");
                    throw null;
                }
                DeviceDetailsCallbacks callbacks = new DeviceDetailsCallbacks(activity);
                // The message is formatted with two arguments: the app name first, then the device
                // name.
                String message = dialogHelper.context.getResources()
                        .getString(StringResources.delete_device_dialog_content, dialogHelper.context.getString(StringResources.app_name),
                        device.getName());
                MaterialDialog dialog = dialogHelper.createBaseDialog();
                dialog.message(null, message, null);
                dialog.title(StringResources.device_details_remove_device, null);
                // The positive button is labelled cancel and has no action attached. The removal
                // is wired to the negative button through DeleteDeviceAction, which receives the
                // helper, the activity's disposables, the device and the DeviceDetailsCallbacks
                // for this activity.
                dialog.positiveButton(StringResources.cancel, null, null);
                dialog.negativeButton(StringResources.remove, null, new DeleteDeviceAction(dialogHelper, disposables, device, callbacks));
                // The negative button is recoloured with the dialog_negative_button color after
                // the buttons are set.
                DialogActionExtKt.getActionButton(dialog, WhichButton.NEGATIVE).updateTextColor(dialogHelper.context.getColor(ColorResources.dialog_negative_button));
                TextView messageView = (TextView) dialog.getView().getContentLayout().findViewById(ViewIds.md_text_message);
                // The message view lookup can return null, and in that case its text color is
                // simply left unchanged.
                if (messageView != null) {
                    messageView.setTextColor(dialogHelper.context.getColor(ColorResources.dialog_message_text));
                }
                // The dialog is not shown while the activity is finishing, because showing a
                // dialog on a finishing activity can fail with a window error.
                if (!activity.isFinishing()) {
                    dialog.show();
                }
                return;
            }
            case 6: {
                DeviceDetailsActivity activity = (DeviceDetailsActivity) this.activity;
                AnalyticsTracker analytics = activity.analytics;
                if (analytics == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                // The wipe event is logged first, and then the activity is passed to the helper
                // call below with false and 2.
                analytics.logEvent("DeviceDetailsWipeDeviceBtn");
                b.l.e.x.h.u1(activity, false, 2);
                return;
            }
            case 7: {
                // This is the only case that logs no analytics and reads no device or profile
                // field; it just starts IOSDeletionPreventionActivity.
                Activity activity = (DeviceDetailsActivity) this.activity;
                int flags = DeviceDetailsActivity.DEFAULT_FLAGS;
                Objects.requireNonNull(activity);
                activity.startActivity(new Intent(activity, IOSDeletionPreventionActivity.class));
                return;
            }
            // Any kind outside 0 to 7 throws a NullPointerException.
            default: {
                throw null;
            }
        }
    }
}
