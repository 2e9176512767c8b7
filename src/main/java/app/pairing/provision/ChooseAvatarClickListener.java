/*
 * Click listener that opens ChooseAvatarActivity with the fragment's current avatar as
 * EXTRA_AVATAR and waits for a result.
 */
package app.pairing.provision;

import android.content.Intent;
import android.view.View;

import com.dallenia.safepath.family.core.activity.invite.ChooseAvatarActivity;

import java.util.Objects;

public final class ChooseAvatarClickListener implements View.OnClickListener {

    public final SharedSecretPairingFragment fragment;

    public ChooseAvatarClickListener(SharedSecretPairingFragment sharedSecretPairingFragment) {
        this.fragment = sharedSecretPairingFragment;
    }

    @Override
    public final void onClick(View view) {
        SharedSecretPairingFragment sharedSecretPairingFragment = this.fragment;
        Objects.requireNonNull(sharedSecretPairingFragment);
        Intent intent = new Intent(sharedSecretPairingFragment.getActivity(), ChooseAvatarActivity.class);
        intent.putExtra("EXTRA_AVATAR", sharedSecretPairingFragment.avatar);
        // Request code 4 differs from the 2 that ScannerLaunchConsumer uses, so the fragment can
        // tell the avatar result from the scanner result.
        sharedSecretPairingFragment.startActivityForResult(intent, 4);
    }
}
