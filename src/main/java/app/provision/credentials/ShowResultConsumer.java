package app.provision.credentials;

public final class ShowResultConsumer implements u2.d.e0.f {
    public final UsernamePasswordLoginFragment owner;

    public ShowResultConsumer(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override // u2.d.e0.f
    public final void accept(Object obj) {
        // The cast requires the provision call to emit a String. Progress is hidden before the
        // listener continues.
        String result = (String) obj;
        this.owner.setProgressVisible(false);
        this.owner.host.showUsername(result);
    }
}
