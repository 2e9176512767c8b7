/*
 * Used as the doOnSubscribe hook in PairingClickListener. It shows the add-device fragment's
 * progress as soon as the link request is subscribed and ignores the Disposable it receives.
 */
package app.provision.credentials;

public final class ShowProgressConsumer2 implements io.reactivex.functions.Consumer {
    public final UsernamePasswordAddDeviceFragment owner;

    public ShowProgressConsumer2(UsernamePasswordAddDeviceFragment usernamePasswordAddDeviceFragment) {
        this.owner = usernamePasswordAddDeviceFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.owner.setProgressVisible(true);
    }
}
