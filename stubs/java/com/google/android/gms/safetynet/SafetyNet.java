// Stand-in for com.google.android.gms.safetynet.SafetyNet (Play services SafetyNet, not on Maven Central).
package com.google.android.gms.safetynet;

import android.content.Context;

public final class SafetyNet {
    private SafetyNet() {
    }

    public static SafetyNetClient getClient(Context context) {
        return new SafetyNetClient();
    }
}
