// Stand-in for com.google.android.gms.safetynet.SafetyNetApi (Play services SafetyNet, not on Maven Central).
package com.google.android.gms.safetynet;

public interface SafetyNetApi {
    /** The signed attestation statement. */
    class AttestationResponse {
        private final String jwsResult;

        public AttestationResponse(String jwsResult) {
            this.jwsResult = jwsResult;
        }

        public String getJwsResult() {
            return jwsResult;
        }
    }
}
