/*
 * Rx consumer that casts each emitted item to DeviceProvisionGroup and passes it to
 * showProvisionGroup with the flag set to true. An item of any other type throws
 * ClassCastException.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.InviteDevicesActivity;
import com.dallenia.safepath.family.core.data.model.DeviceProvisionGroup;

import io.reactivex.functions.Consumer;

public final class InviteDevicesProvisionHandler implements Consumer {
    public final InviteDevicesActivity activity;

    @Override
    public final void accept(Object it) {
        this.activity.showProvisionGroup((DeviceProvisionGroup) it, true);
    }

    public InviteDevicesProvisionHandler(InviteDevicesActivity activity) {
        this.activity = activity;
    }
}
