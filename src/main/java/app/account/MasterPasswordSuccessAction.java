package app.account;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;

public final class MasterPasswordSuccessAction implements u2.d.e0.a {

    public final MasterPasswordActivity activity;

    public MasterPasswordSuccessAction(MasterPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Tells the activity the password was saved, passing its user store.
     */
    @Override
    public final void run() {
        activity.onPasswordSaved(activity.userStore);
    }
}
