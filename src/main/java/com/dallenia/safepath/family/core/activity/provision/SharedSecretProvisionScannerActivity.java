package com.dallenia.safepath.family.core.activity.provision;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import activitybase.BaseActivity;
import app.provision.sharedsecret.LogErrorListener;
import app.provision.sharedsecret.ScannerClickListener;
import app.provision.sharedsecret.SecretResultReturner;
import app.ui.binding.QrScannerBinding;

import com.budiyev.android.codescanner.CodeScanner;
import com.dallenia.safepath.family.core.R;

/**
 * The QR scanner of shared-secret pairing and of joining an invite: its callers open it for a
 * result (request code 2); a scanned code goes back as EXTRA_SHARED_SECRET with result code 2.
 * A tap on the preview starts it again.
 */
public class SharedSecretProvisionScannerActivity extends BaseActivity {
    /** The request code the callers open this screen with. */
    public static final int requestCode = 2;

    public QrScannerBinding binding;
    public CodeScanner codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().injectSharedSecretProvisionScanner(this);
        View root = getLayoutInflater().inflate(R.layout.activity_shared_secret_provision_scanner, null, false);
        binding = new QrScannerBinding((ConstraintLayout) root, root.findViewById(R.id.scanner_view));
        setContentView(binding.getRoot());
        setTitle(R.string.shared_secret_provision_pairing_scanner_toolbar_title);
        codeScanner = new CodeScanner(this, binding.scannerView);
        SecretResultReturner returner = new SecretResultReturner(this);
        codeScanner.setDecodeCallback(result -> runOnUiThread(() -> returner.returnSharedSecret(result)));
        codeScanner.setErrorCallback(LogErrorListener.instance);
        binding.scannerView.setOnClickListener(new ScannerClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        codeScanner.startPreview();
    }

    @Override
    public void onPause() {
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void setupViews() {
    }
}
