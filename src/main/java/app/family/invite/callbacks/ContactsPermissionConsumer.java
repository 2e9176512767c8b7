/*
 * Handles a permission-request result on the smartphone-or-feature-phone screen. When the received
 * Boolean is true, it starts the contacts-permission-granted flow for a result with request code
 * 8; when it is false, nothing happens.
 */
package app.family.invite.callbacks;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

import io.reactivex.functions.Consumer;

public final class ContactsPermissionConsumer implements Consumer {
      public final SmartPhoneOrFeaturePhoneActivity activity;

    public ContactsPermissionConsumer(SmartPhoneOrFeaturePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        SmartPhoneOrFeaturePhoneActivity screen = activity;
        Boolean granted = (Boolean) o;
        if (granted) {
            screen.startActivityForResultById(StringResources.ContactsPermissionGrantedFlow, null, 8);
        }
    }
}
