/*
 * Shows the activity's progress indicator at the moment the account stream is subscribed.
 * LinkedAccountsConsumer and ErrorConsumer hide it again.
 */
package app.family.provision.usernamepassword;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import org.reactivestreams.Subscription;

import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer implements Consumer<Subscription> {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void accept(Subscription subscription) {
        // The second argument is passed as null.
        this.activity.setProgressVisible(true, null);
    }

    public ShowProgressConsumer(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
