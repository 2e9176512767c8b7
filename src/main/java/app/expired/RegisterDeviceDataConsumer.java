/*
 * Fills the registration form from a ContactInfo received through the RxJava Consumer interface:
 * the display name goes into the alias field and the avatar is handed to the activity.
 */
package app.expired;

import app.ui.util.ContactInfo;

import com.dallenia.safepath.family.core.activity.RegisterDeviceActivity;
import com.dallenia.safepath.family.core.data.model.Avatar;

import timber.log.Timber;

import io.reactivex.functions.Consumer;

public final class RegisterDeviceDataConsumer implements Consumer {
    public final RegisterDeviceActivity activity;

    public RegisterDeviceDataConsumer(RegisterDeviceActivity registerDeviceActivity) {
        this.activity = registerDeviceActivity;
    }

    @Override
    public final void accept(Object o) {
        RegisterDeviceActivity activity = this.activity;
        ContactInfo contactInfo = (ContactInfo) o;
        Object[] args = new Object[0];
        Timber.d("fillValues", args);
        String name = null;
        Avatar avatar;
        // A null ContactInfo leaves both the name and the avatar null.
        if (contactInfo != null) {
            name = contactInfo.displayName;
            avatar = contactInfo.avatar;
        } else {
            avatar = null;
        }
        // A null name keeps whatever alias text is already there, while setAvatar always runs,
        // even with a null avatar.
        if (name != null) {
            activity.aliasEditText.setText(name);
        }
        activity.setAvatar(avatar);
    }
}
