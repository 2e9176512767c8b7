package app.provision.credentials;

public final class ShowProgressConsumer4 implements u2.d.e0.f {
    public final UsernamePasswordLoginFragment owner;

    public ShowProgressConsumer4(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        // The received value is ignored; any event turns progress on.
        this.owner.setProgressVisible(true);
    }
}
