/*
 * Declares a backend that creates, exports, signs with and removes keys named by keyID byte
 * arrays. It also wraps and unwraps object bytes and reports their lengths.
 */
package com.dorrotro.android.client.asm.sdk;

import java.util.Map;

public interface ICryptoLayer {

    String getLabel();
    byte[] exportPublicKey(byte[] keyID);
    byte[] generateKey(Map<IAuthenticatorKernel.AKDataKeys, Object> params);
    void removeKey(byte[] keyID);
    byte[] signData(byte[] keyID, byte[] data, Map<IAuthenticatorKernel.AKDataKeys, Object> params);

    byte[] wrapObject(byte[] objectBytes);
    int wrapGetLength(int length);
    byte[] unwrapObject(byte[] objectBytes);
    int unwrapGetLength(int start, byte objectByte);
}
