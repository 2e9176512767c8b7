/*
 * Error handler for the device list fragment. It turns the progress indicator off first, then
 * hands k0 of the throwable to findItem, the same way the other error consumers do.
 */
package app.provision.credentials;

public final class ShowErrorConsumer3 implements io.reactivex.functions.Consumer {
    public final DeviceListFragment owner;

    public ShowErrorConsumer3(DeviceListFragment deviceListFragment) {
        this.owner = deviceListFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        this.owner.setProgressVisible(false);
        this.owner.findItem(b.l.e.x.h.k0(throwable));
    }
}
