/*
 * Edit screen for a wearable device. onCreateView binds the layout and sets up phone input,
 * pull-to-refresh and click listeners, then fills the form through bindDevice from the presenter's
 * cached device; onResume fetches the device again. The enter and exit geofence update periods and
 * their enabled flags live in fields: bindDevice and the request-7 result fill them,
 * refreshUpdatePeriodLabels shows them, and saveChanges writes them back with the name and the
 * daytime and ringer switches before calling saveProfile. The avatar chooser result (request 4)
 * replaces the avatar, and logAnalyticsEvent sends events with a duration and the device type.
 */
package app.devicesettings.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.family.devicetracking.AvatarHelper;
import app.family.devicetracking.PhoneNumberInputHelper;
import app.family.devices.AppSettings;
import app.device.settings.DeviceSettings;
import app.resources.LayoutIds;
import app.resources.StringResources;
import app.resources.StyleIds;
import app.resources.ViewIds;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.CountryCodePhoneBinding;
import app.ui.binding.EditWearableBinding;
import app.ui.util.DeviceUtils;
import app.ui.util.PeriodFormatter;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.WearableSubDevice;


import javax.inject.Inject;

/**
 * The checked-change callback is attached only to the daytime switch, in onCreateView.
 */
public class EditWearableDeviceFragment extends BaseEditProfileFragment implements CompoundButton.OnCheckedChangeListener {
    /**
     * Injected in onAttach; provides the cached device through getDevice, the network refresh
     * through fetchDevice, and the device type in logAnalyticsEvent.
     */
    @Inject
    public TrackerManager presenter;
    /**
     * Injected in onAttach and handed to PhoneNumberInputHelper in onCreateView.
     */
    @Inject
    public AppSettings profileRepository;
    public PhoneNumberInputHelper phoneNumberPicker;
    /**
     * Set by bindDevice from the device's image URL and replaced by an OK result from the chooser.
     * ChooseAvatarClickListener reads it as the starting choice, and saveChanges passes it to
     * saveProfile.
     */
    public Avatar avatar;
    /**
     * Working copies of the update settings. bindDevice loads them from the device, a request-7
     * result overwrites them, refreshUpdatePeriodLabels displays them, and saveChanges writes them
     * back.
     */
    public long enterGeofenceUpdatePeriod;
    public long exitGeofenceUpdatePeriod;
    public boolean enterLocationUpdatesEnabled;
    public boolean exitLocationUpdatesEnabled;
    /**
     * The daytime value loaded in bindDevice; onCheckedChanged compares the switch against it.
     */
    public boolean daytimeEnabled;
    public boolean daytimeChanged;
    /**
     * These and the picker flags below are set only from the extras of a request-7 result.
     */
    public boolean enterGeofenceChanged;
    public boolean exitGeofenceChanged;
    public boolean enterNumberPickerChanged;
    public boolean enterTimePickerChanged;
    public boolean exitNumberPickerChanged;
    public boolean exitTimePickerChanged;
    /**
     * Assigned in onCreateView once every view is found; all methods that touch views depend on
     * it.
     */
    public EditWearableBinding binding;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so presenter and profileRepository are already set
        // when the base class's attach code runs.
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    @Override
    public void setupContent() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment returns the binding's root
        // instead.
        View view = inflater.inflate(LayoutIds.fragment_edit_wearable_device, container, false);
        // Every view of the layout is required; the first missing one is reported by its resource name
        int id;
        // Each lookup stores its id before searching, so a break leaves id pointing at the view
        // that was not found. The block returns on success, so the code after it runs only after a
        // break.
        missingView:
        {
            id = ViewIds.alias_edit_text;
            EditText aliasEditText = view.findViewById(id);
            if (aliasEditText == null) {
                break missingView;
            }
            id = ViewIds.avatar_container;
            View avatarContainer = view.findViewById(id);
            if (avatarContainer == null) {
                break missingView;
            }
            AvatarEditBinding avatarBinding = AvatarEditBinding.bind(avatarContainer);
            id = ViewIds.bottom_line_days_container;
            View bottomLineDaysContainer = view.findViewById(id);
            if (bottomLineDaysContainer == null) {
                break missingView;
            }
            id = ViewIds.days_container;
            ConstraintLayout daysContainer = view.findViewById(id);
            if (daysContainer == null) {
                break missingView;
            }
            id = ViewIds.days_inside_safety_areas_text_view;
            TextView daysInsideSafetyAreasTextView = view.findViewById(id);
            if (daysInsideSafetyAreasTextView == null) {
                break missingView;
            }
            id = ViewIds.days_outside_safety_areas_text_view;
            TextView daysOutsideSafetyAreasTextView = view.findViewById(id);
            if (daysOutsideSafetyAreasTextView == null) {
                break missingView;
            }
            id = ViewIds.days_text_view;
            TextView daysTextView = view.findViewById(id);
            if (daysTextView == null) {
                break missingView;
            }
            id = ViewIds.daytime_only_text_view;
            TextView daytimeOnlyTextView = view.findViewById(id);
            if (daytimeOnlyTextView == null) {
                break missingView;
            }
            id = ViewIds.edit_location_updates_text_view;
            TextView editLocationUpdatesTextView = view.findViewById(id);
            if (editLocationUpdatesTextView == null) {
                break missingView;
            }
            id = ViewIds.firmware_text_view;
            TextView firmwareTextView = view.findViewById(id);
            if (firmwareTextView == null) {
                break missingView;
            }
            id = ViewIds.guideline;
            Guideline guideline = view.findViewById(id);
            if (guideline == null) {
                break missingView;
            }
            id = ViewIds.hours_text_view;
            TextView hoursTextView = view.findViewById(id);
            if (hoursTextView == null) {
                break missingView;
            }
            id = ViewIds.imei_text_view;
            TextView imeiTextView = view.findViewById(id);
            if (imeiTextView == null) {
                break missingView;
            }
            id = ViewIds.location_updates_header_text_view;
            TextView locationUpdatesHeaderTextView = view.findViewById(id);
            if (locationUpdatesHeaderTextView == null) {
                break missingView;
            }
            id = ViewIds.location_updates_inside_safety_areas_image_view;
            ImageView locationUpdatesInsideSafetyAreasImageView = view.findViewById(id);
            if (locationUpdatesInsideSafetyAreasImageView == null) {
                break missingView;
            }
            id = ViewIds.location_updates_outside_safety_areas_image_view;
            ImageView locationUpdatesOutsideSafetyAreasImageView = view.findViewById(id);
            if (locationUpdatesOutsideSafetyAreasImageView == null) {
                break missingView;
            }
            id = ViewIds.location_updates_switch;
            SwitchCompat locationUpdatesSwitch = view.findViewById(id);
            if (locationUpdatesSwitch == null) {
                break missingView;
            }
            id = ViewIds.location_updates_switch_title;
            TextView locationUpdatesSwitchTitle = view.findViewById(id);
            if (locationUpdatesSwitchTitle == null) {
                break missingView;
            }
            id = ViewIds.phone_number_container;
            View phoneNumberContainer = view.findViewById(id);
            if (phoneNumberContainer == null) {
                break missingView;
            }
            CountryCodePhoneBinding phoneNumberBinding = CountryCodePhoneBinding.bind(phoneNumberContainer);
            id = ViewIds.quiet_mode_container;
            ConstraintLayout quietModeContainer = view.findViewById(id);
            if (quietModeContainer == null) {
                break missingView;
            }
            id = ViewIds.quiet_mode_text_view;
            TextView quietModeTextView = view.findViewById(id);
            if (quietModeTextView == null) {
                break missingView;
            }
            id = ViewIds.quite_mode_description;
            TextView quiteModeDescription = view.findViewById(id);
            if (quiteModeDescription == null) {
                break missingView;
            }
            id = ViewIds.ringer_switch;
            SwitchCompat ringerSwitch = view.findViewById(id);
            if (ringerSwitch == null) {
                break missingView;
            }
            id = ViewIds.ringer_switch_description;
            TextView ringerSwitchDescription = view.findViewById(id);
            if (ringerSwitchDescription == null) {
                break missingView;
            }
            id = ViewIds.ringer_text_view;
            TextView ringerTextView = view.findViewById(id);
            if (ringerTextView == null) {
                break missingView;
            }
            id = ViewIds.settings_header_text_view;
            TextView settingsHeaderTextView = view.findViewById(id);
            if (settingsHeaderTextView == null) {
                break missingView;
            }
            // The layout's root must itself be a SwipeRefreshLayout; any other root fails this
            // cast. The binding receives it both as its root and as its swipe-refresh view.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
            id = ViewIds.switch_container;
            ConstraintLayout switchContainer = view.findViewById(id);
            if (switchContainer == null) {
                break missingView;
            }
            id = ViewIds.top_line;
            View topLine = view.findViewById(id);
            if (topLine == null) {
                break missingView;
            }
            id = ViewIds.top_line_days_container;
            View topLineDaysContainer = view.findViewById(id);
            if (topLineDaysContainer == null) {
                break missingView;
            }
            id = ViewIds.top_line_daytime;
            View topLineDaytime = view.findViewById(id);
            if (topLineDaytime == null) {
                break missingView;
            }
            id = ViewIds.top_line_firmware_text_view;
            View topLineFirmwareTextView = view.findViewById(id);
            if (topLineFirmwareTextView == null) {
                break missingView;
            }
            id = ViewIds.top_line_quiet_mode_text_view;
            View topLineQuietModeTextView = view.findViewById(id);
            if (topLineQuietModeTextView == null) {
                break missingView;
            }
            id = ViewIds.top_line_ringer_switch;
            View topLineRingerSwitch = view.findViewById(id);
            if (topLineRingerSwitch == null) {
                break missingView;
            }
            id = ViewIds.watch_ringer_container;
            ConstraintLayout watchRingerContainer = view.findViewById(id);
            if (watchRingerContainer == null) {
                break missingView;
            }
            // Built only after all lookups succeed, so no field of the binding is null.
            binding = new EditWearableBinding(swipeRefreshLayout, aliasEditText, avatarBinding, bottomLineDaysContainer,
                    daysContainer, daysInsideSafetyAreasTextView, daysOutsideSafetyAreasTextView, daysTextView,
                    daytimeOnlyTextView, editLocationUpdatesTextView, firmwareTextView, guideline, hoursTextView,
                    imeiTextView, locationUpdatesHeaderTextView, locationUpdatesInsideSafetyAreasImageView,
                    locationUpdatesOutsideSafetyAreasImageView, locationUpdatesSwitch, locationUpdatesSwitchTitle,
                    phoneNumberBinding, quietModeContainer, quietModeTextView, quiteModeDescription, ringerSwitch,
                    ringerSwitchDescription, ringerTextView, settingsHeaderTextView, swipeRefreshLayout,
                    switchContainer, topLine, topLineDaysContainer, topLineDaytime, topLineFirmwareTextView,
                    topLineQuietModeTextView, topLineRingerSwitch, watchRingerContainer);
            // Needs the binding, since bindViews takes the phone-number sub-binding. It must also
            // exist before bindDevice, which writes the parsed number into it.
            phoneNumberPicker = new PhoneNumberInputHelper(getActivity(), false, profileRepository, null);
            phoneNumberPicker.bindViews(binding.phoneNumberBinding.getRoot(), binding.phoneNumberBinding);
            phoneNumberPicker.setEnabledState(true);
            new s2.b0.a.f(binding.swipeRefresh).a(StyleIds.SafePath_SwipeRefreshLayout);
            // Pull-to-refresh is handed to PullToRefreshListener with this fragment.
            binding.swipeRefresh.setOnRefreshListener(new PullToRefreshListener(this));
            DeviceUtils.adjustDrawableLevel(binding.avatar.editIcon.getDrawable(), 22.0);
            // Must follow the binding and the phone picker setup. It also runs before the daytime
            // listener is attached, so its setChecked call does not reach onCheckedChanged on the
            // first fill.
            bindDevice(presenter.getDevice(deviceUdid));
            binding.daytimeSwitch.setOnCheckedChangeListener(this);
            binding.quietModeContainer.setOnClickListener(new QuietModeClickListener(this));
            // Opens the chooser with request code 4, which onActivityResult handles.
            binding.avatar.avatarImage.setOnClickListener(new ChooseAvatarClickListener(this));
            binding.locationUpdatesContainer.setOnClickListener(new LocationUpdatesClickListener(this));
            return binding.getRoot();
        }
        // Reached only through a break; the error names the missing view by its resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Progress is shown before the fetch starts. The subscription is kept in disposables with
        // the others the fragment holds.
        setProgressVisible(true);
        disposables.add(presenter.fetchDevice(deviceUdid)
                .subscribe(new HideRefreshRunnable(this), new SettingsErrorHandler(this)));
    }

    @Override
    public void saveChanges() {
        // The device is read from the presenter's cache by deviceUdid; if the cache returns null,
        // setName throws.
        Device device = presenter.getDevice(deviceUdid);
        // Surrounding spaces are stripped from the name before it is stored.
        device.setName(binding.aliasEditText.getText().toString().trim());
        // Like bindDevice, this cast assumes the device's SingleDeviceData holds a
        // WearableSubDevice; any other subdevice type throws here.
        WearableSubDevice wearableDevice = (WearableSubDevice) device.getData(SingleDeviceData.class).getDevice();
        wearableDevice.setDaytimeEnabled(binding.daytimeSwitch.isChecked());
        // Periods and enabled flags come from the fields, not from views, because the screen shows
        // them only as labels. Values from a request-7 result are saved this way.
        wearableDevice.setEnterGeofenceUpdatePeriod(enterGeofenceUpdatePeriod);
        wearableDevice.setExitGeofenceUpdatePeriod(exitGeofenceUpdatePeriod);
        wearableDevice.setEnterGeofenceUpdatePeriodEnabled(enterLocationUpdatesEnabled);
        wearableDevice.setExitGeofenceUpdatePeriodEnabled(exitLocationUpdatesEnabled);
        wearableDevice.setRingEnabled(binding.ringerSwitch.isChecked());
        // When this call on the activity and the trimmed name returns false, the method returns
        // before saveProfile, so nothing is saved and no summary runs.
        if (!b.l.e.x.h.G1(getActivity(), device.getName())) {
            return;
        }
        // saveProfile receives the edited device, a second lookup by the same udid, the current
        // avatar, and a SettingsSummaryRunnable built with the edited device.
        saveProfile(device, presenter.getDevice(deviceUdid), avatar, new SettingsSummaryRunnable(this, device));
    }

    public final void bindDevice(Device device) {
        // A detached fragment (no activity) skips binding entirely. A null device closes the host
        // activity instead of showing an empty form.
        if (getActivity() == null) {
            return;
        } else if (device == null) {
            getActivity().finish();
            return;
        }
        // The avatar is rebuilt from the image URL on every bind, which replaces any chooser
        // result not yet saved.
        avatar = AvatarHelper.createAvatar(getActivity(), device.getImageUrl());
        AvatarHelper.loadAvatar(glideManager, binding.avatar.avatarImage, avatar);
        binding.aliasEditText.setText(device.getName());
        SingleDeviceData data = device.getData(SingleDeviceData.class);
        phoneNumberPicker.showParsedNumber(data.getPhoneNumber());
        WearableSubDevice wearableDevice = (WearableSubDevice) data.getDevice();
        // The fields are loaded before refreshUpdatePeriodLabels, which reads them.
        enterGeofenceUpdatePeriod = wearableDevice.getEnterGeofenceUpdatePeriod();
        exitGeofenceUpdatePeriod = wearableDevice.getExitGeofenceUpdatePeriod();
        enterLocationUpdatesEnabled = wearableDevice.isEnterGeofenceUpdatePeriodEnabled();
        exitLocationUpdatesEnabled = wearableDevice.isExitGeofenceUpdatePeriodEnabled();
        refreshUpdatePeriodLabels();
        boolean isDaytimeEnabled = wearableDevice.isDaytimeEnabled();
        // daytimeEnabled is updated before setChecked. On a later bind with the listener attached,
        // onCheckedChanged then compares equal values and leaves daytimeChanged false.
        daytimeEnabled = isDaytimeEnabled;
        binding.daytimeSwitch.setChecked(isDaytimeEnabled);
        binding.ringerSwitch.setChecked(wearableDevice.isRingEnabled());
        // TextUtils.isEmpty treats null and empty alike, so both show the not-available text in
        // place of the firmware version.
        binding.firmwareTextView.setText(getString(StringResources.edit_tracker_firmware,
                !TextUtils.isEmpty(wearableDevice.getFirmwareVersion()) ? wearableDevice.getFirmwareVersion()
                        : getString(StringResources.extended_settings_not_available)));
        // The info map may be null, so it is checked before the imei lookup. A missing or empty
        // imei also falls back to not-available.
        binding.imeiTextView.setText(getString(StringResources.extended_settings_imei,
                wearableDevice.getInfo() != null && !TextUtils.isEmpty(wearableDevice.getInfo().get("imei"))
                        ? wearableDevice.getInfo().get("imei") : getString(StringResources.extended_settings_not_available)));
        // The ringer row is hidden when getCanRing is false and shown otherwise.
        binding.watchRingerContainer.setVisibility(
                !((WearableSubDevice) device.getData(SingleDeviceData.class).getDevice()).getCanRing() ? View.GONE : View.VISIBLE);
    }

    public final void refreshUpdatePeriodLabels() {
        // Disabled directions are drawn at 40 percent opacity: enabled gives alpha 1.0, disabled
        // gives 0.4.
        float alphaEnterGeofence = enterLocationUpdatesEnabled ? 1.0F : 0.4F;
        binding.enterLocationUpdatesText.setAlpha(alphaEnterGeofence);
        binding.enterUpdatePeriodText.setText(formatUpdatePeriod(enterLocationUpdatesEnabled, enterGeofenceUpdatePeriod));

        float alphaExitGeofence = !exitLocationUpdatesEnabled ? 0.4F : 1.0F;
        binding.exitLocationUpdatesText.setAlpha(alphaExitGeofence);
        binding.exitUpdatePeriodText.setText(formatUpdatePeriod(exitLocationUpdatesEnabled, exitGeofenceUpdatePeriod));
    }

    /**
     * The parameter takes the exit period too, because refreshUpdatePeriodLabels calls this for
     * both directions.
     */
    public final SpannableStringBuilder formatUpdatePeriod(boolean enabled, long enterGeofenceUpdatePeriod) {
        String value;
        TextAppearanceSpan span;
        span = new TextAppearanceSpan(getActivity(), StyleIds.SafePath_Text_Subheader_Bold_ColorC);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The span covers the last value.length() characters, so it falls on the value only when
        // the every-string ends with it. For example, a 12-character text ending in a 5-character
        // value is styled from 7 to 12. When off, the value is the whole text, so all of it is
        // styled.
        if (enabled) {
            value = PeriodFormatter.formatPeriod(getActivity(), enterGeofenceUpdatePeriod, true);
            builder.append(getString(StringResources.extended_settings_every, value));
        } else {
            value = getString(StringResources.extended_settings_off);
            builder.append(value);
        }
        // The trailing value is shown in the bold subheader appearance
        builder.setSpan(span, builder.length() - value.length(), builder.length(), 33);
        return builder;
    }

    public void logAnalyticsEvent(String event, long duration) {
        // Each event carries two parameters: the Duration argument and the DeviceType.
        Bundle params = new Bundle();
        params.putLong("Duration", duration);
        // The device type's enum name is used. A device missing from the cache would throw here.
        params.putString("DeviceType", this.presenter.getDevice(this.deviceUdid).getType().name());
        AnalyticsTracker analytics = this.analytics;
        // The tracker is initialised before its logger is read. A null logger means the event is
        // dropped without error.
        analytics.ensureInitialized();
        AnalyticsTracker.EventLogger eventLogger = analytics.getEventLogger();
        if (eventLogger != null) {
            // The logger must be a FirebaseEventLogger; any other implementation fails this cast.
            FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) eventLogger;
            // The event is passed on only when the logger's settings report analytics as enabled;
            // otherwise nothing is sent or logged.
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, event, params, false, true, null);
                // Debug builds trace the sent event and each of its parameters
                if (DeviceSettings.isAnalyticsEventsLogging()) {
                    Object[] sentArgs = {event};
                    timber.log.Timber.d("FirebaseAnalyticsEvent %s sent", sentArgs);
                    // The bundle holds exactly Duration and DeviceType, so each event adds two
                    // parameter lines after the sent line.
                    for (String key : params.keySet()) {
                        Object[] parameterArgs = {event, key, params.get(key)};
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", parameterArgs);
                    }
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The flag is true only while the switch differs from the loaded value. For example, with
        // daytimeEnabled false, checking the switch sets it true, and unchecking sets it back to
        // false.
        daytimeChanged = daytimeEnabled != isChecked;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 is the avatar chooser started by ChooseAvatarClickListener.
        if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                // The new avatar is shown at once but reaches the server only through saveChanges.
                avatar = data.getParcelableExtra("EXTRA_AVATAR");
                AvatarHelper.loadAvatar(glideManager, binding.avatar.avatarImage, avatar);
            }
        } else if (requestCode == 7) {
            // Only result code 7 with non-null data is applied; any other result leaves the fields
            // as they were.
            if (resultCode == 7){
                if (data == null) {
                    return;
                }
                // Missing extras default to a period of 0 and to false for every flag.
                enterGeofenceUpdatePeriod = data.getLongExtra("EXTRA_ENTER_GEOFENCE_UPDATE_PERIOD", 0L);
                exitGeofenceUpdatePeriod = data.getLongExtra("EXTRA_EXIT_GEOFENCE_UPDATE_PERIOD", 0L);
                enterLocationUpdatesEnabled = data.getBooleanExtra("EXTRA_RECEIVE_LOCATION_UPDATES_INSIDE_SAFEZONE_TRANSITION", false);
                exitLocationUpdatesEnabled = data.getBooleanExtra("EXTRA_RECEIVE_LOCATION_UPDATES_OUTSIDE_SAFEZONE_TRANSITION", false);
                enterGeofenceChanged = data.getBooleanExtra("EXTRA_IS_ENTER_GEOFANCE_UPDATE_CHANGED", false);
                exitGeofenceChanged = data.getBooleanExtra("EXTRA_IS_EXIT_GEOFANCE_UPDATE_CHANGED", false);
                enterNumberPickerChanged = data.getBooleanExtra("EXTRA_IS_ENTER_NUMBER_PICKER_VALUE_CHANGED",false);
                enterTimePickerChanged = data.getBooleanExtra("EXTRA_IS_ENTER_TIME_PICKER_VALUE_CHANGED",false);
                exitNumberPickerChanged = data.getBooleanExtra("EXTRA_IS_EXIT_NUMBER_PICKER_VALUE_CHANGED",false);
                exitTimePickerChanged = data.getBooleanExtra("EXTRA_IS_EXIT_TIME_PICKER_VALUE_CHANGED",false);
                // The labels are redrawn from the new values; saveChanges persists them.
                refreshUpdatePeriodLabels();
            }
        }
    }
}
