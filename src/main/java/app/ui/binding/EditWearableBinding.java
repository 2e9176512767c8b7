package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the wearable settings screen (layout fragment_edit_wearable_device), which
 * EditWearableDeviceFragment looks up and hands in. The fields are the views the screen reads:
 * the daytime-only switch is the location updates switch, the inside/outside safety area rows
 * carry the enter/exit update periods, and the days container opens the location update settings.
 */
public final class EditWearableBinding implements ViewBinding {

    @NonNull
    public final SwipeRefreshLayout rootView;
    @NonNull
    public final EditText aliasEditText;
    @NonNull
    public final AvatarEditBinding avatar;
    @NonNull
    public final ConstraintLayout locationUpdatesContainer;
    @NonNull
    public final TextView enterUpdatePeriodText;
    @NonNull
    public final TextView exitUpdatePeriodText;
    @NonNull
    public final ImageView enterLocationUpdatesText;
    @NonNull
    public final ImageView exitLocationUpdatesText;
    @NonNull
    public final TextView firmwareTextView;
    @NonNull
    public final TextView imeiTextView;
    @NonNull
    public final SwitchCompat daytimeSwitch;
    @NonNull
    public final SwitchCompat dayTimeOnlySwitch;
    @NonNull
    public final CountryCodePhoneBinding phoneNumberBinding;
    @NonNull
    public final ConstraintLayout quietModeContainer;
    @NonNull
    public final SwitchCompat ringerSwitch;
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final ConstraintLayout watchRingerContainer;

    public EditWearableBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull EditText aliasEditText,
            @NonNull AvatarEditBinding avatar,
            @NonNull View bottomLineDaysContainer,
            @NonNull ConstraintLayout daysContainer,
            @NonNull TextView daysInsideSafetyAreasTextView,
            @NonNull TextView daysOutsideSafetyAreasTextView,
            @NonNull TextView daysTextView,
            @NonNull TextView daytimeOnlyTextView,
            @NonNull TextView editLocationUpdatesTextView,
            @NonNull TextView firmwareTextView,
            @NonNull Guideline guideline,
            @NonNull TextView hoursTextView,
            @NonNull TextView imeiTextView,
            @NonNull TextView locationUpdatesHeaderTextView,
            @NonNull ImageView locationUpdatesInsideSafetyAreasImageView,
            @NonNull ImageView locationUpdatesOutsideSafetyAreasImageView,
            @NonNull SwitchCompat locationUpdatesSwitch,
            @NonNull TextView locationUpdatesSwitchTitle,
            @NonNull CountryCodePhoneBinding phoneNumberBinding,
            @NonNull ConstraintLayout quietModeContainer,
            @NonNull TextView quietModeTextView,
            @NonNull TextView quiteModeDescription,
            @NonNull SwitchCompat ringerSwitch,
            @NonNull TextView ringerSwitchDescription,
            @NonNull TextView ringerTextView,
            @NonNull TextView settingsHeaderTextView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull ConstraintLayout switchContainer,
            @NonNull View topLine,
            @NonNull View topLineDaysContainer,
            @NonNull View topLineDaytime,
            @NonNull View topLineFirmwareTextView,
            @NonNull View topLineQuietModeTextView,
            @NonNull View topLineRingerSwitch,
            @NonNull ConstraintLayout watchRingerContainer) {
        this.rootView = rootView;
        this.aliasEditText = aliasEditText;
        this.avatar = avatar;
        this.locationUpdatesContainer = daysContainer;
        this.enterUpdatePeriodText = daysInsideSafetyAreasTextView;
        this.exitUpdatePeriodText = daysOutsideSafetyAreasTextView;
        this.enterLocationUpdatesText = locationUpdatesInsideSafetyAreasImageView;
        this.exitLocationUpdatesText = locationUpdatesOutsideSafetyAreasImageView;
        this.firmwareTextView = firmwareTextView;
        this.imeiTextView = imeiTextView;
        this.daytimeSwitch = locationUpdatesSwitch;
        this.dayTimeOnlySwitch = locationUpdatesSwitch;
        this.phoneNumberBinding = phoneNumberBinding;
        this.quietModeContainer = quietModeContainer;
        this.ringerSwitch = ringerSwitch;
        this.swipeRefresh = swipeRefreshLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.watchRingerContainer = watchRingerContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
