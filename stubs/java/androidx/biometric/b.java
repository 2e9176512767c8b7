// Stand-in for the obfuscated AndroidX name androidx.biometric.b (= BiometricManager): hands on to the served BiometricManager.
package androidx.biometric;

import android.content.Context;

public final class b {
    private b() {
    }

    public static BiometricManager from(Context context) {
        return BiometricManager.from(context);
    }
}
