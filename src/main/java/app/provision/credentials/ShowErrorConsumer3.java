package app.provision.credentials;

import common.lib.ext.util.Utils;

public final class ShowErrorConsumer3 implements u2.d.e0.f {
    public final DeviceListFragment owner;

    public ShowErrorConsumer3(DeviceListFragment deviceListFragment) {
        this.owner = deviceListFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Progress is hidden before the error, so a failure never leaves it running.
        this.owner.showProgress(false);
        this.owner.showError(Utils.getErrorMessage(throwable));
    }
}
