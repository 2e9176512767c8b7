/*
 * Base fragment for the provisioning screens, with two navigation steps that replace the current
 * screen using a horizontal slide. One opens the instructions screen and the other the
 * shared-secret pairing screen. Each copies the onboarding flag into the new fragment's arguments
 * under EXTRA_ONBOARDING_FLOW, the key ProvisionInfoFragment reads in onCreate.
 */
package app.pairing.provision;

import android.os.Bundle;

import app.base.BaseFragment;
import app.family.devicetracking.ErrorDialogBuilder;
import app.helpers.Helpers;

public abstract class ProvisionFlowFragment extends BaseFragment {
    public void openInfoScreen(boolean onboardingFlow) {
        Bundle put = Helpers.bundleWithBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        ProvisionInfoFragment provisionInfoFragment = new ProvisionInfoFragment();
        provisionInfoFragment.setArguments(put);
        new ErrorDialogBuilder(getActivity()).replace(provisionInfoFragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }

    public void openAlternateScreen(boolean onboardingFlow) {
        Bundle put = Helpers.bundleWithBoolean("EXTRA_ONBOARDING_FLOW", onboardingFlow);
        SharedSecretPairingFragment sharedSecretPairingFragment = new SharedSecretPairingFragment();
        sharedSecretPairingFragment.setArguments(put);
        new ErrorDialogBuilder(getActivity()).replace(sharedSecretPairingFragment, ErrorDialogBuilder.Transition.SLIDE_HORIZONTAL);
    }
}
