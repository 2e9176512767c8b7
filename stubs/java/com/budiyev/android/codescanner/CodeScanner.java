// Stand-in for code-scanner's CodeScanner (com.budiyev.android.codescanner, not served by Maven Central): drives a
// CodeScannerView's preview and hands decoded codes to its DecodeCallback. No camera is driven here (a device is not
// rebuilt): the preview only records that it runs, and a code reaches the callback through onDecoded.
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    private final CodeScannerView scannerView;
    private DecodeCallback decodeCallback;
    private ErrorCallback errorCallback;
    private boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.scannerView = scannerView;
    }

    public void setDecodeCallback(DecodeCallback decodeCallback) {
        this.decodeCallback = decodeCallback;
    }

    public void setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }

    public boolean isPreviewActive() {
        return previewActive;
    }

    /** A decoded code: goes to the decode callback while the preview runs. */
    public void onDecoded(com.google.zxing.Result result) {
        if (previewActive && decodeCallback != null) {
            previewActive = false;
            decodeCallback.onDecoded(result);
        }
    }

    /** A scanner failure: goes to the error callback. */
    public void onError(Exception error) {
        previewActive = false;
        if (errorCallback != null) {
            errorCallback.onError(error);
        }
    }
}
