/*
 * Continue handler for the pairing form. It checks the trimmed code from the second input,
 * requires a non-blank secret in the first input, and only then submits provisioning.
 */
package app.pairing.provision;

import android.text.TextUtils;
import android.view.View;

import app.helpers.Helpers;
import app.resources.StringResources;

public final class ContinueClickListener implements View.OnClickListener {

    public final SharedSecretPairingFragment fragment;

    public ContinueClickListener(SharedSecretPairingFragment sharedSecretPairingFragment) {
        this.fragment = sharedSecretPairingFragment;
    }

    @Override
    public final void onClick(View view) {
        SharedSecretPairingFragment sharedSecretPairingFragment = this.fragment;
        // A detached fragment makes the click do nothing, since every step below needs the
        // activity.
        if (sharedSecretPairingFragment.getActivity() != null) {
            String code = Helpers.getTextTrimmed(sharedSecretPairingFragment.binding.inputTwo);
            // Nothing further happens unless G1 returns true for the trimmed code.
            if (b.l.e.x.h.G1(sharedSecretPairingFragment.getActivity(), code)) {
                // A secret of only spaces counts as empty, so v1 gets the no-secret string
                // resource instead of a submit.
                if (TextUtils.isEmpty(sharedSecretPairingFragment.binding.inputOne.getText().toString().trim())) {
                    b.l.e.x.h.v1(sharedSecretPairingFragment.getActivity(), StringResources.shared_secret_provision_pairing_no_secret_provided);
                } else {
                    b.l.e.x.h.y0(sharedSecretPairingFragment.getActivity());
                    sharedSecretPairingFragment.submitProvision();
                }
            }
        }
    }
}
