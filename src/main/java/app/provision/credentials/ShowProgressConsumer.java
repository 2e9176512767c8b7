/*
 * Turns the accounts fragment's progress indicator on. The argument is ignored, so this consumer
 * works as a doOnSubscribe hook, where the value it receives is the Disposable.
 */
package app.provision.credentials;

public final class ShowProgressConsumer implements io.reactivex.functions.Consumer {
    public final UsernamePasswordAccountsFragment owner;

    public ShowProgressConsumer(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment) {
        this.owner = usernamePasswordAccountsFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.owner.setProgressVisible(true);
    }
}
