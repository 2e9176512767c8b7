package app.provision.credentials;

import common.lib.ext.util.Utils;

public final class ShowErrorConsumer2 implements u2.d.e0.f {
    public final UsernamePasswordAddDeviceFragment owner;

    public ShowErrorConsumer2(UsernamePasswordAddDeviceFragment usernamePasswordAddDeviceFragment) {
        this.owner = usernamePasswordAddDeviceFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Progress is hidden before the error is shown, so a failure never leaves it running.
        this.owner.showProgress(false);
        this.owner.showError(Utils.getErrorMessage(throwable));
    }
}
