package app.provision.credentials;

public final class ShowErrorConsumer implements u2.d.e0.f {
    public final UsernamePasswordAccountsFragment owner;

    public ShowErrorConsumer(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment) {
        this.owner = usernamePasswordAccountsFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // Progress is hidden before the error is shown, so a failure never leaves it running.
        this.owner.setProgressVisible(false);
        this.owner.findItem(b.l.e.x.h.k0(throwable));
    }
}
