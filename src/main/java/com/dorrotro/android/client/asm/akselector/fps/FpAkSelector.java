/*
 * Decides when constructed whether this device can offer fingerprint authentication, and
 * initialises the generic selector in fingerprint mode only if every check passes. On Android 10
 * or later with the biometric-prompt setting on, BiometricManager decides; otherwise the
 * fingerprint system feature does. A failed check logs a warning and returns before init. The
 * permission callback only logs the result.
 */
package com.dorrotro.android.client.asm.akselector.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

public class FpAkSelector extends GenericAKSelector implements ActivityCompat.OnRequestPermissionsResultCallback {
    private static final String TAG = FpAkSelector.class.getSimpleName();

    @TargetApi(Build.VERSION_CODES.M)
    public FpAkSelector(Context context, ProtocolType protocolType, IAuthenticatorDescriptor adesc, IMatcher matcher, IAuthenticatorDescriptor.AAIDInfo aaidInfo) {
        super();
        // This runtime check keeps older releases from reaching the biometric and fingerprint
        // APIs, because @TargetApi only silences lint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Logger.w(TAG, "Android version should be Marshmallow or above, disabling the ASM");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FingerprintUIConfig.getConfig(context).useBiometricPrompt) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                Logger.w(TAG, "BiometricManager not supported on the system, disabling the ASM");
                return;
            }

            int biometricStatus;
            // Android 11 added the overload that takes an authenticator type, and asking for
            // BIOMETRIC_STRONG there excludes weak sensors; Android 10 uses the older no-argument
            // call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                biometricStatus = biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG);
            } else {
                biometricStatus = biometricManager.canAuthenticate();
            }

            // Other statuses, such as no enrolled biometrics, fall through and do not disable the
            // ASM.
            if (biometricStatus == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE || biometricStatus == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                Logger.w(TAG, "Biometric hardware not detected, disabling the ASM");
                return;
            }
            // Status 15: the sensor does not meet the strong biometric requirement
            if (biometricStatus == 15) {
                Logger.w(TAG, "The sensor's strength can currently only meet BIOMETRIC_WEAK");
                return;
            }
        } else {
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
                Logger.w(TAG, "Fingerprint hardware not detected, disabling the ASM");
                return;
            }
        }
        init(context, protocolType, adesc, matcher, KSUtils.AkMode.FP, aaidInfo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 with a non-empty results array whose first entry is granted counts
        // as granted; an empty array, as when the request is interrupted, counts as not granted.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "FPS permission granted, performing authentication");
        } else {
            Logger.d(TAG, "FPS permission not granted");
        }
    }
}
