/*
 * Drives a settings screen for one tracker device: it shows the device's name, avatar, firmware,
 * IMEI, light-sensor and continuous-location switches, two location-update seek bars and a list of
 * tracker profiles, and lets the user edit them. onCreateView binds the views, installs listeners
 * and calls loadDeviceDetails, which builds a working copy of a TrackerProfile from the stored
 * profile plus the device's own values. Every control writes into that copy, then re-checks
 * whether it differs from the stored profile (updateSaveEnabled), recomputes the battery-usage
 * text and, for most controls, sends an analytics event. saveChanges copies the working profile
 * back onto the device object and hands it to saveProfile. Localized labels come from
 * DeviceSettings and are re-applied when an event tagged LOCALIZATION_REFRESHED arrives between
 * onStart and onStop.
 */
package app.devicesettings.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import app.analytics.userprops.AnalyticsTracker;
import app.analytics.userprops.FirebaseEventLogger;
import app.apptentive.ApptentiveHelper;
import app.device.settings.DeviceSettings;
import app.family.devicetracking.AvatarHelper;
import app.family.devices.AppSettings;
import app.helpers.Helpers;
import app.model.result.ServerErrorException;
import app.ui.binding.AvatarEditBinding;
import app.ui.binding.SettingsPageBinding;
import app.ui.lists.TrackerProfileDiffCallback;
import app.ui.lists.TrackerProfilesAdapter;
import app.ui.util.DeviceUtils;

import com.dallenia.safepath.family.core.data.model.Avatar;
import com.dallenia.safepath.family.core.data.model.Device;
import com.dallenia.safepath.family.core.data.model.SingleDeviceData;
import com.dallenia.safepath.family.core.data.model.TrackerProfile;
import com.dallenia.safepath.family.core.data.model.TrackerSubDevice;
import com.dallenia.safepath.family.core.data.model.TrackerUpdatePeriod;
import com.dallenia.safepath.family.core.jobintentservice.parentalcontrol.LocalizationJobIntentService;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.IndicatorStayLayout;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


