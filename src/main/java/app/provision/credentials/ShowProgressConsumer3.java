/*
 * Shows the device list fragment's progress indicator whenever it is called, ignoring its
 * argument. ShowDetailsConsumer and ShowErrorConsumer3 turn it off again.
 */
package app.provision.credentials;

public final class ShowProgressConsumer3 implements io.reactivex.functions.Consumer {
    public final DeviceListFragment owner;

    public ShowProgressConsumer3(DeviceListFragment deviceListFragment) {
        this.owner = deviceListFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.owner.setProgressVisible(true);
    }
}
