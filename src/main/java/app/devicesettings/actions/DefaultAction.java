/*
 * Shared Action that EditFeaturePhoneFragment passes to saveProfile as onSuccess. Its run only
 * reads EditFeaturePhoneFragment.defaultCode.
 */
package app.devicesettings.actions;

public final class DefaultAction implements io.reactivex.functions.Action {

    public static final DefaultAction INSTANCE = new DefaultAction();

    @Override
    public final void run() {
        int defaultCode = EditFeaturePhoneFragment.defaultCode;
    }
}