public class EditTrackerFragment extends BaseEditProfileFragment implements TrackerProfilesAdapter.TrackerProfileListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Sends one analytics event for a seek-bar choice, with the working profile's id as "Profile"
     * and the chosen period value as "Duration". "DeviceType" is added only when the tracker
     * manager still knows the device. Nothing is sent if the tracker has no logger or if analytics
     * is disabled in the logger's settings. When debug logging is on, each element of the iterator
     * returned by Helpers.fireAndGetKeys is used as a key into the same bundle, so every parameter
     * is logged next to its value.
     */
    public static void logSelectionEvent(EditTrackerFragment fragment, String event, long value) {
        Bundle params = new Bundle();
        params.putString("Profile", fragment.profile.getId());
        params.putLong("Duration", value);

        Device device = fragment.trackerManager.getDevice(fragment.deviceUdid);
        if (device != null) {
            params.putString("DeviceType", device.getType().name());
        }

        AnalyticsTracker analytics = fragment.analytics;
        analytics.ensureInitialized();
        AnalyticsTracker.Logger logger = analytics.getLogger();
        if (logger != null) {
            FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) logger;
            if (firebaseLogger.settings.isAnalyticsEnabled()) {
                firebaseLogger.firebaseAnalytics.a.d(null, event, params, false, true, null);
                if (DeviceSettings.isLoggingEnabled()) {
                    Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{event}, params);
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", new Object[]{event, key, params.get(key)});
                    }
                }
            }
        }
    }

    /**
     * Avatar currently shown in the toolbar; it is set from the device's image URL when details
     * load, replaced by onActivityResult, and passed to saveProfile.
     */
    public Avatar avatar;
    /**
     * View binding built in onCreateView; every method that touches views assumes it is already
     * set.
     */
    public SettingsPageBinding binding;
    /**
     * Working copy of the selected profile that the switches and seek bars edit; it is always
     * replaced by a new TrackerProfile instance, so edits never touch the object held by the
     * tracker manager.
     */
    public TrackerProfile profile;

    /**
     * Registered in onStart and unregistered in onStop, so onEvent only runs while the fragment is
     * started.
     */
    public EventBus eventBus;

    /**
     * Handed to the profile adapter together with the glide manager, analytics and this fragment
     * as listener.
     */
    public AppSettings presenter;
    public ApptentiveHelper preferences;

    /**
     * Horizontal list of profiles, created in onCreateView and refreshed by bindProfiles.
     */
    public TrackerProfilesAdapter profileAdapter;

    /**
     * Writes the edited name, with surrounding spaces trimmed, and the working profile's id, both
     * geofence periods and both switches onto the device's sub-device object, then saves. These
     * fields are written on the object itself before the name check runs.
     */
    @Override
    public void saveChanges() {
        Device deviceProfile = trackerManager.getDevice(deviceUdid);

        deviceProfile.setName(binding.searchInput.getText().toString().trim());

        TrackerSubDevice trackerSubDeviceProfile = (TrackerSubDevice) deviceProfile.getData(SingleDeviceData.class).getDevice();
        trackerSubDeviceProfile.setProfile(profile.getId());
        trackerSubDeviceProfile.setEnterGeofenceUpdatePeriod(profile.getEnterGeofenceUpdatePeriod());
        trackerSubDeviceProfile.setExitGeofenceUpdatePeriod(profile.getExitGeofenceUpdatePeriod());
        trackerSubDeviceProfile.setLightSensorEnabled(profile.isLightSensorEnabled());
        trackerSubDeviceProfile.setContinuousLocationEnabled(profile.isContinuousLocationEnabled());

        // If this check on the activity and the new name returns false, the method returns here
        // and saveProfile is not called.
        if (!b.l.e.x.h.G1(getActivity(), deviceProfile.getName())) {
            return;
        }

        // The device is looked up again by the same udid and passed together with the edited
        // object; SaveSuccessAction is given this fragment to act on once the save succeeds.
        saveProfile(deviceProfile, trackerManager.getDevice(deviceUdid), avatar, new SaveSuccessAction(this));

    }

    /**
     * The footer button is enabled only when the working copy is not equal, under Objects.equals,
     * to the stored profile with the same id. If findProfile returns null, any non-null working
     * copy counts as different and the button is enabled.
     */
    public final void updateSaveEnabled() {
        binding.footerText.setEnabled(!Objects.equals(trackerManager.findProfile(profile.getId()), profile));
    }

    @Override
    public void setupContent() {
        // nothing
    }

    /**
     * Turns a seek bar into a picker with one tick per entry in days, so that its progress is a
     * direct index into that array. days must hold at least one entry, because days[0] is read for
     * the left label. For example, with four entries the range is 0 to 3, before shows days[0] and
     * after shows days[3].
     */
    public final void setupSeekBarTicks(IndicatorSeekBar seekBar, TextView before, TextView after, String[] days) {
        seekBar.setIndicatorTextFormat("${TICK_TEXT}");
        // The tick count is set first so that the arrays already measured for the ticks match
        // days.length before they are rewritten below.
        seekBar.setTickCount(days.length);
        seekBar.S = days;
        // rewrite the already measured tick texts and their widths
        if (seekBar.E != null) {
            for (int i = 0; i < seekBar.E.length; i++) {
                String tickText = i < days.length ? String.valueOf(days[i]) : "";
                // When the B flag is set, tick i is stored at position g0 - 1 - i, so the labels
                // are written in mirrored order.
                int index = seekBar.B ? seekBar.g0 - 1 - i : i;
                seekBar.E[index] = tickText;
                TextPaint paint = seekBar.c_3;
                if (paint != null && seekBar.e != null) {
                    paint.getTextBounds(tickText, 0, tickText.length(), seekBar.e);
                    seekBar.F[index] = seekBar.e.width();
                }
            }
            seekBar.invalidate();
        }
        // Min and max are set after the tick texts, so the positions 0 to days.length - 1 line up
        // one-to-one with the labels.
        seekBar.setMin(0);
        seekBar.setMax(days.length - 1);
        before.setText(days[0]);
        after.setText(days[days.length - 1]);
    }

    /**
     * Returns the localization map held in DeviceSettings right away, even when it is empty or in
     * another language. In either of those cases it also queues a background refresh for the
     * default locale's full language tag. Callers therefore fall back to built-in strings until
     * onEvent re-reads the map. updateBatteryUsage calls this on every change, so a refresh is
     * queued each time while the condition still holds.
     */
    public final Map<String, String> loadLocalizations() {
        Map<String, String> localizations = DeviceSettings.getLocalization();
        // The stored language is compared with the bare language code (for example "de"), while
        // the refresh is requested with the full tag (for example "de-AT").
        if (!Objects.equals(Locale.getDefault().getLanguage(), DeviceSettings.getLanguage()) || localizations.isEmpty()) {
            timber.log.Timber.i("Localization needs to be updated", new Object[0]);
            LocalizationJobIntentService.enqueueRefresh(getActivity(), Locale.getDefault().toLanguageTag());
        }
        return localizations;
    }

    /**
     * Builds one label per update period, in the tracker manager's order, and applies the same
     * labels to both seek bars. Progress on either bar therefore indexes the same period list that
     * applyProfile and the seek listeners read.
     */
    public final void populateUpdatePeriods(Map<String, String> localizations) {
        List<TrackerUpdatePeriod> periods = trackerManager.getUpdatePeriods();
        String[] ticks = new String[periods.size()];
        for (int i = 0; i < periods.size(); i++) {
            String localization = localizations.get(periods.get(i).getId());
            // The localization is looked up by the period's id; a missing or empty value falls
            // back to the period's own name.
            ticks[i] = TextUtils.isEmpty(localization) ? periods.get(i).getName() : localization;
        }
        // The first bar (enter geofence) and the second bar (exit geofence) get identical ticks;
        // only their edge labels differ.
        setupSeekBarTicks(binding.seekBarOne, binding.labelSix, binding.labelFive, ticks);
        setupSeekBarTicks(binding.seekBarTwo, binding.valueThree, binding.valueTwo, ticks);
    }

    /**
     * Refreshes the profile list only when the profile list, the stored version of the working
     * profile and the localizations are all non-null; otherwise the adapter is left unchanged.
     */
    public final void bindProfiles(Map<String, String> localizations) {
        TrackerProfilesAdapter adapter = profileAdapter;
        List<TrackerProfile> profiles = trackerManager.getProfiles();
        TrackerProfile selected = trackerManager.findProfile(profile.getId());
        if (profiles != null && selected != null && localizations != null) {
            // The diff callback is built while the adapter still holds its old list and selection,
            // which is why this comes before the three fields are overwritten.
            s2.w.e.n.a(new TrackerProfileDiffCallback(adapter, profiles)).a(new s2.w.e.b_2(adapter));
            adapter.selectedProfile = selected;
            adapter.profiles = profiles;
            // A full rebind is triggered only when the localization map differs by equals from the
            // one the adapter already has, because the names shown for every item may change with
            // it.
            if (!Objects.equals(adapter.nameOverrides, localizations)) {
                adapter.nameOverrides = localizations;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads the device into the screen. Localizations and seek-bar ticks come first, so the bars
     * have their ranges before applyProfile moves them. If the device no longer exists, the
     * hosting activity is finished and nothing is bound.
     */
    public final void loadDeviceDetails() {

        Map<String, String> localizations = loadLocalizations();
        populateUpdatePeriods(localizations);

        Device profileDevice = trackerManager.getDevice(deviceUdid);

        TrackerSubDevice trackerSubDeviceProfile;

        boolean synchronizationNeeded = false;

        // From here to the else branch, the device exists and every view gets filled in; the else
        // branch leaves the views empty.
        if (profileDevice != null) {

            trackerSubDeviceProfile = (TrackerSubDevice) profileDevice.getData(SingleDeviceData.class).getDevice();

            // A local variable named profile hides the field here, so this line and the check
            // below refer to the stored profile, and this.profile is the working copy.
            TrackerProfile profile = trackerManager.findProfile(trackerSubDeviceProfile.getProfile());

            // Looks up both of the device's stored periods in one call; the pair's first element
            // is the enter period and the second is the exit period, and either may be null when
            // the value matches no known period.
            s2.j.l.c updatePeriodCPair = trackerManager.findUpdatePeriods(
                    trackerSubDeviceProfile.getEnterGeofenceUpdatePeriod(),
                    trackerSubDeviceProfile.getExitGeofenceUpdatePeriod());
            TrackerUpdatePeriod enterGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.a_4;
            TrackerUpdatePeriod exitGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.b_4;

            // The device's stored profile is known: the copy takes the device's switch states and
            // whichever periods could be matched. An unmatched period keeps the profile's own
            // value and marks the screen as needing synchronization.
            if (profile != null) {

                this.profile = new TrackerProfile(profile);
                this.profile.setLightSensorEnabled(trackerSubDeviceProfile.isLightSensorEnabled());
                this.profile.setContinuousLocationEnabled(trackerSubDeviceProfile.isContinuousLocationEnabled());

                if (enterGeofenceUpdatePeriod != null) {
                    this.profile.setEnterGeofenceUpdatePeriod(enterGeofenceUpdatePeriod.getValue());
                } else {
                    synchronizationNeeded = true;
                }

                if (exitGeofenceUpdatePeriod != null) {
                    this.profile.setExitGeofenceUpdatePeriod(exitGeofenceUpdatePeriod.getValue());
                } else {
                    synchronizationNeeded = true;
                }

            } else {

                // The device's stored profile id is unknown, so the first profile marked default
                // is used instead. In this case synchronization is always requested, even when
                // both periods matched.
                TrackerProfile found = null;
                for (TrackerProfile p : trackerManager.getProfiles()) {
                    if (p.isDefault()) {
                        found = p;
                        break;
                    }

                }

                this.profile = new TrackerProfile(found);
                this.profile.setLightSensorEnabled(trackerSubDeviceProfile.isLightSensorEnabled());
                this.profile.setContinuousLocationEnabled(trackerSubDeviceProfile.isContinuousLocationEnabled());

                if (enterGeofenceUpdatePeriod != null) {
                    this.profile.setEnterGeofenceUpdatePeriod(enterGeofenceUpdatePeriod.getValue());
                }

                if (exitGeofenceUpdatePeriod != null) {
                    this.profile.setExitGeofenceUpdatePeriod(exitGeofenceUpdatePeriod.getValue());
                }

                // Set without condition, because the device's profile id does not match any known
                // profile.
                synchronizationNeeded = true;

            }

            // The dialog is shown through the listener only while attached to an activity.
            // With no listener set, nothing is shown.
            if (synchronizationNeeded&&getActivity()!=null) {

                UpdatePeriodDialogAction action = new UpdatePeriodDialogAction(this, trackerSubDeviceProfile);
                BaseFragmentListener fragmentListener = this.listener;
                if (fragmentListener != null) {
                    fragmentListener.transform(action);
                }

            }

            // The avatar is rebuilt from the device's image URL each time details load, which
            // replaces any avatar picked earlier but not yet saved.
            Avatar avatarTmp = AvatarHelper.createAvatar(binding.root.getContext(), profileDevice.getImageUrl());
            this.avatar = avatarTmp;
            AvatarHelper.loadAvatar(glideManager, binding.toolbar.avatarImage, avatarTmp);
            binding.searchInput.setText(profileDevice.getName());
            // The light-sensor row is shown only when the device reports at least one light
            // sensor; a null list is treated like an empty one.
            if (trackerSubDeviceProfile.getLightSensors() == null || trackerSubDeviceProfile.getLightSensors().isEmpty()) {
                binding.labelThree.setVisibility(View.GONE);
                binding.switchOne.setVisibility(View.GONE);
            } else {
                binding.labelThree.setVisibility(View.VISIBLE);
                binding.switchOne.setVisibility(View.VISIBLE);
            }
            binding.switchOne.setChecked(trackerSubDeviceProfile.isLightSensorEnabled());
            // Devices without continuous-location support get the row disabled and hidden; the
            // switch state is still set below, so the working copy keeps the stored value.
            if (!trackerSubDeviceProfile.supportsContinuousLocation()) {

                binding.switchTwo.setEnabled(false);
                binding.switchTwo.setVisibility(View.GONE);
                binding.labelFour.setEnabled(false);
                binding.labelFour.setVisibility(View.GONE);
            }
            binding.switchTwo.setChecked(trackerSubDeviceProfile.isContinuousLocationEnabled());
            // Shows the firmware version, or the "not available" string when the version is null
            // or empty.
            binding.labelOne.setText(binding.labelOne.getResources().getString(R.string.edit_tracker_firmware, !TextUtils.isEmpty(trackerSubDeviceProfile.getFirmwareVersion()) ? trackerSubDeviceProfile.getFirmwareVersion() : binding.labelOne.getResources().getString(R.string.edit_tracker_not_available)));
            // The IMEI comes from the "imei" entry of the device info map; a missing map, a
            // missing key or an empty value all show "not available".
            binding.labelTwo.setText(binding.labelTwo.getResources().getString(R.string.edit_tracker_imei, (trackerSubDeviceProfile.getInfo() != null && !TextUtils.isEmpty((CharSequence) trackerSubDeviceProfile.getInfo().get("imei"))) ? trackerSubDeviceProfile.getInfo().get("imei") : binding.labelTwo.getResources().getString(R.string.edit_tracker_not_available)));

        } else {

            // getActivity() can be null when the fragment is detached, in which case the method
            // simply returns.
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        // At this point this.profile is the working copy built above. If its id differs from the
        // device's stored id, as in the default-profile branch, applyProfile takes its reset path
        // and the seek bars show the profile's own periods.
        bindProfiles(localizations);
        applyProfile(profile, false);
        updateBatteryUsage();
    }

    /**
     * Makes profile the new working copy and moves the seek bars and switches to match. With
     * reset, or when profile is not the one stored on the device, its own periods and switches are
     * used as they are. Otherwise the device's switch states and any matched device periods are
     * laid over the copy. The switches' listeners fire from here only when a checked state
     * actually changes.
     */
    public void applyProfile(TrackerProfile profile, boolean reset) {

        Device profileDevice = trackerManager.getDevice(deviceUdid);
        TrackerSubDevice trackerSubDeviceProfile = (TrackerSubDevice) profileDevice.getData(SingleDeviceData.class).getDevice();

        s2.j.l.c updatePeriodCPair;
        TrackerUpdatePeriod enterGeofenceUpdatePeriod;
        TrackerUpdatePeriod exitGeofenceUpdatePeriod;

        // Example: a user who picks a different profile in the list gets that profile's values;
        // picking the device's current profile without reset keeps what the device already has.
        if (reset || !Objects.equals(profile.getId(), trackerSubDeviceProfile.getProfile())) {

            this.profile = new TrackerProfile(profile);

            updatePeriodCPair = trackerManager.findUpdatePeriods(this.profile.getEnterGeofenceUpdatePeriod(), this.profile.getExitGeofenceUpdatePeriod());
            enterGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.a_4;
            exitGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.b_4;

        } else {

            // A fresh copy is taken here as well, so later edits never change the profile object
            // passed in.
            this.profile = new TrackerProfile(profile);
            this.profile.setLightSensorEnabled(trackerSubDeviceProfile.isLightSensorEnabled());
            this.profile.setContinuousLocationEnabled(trackerSubDeviceProfile.isContinuousLocationEnabled());

            updatePeriodCPair = trackerManager.findUpdatePeriods(trackerSubDeviceProfile.getEnterGeofenceUpdatePeriod(), trackerSubDeviceProfile.getExitGeofenceUpdatePeriod());
            enterGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.a_4;
            exitGeofenceUpdatePeriod = (TrackerUpdatePeriod) updatePeriodCPair.b_4;

            if (enterGeofenceUpdatePeriod != null) {
                this.profile.setEnterGeofenceUpdatePeriod(enterGeofenceUpdatePeriod.getValue());
            }

            if (exitGeofenceUpdatePeriod != null) {
                this.profile.setExitGeofenceUpdatePeriod(exitGeofenceUpdatePeriod.getValue());
            }
        }


        // indexOf looks up the matched period objects in the same list that supplied the tick
        // labels, so each index is the tick position of that period.
        List<TrackerUpdatePeriod> periods = trackerManager.getUpdatePeriods();
        binding.seekBarOne.setProgress(periods.indexOf(enterGeofenceUpdatePeriod));
        binding.seekBarTwo.setProgress(periods.indexOf(exitGeofenceUpdatePeriod));

        // These setChecked calls may trigger onCheckedChanged, which writes the same values back
        // into this.profile and sends an analytics event.
        binding.switchOne.setChecked(this.profile.isLightSensorEnabled());
        binding.switchTwo.setChecked(this.profile.isContinuousLocationEnabled());

        // Runs after the seek bars and switches are updated, because both methods read the new
        // state.
        updateSaveEnabled();
        updateBatteryUsage();

    }

    /**
     * Scores battery use by summing the values of the two chosen periods and subtracting 780000
     * when the light-sensor switch is on; larger sums mean less frequent updates and a lower usage
     * label. Example: periods of 300000 and 600000 with the sensor on give 120000, which is not
     * above 600000 but is above 86000, so the label is medium.
     */
    public final void updateBatteryUsage() {

        // Both progress values index the tracker manager's period list directly, relying on the
        // ranges set by setupSeekBarTicks.
        long usage = ((TrackerUpdatePeriod) trackerManager.getUpdatePeriods().get(binding.seekBarOne.getProgress())).getValue()
                + ((TrackerUpdatePeriod) trackerManager.getUpdatePeriods().get(binding.seekBarTwo.getProgress())).getValue()
                + (binding.switchOne.isChecked() ? -780000L : 0L);

        String text = null;
        Integer resId = null;
        Map<String, String> localizations = loadLocalizations();

        // 2 * 5 * 60 * 1000 is 600000; anything above it is labelled low, from 86001 to 600000
        // medium, and 86000 or below (including negative sums) high.
        if (usage > 2 * 5 * 60 * 1000) {

            resId = R.style.SafePath_Text_Body2_Menu_ColorM;
            text = localizations.get("battery_usage_low");
            if (text == null || text.isEmpty()) {
                text = getString(R.string.edit_tracker_battery_usage_low);
            }

        } else if (usage > 86000) {

            resId = R.style.SafePath_Text_Body2_Menu_ColorO;
            text = localizations.get("battery_usage_medium");
            if (text == null || text.isEmpty()) {
                text = getString(R.string.edit_tracker_battery_usage_medium);
            }

        } else {

            resId = R.style.SafePath_Text_Body2_Menu_ColorL;
            text = localizations.get("battery_usage_high");
            if (text == null || text.isEmpty()) {
                text = getString(R.string.edit_tracker_battery_usage_high);
            }
        }
        // Each level picks both a style and a text, with the text taken from the localization or,
        // when that is missing or empty, from the built-in string, so this block runs after any
        // branch.
        if (text != null && resId != null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(getString(R.string.edit_tracker_battery_usage_description, text));
            TextAppearanceSpan tas = new TextAppearanceSpan(binding.valueFive.getContext(), resId);
            // The style span covers the last text.length() characters, so the description format
            // string has to end with the level text for the right words to be styled.
            sb.setSpan(tas, sb.length() - text.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.valueFive.setText(sb);
        }
    }

    /**
     * Handles only request code 4 with RESULT_OK; the chosen avatar is taken from the
     * "EXTRA_AVATAR" extra, shown at once and kept for saveChanges.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (4 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                Avatar avatar = data.getParcelableExtra("EXTRA_AVATAR");
                this.avatar = avatar;
                AvatarHelper.loadAvatar(glideManager, binding.toolbar.avatarImage, avatar);
            }
        }
    }

    /**
     * Injection runs before super.onAttach, so the injected fields such as the tracker manager,
     * the event bus and analytics are set before any later lifecycle call uses them.
     */
    @Override
    public void onAttach(Context context) {
        getDaggerComponent().inject(this);
        super.onAttach(context);
    }

    /**
     * Any button other than switchOne is treated as the continuous-location switch. Each branch
     * updates the working copy from the switch, re-checks whether saving is possible and sends an
     * event with its state as "Enabled" or "Disabled".
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the light sensor changes the battery estimate, so only this branch recomputes it.
        if (buttonView == binding.switchOne) {
            profile.setLightSensorEnabled(binding.switchOne.isChecked());
            updateSaveEnabled();
            updateBatteryUsage();

            Bundle params = new Bundle();
            params.putString("State", profile.isLightSensorEnabled() ? "Enabled" : "Disabled");
            AnalyticsTracker analytics = this.analytics;
            analytics.ensureInitialized();
            AnalyticsTracker.Logger logger = analytics.getLogger();
            if (logger != null) {
                FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) logger;
                if (firebaseLogger.settings.isAnalyticsEnabled()) {
                    firebaseLogger.firebaseAnalytics.a.d(null, "SelectLightSensor", params, false, true, null);
                    if (DeviceSettings.isLoggingEnabled()) {
                        Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{"SelectLightSensor"}, params);
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", new Object[]{"SelectLightSensor", key, params.get(key)});
                        }
                    }
                }
            }
        } else {
            // Continuous location is not part of the battery score, so updateBatteryUsage is not
            // called here.
            profile.setContinuousLocationEnabled(binding.switchTwo.isChecked());
            updateSaveEnabled();

            Bundle params = new Bundle();
            params.putString("State", profile.isContinuousLocationEnabled() ? "Enabled" : "Disabled");
            AnalyticsTracker analytics = this.analytics;
            analytics.ensureInitialized();
            AnalyticsTracker.Logger logger = analytics.getLogger();
            if (logger != null) {
                FirebaseEventLogger firebaseLogger = (FirebaseEventLogger) logger;
                if (firebaseLogger.settings.isAnalyticsEnabled()) {
                    firebaseLogger.firebaseAnalytics.a.d(null, "SelectLiveTracking", params, false, true, null);
                    if (DeviceSettings.isLoggingEnabled()) {
                        Iterator iterator = Helpers.fireAndGetKeys(timber.log.Timber.asTree(), "FirebaseAnalyticsEvent %s sent", new Object[]{"SelectLiveTracking"}, params);
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            timber.log.Timber.d("FirebaseAnalyticsEvent %s Parameter[%s: %s]", new Object[]{"SelectLiveTracking", key, params.get(key)});
                        }
                    }
                }
            }
        }
    }

    /**
     * Inflates the layout, builds the binding, installs listeners, loads the device and returns
     * the root view. Device details are loaded before the switch listeners are attached, so the
     * first bind sends no switch analytics events.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_edit_tracker, container, false);

        // look up every required view; the first one missing ends the block and fails below
        int missingId = R.id.alias_edit_text;
        missingView:
        {
            EditText aliasEditText = (EditText) view.findViewById(missingId);
            if (aliasEditText == null) break missingView;
            missingId = R.id.avatar_container;
            View avatarContainer = view.findViewById(missingId);
            if (avatarContainer == null) break missingView;
            AvatarEditBinding avatarBinding = AvatarEditBinding.bind(avatarContainer);
            missingId = R.id.divider_header;
            View dividerHeader = view.findViewById(missingId);
            if (dividerHeader == null) break missingView;
            missingId = R.id.edit_tracker_location_updates_first_section_container;
            ConstraintLayout firstSectionContainer = (ConstraintLayout) view.findViewById(missingId);
            if (firstSectionContainer == null) break missingView;
            missingId = R.id.edit_tracker_location_updates_second_section_container;
            ConstraintLayout secondSectionContainer = (ConstraintLayout) view.findViewById(missingId);
            if (secondSectionContainer == null) break missingView;
            missingId = R.id.firmware_text_view;
            TextView firmwareTextView = (TextView) view.findViewById(missingId);
            if (firmwareTextView == null) break missingView;
            missingId = R.id.guideline;
            Guideline guideline = (Guideline) view.findViewById(missingId);
            if (guideline == null) break missingView;
            missingId = R.id.header_container;
            ConstraintLayout headerContainer = (ConstraintLayout) view.findViewById(missingId);
            if (headerContainer == null) break missingView;
            missingId = R.id.imei_text_view;
            TextView imeiTextView = (TextView) view.findViewById(missingId);
            if (imeiTextView == null) break missingView;
            missingId = R.id.light_sensor_switch;
            SwitchCompat lightSensorSwitch = (SwitchCompat) view.findViewById(missingId);
            if (lightSensorSwitch == null) break missingView;
            missingId = R.id.light_sensor_title_text_view;
            TextView lightSensorTitle = (TextView) view.findViewById(missingId);
            if (lightSensorTitle == null) break missingView;
            missingId = R.id.live_tracking_switch;
            SwitchCompat liveTrackingSwitch = (SwitchCompat) view.findViewById(missingId);
            if (liveTrackingSwitch == null) break missingView;
            missingId = R.id.live_tracking_text_view;
            TextView liveTrackingText = (TextView) view.findViewById(missingId);
            if (liveTrackingText == null) break missingView;
            missingId = R.id.location_updates_first_section_max_value_text_view;
            TextView firstMaxValue = (TextView) view.findViewById(missingId);
            if (firstMaxValue == null) break missingView;
            missingId = R.id.location_updates_first_section_min_value_text_view;
            TextView firstMinValue = (TextView) view.findViewById(missingId);
            if (firstMinValue == null) break missingView;
            missingId = R.id.location_updates_first_section_seekbar;
            IndicatorSeekBar firstSeekBar = (IndicatorSeekBar) view.findViewById(missingId);
            if (firstSeekBar == null) break missingView;
            missingId = R.id.location_updates_first_section_seekbar_container;
            IndicatorStayLayout firstSeekBarContainer = (IndicatorStayLayout) view.findViewById(missingId);
            if (firstSeekBarContainer == null) break missingView;
            missingId = R.id.location_updates_first_section_title_text_view;
            TextView firstTitle = (TextView) view.findViewById(missingId);
            if (firstTitle == null) break missingView;
            missingId = R.id.location_updates_second_section_max_value_text_view;
            TextView secondMaxValue = (TextView) view.findViewById(missingId);
            if (secondMaxValue == null) break missingView;
            missingId = R.id.location_updates_second_section_min_value_text_view;
            TextView secondMinValue = (TextView) view.findViewById(missingId);
            if (secondMinValue == null) break missingView;
            missingId = R.id.location_updates_second_section_seekbar;
            IndicatorSeekBar secondSeekBar = (IndicatorSeekBar) view.findViewById(missingId);
            if (secondSeekBar == null) break missingView;
            missingId = R.id.location_updates_second_section_seekbar_container;
            IndicatorStayLayout secondSeekBarContainer = (IndicatorStayLayout) view.findViewById(missingId);
            if (secondSeekBarContainer == null) break missingView;
            missingId = R.id.location_updates_second_section_title_text_view;
            TextView secondTitle = (TextView) view.findViewById(missingId);
            if (secondTitle == null) break missingView;
            missingId = R.id.location_updates_title_text_view;
            TextView updatesTitle = (TextView) view.findViewById(missingId);
            if (updatesTitle == null) break missingView;
            missingId = R.id.profile_battery_usage_description_text_view;
            TextView batteryUsageDescription = (TextView) view.findViewById(missingId);
            if (batteryUsageDescription == null) break missingView;
            missingId = R.id.profile_types_recycler_view;
            RecyclerView profileTypes = (RecyclerView) view.findViewById(missingId);
            if (profileTypes == null) break missingView;
            missingId = R.id.profile_usage_apply_default_text_view;
            TextView applyDefault = (TextView) view.findViewById(missingId);
            if (applyDefault == null) break missingView;
            missingId = R.id.profile_usage_description_text_view;
            TextView usageDescription = (TextView) view.findViewById(missingId);
            if (usageDescription == null) break missingView;
            missingId = R.id.profile_usage_title_text_view;
            TextView usageTitle = (TextView) view.findViewById(missingId);
            if (usageTitle == null) break missingView;
            // The inflated root view itself is cast, so the layout's root must be a
            // SwipeRefreshLayout; it is passed to the binding both as root and as the inner
            // refresh layout.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
            missingId = R.id.view_invite_fields_container;
            LinearLayout invitesContainer = (LinearLayout) view.findViewById(missingId);
            if (invitesContainer == null) break missingView;

            binding = new SettingsPageBinding(refreshLayout, aliasEditText, avatarBinding, dividerHeader, firstSectionContainer,
                    secondSectionContainer, firmwareTextView, guideline, headerContainer,
                    imeiTextView, lightSensorSwitch, lightSensorTitle, liveTrackingSwitch, liveTrackingText,
                    firstMaxValue, firstMinValue, firstSeekBar, firstSeekBarContainer, firstTitle,
                    secondMaxValue, secondMinValue, secondSeekBar, secondSeekBarContainer, secondTitle,
                    updatesTitle, batteryUsageDescription, profileTypes, applyDefault, usageDescription,
                    usageTitle, refreshLayout, invitesContainer);

            new s2.b0.a.f(refreshLayout).a(R.style.SafePath_SwipeRefreshLayout);

            binding.innerRefreshLayout.setOnRefreshListener(new ReloadRefreshListener(this));

            // Profiles are laid out in one horizontal row.
            LinearLayoutManager llm = new LinearLayoutManager(binding.itemList.getContext());
            llm.setOrientation(LinearLayoutManager.HORIZONTAL);
            binding.itemList.setLayoutManager(llm);
            profileAdapter = new TrackerProfilesAdapter(glideManager, presenter, analytics, this);
            binding.itemList.setAdapter(profileAdapter);

            DeviceUtils.adjustDrawableLevel(binding.toolbar.editIcon.getDrawable(), 22D);

            binding.valueOne.setText(DeviceUtils.fromHtml(getString(R.string.edit_tracker_location_updates_first_section_title)));
            binding.valueFour.setText(DeviceUtils.fromHtml(getString(R.string.edit_tracker_location_updates_second_section_title)));

            // Neither seek bar reacts while it is being dragged; the profile, the save state, the
            // battery text and the analytics event are all updated only when the touch ends, using
            // the period at the final tick.
            binding.seekBarOne.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    profile.setEnterGeofenceUpdatePeriod(((TrackerUpdatePeriod) trackerManager.getUpdatePeriods().get(seekBar.getProgress())).getValue());
                    updateSaveEnabled();
                    updateBatteryUsage();
                    logSelectionEvent(EditTrackerFragment.this, "SelectInsideLocationUpdates",
                            profile.getEnterGeofenceUpdatePeriod());
                }
            });

            binding.seekBarTwo.setOnSeekChangeListener(new OnSeekChangeListener() {
                @Override
                public void onSeeking(SeekParams seekParams) {

                }

                @Override
                public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                    profile.setExitGeofenceUpdatePeriod(((TrackerUpdatePeriod) trackerManager.getUpdatePeriods().get(seekBar.getProgress())).getValue());
                    updateSaveEnabled();
                    updateBatteryUsage();
                    logSelectionEvent(EditTrackerFragment.this, "SelectOutsideLocationUpdates",
                            profile.getExitGeofenceUpdatePeriod());
                }
            });

            // This runs after the seek-bar ticks' listeners and the adapter are in place but
            // before the avatar, footer and switch listeners are attached.
            loadDeviceDetails();

            binding.toolbar.avatarImage.setOnClickListener(new ChooseAvatarClickListener(this));

            binding.footerText.setOnClickListener(new ApplyDefaultClickListener(this));

            // One listener serves both switches and tells them apart in onCheckedChanged.
            binding.switchOne.setOnCheckedChangeListener(this);

            binding.switchTwo.setOnCheckedChangeListener(this);

            return binding.root;
        }
        // Reached only through a break above; missingId then still holds the id that could not be
        // found, and its resource name goes into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, since it updates views. Only events tagged LOCALIZATION_REFRESHED
     * are handled: tick labels and profile names are rebuilt from the new map, while seek-bar
     * positions and the working copy stay as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServerErrorException e) {
        if (Objects.equals("LOCALIZATION_REFRESHED", e.tag)) {
            Map<String, String> localizations = loadLocalizations();
            populateUpdatePeriods(localizations);
            bindProfiles(localizations);
        }
    }

    /**
     * Pairs with onStop, so the fragment receives bus events only while it is visible and is never
     * registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }
}
