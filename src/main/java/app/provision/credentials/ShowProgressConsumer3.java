package app.provision.credentials;

public final class ShowProgressConsumer3 implements u2.d.e0.f {
    public final DeviceListFragment owner;

    public ShowProgressConsumer3(DeviceListFragment deviceListFragment) {
        this.owner = deviceListFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        // The received value is ignored; any event shows progress.
        this.owner.setProgressVisible(true);
    }
}
