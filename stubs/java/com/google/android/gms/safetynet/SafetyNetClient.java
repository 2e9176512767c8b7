// Stand-in for com.google.android.gms.safetynet.SafetyNetClient (Play services SafetyNet, not on Maven Central): there is
// no attestation service here, so every attestation fails with API_NOT_CONNECTED (17).
package com.google.android.gms.safetynet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import b.l.a.b.n.d0;
import b.l.a.b.n.g;

public class SafetyNetClient {
    SafetyNetClient() {
    }

    public g<SafetyNetApi.AttestationResponse> attest(byte[] nonce, String apiKey) {
        d0<SafetyNetApi.AttestationResponse> task = new d0<>();
        task.setException(new ApiException(new Status(17, "SafetyNet attestation is not available")));
        return task;
    }
}
