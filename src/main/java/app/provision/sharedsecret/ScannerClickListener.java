/*
 * Restarts the code scanner preview of the scanner activity whenever the bound view is clicked;
 * the clicked view itself is ignored.
 */
package app.provision.sharedsecret;

import android.view.View;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;

public final class ScannerClickListener implements View.OnClickListener {
    public final SharedSecretProvisionScannerActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.codeScanner.startPreview();
    }

    public ScannerClickListener(SharedSecretProvisionScannerActivity activity) {
        this.activity = activity;
    }
}
