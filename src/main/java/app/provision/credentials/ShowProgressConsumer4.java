/*
 * The doOnSubscribe hook of SubmitCredentialsClickListener. It shows the login fragment's progress
 * as the link-code request starts and ignores the Disposable it receives; ShowResultConsumer or
 * ShowErrorConsumer4 later hide it.
 */
package app.provision.credentials;

public final class ShowProgressConsumer4 implements io.reactivex.functions.Consumer {
    public final UsernamePasswordLoginFragment owner;

    public ShowProgressConsumer4(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.owner.setProgressVisible(true);
    }
}
