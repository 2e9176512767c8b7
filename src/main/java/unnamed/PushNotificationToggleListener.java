/*
 * Forwards the user's toggles of the push notification switches to
 * PushNotificationSettingsActivity.toggleNotification, with kind choosing the setting. Kind 0 maps
 * to TimeLimit, 1 to Removed, 2 to Offline, 3 to NeedAttention, 4 to NewDevice and 5 to
 * NewAdminApp. A change made while the switch is not pressed is ignored, so only user interaction
 * reaches the activity.
 */
package unnamed;

import android.widget.CompoundButton;

import com.dallenia.safepath.family.core.activity.settings.PushNotificationSettingsActivity;
import com.dallenia.safepath.family.core.data.model.notification.PushNotificationSetting;

public final class PushNotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * Must be a PushNotificationSettingsActivity, because every case casts it to that type.
     */
    public final Object activity;
    public final Object argument;

    public PushNotificationToggleListener(int n, Object object, Object object2) {
        this.kind = n;
        this.activity = object;
        this.argument = object2;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
        // The cases are listed in reverse order. Kind 0 falls out of the switch to the shared code
        // after it, and kinds outside 0 to 5 throw a NullPointerException.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 5: {
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
                // isPressed is false for a setChecked call made from code while no one is touching
                // the switch, so such changes return here without calling toggleNotification.
                if (!compoundButton.isPressed()) return;
                // The switch itself is passed along with the setting and the new checked state.
                PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.NewAdminApp, bl);
                return;
            }
            case 4: {
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
                if (!compoundButton.isPressed()) return;
                PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.NewDevice, bl);
                return;
            }
            case 3: {
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
                if (!compoundButton.isPressed()) return;
                PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.NeedAttention, bl);
                return;
            }
            case 2: {
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
                if (!compoundButton.isPressed()) return;
                PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.Offline, bl);
                return;
            }
            case 1: {
                kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
                if (!compoundButton.isPressed()) return;
                PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.Removed, bl);
                return;
            }
            case 0: 
        }
        // Kind 0 reaches this code by falling through the empty case 0 label, and it maps to the
        // TimeLimit setting.
        kotlin.jvm.internal.Intrinsics.checkNotNull((Object)compoundButton, "switch");
        if (!compoundButton.isPressed()) return;
        PushNotificationSettingsActivity.toggleNotification((PushNotificationSettingsActivity)this.activity, compoundButton, PushNotificationSetting.TimeLimit, bl);
    }
}
