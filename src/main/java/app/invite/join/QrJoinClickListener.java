/*
 * Handles the QR join button of JoinInviteQrFragment: logs QRCodeJoinBtn and requests permissions,
 * with QrScannerPermissionConsumer acting on the result, ErrorLoggingConsumer logging errors, and
 * the subscription kept in the fragment's disposables.
 */
package app.invite.join;

import android.view.View;

public final class QrJoinClickListener implements View.OnClickListener {
    public final JoinInviteQrFragment fragment;

    public QrJoinClickListener(JoinInviteQrFragment joinInviteQrFragment) {
        this.fragment = joinInviteQrFragment;
    }

    @Override
    public void onClick(View view) {
        JoinInviteQrFragment fragment = this.fragment;
        fragment.viewModel.logEvent("QRCodeJoinBtn");
        fragment.disposables.add(fragment.repository.requestPermissions(fragment.cameraProvider.get()).subscribe(new QrScannerPermissionConsumer(fragment), ErrorLoggingConsumer.instance));
    }
}
