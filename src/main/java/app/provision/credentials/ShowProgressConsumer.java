package app.provision.credentials;

public final class ShowProgressConsumer implements u2.d.e0.f {
    public final UsernamePasswordAccountsFragment owner;

    public ShowProgressConsumer(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment) {
        this.owner = usernamePasswordAccountsFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        // The received value is ignored; any event turns progress on.
        this.owner.setProgressVisible(true);
    }
}
