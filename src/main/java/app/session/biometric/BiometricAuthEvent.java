/*
 * Lists the biometric change events and offers three factories that pick one of them from the
 * device's biometric type. Each factory returns its BIO_ constant only when
 * SdkUtil.getBiometricTypeName matches the FingerPrint type name, and returns null otherwise. As a
 * result, the FACE_ constants never come from these factories.
 */
package app.session.biometric;

import android.content.Context;

import app.auth.sim.SdkUtil;

public enum BiometricAuthEvent {
    BIO_AUTH_CHANGE, FACE_AUTH_CHANGE, BIO_AUTH_CREATION, FACE_AUTH_CREATION , BIO_AUTH_DELETE, FACE_AUTH_DELETE;

    public static BiometricAuthEvent changeEvent(Context context) {

        boolean isBiometricReader = SdkUtil.getBiometricTypeName(context).equals(SdkUtil.BiometricType.FingerPrint.toString());
        if (isBiometricReader) {
            return BiometricAuthEvent.BIO_AUTH_CHANGE;
        } else {
            // When a null event reaches EmailServiceImpl, notificationProcess is left unset in the
            // request body and EmailSuccessHandler records no actionName.
            return null;
        }

    }

    public static BiometricAuthEvent creationEvent(Context context) {
        boolean isBiometricReader = SdkUtil.getBiometricTypeName(context).equals(SdkUtil.BiometricType.FingerPrint.toString());
        if (isBiometricReader) {
            return BiometricAuthEvent.BIO_AUTH_CREATION;
        } else {
            return null;
        }
    }

    public static BiometricAuthEvent deleteEvent(Context context) {
        boolean isBiometricReader = SdkUtil.getBiometricTypeName(context).equals(SdkUtil.BiometricType.FingerPrint.toString());
        if (isBiometricReader) {
            return BiometricAuthEvent.BIO_AUTH_DELETE;
        } else {
            return null;
        }
    }
}
