/*
 * Acts on the permission result requested by QrJoinClickListener: a grant opens
 * SharedSecretProvisionScannerActivity for a result with request code 2, and a denial calls
 * onCameraPermissionDenied on the fragment's QrJoinListener if one is set.
 */
package app.invite.join;

import android.content.Intent;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;

public final class QrScannerPermissionConsumer implements io.reactivex.functions.Consumer {
    public final JoinInviteQrFragment fragment;

    public QrScannerPermissionConsumer(JoinInviteQrFragment joinInviteQrFragment) {
        this.fragment = joinInviteQrFragment;
    }

    @Override
    public void accept(Object obj) {
        JoinInviteQrFragment fragment = this.fragment;
        Boolean granted = (Boolean) obj;
        if (granted) {
            // Started through the fragment, so the result is delivered to the fragment's
            // onActivityResult.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), SharedSecretProvisionScannerActivity.class), 2);
        } else {
            JoinInviteQrFragment.QrJoinListener qrJoinListener = fragment.qrJoinListener;
            if (qrJoinListener != null) {
                qrJoinListener.onCameraPermissionDenied();
            }
        }
    }
}
