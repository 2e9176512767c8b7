package app.family.invite.callbacks;

import app.resources.StringResources;

import com.dallenia.safepath.family.core.activity.invite.FeaturePhoneConfirmCodeActivity;

/**
 * Stateless shared INSTANCE. It shows the conflict message with the ok string and no handler.
 */
public final class FeaturePhoneConflictDialog implements x2.o.b.l {
    public static final FeaturePhoneConflictDialog INSTANCE = new FeaturePhoneConflictDialog();

    @Override
    public final Object d(Object receiver) {
        b.a.a.d receiver2 = (b.a.a.d) receiver;
        int defaultValue = FeaturePhoneConfirmCodeActivity.DEFAULT_REQUEST_CODE;
        receiver2.f(StringResources.error_conflict_devices, null, null);
        receiver2.j(StringResources.ok, null, null);
        return receiver2;
    }
}
