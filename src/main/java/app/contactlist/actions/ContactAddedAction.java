/*
 * Runs when the non-primary save chain built in SaveContactClickListener completes. It logs the
 * ContactAddedSuccess analytics event, reopens ContactListActivity for the same device and closes
 * the details screen.
 */
package app.contactlist.actions;

import android.os.Bundle;

import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactDetailsActivity;
import com.dallenia.safepath.family.core.activity.detail.contactlist.ContactListActivity;

public final class ContactAddedAction implements io.reactivex.functions.Action {

    public final ContactDetailsActivity activity;

    public ContactAddedAction(ContactDetailsActivity contactDetailsActivity) {
        this.activity = contactDetailsActivity;
    }

    @Override
    public final void run() {
        ContactDetailsActivity contactDetailsActivity = this.activity;
        contactDetailsActivity.analytics.logEvent("ContactAddedSuccess");
        timber.log.Timber.d("Success patching contacts", new Object[0]);
        Bundle bundle = new Bundle();
        // The device UDID is the only extra handed to the list screen.
        bundle.putString("EXTRA_DEVICE_UDID", contactDetailsActivity.deviceUdid);
        contactDetailsActivity.startActivityWithOptions(ContactListActivity.class, bundle, 67239936, -1);
        // Finishing after the start call removes the details screen, so going back does not return
        // to the saved form.
        contactDetailsActivity.finish();
    }
}
