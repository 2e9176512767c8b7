package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

/**
 * Ignores its argument and always returns null.
 */
public final class SmartPhoneOrFeaturePhoneDialogFunction implements x2.o.b.l {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    @Override
    public final Object d(Object receiver) {
        SmartPhoneOrFeaturePhoneActivity smartPhoneOrFeaturePhoneActivity = this.activity;
        // Loads the profile for lazyRegistry.get(), passes it to ProfileRepositoryAction, and
        // keeps the handle in disposables.
        smartPhoneOrFeaturePhoneActivity.disposables.b(smartPhoneOrFeaturePhoneActivity.profileRepository.load(smartPhoneOrFeaturePhoneActivity.lazyRegistry.get()).F(new ProfileRepositoryAction(smartPhoneOrFeaturePhoneActivity), u2.d.f0.b.a.e, u2.d.f0.b.a.c, u2.d.f0.b.a.d));
        return null;
    }

    public SmartPhoneOrFeaturePhoneDialogFunction(SmartPhoneOrFeaturePhoneActivity activity2) {
        this.activity = activity2;
    }
}
