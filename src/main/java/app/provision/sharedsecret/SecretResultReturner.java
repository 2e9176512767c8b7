/*
 * Hands a scanned code back to the activity that started the scanner: the decoded text goes into a
 * new intent under EXTRA_SHARED_SECRET, the result code is set to 2 and the scanner finishes, so
 * the caller receives the code in its activity result.
 */
package app.provision.sharedsecret;

import android.content.Intent;

import com.dallenia.safepath.family.core.activity.provision.SharedSecretProvisionScannerActivity;

import java.util.Objects;

public final class SecretResultReturner {
    public final SharedSecretProvisionScannerActivity activity;

    public final void returnSharedSecret(com.google.zxing.Result sharedSecret) {
        SharedSecretProvisionScannerActivity activity = this.activity;
        int i = SharedSecretProvisionScannerActivity.requestCode;
        Objects.requireNonNull(activity);
        Intent intent = new Intent();
        intent.putExtra("EXTRA_SHARED_SECRET", sharedSecret.getText());
        activity.setResult(2, intent);
        activity.finish();
    }

    public SecretResultReturner(SharedSecretProvisionScannerActivity activity) {
        this.activity = activity;
    }
}
