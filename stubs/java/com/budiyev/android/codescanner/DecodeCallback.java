// Stand-in for code-scanner's DecodeCallback (com.budiyev.android.codescanner, not served by Maven Central): told of
// each decoded code.
package com.budiyev.android.codescanner;

public interface DecodeCallback {
    void onDecoded(com.google.zxing.Result result);
}
