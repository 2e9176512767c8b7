package app.provision.credentials;

import common.lib.ext.util.Utils;

public final class ShowErrorConsumer implements u2.d.e0.f {
    public final UsernamePasswordAccountsFragment owner;

    public ShowErrorConsumer(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment) {
        this.owner = usernamePasswordAccountsFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Progress is hidden before the error is shown, so a failure never leaves it running.
        this.owner.showProgress(false);
        this.owner.showError(Utils.getErrorMessage(throwable));
    }
}
