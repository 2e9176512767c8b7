/*
 * Success handler for loading a linked account's details. It hides progress, stores the
 * LinkedAccountDetails on the device list fragment as linkedAccount, then shows its devices. The
 * cast expects every emitted item to be a LinkedAccountDetails.
 */
package app.provision.credentials;

import com.dallenia.safepath.family.core.data.model.LinkedAccountDetails;

public final class ShowDetailsConsumer implements io.reactivex.functions.Consumer {
    public final DeviceListFragment owner;

    public ShowDetailsConsumer(DeviceListFragment deviceListFragment) {
        this.owner = deviceListFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        DeviceListFragment fragment = this.owner;
        LinkedAccountDetails details = (LinkedAccountDetails) obj;
        fragment.setProgressVisible(false);
        fragment.linkedAccount = details;
        fragment.showDevices(details.getDevices());
    }
}
