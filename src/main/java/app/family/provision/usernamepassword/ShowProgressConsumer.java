package app.family.provision.usernamepassword;

import com.dallenia.safepath.family.core.activity.provision.usernamepassword.UsernamePasswordProvisionActivity;

import u2.d.e0.f;

/**
 * Shows the progress indicator; the success and error consumers of the same request hide it again.
 */
public final class ShowProgressConsumer implements f<b3.f.c> {
    public final UsernamePasswordProvisionActivity activity;

    @Override
    public final void accept(b3.f.c cVar) {
        this.activity.setProgressVisible(true, null);
    }

    public ShowProgressConsumer(UsernamePasswordProvisionActivity activity) {
        this.activity = activity;
    }
}
