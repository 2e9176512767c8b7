/*
 * Holds the result of an SDK authentication check: the status, the raw config bytes, and whether
 * they came from a fresh network call. create either calls SdkUtils.authenticateSdk or reuses the
 * config stored in SdkPreferences. equals and hashCode compare the status and the config bytes by
 * content and ignore isNetworkResponse.
 */
package app.core2;

import android.content.Context;

import app.drive.event.DriveConfig;
import app.drive.event.upload.SdkPreferences;

import java.util.Arrays;

public class AuthenticateResponse {
    public boolean isNetworkResponse;
    public byte[] sdkConfig;
    public AuthStatus authStatus;

    /**
     * Starts with isNetworkResponse false; create sets it to true after a network authentication.
     */
    public AuthenticateResponse(byte[] sdkConfig, AuthStatus responseCode) {
        this.isNetworkResponse = false;
        this.sdkConfig = sdkConfig;
        this.authStatus = responseCode;
    }

    public static AuthenticateResponse create(Context context, SdkPreferences preferences, DriveConfig sdkConfiguration, String driverId) {
        AuthenticateResponse authenticateResponse;
        boolean greaterThanLastSdkVersion = SdkUtils.isAboveThreshold(preferences.getSdkConfig());
        // Re-authenticates when the stored config fails the threshold check, when
        // SdkUtils.isSameAuth finds the stored configuration differs from the given one, or when
        // no successful authentication time was saved.
        boolean newAuthentificationNeeded = !greaterThanLastSdkVersion || !SdkUtils.isSameAuth(sdkConfiguration, preferences.getSdkConfiguration())
                || preferences.getLastAuthenticationSuccessTimestamp() == null;
        if (newAuthentificationNeeded) {
            authenticateResponse = SdkUtils.authenticateSdk(context, sdkConfiguration, driverId);
            authenticateResponse.isNetworkResponse = true;
        } else if (preferences.getSdkConfig() != null) {
            authenticateResponse = new AuthenticateResponse(preferences.getBinarySdkConfig(),
                    AuthStatus.OK);
            authenticateResponse.isNetworkResponse = false;
        } else {
            authenticateResponse = null;
        }
        return authenticateResponse;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AuthenticateResponse) {
            AuthenticateResponse authenticateResponse = (AuthenticateResponse) o;
            // Arrays.equals compares the config contents, so two responses with equal bytes are
            // equal even when isNetworkResponse differs.
            return authStatus == authenticateResponse.authStatus && Arrays.equals(sdkConfig, authenticateResponse.sdkConfig);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the status hash (0 for a null status) with Arrays.hashCode of the config, the
        // same two fields equals uses.
        return  31 * (31 * (authStatus == null ? 0 : authStatus.hashCode()) +
                Arrays.hashCode(sdkConfig));
    }

    @Override
    public String toString() {
        return "GallevoAuthenticateResponse{" +
                "sdkAuthStatusCode=" + authStatus +
                ", sdkConfig=" + SdkUtils.parseSdkConfig(sdkConfig) +
                ", isNetworkResponse=" + isNetworkResponse +
                '}';
    }
}
