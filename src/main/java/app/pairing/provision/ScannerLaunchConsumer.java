/*
 * Consumer of the camera permission result. It starts SharedSecretProvisionScannerActivity for a
 * result under request code 2 when the value is true, and does nothing when it is false.
 */
package app.pairing.provision;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;

import java.util.Objects;

public final class ScannerLaunchConsumer implements io.reactivex.functions.Consumer {

    public final SharedSecretPairingFragment fragment;

    public ScannerLaunchConsumer(SharedSecretPairingFragment sharedSecretPairingFragment) {
        this.fragment = sharedSecretPairingFragment;
    }

    @Override
    public final void accept(Object obj) {
        Fragment pairingFragment = this.fragment;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(pairingFragment);
        // A null Boolean throws on unboxing; false leaves the user on the pairing screen.
        if (bool.booleanValue()) {
            pairingFragment.startActivityForResult(new Intent(pairingFragment.getActivity(), SharedSecretProvisionScannerActivity.class), 2);
        }
    }
}
