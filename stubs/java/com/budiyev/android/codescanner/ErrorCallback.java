// Stand-in for code-scanner's ErrorCallback (com.budiyev.android.codescanner, not served by Maven Central): told of a
// scanner error.
package com.budiyev.android.codescanner;

public interface ErrorCallback {
    void onError(Exception error);
}
