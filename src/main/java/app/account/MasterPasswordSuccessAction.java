package app.account;

import com.dallenia.safepath.family.core.activity.auth.MasterPasswordActivity;
import com.dallenia.safepath.family.core.jobintentservice.RegisterJobIntentService;

public final class MasterPasswordSuccessAction implements io.reactivex.functions.Action {

    public final MasterPasswordActivity activity;

    public MasterPasswordSuccessAction(MasterPasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Once the password is saved, registers this device under its stored name; the activity
     * answers the job's "DEVICE_REGISTERED" event.
     */
    @Override
    public final void run() {
        RegisterJobIntentService.enqueueRegisterFromDevice(activity, activity.userStore.get());
    }
}
