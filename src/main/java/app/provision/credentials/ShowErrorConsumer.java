/*
 * Error handler for the accounts fragment's Rx chains. It hides progress, then converts the
 * throwable with k0 and hands the result to the fragment's findItem. The cast relies on Rx error
 * callbacks delivering a Throwable.
 */
package app.provision.credentials;

public final class ShowErrorConsumer implements io.reactivex.functions.Consumer {
    public final UsernamePasswordAccountsFragment owner;

    public ShowErrorConsumer(UsernamePasswordAccountsFragment usernamePasswordAccountsFragment) {
        this.owner = usernamePasswordAccountsFragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        this.owner.setProgressVisible(false);
        this.owner.findItem(b.l.e.x.h.k0(throwable));
    }
}
