/*
 * Callback bound to one SmartPhoneOrFeaturePhoneActivity. d ignores its argument, starts the
 * contacts permission check on that activity and returns null.
 */
package app.family.invite.callbacks;

import com.dallenia.safepath.family.core.activity.invite.SmartPhoneOrFeaturePhoneActivity;

public final class SmartPhoneOrFeaturePhoneDialogFunction implements x2.o.b.l {
    public final SmartPhoneOrFeaturePhoneActivity activity;

    @Override
    public final Object d(Object receiver) {
        SmartPhoneOrFeaturePhoneActivity smartPhoneOrFeaturePhoneActivity = this.activity;
        // Asks for the contacts permission through lazyRegistry.get(), passes the result to
        // ContactsPermissionConsumer, and keeps the handle in disposables.
        smartPhoneOrFeaturePhoneActivity.disposables.add(smartPhoneOrFeaturePhoneActivity.permissionChecker.verifyContactPermissions(smartPhoneOrFeaturePhoneActivity.lazyRegistry.get()).subscribe(new ContactsPermissionConsumer(smartPhoneOrFeaturePhoneActivity)));
        // null is returned as soon as the subscription is set up; the permission outcome is
        // handled only in ContactsPermissionConsumer.
        return null;
    }

    public SmartPhoneOrFeaturePhoneDialogFunction(SmartPhoneOrFeaturePhoneActivity activity2) {
        this.activity = activity2;
    }
}
