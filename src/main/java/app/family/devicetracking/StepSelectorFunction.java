/*
 * Maps a loaded Profile to the Maybe that yields its next onboarding screen, choosing the step
 * sequence by the ordinal of the profile type.
 */
package app.family.devicetracking;

import com.dallenia.safepath.family.core.data.model.Profile;

public final class StepSelectorFunction implements io.reactivex.functions.Function {
    public final OnboardingStepChecker checker;

    public StepSelectorFunction(OnboardingStepChecker onboardingStepChecker) {
        this.checker = onboardingStepChecker;
    }

    @Override
    public final Object apply(Object obj) {
        OnboardingStepChecker onboardingStepChecker = this.checker;
        // dispatch on the ProfileType ordinal
        int ordinal = ((Profile) obj).getType().ordinal();
        // Ordinals 0 and 4 use ResolveStepCallable, 1 and 3 use VpnOnboardingStepCallable, and any
        // other ordinal (for example 2) gets an empty Maybe. MaybeFromCallable completes empty
        // when its callable returns null.
        if (ordinal != 0) {
            if (ordinal == 1 || ordinal == 3) {
                VpnOnboardingStepCallable vpnStepCallable = new VpnOnboardingStepCallable(onboardingStepChecker);
                return new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(vpnStepCallable);
            }
            if (ordinal != 4) {
                return io.reactivex.Maybe.empty();
            }
        }
        ResolveStepCallable resolveStepCallable = new ResolveStepCallable(onboardingStepChecker);
        return new io.reactivex.internal.operators.maybe.MaybeFromCallable<>(resolveStepCallable);
    }
}
