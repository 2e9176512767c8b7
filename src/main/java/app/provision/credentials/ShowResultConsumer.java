/*
 * Success handler for the link-code request. It hides progress and forwards the emitted String to
 * the login fragment's host through showUsername. The cast expects every emitted item to be a
 * String.
 */
package app.provision.credentials;

public final class ShowResultConsumer implements io.reactivex.functions.Consumer {
    public final UsernamePasswordLoginFragment owner;

    public ShowResultConsumer(UsernamePasswordLoginFragment usernamePasswordLoginFragment) {
        this.owner = usernamePasswordLoginFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        String result = (String) obj;
        this.owner.setProgressVisible(false);
        this.owner.host.showUsername(result);
    }
}
